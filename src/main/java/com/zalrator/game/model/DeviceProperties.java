/*
 * Gathers device facts from the Android Context once, in the constructor. These include the model,
 * SDK level, IMEI and an IMSI-derived uuid, screen size, package and version info, game id, MAC
 * address, network type and a fingerprint passed through Utils.md5Encode. buildJson then publishes
 * only a subset: the model, the IMEI under the uuid key, the screen size, the network, the
 * fingerprint and the OS level with an "Android" prefix. parseJson reads nothing. area is filled
 * by setArea or defaulted inside buildJson, but it is only logged, not added to the JSON.
 */
package com.zalrator.game.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.zalrator.game.http.network.NetworkImpl;
import com.zalrator.game.interfaces.JsonParseInterface;
import com.zalrator.game.utils.SDKLog;
import com.zalrator.game.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceProperties extends JsonParseInterface {

	public String phoneMac=""; // mac地址
	public String phoneModel; // 设备类型
	public String uuid; // 设备UUID（防伪标识）
	public String imei; // IMEI
	public String gameVersionName; // 被接入游戏版本名
	public String gameVersionNo;
	public static String sdkVersion = "2.6.0"; // 当前SDK版本
	public int densityDpi; // 密度DPI
	public String sysVersion; // 操作系统版本
	public int displayScreenWidth; // 屏幕宽度
	public int displayScreenHeight; // 屏幕高度
	public double latitude; // 纬度
	public double longitude; // 经度
	public String area; // 位置信息
	
	public String networkInfo; // 联网方式
	public String douId; // 游戏ID
	public String packageName;
	public String deviceParams;
	public String currentUUID; // 当前SIM卡用户标识
	public String currentDouId; // 当前游戏ID
	public static final String sdkType="0";
	public String oaid;
	public String aaid;
	public String vaid;

	@SuppressLint("MissingPermission")
	public DeviceProperties(Context ctx) {
		this.phoneModel = Build.MODEL;
		this.sysVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
		imei = Utils.getIMEI(ctx);
		String imsi = Utils.getIMSI(ctx);

		// A null or empty IMSI falls back to the IMEI. An IMSI longer than 50 characters is cut
		// with substring(0, 49), so a 60-character value keeps its first 49 characters; one of 50
		// or fewer is kept whole.
		if (imsi == null || "".equals(imsi)) {
			uuid = imei;
		} else {
			if(imsi.length()>50){
				uuid=imsi.substring(0, 49);
			}else{
				uuid=imsi;
			}
		}
		// From Android 10 (API level Q), currentUUID is an empty string. Earlier releases read the
		// subscriber id from TelephonyManager, which needs the phone-state permission whose lint
		// check the annotation suppresses.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			currentUUID = "";
		}else{
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			currentUUID = tm.getSubscriberId();
		}
		
		Log.d("ZalraTorGame", "SDK版本  -->" + sdkVersion);
		// 屏幕信息，宽度取短边
		int screenWidth = 0;
		int screenHeight = 0;
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;
		Log.d("ZalraTorGame", "orientation----->" + ctx.getResources().getConfiguration().orientation);
		Log.d("ZalraTorGame", "orientation_portrait----->" + Configuration.ORIENTATION_PORTRAIT);
		// Width is always the shorter side and height the longer, whatever the orientation. For
		// example, a 1920x1080 landscape reading becomes width 1080 and height 1920.
		if (dm.widthPixels > dm.heightPixels) {
			screenWidth = dm.heightPixels;
			screenHeight = dm.widthPixels;
		} else {
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
		displayScreenWidth = screenWidth;
		displayScreenHeight = screenHeight;
		packageName = ctx.getPackageName();
		Log.d("ZalraTorGame", "应用程序包名-->" + packageName);
		PackageManager manager = ctx.getPackageManager();
		PackageInfo info;
		// Version name, version code and both game ids are read inside this try. If getPackageInfo
		// throws NameNotFoundException, gameVersionName, gameVersionNo, douId and currentDouId all
		// stay null.
		try {
			info = manager.getPackageInfo(ctx.getPackageName(), 0);
			gameVersionName = info.versionName;
			gameVersionNo = String.valueOf(info.versionCode);
			// douId and currentDouId come from the same XXWAN_GAME_ID lookup, turned into text
			// with String.valueOf.
			douId=String.valueOf(Utils.getIntNoXMeTaData(ctx, "XXWAN_GAME_ID"));
			currentDouId=String.valueOf(Utils.getIntNoXMeTaData(ctx, "XXWAN_GAME_ID"));
			System.out.println(douId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		phoneMac=NetworkImpl.getPhoneMac(ctx);
		networkInfo = NetworkImpl.getNetworkTypeName(ctx);
		// A null network type name becomes "unknown", so networkInfo is not null after
		// construction.
		if (networkInfo == null) {
			networkInfo = "unknown";
		}
		deviceParams = getDeviceParams(ctx);
		
		SDKLog.p("sdkVersion", sdkVersion);
		SDKLog.p("phoneModel", phoneModel);
		SDKLog.p("uuid", uuid);
		SDKLog.p("phoneMac", phoneMac);
		SDKLog.p("sysVersion", sysVersion);
		SDKLog.p("networkInfo", networkInfo);
	}
	
	/**
	 * Substitutes "1.2.0" for a null or empty value, whereas buildJson uses "1.0.0" when area is
	 * still unset.
	 */
	public void setArea(String area) {
		if (area == null || "".equals(area)) {
			area="1.2.0";
		}
		this.area = area;
	}

	// IMEI与WiFi MAC地址拼接后的MD5
	private String getDeviceParams(Context ctx) {
		StringBuilder sb = new StringBuilder();

		sb.append(imei);
		
		// A missing WifiManager, connection info or MAC address just drops that part, so the hash
		// input may be the IMEI alone; a null imei is appended as the text "null".
		WifiManager mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = mWifiManager == null ? null : mWifiManager.getConnectionInfo();
		if (wInfo != null) {
			String wifiMacAddress = wInfo.getMacAddress();
			if (wifiMacAddress != null) {
				sb.append(wifiMacAddress);
			}
		}
		return Utils.md5Encode(sb.toString());
	}

	@Override
	public JSONObject buildJson() {
		if (area == null || "".equals(area)) {
			area = "1.0.0";
		}
		try {
			json = new JSONObject();
			put("model", phoneModel);
			// The uuid key carries imei, not the uuid field derived from the IMSI in the
			// constructor.
			put("uuid", imei);
			put("dpw", displayScreenWidth);
			put("dph", displayScreenHeight);
			put("net", networkInfo);
			put("deviceParams", deviceParams);
			put("os", "Android" + sysVersion);
			SDKLog.p("area", area);
			toString();
			System.out.println("json--->>>" + json.toString());
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String getShortName() {
		return "properties";
	}

	@Override
	public String toString() {
		return "DeviceProperties [sdkVersion=" + sdkVersion
				+ ", phoneModel=" + phoneModel + ", uuid=" + uuid + ", imei="
				+ imei + ", gameVersionName " + gameVersionName
				+ ", gameVersionNo=" + gameVersionNo + ", densityDpi="
				+ densityDpi + ", displayScreenWidth=" + displayScreenWidth
				+ ", displayScreenHeight=" + displayScreenHeight
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", area=" + area + ", networkInfo=" + networkInfo + ", douId="
				+ douId + ", packageName=" + packageName + ", deviceParams="
				+ deviceParams + ", currentUUID=" + currentUUID
				+ ", currentDouId=" + currentDouId + ", sdkType="
				+ sdkType + ", sysVersion=" + sysVersion + "phoneMac=" + phoneMac + "]";
	}
}
