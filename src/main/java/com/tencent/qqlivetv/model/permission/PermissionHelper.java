/*
 * Lists the storage permissions not yet granted; checkPermissions is true when that list is empty,
 * and requestMissingPermissions asks only for the permissions in it.
 */
package com.tencent.qqlivetv.model.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/** The runtime permissions the app needs (storage), checked and requested. */
public class PermissionHelper {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private static ArrayList<String> missing(Activity activity) {
        ArrayList<String> result = new ArrayList<>();
        // Before API 23, permissions are granted at install, so nothing is ever missing there and
        // no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : PERMISSIONS) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    public static boolean checkPermissions(Activity activity) {
        return missing(activity).isEmpty();
    }

    /** Asks for the missing permissions; true when it had to ask. */
    public static boolean requestMissingPermissions(Activity activity) {
        ArrayList<String> list = missing(activity);
        if (list.isEmpty()) {
            return false;
        }
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1.
        activity.requestPermissions(list.toArray(new String[0]), 1);
        return true;
    }
}
