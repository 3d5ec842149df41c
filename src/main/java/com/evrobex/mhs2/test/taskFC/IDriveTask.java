/*
 * Task variant that adds a geographic route and a number.
 */
package com.evrobex.mhs2.test.taskFC;

import com.evrobex.mhs2.test.IGeoRoute;

public interface IDriveTask extends ITask {
	IGeoRoute getRoute();
	
	int getNumber();
}
