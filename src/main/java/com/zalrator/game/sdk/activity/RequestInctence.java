/*
 * Keeps one lazily created RequestInctence, made on the first getInstance call, and overrides
 * initApp only to pass the Application on unchanged to AppMain's version.
 */
package com.zalrator.game.sdk.activity;

import android.app.Application;

public   class RequestInctence extends AppMain{
    private static RequestInctence instance;
    public static RequestInctence getInstance(){

        if(instance==null){
            instance=new RequestInctence();
        }

        return instance;
    }
	@Override
	public void initApp(Application app) {
		super.initApp(app);
	}
}
