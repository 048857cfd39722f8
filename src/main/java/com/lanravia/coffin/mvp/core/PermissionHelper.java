/*
 * Checks and requests single runtime permissions. Requests go through the Dexter library, and the
 * outcome is reported as a granted list and a denied list.
 */
package com.lanravia.coffin.mvp.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionHelper {
    public boolean isPermissionDenied(Activity activity, String permission) {
        // Below API 23 permissions are granted at install, so this returns false there without
        // checking. On 23 and up it is true only when checkSelfPermission returns
        // PERMISSION_DENIED.
        return Build.VERSION.SDK_INT >= 23 && android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED;
    }

    public void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        // onSameThread asks Dexter to deliver the listener callbacks on the thread that called
        // check.
        Dexter.withActivity(activity)
                .withPermission(permission)
                .withListener(new PermissionListener(callback)).onSameThread().check();
    }

    public interface PermissionCallback {
        void onResult(List<String> granted, List<String> denied);
    }

    private class PermissionListener extends BasePermissionListener {
        private final PermissionCallback callback;

        PermissionListener(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
            // Each outcome yields a one-element list holding the permission name, with an empty
            // list on the other side.
            final List<String> granted = new ArrayList<>();
            granted.add(response.getPermissionName());
            callback.onResult(granted, Collections.emptyList());
        }

        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
            final List<String> denied = new ArrayList<>();
            denied.add(response.getPermissionName());
            callback.onResult(Collections.emptyList(), denied);
        }
    }
}
