/*
 * Checks and requests the two external storage permissions as one set. isRWPermissionsGranted is
 * true only when both are granted, and requestRWPermission asks for both under request code 1,
 * which the calling activity then receives in onRequestPermissionsResult.
 */
package com.vallavia.face_style.changer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime checks for the external storage permissions that picking and shooting a picture need.
 */
public class DangerousPermissions {

    /** The request code that SplashActivity.onRequestPermissionsResult answers. */
    public static final int REQUEST_RW_PERMISSION_ID = 1;

    private static final String[] RW_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean isRWPermissionsGranted(Context context) {
        for (String permission : RW_PERMISSIONS) {
            // Returns at the first permission that is not granted, so one refusal is enough for
            // false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static void requestRWPermission(Activity activity) {
        // The call returns at once; the user's answer arrives later through the activity's
        // onRequestPermissionsResult, tagged with REQUEST_RW_PERMISSION_ID.
        ActivityCompat.requestPermissions(activity, RW_PERMISSIONS, REQUEST_RW_PERMISSION_ID);
    }
}
