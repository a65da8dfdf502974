/* Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls. */
package com.hjq.permissions;

import java.util.List;

/** Answer to {@link XXPermissions#request}. */
public interface OnPermissionCallback {

    /** Called with the granted permissions; {@code all} is true when every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions; {@code never} is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
