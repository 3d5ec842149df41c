/*
 * Task kinds that a task reports through getTaskType.
 */
package com.evrobex.mhs2.test.taskFC;

public enum TaskType {
	Repair,
	DriveSightseeingBus,
	xxx,
}
