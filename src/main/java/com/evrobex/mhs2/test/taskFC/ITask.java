/*
 * Common task view: type, status and attachments, plus who assigned the executors and recheckers
 * and when, and the finish and recheck times; drive and repair tasks extend it.
 */
package com.evrobex.mhs2.test.taskFC;

import com.evrobex.mhs2.test.IMediaAttachment;
import com.evrobex.mhs2.test.INotifiable;

public interface ITask extends INotifiable {
	TaskType getTaskType();
	
	TaskStatus getStatus();
	
	IMediaAttachment[] getAttachments();
	
	int getExecutorAssignerId();
	
	long getExecutorAssignTime();
	
	int[] getExecutorIds();
	
	long getRecheckerAssignTime();
	
	int getRecheckerAssignerId();
	
	int[] getRecheckerIds();
	
	long getFinishTime();
	
	long getRecheckTime();
}
