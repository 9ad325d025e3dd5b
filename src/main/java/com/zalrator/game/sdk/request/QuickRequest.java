/*
 * Adapts QuickSDK to the framework's ZalraTorManager contract. The framework's init, login, pay
 * and exit calls are forwarded to QuickSDK, and QuickSDK's notifier callbacks become calls on the
 * framework's target SDK listener with fixed messages and negative codes. A successful channel
 * login is not reported directly: its token goes to the game server through checkTokenByServer,
 * and only the server response handled in loadData2 completes the login. Role data passed to
 * sdkRoleInfo is kept in a field that both setUserInfo and pay read, so a role must be reported
 * before paying. Lifecycle events are forwarded to Sdk using the construction-time context, which
 * must be an Activity.
 */
package com.zalrator.game.sdk.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalrator.game.constants.Constants;
import com.zalrator.game.frame.ZalraTorManager;
import com.zalrator.game.listener.OnThirdSdkListener;
import com.zalrator.game.model.Args;
import com.zalrator.game.model.CallbackInfo;
import com.zalrator.game.model.ChargeResult;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.UserInfos;
import com.zalrator.game.request.Api;
import com.zalrator.game.response.LoginResponse;
import com.zalrator.game.response.Response;
import com.zalrator.game.utils.CheckPermissionCallback;
import com.zalrator.game.utils.CheckSdkPermission;
import com.zalrator.game.utils.ContextUtil;
import com.zalrator.game.utils.LogUtil;
import com.zalrator.game.utils.SharedPreferencesUtils;
import com.zalrator.game.utils.ToastUtil;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

public class QuickRequest extends ZalraTorManager {

	/**
	 * Lazily created single instance, handed out by getInstance.
	 */
	private static QuickRequest instance;
	public static final String TAG = QuickRequest.class.getSimpleName();
	/**
	 * Channel user id from the most recent login, echoed back as platformUserId once the server
	 * accepts the token.
	 */
	String uid = "";
	/**
	 * Arguments of the last login, kept so loadEmptyData2 can resubmit the identical request on
	 * each retry.
	 */
	Args args2;
	/**
	 * Last role reported through sdkRoleInfo; setUserInfo and pay dereference it, so it must be
	 * set before either runs.
	 */
	private RoleInfos role;
	/**
	 * Orientation flag passed to QuickSDK in the constructor; false selects portrait.
	 */
	boolean isLandscape = false;
	/**
	 * Game order id of the payment in progress, set by doThirdPay and reported by the pay notifier
	 * on success.
	 */
	String orderId;
	/**
	 * Channel type read from Extend at construction, sent as chl_code and copied into
	 * Constants.schlgameId.
	 */
	int quickId;
	/**
	 * Value of the customchl AppConfig entry, forwarded with the login args and in the login
	 * callback.
	 */
	String configKey;
	/**
	 * Count of retries after failed token checks, driving the server URL rotation in
	 * loadEmptyData2; reset to 0 once the limit is passed.
	 */
	int couNum = 0;



	/**
	 * The context is cast to Activity here and in every SDK call, so it must be an Activity. Debug
	 * and log flags are turned off and channel values read before Sdk.onCreate, and the notifiers
	 * are registered right after it so that later init and login results have a receiver.
	 */
	public QuickRequest(Context mCtx) {
		super(mCtx);
		Constants.getInstance().setDebug(false);
		Constants.getInstance().setLogFalg(false);
		Constants.getInstance().setDebugModel(false);
		quickId = Extend.getInstance().getChannelType();
		Constants.schlgameId= quickId+"";
		configKey = AppConfig.getInstance().getConfigValue("customchl");
		QuickSDK.getInstance().setIsLandScape(isLandscape);
		Sdk.getInstance().onCreate((Activity) mCtx);
		initQkNotifiers();
		LogUtil.log("configKey = "+configKey);
	}

	/**
	 * Registers one notifier per QuickSDK event. Each maps results onto the listener returned by
	 * getTargetsdkListener, not onto the listener passed to the do* methods.
	 */
	private void initQkNotifiers(){
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				LogUtil.log("------- target sdk init success --------");
				getTargetsdkListener().onInitSucces();
			}

