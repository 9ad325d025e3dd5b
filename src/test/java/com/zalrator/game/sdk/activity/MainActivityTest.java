package com.zalrator.game.sdk.activity;

import static com.zalrator.game.AppTesting.await;
import static com.zalrator.game.AppTesting.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrator.game.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTesting.freshProcess();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
    }

    private void press(String label) {
        button(activity.getWindow().getDecorView(), label).performClick();
    }

    private void pressAndWait(String label, String line) {
        press(label);
        await(() -> activity.tvResult.getText().toString().contains(line));
    }

    @Test
    public void initButtonShowsInitSuccess() {
        pressAndWait("初始化", "初始化成功");
    }
}
