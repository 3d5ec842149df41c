package com.evrobex.mhs2.test.taskFC;

/**
 * Lifecycle states; reordering constants changes their ordinal() values.
 */
public enum TaskStatus {
	/**
	 * just created
	 */
	Created,
	/**
	 * executorId (s) assigned
	 */
	ExecutorAssigned,
	/**
	 * rechecherId (s) assigned
	 */
	RechecherAssigned,
	/**
	 * task finished
	 */
	Finished,
	/**
	 * task rechecked
	 */
	Rechecked,

	Closed
}
