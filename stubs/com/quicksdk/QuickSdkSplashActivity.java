/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves: a plain
 * stand-in that lets the project's code run.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** Shows getBackgroundColor() as the whole screen, then calls onSplashStop(). */
public abstract class QuickSdkSplashActivity extends Activity {
    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        view.post(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        });
    }
}
