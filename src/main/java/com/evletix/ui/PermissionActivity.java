/*
 * Asks at runtime for the permissions passed in its "permissions" intent extra. When at least one
 * is granted, it re-initializes push through BaseApplication and then closes. onCreate sends a
 * single request for the whole array as soon as it finds any entry missing, and
 * onRequestPermissionsResult handles the result of that request.
 */
package com.evletix.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.evletix.base.BaseApplication;

public class PermissionActivity extends Activity {
    private static final int PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, PERMISSION_REQUEST);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST) {

            boolean hasResult = false;
            // One grant out of several is enough; an empty result array, such as after an
            // interrupted request, leaves hasResult false, so the activity only finishes.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    hasResult = true;
                }
            }

            if(hasResult){
                Log.w("PermissionActivity","Permissions granted:");
                BaseApplication.reInitPush(this);
            }
            finish();
        }
    }
}
