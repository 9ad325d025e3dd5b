/*
 * Shows the QuickSdk splash screen on a white background. When the splash stops, it launches the
 * activity named in this activity's manifest meta-data and then closes itself.
 */
package com.zalrator.game.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.quicksdk.QuickSdkSplashActivity;

public  class SplashActivity  extends QuickSdkSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * The next activity's class name is read from this activity's "zalratorClass" meta-data entry.
     * The splash finishes only after that activity is started.
     */
    @Override
    public void onSplashStop() {
        try {
            //获取ActivityInfo
            ActivityInfo appInfo = this.getPackageManager()
                    .getActivityInfo(this.getComponentName(),
                            PackageManager.GET_META_DATA);
            //从meta-data读取要启动的Activity类名
            String mainClass = appInfo.metaData.getString("zalratorClass");
            // The meta-data value must be a fully qualified class name that Class.forName can
            // load. If the lookup or the loading fails, the stack trace is printed and finish() is
            // never reached, so the splash stays on screen.
            Class<?> mainActivityClass = Class.forName(mainClass);
            Intent intent = new Intent(this, mainActivityClass);
            startActivity(intent);
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
