/*
 * Base class for screens that need location permission. On each resume on API 23 or later, it
 * collects the entries of needPermissions that are not yet granted and requests only those, using
 * request code 0. If any result comes back denied, it shows a dialog that can open this app's
 * system settings page. It also clears isNeedCheck, so later resumes stop asking. needPermissions
 * is protected and not final, so a subclass can change the list before onResume runs.
 */
package com.evletix.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.evletix.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查定位权限（考勤打卡需要），缺少时申请，被拒绝时提示去设置中打开
 */
public abstract class CheckPermissionsActivity extends BaseActivity {

    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 拒绝后不再重复申请
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission checks exist only from API 23; on earlier versions the permissions
        // are granted at install time, so nothing is checked.
        if (Build.VERSION.SDK_INT >= 23 && isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        // When everything is already granted, no request is made, so onRequestPermissionsResult is
        // not called.
        if (needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            for (int result : grantResults) {
                // One denied entry is enough: the dialog is shown once and the method returns. An
                // empty grantResults array shows nothing and leaves isNeedCheck true, so the next
                // resume asks again.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showMissingPermissionDialog();
                    isNeedCheck = false;
                    return;
                }
            }
        }
    }

    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少定位权限，考勤打卡无法使用。\n请点击“设置”-“权限”打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI makes the settings screen open on this app's own
                        // details page.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
