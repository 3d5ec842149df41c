/*
 * Queries tasks by time range or by the user's unfinished work, and creates repair tasks. It also
 * narrows generic tasks to drive tasks, declaring TaskTypeMismatchException for a wrong type.
 */
package com.evrobex.mhs2.test.taskFC;

import com.evrobex.mhs2.test.IGeoAddress;
import com.evrobex.mhs2.test.cameraFC.DeviceType;

public interface ITaskButler {
	ITask[] getTasksByTimePeriod(long startTime, long endTime, int offset, int limit,
			int sortBy, boolean ascending, TaskType[] taskTypes);

	int getNumUnfinishedTasksSoFar(int userId);

	ITask[] getUnfinishedTasksFoFar(int userId);

	/**
	 * Array form of narrow2DriveTask; it declares the same checked exception.
	 */
	IDriveTask[] narrow2DriveTasks(ITask[] tasks) throws TaskTypeMismatchException;
	
	IDriveTask narrow2DriveTask(ITask task) throws TaskTypeMismatchException;
	
	IRepairTask createRepairTask(DeviceType deviceType, String deviceId, String reason, String statement,
			IGeoAddress address);
}
