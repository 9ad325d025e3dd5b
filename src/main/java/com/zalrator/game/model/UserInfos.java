/*
 * User account model under the short name "userInfos" with uid, username, nickname, token, time
 * and channel uid and code. parseJson fills only the first five from JSON, but buildJson writes
 * all seven, so the channel fields are kept by a build but lost on a parse round trip.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 *
 */
public class UserInfos extends JsonParseInterface {
	public String uid;
	public String username;// 用户名
	public String nickname; // 昵称
	public String token;
	public String time;
	public String chl_uid;	//用户的渠道id
	public String chl_code; //用户的渠道代码
	
	@Override
	public String getShortName() {
		return "userInfos";
	}

	 @Override
	 public void parseJson(JSONObject json) {
		this.json = json;
		// chl_uid and chl_code are not read, so they keep whatever values were set before this
		// call.
		uid = getString("uid");
		username = getString("username");
		nickname = getString("nickname");
		token = getString("token");
		time = getString("time");
	 }
	
	 @Override
	 public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("uid", uid);
			put("username", username);
			put("nickname",nickname);
			put("token",token);
			put("time",time);

			put("chl_uid",chl_uid);
			put("chl_code",chl_code);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException throws away the partly built object, and the method returns null.
			return null;
		}
	 }

	@Override
	public String toString() {
		return "UserInfos{" +
				"uid='" + uid + '\'' +
				", username='" + username + '\'' +
				", nickname='" + nickname + '\'' +
				", token='" + token + '\'' +
				", time='" + time + '\'' +
				", chl_uid='" + chl_uid + '\'' +
				", chl_code='" + chl_code + '\'' +
				'}';
	}
}
