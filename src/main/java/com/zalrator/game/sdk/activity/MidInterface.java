/*
 * Declares a single hook that receives the Application object for app-wide setup.
 */
package com.zalrator.game.sdk.activity;

import android.app.Application;

public interface MidInterface {
    public void initApp(Application app);
}
