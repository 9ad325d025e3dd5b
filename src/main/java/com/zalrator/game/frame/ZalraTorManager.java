/*
 * Drives a channel SDK through a fixed sequence: each public call either asks the SDK server first
 * or goes straight to a channel hook. Server answers come back through loadData on success or
 * loadEmptyData on refusal. On success the matching hook runs; on refusal the code goes to the
 * game. Channel results pass through one cached OnThirdSdkListener, which turns them into
 * SDKListener calls. init must run first, since it sets sdkListener and the server URL. The
 * signed-in user is kept in the static GetDataImpl.mCallbackInfo, which pay and sdkRoleInfo read.
 */
package com.zalrator.game.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalrator.game.R;
import com.zalrator.game.interfaces.ISdkInterface;
import com.zalrator.game.listener.OnThirdSdkListener;
import com.zalrator.game.listener.SDKListener;
import com.zalrator.game.model.Args;
import com.zalrator.game.model.CallbackInfo;
import com.zalrator.game.model.ChargeData;
import com.zalrator.game.model.ChargeResult;
import com.zalrator.game.model.ELGameRoleInfo;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.ELPlatform;
import com.zalrator.game.model.ELSession;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.SdkInitInfo;
import com.zalrator.game.request.Api;
import com.zalrator.game.response.PayResponse;
import com.zalrator.game.response.Response;
import com.zalrator.game.utils.LogUtil;
import com.zalrator.game.utils.PropertiesUtils;
import com.zalrator.game.utils.SharedPreferencesUtils;

/**
 * Base of a channel's request class: runs the SDK's own server requests (init, login check, order,
 * role report) and hands each step to the channel through the abstract hooks. Results reach the
 * game's SDKListener as codes, 0 for success, else the error code.
 */
public abstract class ZalraTorManager implements ISdkInterface {

    /** Progress messages of a download: 0 started (value = length), 1 bytes written, 2 already there. */
    public interface DownloadFileMessager {
        void sendMsg(int what, int value);
    }

    /** Request types of GetDataImpl that answer through loadData/loadEmptyData. */
    private static final int SDK_INIT = 1;
    /**
     * Only this type and SDK_INIT are acted on in loadData and loadEmptyData; any other event type
     * only hides the dialog and logs.
     */
    private static final int SDK_PAY = 5;

    protected Context mCtx;
    protected IGetDataImpl iGetDataImpl;
    protected SDKListener sdkListener;
    /**
     * Built once by getTargetsdkListener and handed to every channel hook, so each channel result
     * reaches the game the same way.
     */
    private OnThirdSdkListener targetListener;
    /**
     * Set by pay and read when the order answer arrives in loadData. A second pay before that
     * answer replaces it, and the earlier order is then paid with the later info.
     */
    private ELPayInfo payInfo;
    private Dialog loadingDialog;

    public ZalraTorManager(Context mCtx) {
        this.mCtx = mCtx;
        // Replaced again in init with the context from SdkInitInfo.
        iGetDataImpl = GetDataImpl.getIntance(mCtx);
    }

    public abstract String getSDKVersionName();

    /**
     * Called only after the server accepted init; the channel reports back through the given
     * listener, which calls sdkListener.onInit.
     */
    public abstract void doThridInit(OnThirdSdkListener msdkListener);

    public abstract String getTargetPlatgormId();

    public abstract void doThirdLogin(OnThirdSdkListener msdkListener);

    public abstract void doThridLogout(OnThirdSdkListener msdkListener);

    public abstract void showFlaot(Activity activity);

    public abstract void hideFlaot(Activity activity);

    /**
     * Receives the game's original order and the order the server created; the outcome must come
     * back through onPaySuccess or onPayFail.
     */
    public abstract void doThirdPay(ELPayInfo elPayInfo, ChargeResult chargeResult, OnThirdSdkListener msdkListener);

    public abstract void doThridExit(OnThirdSdkListener msdkListener);

    public abstract boolean isexitbyExitView();

    public abstract void sdkOncreate();

