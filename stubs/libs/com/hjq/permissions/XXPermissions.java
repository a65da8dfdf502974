/* Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls. */
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through Android's permission API ({@link PermissionFragment}).
 * When every permission is already granted the callback is answered at once.
 */
public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request(activity, missing.toArray(new String[0]), new PermissionFragment.Listener() {
            @Override
            public void onResult(String[] asked, int[] grantResults) {
                List<String> granted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                boolean never = false;
                for (String p : permissions) {
                    if (isGranted(p, asked, grantResults)) {
                        granted.add(p);
                    } else {
                        denied.add(p);
                        // Denied without a rationale to show: the system will not ask again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                            never = true;
                        }
                    }
                }
                // An interrupted request (empty results) is a plain denial.
                if (grantResults.length == 0) {
                    never = false;
                }
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.onDenied(denied, never);
                }
            }
        });
    }

    /** The system's answer for an asked permission; the current state for one not asked. */
    private boolean isGranted(String permission, String[] asked, int[] grantResults) {
        for (int i = 0; i < asked.length && i < grantResults.length; i++) {
            if (asked[i].equals(permission)) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
