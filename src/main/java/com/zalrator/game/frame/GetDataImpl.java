/*
 * Singleton bridge between the SDK and its server: it keeps the app context and a DeviceProperties
 * object, turns model objects (charge data, role info, args, platform info) into flat string
 * request parameters, and hands them to Api calls, each tagged with an integer request code.
 * Static fields hold session, callback and platform state that other classes read and write, and
 * getUrl reads mCallbackInfo and curPlatformInfo from them. getIntance must run first, with an
 * Activity context, because most request methods cast mCtx to Activity. serviceTime is set by
 * getSignInfofromSever or submitArgs2Server and is later subtracted from the clock in getUrl.
 * recyle drops the singleton so the next getIntance builds a new one.
 */
package com.zalrator.game.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import cn.shumaguo.net.http.AjaxParams;

import com.zalrator.game.constants.Constants;
import com.zalrator.game.http.network.NetworkImpl;
import com.zalrator.game.model.Args;
import com.zalrator.game.model.CallbackInfo;
import com.zalrator.game.model.ChargeData;
import com.zalrator.game.model.DeviceProperties;
import com.zalrator.game.model.ELGameRoleInfo;
import com.zalrator.game.model.ELPlatform;
import com.zalrator.game.model.ELSession;
import com.zalrator.game.model.ExceptionLog;
import com.zalrator.game.model.PayResult;
import com.zalrator.game.request.Api;
import com.zalrator.game.utils.ContextUtil;
import com.zalrator.game.utils.DeviceUtils;
import com.zalrator.game.utils.JsonMapHelper;
import com.zalrator.game.utils.LogUtil;
import com.zalrator.game.utils.MD5Utils;
import com.zalrator.game.utils.SDKLog;
import com.zalrator.game.utils.SdUtils;
import com.zalrator.game.utils.SharedPreferencesUtils;
import com.zalrator.game.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

public class GetDataImpl implements IGetDataImpl {

	private static GetDataImpl instance = null;
	private Context mCtx = null;
	private static SQLiteDatabase mDb = null;
	private static String CLASS_NAME = GetDataImpl.class.getSimpleName();
	public static DeviceProperties mDeviceProperties = null;
	public static ELSession mELSession = null;
	public static CallbackInfo mCallbackInfo = null;
	public static ELPlatform curPlatformInfo=null;
	public static String curSessionId = null;
	private Constants constants;
	/**
	 * Request codes passed as the last argument of the Api calls below; getSignInfofromSever
	 * passes a bare literal instead of one of these.
	 */
	private static final int SDK_INIT = 1;
	private static final int SDK_LOGIN = 2;
	private static final int SDK_UPDATE_ROLE = 4;
	private static final int   SDK_PAY = 5;
	private static final int SDK_CHARGE = 6;
	/**
	 * Offset subtracted from the current epoch seconds in getUrl, but only once curPlatformInfo is
	 * non-null; it is overwritten by whichever of getSignInfofromSever or submitArgs2Server ran
	 * last.
	 */
	private long serviceTime;
	private GetDataImpl(Context ctx) {
		this.mCtx = ctx;

		ContextUtil.init(mCtx);

		mDeviceProperties = new DeviceProperties(ctx);
		constants = Constants.getInstance();
	}
	