    /**
     * Points Api at the server: the URL a fallback switch saved under "url", else the server_url
     * setting. Then sends the init request; its answer comes to loadData or loadEmptyData.
     */
    @Override
    public void init(SdkInitInfo sdkInitInfo, SDKListener listener) {
        // The context from SdkInitInfo replaces the constructor's, so the dialog and preferences
        // below use the game's Activity.
        mCtx = sdkInitInfo.getmCtx();
        sdkListener = listener;
        iGetDataImpl = GetDataImpl.getIntance(mCtx);
        // SharedPreferencesUtils returns "" for a missing key, so with nothing saved the
        // server_url property is used.
        String savedUrl = SharedPreferencesUtils.getString(mCtx, "url", "url");
        Api.setServerUrl(TextUtils.isEmpty(savedUrl) ? new PropertiesUtils().getProerties(mCtx, "server_url") : savedUrl);
        // The dialog cannot be cancelled; it stays up until loadData or loadEmptyData hides it.
        showDialog();
        iGetDataImpl.getPlatformInfofromSdkServe(new ELPlatform());
    }

    @Override
    public void login() {
        doThirdLogin(getTargetsdkListener());
    }

    /** The channel's login goes to the server's token check; the answer comes to loadData2. */
    public void checkTokenByServer(Args args) {
        showDialog();
        iGetDataImpl.submitArgs2Server(args);
    }

    @Override
    public void logout() {
        doThridLogout(getTargetsdkListener());
    }

    /** Asks the server for an order; loadData(5) then hands it to the channel's payment. */
    @Override
    public void pay(ELPayInfo orderInfor) {
        // Kept so loadData can pass the same object to doThirdPay.
        payInfo = orderInfor;
        ChargeData data = new ChargeData();
        data.roleId = orderInfor.getRole_id();
        data.roleName = orderInfor.getRole_name();
        data.serverId = orderInfor.getServer_id();
        data.serverName = orderInfor.getServer_name();
        data.role_balance = orderInfor.getRole_balance();
        data.role_level = orderInfor.getRole_level();
        data.vip_level = orderInfor.getVip_level();
        data.party_name = orderInfor.getParty_name();
        // Without a login yet, the order goes out with a null chl_uid instead of failing.
        data.chl_uid = GetDataImpl.mCallbackInfo == null ? null : GetDataImpl.mCallbackInfo.chl_uid;
        data.amount = orderInfor.getAmount();
        data.coin = orderInfor.getCoin();
        data.goods_id = orderInfor.getGoods_id();
        data.goods_name = orderInfor.getGoods_name();
        data.goods_num = orderInfor.getGoods_num();
        data.goods_desc = orderInfor.getGoods_desc();
        data.cpOrderId = orderInfor.getCp_orderid();
        data.extra = orderInfor.getExtra();
        showDialog();
        iGetDataImpl.getOrderIdfromSdkServe(new ELPlatform(), data);
    }

    @Override
    public void sdkExit() {
        doThridExit(getTargetsdkListener());
    }

    @Override
    public void sdkDestroy() {
        // The dialog is closed and dropped before the data layer is released, so a later
        // showDialog builds a fresh one.
        hideDialog();
        loadingDialog = null;
        iGetDataImpl.recyle();
    }

    /** Reports the role to the server. Needs a signed-in user (GetDataImpl.mCallbackInfo). */
    @Override
    public void sdkRoleInfo(RoleInfos roleInfos) {
        ELGameRoleInfo info = new ELGameRoleInfo();
        // Read without a null check, so calling this before a successful login throws a
        // NullPointerException.
        info.chl_uid = GetDataImpl.mCallbackInfo.chl_uid;
        info.roleId = roleInfos.getRole_id();
        info.roleName = roleInfos.getRole_name();
        info.roleLevel = roleInfos.getRole_level();
        info.serverName = roleInfos.getServer_name();
        info.serverId = roleInfos.getServer_id();
        info.infoType = roleInfos.getType();
        info.createRoleTime = roleInfos.getRole_time();
        info.roleUpLevelTime = roleInfos.getRoleUpLevelTime();
        info.partyName = roleInfos.getParty_name();
        info.vip = roleInfos.getVip_level();
        info.balance = roleInfos.getRole_balance();
        info.party_id = roleInfos.getParty_id();
        info.party_name = roleInfos.getParty_name();
        info.role_gender = roleInfos.getRole_gender();
        info.role_power = roleInfos.getRole_power();
        info.party_roleid = roleInfos.getParty_roleid();
        info.party_rolename = roleInfos.getParty_rolename();
        info.profession_id = roleInfos.getProfession_id();
        info.profession = roleInfos.getProfession();
        info.friendlist = roleInfos.getFriendlist();
        iGetDataImpl.submitGameRoleInfo(info, new ELPlatform());
    }

