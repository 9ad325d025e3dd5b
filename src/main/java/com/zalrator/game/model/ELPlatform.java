/*
 * Holds platform and app configuration: game id, keys, platform user, extension strings, forum URL
 * and version-check values. parseJson copies named keys from a received JSONObject into the
 * fields, and buildJson writes a subset back out. gameid leaves under the key appId, although it
 * is read from gameid. apexl, apexp, yysqp, versionCode, updateUri and the new-version URL and
 * info are read but not written.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;
import com.zalrator.game.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台信息
 */
public class ELPlatform extends JsonParseInterface{
	public String gameid;
	public String appname;
	public String updateUri;
	public String gameName;
	public String appKey;

	public String xxwanAppkey;
	public String time;
	public String platformId;
	public String platformUserId;
	public String appExt;
	public String platformUsername;
	public String appExt2;
	public String luntanUrl;
	public String versionCode;
	public String ext;
	public String ext2;


	// ------------用于版本自检升级的变量------------------
	public String curGameVersionCode = "";
	/**
	 * These version-check strings start as "" and keep that value until parseJson assigns them.
	 */
	public String curGameVersionName = "";
	public String gameNewVersionUrl = "";
	public String gameNewVersionInfo = "";
	
	public String apexl;
	public String apexp;
	public String adid;
	public String yysqp;
	public String oaid;
	public String aaid;
	public String vaid;
	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("appId",gameid);
			put("appKey",appKey);
			put("xxwanAppkey",xxwanAppkey);
			put("time",time);
			put("platformId",platformId);
			put("platformUserId",platformUserId);
			put("appExt",appExt);
			put("platformUsername",platformUsername);
			put("appExt2",appExt2);
			put("luntanUrl",luntanUrl);
			put("appname",appname);
			put("ext",ext);
			put("ext2",ext2);
			put("gameName",gameName);
			put("curGameVersionCode",curGameVersionCode);
			put("curGameVersionName",curGameVersionName);
			put("adid",adid);
			return json;
		} catch (JSONException e) {
			// Unlike the other models, a JSONException here logs the current contents through
			// LogUtil and returns the partly filled json instead of null.
			e.printStackTrace();
			toString();
			LogUtil.log("ELPlatformjson--->>>"+json.toString());
			return json;
		}
	}

	@Override
	public void parseJson(JSONObject json) {
		// A null argument returns early and keeps the previous json and field values.
		if(json == null){
			return;
		}
		this.json = json;
		// Every key is read with getString. Only curGameVersionCode and curGameVersionName among
		// the version fields are written back by buildJson under the same names, so only those two
		// round-trip.
		gameid = getString("gameid");
		appKey = getString("appKey");
		xxwanAppkey = getString("xxwanAppkey");
		time = getString("time");
		platformId = getString("platformId");
		platformUserId = getString("platformUserId");
		appExt = getString("appExt");
		platformUsername = getString("platformUsername");
		appExt2 = getString("appExt2");
		luntanUrl = getString("luntanUrl");
		appname = getString("appname");
		ext = getString("ext");
		ext2 = getString("ext2");
		gameName = getString("gameName");
		apexl = getString("apexl");
		apexp = getString("apexp");
		yysqp = getString("yysqp");
		versionCode = getString("versionCode");
		updateUri = getString("updateUri");
		curGameVersionCode = getString("curGameVersionCode");
		curGameVersionName = getString("curGameVersionName");
		gameNewVersionUrl = getString("gameNewVersionUrl");
		gameNewVersionInfo = getString("gameNewVersionInfo");
		adid = getString("adid");
	}

	@Override
	public String getShortName() {
		return "platforminfo";
	}

	@Override
	public String toString() {
		return "ELPlatform [gameid=" + gameid + ", appKey=" + appKey
				+ ", xxwanAppkey=" + xxwanAppkey
				+ ", refreshtime=" + time + ", platformId=" + platformId
				+ ", platformUserId=" + platformUserId + ", appExt=" + appExt
				+ ", platformUsername=" + platformUsername + ", appExt2="
				+ appExt2 + ", luntanUrl=" + luntanUrl + ", appname=" + appname
				+ ", ext=" + ext + ", ext2=" + ext2 + ", gameName=" + gameName
				+ ", apexl=" + apexl + ", apexp=" + apexp + ", yysqp="
				+ yysqp + ", curGameVersionCode=" + curGameVersionCode
				+ ", curGameVersionName=" + curGameVersionName
				+ ", gameNewVersionUrl=" + gameNewVersionUrl
				+ ", gameNewVersionInfo=" + gameNewVersionInfo + "]";
	}

}