	/**
	 * Only the first call's context is kept; ctx passed on later calls is ignored until recyle
	 * clears the instance. That context must be an Activity, or the request methods throw
	 * ClassCastException when they cast it.
	 */
	public static GetDataImpl getIntance(Context ctx) {
		if (null == instance) {
			instance = new GetDataImpl(ctx);
		}
		return instance;
	}
	/**
	 * Stores the platform version string as the device properties' area, so it travels inside
	 * every later device-properties JSON.
	 */
	public void setPlatFromVersion(String platfromVersion) {
  	    SDKLog.d("platfromVersion=="+platfromVersion);

		mDeviceProperties.setArea(platfromVersion);
	}
	@Override
	@SuppressLint("WrongConstant") 
	public void getPlatformInfofromSdkServe(ELPlatform platformInfo) {
			SDKLog.p("是否测试服务器  Debug ",constants.isDebug()+"");
			SDKLog.p("是否为Log模式 ",constants.isLogFlag()+"");
			// In log mode a toast warns that logging is still on, so a debug build is noticed
			// before release.
			if(constants.isLogFlag())
			{
	    		Toast.makeText(mCtx, "尚未关闭Log,请勿上线", 1000).show();

			}

			// The map built here is not passed on; inti receives only the Activity and the request
			// code.
			getPlatformInfoAndDevicesPropertiesMap(platformInfo);
	
			Api.create().inti((Activity) mCtx, SDK_INIT);
  }
	/**
	 * Converts every key and value to a String by concatenation, so a null value becomes the text
	 * "null"; for example {"orderid": 42} yields the parameter orderid="42". Each pair is also
	 * logged.
	 */
	private  AjaxParams  getParams(HashMap<String,Object>hashMap)
	{
		AjaxParams param = new AjaxParams(); // 请求参数
		Iterator<Map.Entry<String, Object>> iter = hashMap.entrySet().iterator();
		System.out.println("=================================================================");
		  while (iter.hasNext()) {
		   Map.Entry<String, Object> entry = iter.next();
		    Object key = entry.getKey();
		   Object val = entry.getValue();
		   LogUtil.log(key + " : " + val+"   ");
		   param.put(""+key, ""+val);
		  }
		  System.out.println("=================================================================");
		  return param;
	}
	@Override
	public void getOrderIdfromSdkServe(ELPlatform platformInfo,
			ChargeData callerData) {
		HashMap<String,Object>hashMap=getPlatformInfoAndDevicesPropertiesandChargeDataMap(callerData);
		LogUtil.log("getOrderIdfromSdkServe"+hashMap);

		Api.create().getOrderInfo((Activity) mCtx, getParams(hashMap), SDK_PAY);

	}

	@Override
	public void saveChargeData2Sever(String orderId){
		// Null or empty order ids return silently, so no charge result request is sent.
		if(orderId==null||orderId.equals(""))
		{
			return;
		}
		HashMap<String,Object>hashMap=new HashMap<String, Object>();
		hashMap.put("orderid",orderId);
		
		Api.create().submitChargeResult((Activity) mCtx, getParams(hashMap), SDK_CHARGE);
		
	}

	/**
	 * JSON builders like this one nest each model's buildJson output under its getShortName key
	 * and always add the device properties under theirs; null models are simply left out.
	 */
	private JSONObject getDevicesPropertiesAndPayResult(PayResult payResult) {

		JSONObject jsonObjRoleAndDevice = new JSONObject();
		if (null != payResult) {
			jsonObjRoleAndDevice.put(payResult.getShortName(),
					payResult.buildJson());

		}

		jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return jsonObjRoleAndDevice;
	}


	/**
	 * Map builders like this one flatten just the one model's JSON into top-level keys and do not
	 * add device properties, so only that model's fields become request parameters.
	 */
	private HashMap<String, Object> getDevicesPropertiesAndPayResultMap(PayResult payResult) {

		HashMap<String, Object> hashJsonObjectRoleAndDevice = new HashMap<String, Object>();
		
		if (null != payResult) {
			hashJsonObjectRoleAndDevice.putAll(JsonMapHelper.parseJSONObject(payResult.buildJson()));
		}

		return hashJsonObjectRoleAndDevice;
	}

	
	private JSONObject getPlatformInfoAndDevicesPropertiesandChargeData(
			ELPlatform platformInfo,ChargeData chargeinfo) {
		JSONObject jsonObjRoleAndDevice = new JSONObject();
		if (null != platformInfo) {
			jsonObjRoleAndDevice.put(platformInfo.getShortName(),
					platformInfo.buildJson());

		}
		if (null != chargeinfo) {
			jsonObjRoleAndDevice.put(chargeinfo.getShortName(),chargeinfo.buildJson());

		}

		jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return jsonObjRoleAndDevice;
	}
	