    @Override
    public void loadData(int eventType, Response response) {
        // Hidden before dispatching, so the channel hook runs without the loading dialog in front
        // of it.
        hideDialog();
        LogUtil.log("loadData what:" + eventType + " | " + response);
        if (eventType == SDK_INIT) {
            doThridInit(getTargetsdkListener());
        } else if (eventType == SDK_PAY) {
            // The cast relies on the order request answering with a PayResponse; its data is the
            // server's order, for example the order id the channel charges against.
            doThirdPay(payInfo, ((PayResponse) response).getData(), getTargetsdkListener());
        }
    }

    /** A refused or failed init or order request reaches the game with its code. */
    @Override
    public void loadEmptyData(int eventType, Response response) {
        hideDialog();
        LogUtil.log("loadEmptyData what:" + eventType + " | " + response);
        if (eventType == SDK_INIT) {
            // The server's own code is passed on; Response treats 1 as success, while the success
            // path through the listener reports 0.
            sdkListener.onInit(response.getCode());
        } else if (eventType == SDK_PAY) {
            sdkListener.onPay(response.getCode());
        }
    }

    /**
     * Only the field changes; the next showDialog sees a different owner Activity and builds its
     * dialog for the new one.
     */
    @Override
    public void setcurrentmCtx(Activity mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public void onActivityResult(Activity mCtx, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity mCtx, Intent intent) {
    }

    protected void showDialog() {
        // A Dialog made from an Activity context records that Activity as its owner. When mCtx is
        // not an Activity, the owner is null and never equals mCtx, so each call builds a new
        // dialog.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != mCtx) {
            loadingDialog = new Dialog(mCtx, R.style.qk_game_style_loading);
            loadingDialog.setContentView(R.layout.qk_game_view_loading);
            // Back-press cannot close it, so every path that shows it must reach hideDialog.
            loadingDialog.setCancelable(false);
            ImageView image = (ImageView) loadingDialog.findViewById(R.id.qk_img_loading);
            ((AnimationDrawable) image.getDrawable()).start();
        }
        loadingDialog.show();
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Turns the channel's results into the game listener's codes. */
    public OnThirdSdkListener getTargetsdkListener() {
        // Created on first use and reused after that. The inner methods read the sdkListener field
        // at call time, so a later init's listener is the one notified.
        if (targetListener == null) {
            targetListener = new OnThirdSdkListener() {
                @Override
                public void onInitSucces() {
                    sdkListener.onInit(0);
                }

                @Override
                public void onInitFail(String msg, int errorCode) {
                    sdkListener.onInit(errorCode);
                }

                @Override
                public void onLoginSuccess(CallbackInfo info) {
                    // Stored before the game hears of the login, so pay and sdkRoleInfo called
                    // from inside onLogin already see the user.
                    GetDataImpl.mCallbackInfo = info;
                    sdkListener.onLogin(info, 0);
                }

                @Override
                public void onLoginFail(String msg, int errorCode) {
                    // Passes the message where success passes the CallbackInfo, so the game must
                    // check the code before using that argument.
                    sdkListener.onLogin(msg, errorCode);
                }

                /** This SDK has no sign-in of its own: the channel signs in. */
                @Override
                public void onSelfPlatformLoginSuccess(ELSession session, ELPlatform elPlatform) {
                }

                @Override
                public void onLogoutSuccess() {
                    sdkListener.onLogout(0);
                }

                @Override
                public void onLogoutFail(String msg, int errorCode) {
                    sdkListener.onLogout(errorCode);
                }

                /** The server checks the paid order, then the game hears of it. */
                @Override
                public void onPaySuccess(String orderNo) {
                    // The order number goes to the server and onPay(0) follows at once, without
                    // waiting for the server's answer.
                    iGetDataImpl.saveChargeData2Sever(orderNo);
                    sdkListener.onPay(0);
                }

                @Override
                public void onPayFail(String msg, int errorCode) {
                    sdkListener.onPay(errorCode);
                }

                @Override
                public void onExitSuccess() {
                    sdkListener.onExit(0);
                }

                @Override
                public void onExitFail(String msg, int errorCode) {
                    sdkListener.onExit(errorCode);
                }
            };
        }
        return targetListener;
    }
}
