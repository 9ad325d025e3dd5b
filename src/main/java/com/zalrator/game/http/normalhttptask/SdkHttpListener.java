/*
 * Callbacks that SdkHttpTask uses to report a response body, a cancellation or a non-200 body.
 */
package com.zalrator.game.http.normalhttptask;

public interface SdkHttpListener {
	public void onResponse(String responseString);
	public void onCancelled();
	public void onFail(String response);
}
