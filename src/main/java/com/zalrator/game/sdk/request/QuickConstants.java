/*
 * Platform id, SDK version and product credentials that the QuickSDK adapter reports and
 * initialises with.
 */
package com.zalrator.game.sdk.request;

public class QuickConstants {
	public static final String sdk_platform = "1";
	public static final String sdk_version = "2.3.6";


	public static String productCode = "YOUR_PRODUCT_CODE";
	public static String productKey = "YOUR_PRODUCT_KEY";

}
