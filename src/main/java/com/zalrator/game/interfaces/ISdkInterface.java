/*
 * Declares what a game SDK implementation offers: init with an SDKListener, and login, logout,
 * pay, exit, user switching, destroy and role reporting. It also declares data-loading calls keyed
 * by an int event type and a Response. Activity lifecycle events, activity results and new intents
 * are forwarded to it as well.
 */
package com.zalrator.game.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.zalrator.game.listener.SDKListener;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.SdkInitInfo;
import com.zalrator.game.response.Response;

public interface ISdkInterface {
	public void init(SdkInitInfo sdkInitInfo,SDKListener listener);
	public void login();
	public void logout();
	public void pay(ELPayInfo orderInfor);
	public void sdkExit();
	public void sdkSwitchUser();
	public void sdkDestroy();
	public void sdkRoleInfo(RoleInfos roleInfos);
	public void loadEmptyData2(final int eventType, final Response response);
	public void loadEmptyData(final int eventType, final Response response);
	public void loadData(final int eventType,Response response);
	public void loadData2(final int eventType,Response response);
	public void setcurrentmCtx(Activity mCtx);

	// 以下必须实现的生命周期
	public void onResume(Activity activity);
	public void onPause(Activity activity);
	public void onStart(Activity activity);
	public void onStop(Activity activity);
	public void onReStart(Activity activity);
	/**
	 * Unlike ISdkOpenInterface, this interface also receives the results of permission requests.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	public void onActivityResult(Activity mCtx, int requestCode, int resultCode, Intent data);
	public void onNewIntent(Activity mCtx, Intent intent);
}
