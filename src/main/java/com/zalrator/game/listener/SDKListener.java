/*
 * Game-facing callbacks that report the outcomes of init, login, logout, exit and pay as int
 * codes.
 */
package com.zalrator.game.listener;

public interface SDKListener {

	public void onInit(int code);

	public void onLogin(Object result,int code);

	public void onLogout(int code);

	public void onExit(int code);

	public void onPay(int code);

}