			@Override
			public void onFailed(String message, String trace) {
				LogUtil.log("------- target sdk init fail --------"+message);
				// Init failure is reported with a fixed message and code -12; the QuickSDK message
				// is only logged.
				getTargetsdkListener().onInitFail("初始化失败", -12);
			}
		}).setLoginNotifier(new LoginNotifier() {

			@Override
			public void onFailed(String message, String trace) {
				// Login failure and cancel both report code -26, differing only in message.
				getTargetsdkListener().onLoginFail("登录失败", -26);
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				// Kept for loadData2, which puts it into the callback as platformUserId.
				uid = userInfo.getUID();
				userInfo.getUserName();
				String token = userInfo.getToken();
				// Channel extras come from the runtime Extend config, while customchl below comes
				// from AppConfig read at construction; both are sent.
				String extra = Extend.getInstance().getExtrasConfig("customchl");
				LogUtil.log("configKey 2 = "+extra);
				Args args = new Args();
				args.chl_token = token;
				args.chl_uid = uid;
				args.chl_code = quickId+"";
				args.chl_appid = QuickConstants.productCode;
				args.plat_uid = userInfo.getPlatformUid();
				args.plat_username = userInfo.getPlatformUsername();
				args.realname = userInfo.getRealName();
				args.username = userInfo.getUserName();
				args.extra = extra;
				args.customchl = configKey;
				args.age = userInfo.getAge();

				// Stored before the request so a failed check can be retried with the same
				// arguments; the login result is delivered later through loadData2, not here.
				args2 = args;
				checkTokenByServer(args);
			}

			@Override
			public void onCancel() {
				getTargetsdkListener().onLoginFail("登录取消", -26);
			}
			
		}).setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				LogUtil.log("--------- 注销成功 ----------");
				getTargetsdkListener().onLogoutSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				LogUtil.log("--------- 注销失败 ----------");
				getTargetsdkListener().onLogoutFail("注销失败", -1);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

			// A completed account switch is handled by logging the current user out, and a null
			// user does nothing. Switch failure and cancel are both reported as logout failures
			// with code -1.
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					LogUtil.log("--------------- target sdk loguot success ---------------");
					User.getInstance().logout((Activity) mCtx);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				getTargetsdkListener().onLogoutFail("注销失败", -1);

			}

			@Override
			public void onCancel() {
				getTargetsdkListener().onLogoutFail("注销失败", -1);
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// Reports the game order id saved by doThirdPay, not the cpOrderID passed in by
				// QuickSDK.
				getTargetsdkListener().onPaySuccess(orderId);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// Pay failure uses code -36 and cancel -35, so callers can tell them apart.
				getTargetsdkListener().onPayFail("支付失败", -36);
			}

			@Override
			public void onCancel(String cpOrderID) {
				getTargetsdkListener().onPayFail("支付取消", -35);
			}
		}).setExitNotifier(new ExitNotifier() {
			
			@Override
			public void onSuccess() {
				getTargetsdkListener().onExitSuccess();
				
			}
			
			@Override
			public void onFailed(String message, String trace) {
				// Leaving the exit flow without quitting is reported as an exit failure with code
				// -37.
				getTargetsdkListener().onExitFail("取消退出", -37);
				
			}
		});
	}

	/**
	 * Builds a QuickSDK role record from the stored role and submits it; isCreateRole is true only
	 * for role creation (type 1 in sdkRoleInfo). Null or empty server id, level, VIP level, party
	 * name, creation time and party id are replaced with fixed defaults, for example an empty
	 * role_time becomes "0", and the fields the game never supplies (gender, power, profession and
	 * others) are set to one fixed text.
	 */
	private void setUserInfo(boolean isCreateRole) {
		GameRoleInfo roledata = new GameRoleInfo();

		if(role.getServer_id() != null && !role.getServer_id().equals("")){
			roledata.setServerID(role.getServer_id());
		}else{
			roledata.setServerID("空");
		}

		roledata.setServerName(role.getServer_name());
		roledata.setGameRoleName(role.getRole_name());
		roledata.setGameRoleID(role.getRole_id());


		if(role.getRole_level() != null && !role.getRole_level().equals("")){
			roledata.setGameUserLevel(role.getRole_level());
		}else{
			roledata.setGameUserLevel("空");
		}

		if(role.getVip_level() != null && !role.getVip_level().equals("")){
			roledata.setVipLevel(role.getVip_level());
		}else{
			roledata.setVipLevel("23");
		}

		roledata.setGameBalance(role.getRole_balance());
		roledata.setGameUserLevel(role.getRole_level());

		if(role.getParty_name() != null && !role.getParty_name().equals("")){
			roledata.setPartyName(role.getParty_name());

		}else{
			roledata.setPartyName("人族镇守使");
		}

		if(role.getRole_time() != null && !role.getRole_time().equals("")){
			roledata.setRoleCreateTime(role.getRole_time());

		}else{
			roledata.setRoleCreateTime("0");
		}

		if(role.getParty_id() != null && !role.getParty_id().equals("")){
			roledata.setPartyId(role.getParty_id());

		}else{
			roledata.setPartyId("空");
		}

		roledata.setGameRoleGender("空");


		roledata.setGameRolePower("空");

		roledata.setPartyRoleId("空");
		roledata.setPartyRoleName("空");
		roledata.setProfessionId("空");
		roledata.setProfession("空");
		roledata.setFriendlist("空");

		User.getInstance().setGameRoleInfo((Activity) mCtx, roledata,
				isCreateRole);
	}

	
	/**
	 * Only the first call's context is used and later contexts are ignored, so the first caller
	 * must pass the Activity that hosts the SDK.
	 */
	public static QuickRequest getInstance(Context context) {
		if (instance == null) {
			instance = new QuickRequest(context);
		}
		return instance;
	}
	

	@Override
	public String getSDKVersionName() {
		return QuickConstants.sdk_version;
	}

	@Override
	public void doThridInit(OnThirdSdkListener msdkListener) {
		LogUtil.log("------- ZalratorRequest init --------");
		// The outcome arrives asynchronously through the InitNotifier registered in the
		// constructor, not through msdkListener.
		Sdk.getInstance().init((Activity) mCtx,
				QuickConstants.productCode,
				QuickConstants.productKey);
	}

	@Override
	public String getTargetPlatgormId() {
		return QuickConstants.sdk_platform;
	}

	@Override
	public void doThirdLogin(OnThirdSdkListener msdkListener) {
		// The outcome arrives through LoginNotifier; success continues to server token
		// verification.
		User.getInstance().login((Activity) mCtx);
	}

	@Override
	public void doThridLogout(OnThirdSdkListener msdkListener) {
		User.getInstance().logout((Activity) mCtx);
		// Success is reported to the given listener right after requesting logout, without waiting
		// for LogoutNotifier, which separately reports to the target listener.
		msdkListener.onLogoutSuccess();
	}

	@Override
	public void showFlaot(Activity activity) {
	}

	@Override
	public void hideFlaot(Activity activity) {
	}

	@Override
	public void doThirdPay(ELPayInfo elPayInfo, ChargeResult chargeResult,
						   OnThirdSdkListener msdkListener) {
		// Saved first because the pay notifier reports this id on success.
		orderId = chargeResult.orderid;
		pay(elPayInfo, chargeResult);
	}


	/**
	 * Combines the charge result, the payment info and the stored role into a QuickSDK role record
	 * and order, then starts payment. An empty VIP level becomes "0", an empty balance or
	 * description becomes fixed text, and an empty goods_num gives a count of 1.
	 */
	private void pay(ELPayInfo elPayInfo, ChargeResult chargeResult) {
		GameRoleInfo roledata = new GameRoleInfo();
		roledata.setServerID(chargeResult.server_id);
		roledata.setServerName(role.getServer_name());
		roledata.setGameRoleName(role.getRole_name());
		roledata.setGameRoleID(chargeResult.role_id);
		roledata.setGameUserLevel(elPayInfo.getRole_level());

		if (elPayInfo.getVip_level() != null && !elPayInfo.getVip_level().equals("")) {
			roledata.setVipLevel(elPayInfo.getVip_level());
		} else {
			roledata.setVipLevel("0");
		}

		if (elPayInfo.getRole_balance() != null && !elPayInfo.getRole_balance().equals("")) {
			roledata.setGameBalance(elPayInfo.getRole_balance());
		} else {
			roledata.setGameBalance("空");
		}

		if (role.getParty_name() != null
				&& !role.getParty_name().equals("")) {
			roledata.setPartyName(role.getParty_name());
		} else {
			roledata.setPartyName("帮派");

		}

		if (role.getRole_time() != null
				&& !role.getRole_time().equals("")) {
			roledata.setRoleCreateTime(role.getRole_time());
		} else {
			roledata.setRoleCreateTime("0");
		}

		OrderInfo orderInfo = new OrderInfo();


		orderInfo.setCpOrderID(orderId);
		orderInfo.setGoodsName(chargeResult.goods_name);

		if (elPayInfo.getGoods_desc() != null && !elPayInfo.getGoods_desc().equals("")) {
			orderInfo.setGoodsDesc(elPayInfo.getGoods_desc());

		} else {
			orderInfo.setGoodsDesc("空");
		}

		if (elPayInfo.getGoods_num() != null && !elPayInfo.getGoods_num().equals("")) {
			// A non-numeric goods_num makes parseInt throw NumberFormatException before payment
			// starts.
			orderInfo.setCount(Integer.parseInt(elPayInfo.getGoods_num()));
		} else {
			orderInfo.setCount(1);
		}

		orderInfo.setGoodsName(chargeResult.goods_name);

		// Whatever goods_num said, an item with exactly this goods name is bought as a single
		// unit.
		if (orderInfo.getGoodsName().equals("月卡")) {
			orderInfo.setCount(1);
		}


		// The amount is parsed as a decimal, for example "6.00" gives 6.0; a non-numeric amount
		// throws before payment starts.
		orderInfo.setAmount(Double.parseDouble(chargeResult.amount));
		orderInfo.setGoodsID(chargeResult.goods_id);
		orderInfo.setExtrasParams(chargeResult.ext);
		orderInfo.setCallbackUrl(chargeResult.notify_url);

		Payment.getInstance().pay((Activity) mCtx, orderInfo, roledata);
	}

	@Override
	public void doThridExit(OnThirdSdkListener msdkListener) {
		// When QuickSDK shows its own exit dialog, exit is called directly. Otherwise a local
		// confirm dialog calls exit only from the positive button, and the negative button just
		// closes it.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit((Activity) mCtx); 
		
		} else {

			new AlertDialog.Builder(mCtx)
			.setTitle("退出")
			.setMessage("是否退出游戏?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Sdk.getInstance().exit((Activity) mCtx);
					
				}
			}).setNegativeButton("取消", null).show();
		}
		
	}

	@Override
	public boolean isexitbyExitView() {
		return true;
	}

	@Override
	public void sdkSwitchUser() {
	}

	/**
	 * Handles a failed token check (what 2). Code -1 with couNum at most 10 resubmits args2 and
	 * moves to the next stored server URL; for example, the first failure raises couNum to 1 and
	 * selects the base_one_url entry. The eleventh retry, at couNum 11, matches no URL branch. The
	 * next failure, or any other code, resets couNum and restores Api.SERVER_URL from
	 * Api.getServerUrl(). Other what values are only logged.
	 */
	@Override
	public void loadEmptyData2(int what, Response o) {
		hideDialog();
		if(what == 2){
			if(o.getCode() == -1 && couNum<=10){
				couNum++;
				iGetDataImpl.submitArgs2Server(args2);
				doRecycle(couNum);
			}else{
				couNum = 0;
				Api.SERVER_URL = Api.getServerUrl();
				// Returns before the log line, so the final failure of a retry run is not logged
				// here.
				return;
			}
		}
		LogUtil.log("loadEmptyData response code:" + o.getCode()
				+ " | msg:" + o.getMessage() + " | what:" + what);
	}

	/**
	 * Maps a retry count from 1 to 10 onto its own stored URL entry, makes that URL current
	 * through Api.setServerUrl and saves it back to preferences under url; counts outside 1 to 10
	 * change nothing.
	 */
	private void doRecycle(int couNum) {
		LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum);
		if (couNum == 1) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_one_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 2) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_two_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 3) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_tree_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 4) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_four_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 5) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_five_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 6) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_six_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 7) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_seven_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 8) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_eight_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 9) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_night_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		} else if (couNum == 10) {
			Api.setServerUrl(SharedPreferencesUtils.getString(mCtx, "base_url", "base_ten_url"));
			SharedPreferencesUtils.setString(ContextUtil.getInstance().getmCtx(), "url", "url", Api.SERVER_URL);
			LogUtil.log("loadEmptyData erro msgbreak--->>" + couNum + Api.SERVER_URL);
		}
	}
	@Override
	public void loadData2(int what, Response o) {
		// o must be a LoginResponse with non-null data, since it is cast and its data printed
		// before the code is checked.
		LogUtil.log("Response == "+o.toString());
		hideDialog();
		LogUtil.log("----------- TargetRequest callback -----------");
		LogUtil.log("response code:" + o.getCode() + " | msg:" + o.toString()
				+ " | what:" + what);
		CallbackInfo callbackInfos = new CallbackInfo();
		LoginResponse loginResponse = (LoginResponse) o;
		UserInfos userInfos = loginResponse.getData();
		LogUtil.log("userInfos-->>" + userInfos.toString());
		// Code 1 means the server accepted the channel token: the server's uid, name, time and
		// token, plus the channel uid and config, are passed on as login success. Any other code
		// shows a toast and reports the server's message and code as a login failure.
		if (o.getCode() == 1) {
			callbackInfos.uid = userInfos.uid;
			callbackInfos.userName = userInfos.username;
			callbackInfos.time = userInfos.time;
			callbackInfos.token = userInfos.token;
			callbackInfos.platformUserId = uid;
			callbackInfos.chl_uid = userInfos.chl_uid;
			callbackInfos.chl_code = userInfos.chl_code;
			callbackInfos.customchl = configKey;
			LogUtil.log("check token back--->>>" + callbackInfos.toString());
			LogUtil.log("loadData2"+quickId+uid);
			getTargetsdkListener().onLoginSuccess(callbackInfos);
		} else {
			ToastUtil.showShort(mCtx, "msg" + o.toString());
			getTargetsdkListener().onLoginFail(o.getMessage(), o.getCode());
		}	
	
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Re-runs the SDK permission check whenever the framework forwards a permission result.
		new CheckSdkPermission((Activity) mCtx, new CheckPermissionCallback() {
			@Override
			public void callback(boolean value) {
			}
		}).checkPermission();

	}

	@Override
	public void sdkOncreate() {
	}

	@Override
	public void sdkRoleInfo(RoleInfos data) {
		// Calls the framework first, then stores the role even when it will not be submitted, so
		// pay can read it later.
		super.sdkRoleInfo(data);
		if (data == null) {
			return;
		}
		this.role = data;
		// Type 1 submits the role as newly created, and types 2 and 3 as an update; a null server
		// id skips submission, and any other type is only logged.
		switch (data.getType()) {
		case 1:
			if(data.getServer_id() == null){
				break;
			}else{
				setUserInfo(true);
			}
			break;
		case 2:
			if(data.getServer_id() == null){
				break;
			}else{
				setUserInfo(false);
			}
			break;
		case 3:
			if(data.getServer_id() == null){
				break;
			}else{
				setUserInfo(false);
			}
			break;
		default:
			LogUtil.log("The InfoType is null");
			break;
		}
	}
	@Override
	public void onResume(Activity activity) {
		// Lifecycle forwards pass the construction-time Activity to Sdk rather than the activity
		// argument.
		Sdk.getInstance().onResume((Activity) mCtx);
	}

	@Override
	public void onStart(Activity activity) {
		Sdk.getInstance().onStart((Activity) mCtx);
	}

	@Override
	public void onPause(Activity activity) {
		Sdk.getInstance().onPause((Activity) mCtx);
	}

	@Override
	public void onReStart(Activity activity) {
		Sdk.getInstance().onRestart((Activity) mCtx);
	}

	@Override
	public void onStop(Activity activity) {
		Sdk.getInstance().onStop((Activity)mCtx);
	}

	@Override
	public void sdkDestroy() {
		super.sdkDestroy();
		// Framework cleanup runs before Sdk.onDestroy.
		Sdk.getInstance().onDestroy((Activity) mCtx);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		// Unlike the other lifecycle forwards, this one passes the activity argument through.
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		super.onNewIntent(activity, intent);
		Sdk.getInstance().onNewIntent(intent);
	}
}
