/*
 * Keeps the session returned at login: account, password, balance, login time, sign, binding
 * details, payment flags, ticket, and optional GM user and product ids. buildJson and parseJson
 * use the same camelCase key for each of the 23 fields they handle, so a session written by one
 * can be read back by the other. buildJson writes gmUid and productId only when they are non-null.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆时存储的session信息
 */
public class ELSession extends JsonParseInterface{
	private static String CLASS_NAME = ELSession.class.getSimpleName();
	//用户ID
	@Deprecated
	public String userId;
	//平台用户ID
	public String platformUserId;
	//用户账号
	public String userAccount;
	//用户密码
	public String password;
	//用户余额
	public double money;
	//登录时间
	public String loginTime;
	//校验
	public String sign;
	//修改新密码
	public String newPassword;
	//账号类型
	public int accountType;
	//昵称
	public String nickName;
	//性别
	public String sex;
	//生日
	public String birthday;
	//绑定手机
	public String bindMobile;
	//绑定邮箱
	public String bindEmail;
	//绑定qq
	public String qq;
	public int isAgentPubeit;
	//快速支付标志
	public int isfastPay;
	//免登录支付标志
	public int noLoginPay;
	//对bindMobile，qq，bindEmail显示标志
	public int isShowBind;
	public String tokenId;  //登录票据
	public int apexp;
	public Integer productId;   //渠道ID

	public String gmUid;		//GM用户ID

	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("userId",userId);
			put("platformUserId",platformUserId);
			put("userAccount",userAccount);
			put("password",password);
			put("money",money);
			put("loginTime",loginTime);
			put("sign",sign);
			put("newPassword",newPassword);
			put("accountType",accountType);
			put("nickName",nickName);
			put("sex",sex);
			put("birthday",birthday);
			put("bindMobile",bindMobile);
			put("bindEmail",bindEmail);
			put("qq",qq);
			put("isAgentPubeit",isAgentPubeit);
			put("isfastPay",isfastPay);
			put("noLoginPay",noLoginPay);
			put("isShowBind",isShowBind);
			put("tokenId",tokenId);
			put("apexp",apexp);

			if (gmUid != null) {
				put("gmUid", gmUid);
			}
			// productId is unboxed with intValue only after this null check, so an unset Integer
			// cannot throw here.
			if (productId != null) {
				put("productId", productId.intValue());
			}

			return json;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public void parseJson(JSONObject json) {
		if(json == null){
			return;
		}
		this.json = json;
		userId = getString("userId");
		platformUserId = getString("platformUserId");
		userAccount = getString("userAccount");
		password = getString("password");
		// money falls back to 0.0, and the int flags below fall back to 0, when their keys are
		// missing.
		money = getDouble("money",0.0);
		loginTime = getString("loginTime");
		sign = getString("sign");
		newPassword = getString("newPassword");
		// accountType here, and apexp below, pass their own current value as the fallback, so a
		// missing key leaves an earlier value in place instead of resetting it.
		accountType = getInt("accountType",accountType);
		nickName = getString("nickName");
		sex = getString("sex");
		birthday = getString("birthday");
		bindMobile = getString("bindMobile");
		bindEmail = getString("bindEmail");
		qq = getString("qq");
		isAgentPubeit = getInt("isAgentPubeit",0);
		isfastPay = getInt("isfastPay",0);
		noLoginPay = getInt("noLoginPay",0);
		isShowBind = getInt("isShowBind",0);
		tokenId = getString("tokenId");
		apexp = getInt("apexp",apexp);
		gmUid = getString("gmUid");
		// productId is boxed from getInt with 0 as the fallback. A session parsed without that key
		// therefore still writes productId 0 in a later buildJson, instead of omitting the key.
		productId = getInt("productId",0);
	}

	@Override
	public String getShortName() {
		return "session";
	}

	/**
	 * getapexp and setapexp read and replace apexp, which buildJson writes under the key apexp.
	 */
	public int getapexp(){
		return apexp;
	}

	public void setapexp(int apexp){
		this.apexp = apexp;
	}
	@Override
	public String toString() {
		return "Session [userId=" + userId + ", userAccount=" + userAccount
				+ ", password=" + password + ", money=" + money
				+ ", loginTime=" + loginTime + ", sign=" + sign
				+ ", newPassword=" + newPassword + ", accountType="
				+ accountType + ", nickName=" + nickName + ", sex=" + sex
				+ ", birthday=" + birthday + ", bindMobile=" + bindMobile
				+ ", bindEmail=" + bindEmail + ", qq=" + qq
				+ ", isAgentPubeit=" + isAgentPubeit + ", isfastPay="
				+ isfastPay + ", noLoginPay=" + noLoginPay + ", isShowBind="
				+ isShowBind + ", tokenId=" + tokenId
				+ ", platformUserId=" + platformUserId
				+ ", productId=" + productId + "]";
	}
}
