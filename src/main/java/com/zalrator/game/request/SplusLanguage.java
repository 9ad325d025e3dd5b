package com.zalrator.game.request;

/**
 * Holds the SDK's user-facing texts as public mutable static fields, with Chinese defaults.
 * initEnSplusLanguage switches every field to English and initChSplusLanguage switches them back
 * to Chinese. Callers must read the fields after the switch to get the chosen language.
 */
public class SplusLanguage {
	/**
	 * 初始化等待框
	 */
	public static String splusLoginTips = "登陆";
	public static String splusLoginProing = "加载中...";

	/**
	 * 没网络提示
	 */
	public static String splusNetWorkTips = "提示";
	public static String splusNetWorkNoAvailableMsg = "当前网络不稳定,请检查您的网络设置！";
	public static String splusNetWorkOk = "确定";

	public static String splusInitFail = "初始化失败";
	/**
	 * 请求后的json异常信息
	 */
	public static String splusHttpTimeOut = "请求超时";
	/**
	 * Both exception texts start out identical. initChSplusLanguage gives them two different
	 * Chinese texts, so it does not restore these two fields' start-up values.
	 */
	public static String splusHttpJsonException = "无法连接游戏，请检查您的网络后重试";
	public static String splusHttpException = "无法连接游戏，请检查您的网络后重试";

	/**
	 * 初始化英文默认语言
	 */
	public static void initEnSplusLanguage() {
		// Assigns all nine text fields, so no Chinese text is left over after the switch.
		splusLoginTips = "login";
		splusLoginProing = "processing...";

		splusNetWorkTips = "tips";
		splusNetWorkNoAvailableMsg = "The current network is unstable, please check your network settings!";
		splusNetWorkOk = "ok";

		splusInitFail = "Initialization failed";

		splusHttpTimeOut = "Request timed out";
		splusHttpJsonException = "Data analytic anomalies";
		splusHttpException = "An unknown exception";
	}

	/**
	 * 初始化中文默认语言
	 */
	public static void initChSplusLanguage() {
		// Resets all nine fields, making it the inverse of initEnSplusLanguage except for the two
		// exception texts noted on their fields.
		splusLoginTips = "登陆";
		splusLoginProing = "加载中...";

		splusNetWorkTips = "提示";
		splusNetWorkNoAvailableMsg = "当前网络不稳定,请检查您的网络设置！";
		splusNetWorkOk = "确定";

		splusInitFail = "初始化失败";

		splusHttpTimeOut = "请求超时";
		splusHttpJsonException = "数据解析异常";
		splusHttpException = "发生未知异常";
	}
}