	/**
	 * Only the charge data's fields are flattened; despite the name, platform and device data are
	 * not added.
	 */
	private HashMap<String, Object>getPlatformInfoAndDevicesPropertiesandChargeDataMap(
			ChargeData chargeinfo) {
		HashMap<String, Object> hashJsonObjectRoleAndDevice=new HashMap<String, Object>();
		if (null != chargeinfo) {
			hashJsonObjectRoleAndDevice.putAll(JsonMapHelper.parseJSONObject(chargeinfo.buildJson()));

		}

		return hashJsonObjectRoleAndDevice;
	}

	private JSONObject getPlatformInfoAndDevicesPropertiesJson(
			ELPlatform platformInfo) {
		JSONObject jsonObjRoleAndDevice = new JSONObject();
		if (null != platformInfo) {
			jsonObjRoleAndDevice.put(platformInfo.getShortName(),
					platformInfo.buildJson());

		}

			jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return jsonObjRoleAndDevice;
	}
	
	/**
	 * platformInfo only gates the call; the map holds the device properties' fields. If parsing
	 * throws, the exception is swallowed (stack trace printed only in log mode) and an empty map
	 * is returned.
	 */
	private HashMap<String, Object> getPlatformInfoAndDevicesPropertiesMap(
			ELPlatform platformInfo) {
		HashMap<String, Object> hashJsonObjectRoleAndDevice = new HashMap<String, Object>();

		if (null != platformInfo) {
	
			try {
			
				hashJsonObjectRoleAndDevice.putAll(JsonMapHelper
						.parseJSONObject(mDeviceProperties.buildJson()));
				

			} catch (Exception e) {
				if(Constants.getInstance().isLogFlag())e.printStackTrace();
			}
			

		}

		return hashJsonObjectRoleAndDevice;
	}
	
	private JSONObject getPlatformInfoAndSessionAndDevicesPropertiesJson(ELPlatform platformInfo,ELSession session)
	{
		JSONObject jsonObjRoleAndDevice = new JSONObject();
		if (null != platformInfo) {
			jsonObjRoleAndDevice.put(platformInfo.getShortName(), platformInfo.buildJson());
			

		}
		if (null != platformInfo) {
			jsonObjRoleAndDevice.put(session.getShortName(), session.buildJson());

		}

			jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return jsonObjRoleAndDevice;
	}

	/**
	 * Flattens only the platform info's own fields; no session or device data is added.
	 */
	private HashMap<String, Object> getPlatformInfoAndSessionAndDevicesPropertiesJsonMap(ELPlatform platformInfo)
	{
	
		HashMap<String, Object> hashJsonObjectRoleAndDevice = new HashMap<String, Object>();
		if (null != platformInfo) {
			hashJsonObjectRoleAndDevice.putAll(JsonMapHelper.parseJSONObject(platformInfo.buildJson()));
		}

		return hashJsonObjectRoleAndDevice;

	}

	private JSONObject getExceptionandDevicesPropertiesJson(
			ExceptionLog exceptionLog) {
		JSONObject jsonObjRoleAndDevice = new JSONObject();
		if (null != exceptionLog) {
			jsonObjRoleAndDevice.put(exceptionLog.getShortName(),
					exceptionLog.buildJson());

		}

		jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return jsonObjRoleAndDevice;
	}
	
private JSONObject getGameRoleInfoAndDevicesPropertiesJsonandplatformInfo(
		ELGameRoleInfo gameRoleInfo,ELPlatform platformInfo) {
	JSONObject jsonObjRoleAndDevice = new JSONObject();
	if (null != gameRoleInfo) {
		jsonObjRoleAndDevice.put(gameRoleInfo.getShortName(),
				gameRoleInfo.buildJson());

	}

		if (null != platformInfo) {
			jsonObjRoleAndDevice.put(platformInfo.getShortName(),
					platformInfo.buildJson());

		}

	jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
			mDeviceProperties.buildJson());

