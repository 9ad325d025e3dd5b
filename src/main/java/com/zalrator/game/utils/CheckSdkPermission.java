/*
 * Makes sure READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted and reports the outcome
 * through a CheckPermissionCallback. checkPermission answers true at once below Android M or when
 * both are already granted; otherwise it asks the system for both with request code 1. The
 * activity must forward its onRequestPermissionsResult here. That method reports true when every
 * result is granted, asks again while the system advises a rationale for phone state, and
 * otherwise reports false. showRquestPermissionAlert is a separate entry point that offers to open
 * this app's settings page.
 */
package com.zalrator.game.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class CheckSdkPermission {
    Activity activity;
    CheckPermissionCallback checkPermissionCallback;


    public CheckSdkPermission(Activity activity, CheckPermissionCallback checkPermissionCallback) {
        this.activity = activity;
        this.checkPermissionCallback = checkPermissionCallback;
    }

    public void checkPermission() {
        try {
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                checkPermissionCallback.callback(true);
            }else {
                if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionCallback.callback(true);
                }else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        } catch(Exception e) {
            // Any exception from the checks falls back to the same request, so the answer still
            // arrives through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied; otherwise
        // every entry must be granted, so [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        // requestCode is not examined, so any forwarded result is treated as the answer to this
        // request.
        if(granted) {
            checkPermissionCallback.callback(true);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            checkPermissionCallback.callback(false);
        }
    }

    public void showRquestPermissionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("需要手动授权电话权限和存储权限!");
        builder.setPositiveButton("去授权",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(activity, "去授权", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling reports false; the settings button above dismisses the dialog without
                // any callback.
                checkPermissionCallback.callback(false);
            }
        });
        builder.show();
    }
}
