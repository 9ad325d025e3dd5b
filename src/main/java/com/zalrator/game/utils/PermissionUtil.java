/*
 * Requests a fixed set of storage, phone, call-log, camera and audio permissions on Android M and
 * later. If external-storage write is missing, all ten permissions are requested together.
 * Otherwise only the first missing one in a fixed order is requested, so granting the whole set
 * takes repeated calls. No result handling happens here, and every request uses code 100.
 */
package com.zalrator.game.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    public void checkPermission(Activity context) {
        // LOLLIPOP_MR1 is API 22, so requests are made only on API 23 and later, where runtime
        // permissions apply.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            LogUtil.log("------------ checkPermission 1--------------");
// Despite the names, each flag holds true when its permission is not granted.
Boolean is_StoragePermission_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

Boolean is_PhoneStatePermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
Boolean is_CallPhonePermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED;
Boolean is_readCallPermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED;
Boolean is_CaramPermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
Boolean is_WritPhonePermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED;
Boolean is_AddVoiclPermision_Get = ContextCompat.checkSelfPermission(context, "com.android.voicemail.permission.ADD_VOICEMAIL") != PackageManager.PERMISSION_GRANTED;
Boolean is_ProcessPermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED;
Boolean is_ReadStorePermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
Boolean is_ReadAudioPermision_Get = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;

// A missing storage permission triggers one batch request for all ten permissions, and the method
// returns so no further request is made in the same call.
if (is_StoragePermission_Get) {
    LogUtil.log("------------ checkPermission 2--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            "com.android.voicemail.permission.ADD_VOICEMAIL",
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE}, 100);
    return;
}
if (is_StoragePermission_Get) {
    LogUtil.log("------------ checkPermission 3--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    return;
}

// Only the first missing permission in this order is requested: call phone, phone state, read call
// log, write call log, voicemail, outgoing calls, camera, read storage, audio. For example, with
// storage and call phone granted but phone state and camera missing, this call requests phone
// state only, and camera waits for a later call.
if (is_CallPhonePermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    // Every branch logs the same marker, so the log shows that a single request was made but not
    // which one.
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 100);//去申请打电话
} else if (is_PhoneStatePermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
} else if (is_readCallPermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CALL_LOG}, 100);
}else if (is_WritPhonePermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_CALL_LOG}, 100);
}else if (is_AddVoiclPermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{"com.android.voicemail.permission.ADD_VOICEMAIL"}, 100);
}else if (is_ProcessPermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS}, 100);
}else if (is_CaramPermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 100);
}else if (is_ReadStorePermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
}else if (is_ReadAudioPermision_Get) {
    LogUtil.log("------------ checkPermission 4--------------");
    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
}
}
    }


}