	return jsonObjRoleAndDevice;
}
	
	
/**
 * Only the role info is flattened; platformInfo is accepted but not read.
 */
private HashMap<String,Object> getGameRoleInfoAndDevicesPropertiesJsonandplatformInfoMap(
		ELGameRoleInfo gameRoleInfo,ELPlatform platformInfo) {
	HashMap<String,Object> hashJsonObjectRoleAndDevice = new HashMap<String,Object>();
	if (null != gameRoleInfo) {
		hashJsonObjectRoleAndDevice.putAll(JsonMapHelper.parseJSONObject(gameRoleInfo.buildJson()));

	}


	return hashJsonObjectRoleAndDevice;
}
	
	
	
private JSONObject getArgsAndDevicesPropertiesJsonandPlatformInfo(
		Args gameRoleInfo,ELPlatform platformInfo) {
	JSONObject jsonObjRoleAndDevice = new JSONObject();
	if (null != gameRoleInfo) {
		jsonObjRoleAndDevice.put(gameRoleInfo.getShortName(),
				gameRoleInfo.buildJson());

	}

		if (null != platformInfo) {
			jsonObjRoleAndDevice.put(platformInfo.getShortName(),
					platformInfo.buildJson());

		}
	jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
			mDeviceProperties.buildJson());

	return jsonObjRoleAndDevice;
}
/**
 * Only the args are flattened and the args object itself is logged.
 */
