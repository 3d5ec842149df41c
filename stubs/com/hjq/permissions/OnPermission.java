// Stand-in for the XXPermissions (~v9) library: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all of the permissions are granted; all is true when none is missing. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are missing; never is true when the system will not ask for them again. */
    void noPermission(List<String> denied, boolean never);
}
