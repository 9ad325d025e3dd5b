/*
 * Callbacks that report the results of init, login, logout, exit and payment. Each failure carries
 * a message and an int error code, a login success carries a CallbackInfo, and a payment success
 * carries the order number.
 */
package com.zalrator.game.listener;

import com.zalrator.game.model.CallbackInfo;
import com.zalrator.game.model.ELPlatform;
import com.zalrator.game.model.ELSession;

public interface OnThirdSdkListener {
	public void onInitSucces();
	public void onLoginSuccess(CallbackInfo info);
	public void onExitSuccess();
	public void onExitFail(String msg, int errorCode);
	public void onLoginFail(String msg, int errorCode);
	public void onSelfPlatformLoginSuccess(ELSession session, ELPlatform elPlatform);
	public void onLogoutSuccess();
	public void onLogoutFail(String msg, int errorCode);
	public void onInitFail(String msg, int errorCode);
	public void onPaySuccess(String orderNo);
	public void onPayFail(String msg, int errorCode);

}