private HashMap<String,Object> getArgsAndDevicesPropertiesJsonandPlatformInfoMap(
		Args args) {
	HashMap<String,Object> hashJsonObjectRoleAndDevice = new HashMap<String,Object>();
	if (null != args) {
		hashJsonObjectRoleAndDevice.putAll(JsonMapHelper.parseJSONObject(args.buildJson()));

	}

	LogUtil.log("submitArgs2Server"+args);
		
	return hashJsonObjectRoleAndDevice;
}

	/**
	 * Writes the exception plus device JSON as one string to the "exception" preferences under
	 * "exception_MSG", replacing whatever was stored there before.
	 */
	public void saveExceptionAndDevicesPropertiesToXML(ExceptionLog exceptionLog) {

		String jsontoxml = getExceptionandDevicesPropertiesJson(exceptionLog)
				.toString();

		SharedPreferencesUtils.setString(mCtx, "exception", "exception_MSG",
				jsontoxml);

	}

	private JSONObject getDevicesPropertiesJson() {
		JSONObject mObjUserInfo = new JSONObject();

		mObjUserInfo.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());
		return mObjUserInfo;
	}

	/**
	 * Copies only game id, platform id, user id and username into a fresh ELPlatform, so no other
	 * fields of the caller's object are sent.
	 */
	@Override
	public void getSignInfofromSever(ELPlatform platformInfo) {
		ELPlatform  info = new ELPlatform();
		info.gameid=platformInfo.gameid;
		info.platformId=platformInfo.platformId;
		info.platformUserId=platformInfo.platformUserId;
		info.platformUsername=platformInfo.platformUsername;
		// A null or empty ext is replaced by the literal "ext", so the ext parameter is never
		// empty.
		if(platformInfo.ext==null||platformInfo.ext.equals(""))
		{
			info.ext="ext";
		}
		else
		{
			info.ext=platformInfo.ext;
		}
		HashMap<String,Object>hashJsonObjectRoleAndDevice=getPlatformInfoAndSessionAndDevicesPropertiesJsonMap(info);
		getParams(hashJsonObjectRoleAndDevice);
		// platformInfo.time must be a decimal long; null or non-numeric text throws
		// NumberFormatException before the request is sent.
		serviceTime=Long.parseLong(platformInfo.time);
	    LogUtil.log("serviceTime"+serviceTime);
		Api.create().getSignInfo((Activity) mCtx, getParams(hashJsonObjectRoleAndDevice), 3);

	}

	/**
	 * Tears down ContextUtil and Constants and clears the singleton; the static session, callback
	 * and platform fields keep their values.
	 */
	@Override
	public void recyle() {
		ContextUtil.getInstance().destory();
		constants.destory();
		instance = null;
		
	}

	private JSONObject getExceptionLogAndDevicesPropertiesJson(
			ExceptionLog exceptionLog) {
		JSONObject jsonObjRoleAndDevice = new JSONObject();
		if (null != exceptionLog) {
			jsonObjRoleAndDevice.put(exceptionLog.getShortName(),
					exceptionLog.buildJson());

		}

		jsonObjRoleAndDevice.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return jsonObjRoleAndDevice;
	}

	@Override
	public void sendException2Server(ExceptionLog exceptionLog) {
	}

	@Override
	public void sendException2Server(String exceptionJson) {
		if (exceptionJson == null) {
			return;
		}
	}

	@Override
	public void submitGameRoleInfo(ELGameRoleInfo gameRoleInfo,
			ELPlatform platformInfo) {
		// An empty ELPlatform is passed instead of the caller's platformInfo; the map builder does
		// not read it either way.
		ELPlatform info = new ELPlatform();
		// mCallbackInfo must already be set, otherwise toString throws NullPointerException and no
		// role info is sent.
		LogUtil.log("mCallbackInfo"+mCallbackInfo.toString());
		HashMap<String,Object>hashJsonObjectRoleAndDevice=getGameRoleInfoAndDevicesPropertiesJsonandplatformInfoMap(gameRoleInfo,info);
		LogUtil.log("submitGameRoleInfo"+hashJsonObjectRoleAndDevice.toString());

		Api.create().submitRoleInfo((Activity) mCtx, getParams(hashJsonObjectRoleAndDevice), SDK_UPDATE_ROLE);

	}



	@Override
	public void submitArgs2Server(Args args) {
		HashMap<String,Object>hashJsonObjectRoleAndDevice=getArgsAndDevicesPropertiesJsonandPlatformInfoMap(args);

		
		LogUtil.log("submitGameRoleInfo"+hashJsonObjectRoleAndDevice.toString());
	     // Replaces serviceTime with the long stored under "repeat_time" in the
	     // "token_refersh_time" preferences, which getUrl then subtracts.
	     serviceTime = SharedPreferencesUtils.getLong(mCtx, "token_refersh_time", "repeat_time");
		  LogUtil.log("serviceTime"+serviceTime);
		Api.create().checkToken((Activity) mCtx, getParams(hashJsonObjectRoleAndDevice), SDK_LOGIN);
		
	
	}


	private JSONObject getSessionAndDevicesPropertiesJson() {
		JSONObject mObjUserInfo = new JSONObject();
		if (null != mELSession) {
			mObjUserInfo.put(mELSession.getShortName(),
					mELSession.buildJson());
		}

		mObjUserInfo.put(mDeviceProperties.getShortName(),
				mDeviceProperties.buildJson());

		return mObjUserInfo;
	}

	/**
	 * Builds a signed query string of game, device, network and session fields: keys sorted,
	 * values URL-encoded, an MD5 signature appended as the last parameter, and the leading "&"
	 * removed.
	 */
	@SuppressLint("NewApi")
	public String getUrl()
	{
		  WindowManager  windowManager = (WindowManager)mCtx.getSystemService(Context.WINDOW_SERVICE);  
		  DisplayMetrics metrics = new DisplayMetrics();  
		  windowManager.getDefaultDisplay().getMetrics(metrics);  
		  int densityDpi=metrics.densityDpi;
		  int dpw,dph;
		  // 按竖屏取值：宽为较短边，高为较长边
		  if (metrics.widthPixels> metrics.heightPixels) {
		    dpw=metrics.heightPixels;
		    dph=metrics.widthPixels;
		  } else {
		    dpw=metrics.widthPixels;
		    dph=metrics.heightPixels;
		  }
   HashMap<String,Object> map=new HashMap<String,Object>();
   long currenTime = System.currentTimeMillis();

    long  timestamp = currenTime/1000;
    String imei=DeviceUtils.getIMEI(mCtx);
    String oaid=DeviceUtils.getUniquePsuedoID();
    String aid=DeviceUtils.getPhoneId(mCtx);

	map.put("gameid", Utils.getMeTaData(mCtx, "el_game_id")+"");
	map.put("plat", 1+"");

	// Epoch seconds, shifted by serviceTime once curPlatformInfo is set; e.g. timestamp 1000000
	// and serviceTime 30 send 999970. Before that the raw seconds are sent as a String, afterwards
	// as a Long; both print the same.
	map.put("time", curPlatformInfo==null? timestamp+"" :(timestamp-serviceTime));

	map.put("chl", Utils.getMeTaData(mCtx, "chl_game_id")+"");
	map.put("pvc", Utils.getMeTaData(mCtx, "game_code"));
	map.put("pvn",mDeviceProperties.sdkVersion);
	map.put("model", DeviceUtils.getPhoneType());//手机型号
	// uid and token fall back to empty strings before any login callback has filled mCallbackInfo.
	map.put("uid",mCallbackInfo==null? "":mCallbackInfo.uid );
	map.put("schl", Constants.schlgameId==null ?"0": Constants.schlgameId+"");
	
	map.put("os", "Android"+DeviceUtils.getSystemNum());
	map.put("net", NetworkImpl.getNetworkTypeName(mCtx));
	map.put("dph", dph);
	map.put("dpw", dpw);
	map.put("ram",DeviceUtils.getAvailMemory(mCtx));
	// A null total size is sent as an empty string.
	map.put("store",SdUtils.getTotalSize(mCtx, null)==null?"":SdUtils.getTotalSize(mCtx, null));

	map.put("token",  mCallbackInfo==null? "" : mCallbackInfo.token );


	map.put("uuid",DeviceUtils.getDeviceId(mCtx));
	// Optional ids are added only when non-empty, so an absent id is left out of both the query
	// and the signature input.
	if(imei!=null&&!imei.equals(""))
	{
		map.put("imei",imei);
	}
	if(oaid!=null&&!oaid.equals(""))
	{
		map.put("oaid",oaid);

	}
	if(aid!=null&&!aid.equals(""))
	{
		map.put("aid",aid);
	}

    // The signature is computed from this same map before "sign" is added, so sign never signs
    // itself.
    String md5string=MD5Utils
    		.getSortParams(mCtx,map);
	 

	Collection<String> keyset = map.keySet();

	List<String> list = new ArrayList<String>(keyset);

	// Keys are sorted in natural String order, giving a stable parameter order such as aid, chl,
	// dph, dpw and so on.
	Collections.sort(list);

	 StringBuffer sb2 = new StringBuffer();
	 for (int i = 0; i < list.size(); i++) {
			// Every value goes through String.valueOf and Uri.encode, e.g. a model "Pixel 5"
			// becomes model=Pixel%205.
			sb2.append("&"+list.get(i) + "=" + Uri.encode(String.valueOf(map.get(list.get(i)))));
		}
	 sb2.append("&sign="+md5string);

	 String URLString2 = sb2.toString();

	 // Drops the leading "&" added before the first key, e.g. "&aid=1&sign=x" becomes
	 // "aid=1&sign=x".
	 URLString2 = URLString2.substring(1);
	 LogUtil.log("URLString3"+URLString2);

	 return URLString2;
	}
}
