package com.zalrator.game.sdk.activity;

import android.app.Application;

import com.zalrator.game.utils.ContextUtil;

/**
 * Start-up at application level: keeps the Application as the SDK's context.
 */
public class AppMain implements MidInterface {
    @Override
    public void initApp(Application app) {
        ContextUtil.init(app);
    }
}
