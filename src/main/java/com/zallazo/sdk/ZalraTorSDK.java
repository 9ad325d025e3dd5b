/*
 * Connects the OnlySDK layer to the ELManager channel SDK. initSDK initializes ELManager with the
 * OnlySDK context and turns its init, login, logout and exit callbacks into OnlySDK result calls.
 * It then registers an activity callback that passes lifecycle events on to ELManager. submitData
 * and pay convert the game's UserExtraData and PayParams into the RoleInfos and ELPayInfo objects
 * that ELManager takes, while login, logout, switchAccount and exit forward directly. All callers
 * share one lazily created instance obtained through getInstance.
 */
package com.zallazo.sdk;

import android.content.Intent;
import android.content.res.Configuration;

import com.zalrator.game.ELManager;
import com.zalrator.game.listener.SDKListener;
import com.zalrator.game.model.CallbackInfo;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.SdkInitInfo;
import com.zalrator.game.utils.CheckPermissionCallback;
import com.zalrator.game.utils.CheckSdkPermissionNew;
import com.zallazo.sdk.log.Log;

import org.json.JSONObject;

public class ZalraTorSDK {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static ZalraTorSDK instance;
    private static String userId = "";
    private ZalraTorSDK(){

    }

    public static ZalraTorSDK getInstance() {
        if (instance == null) {
            instance = new ZalraTorSDK();
        }
        return instance;
    }

    public void initSDK() {
        SdkInitInfo initInfo = new SdkInitInfo();
        // The same OnlySDK context is later finished in onExit and passed to every ELManager
        // lifecycle call below.
        initInfo.setmCtx(OnlySDK.getInstance().getContext());
        initInfo.setDebugModle(true);
        ELManager.getInstace().init(initInfo, new SDKListener() {

            @Override
            public void onInit(int code) {
                // Code 0 becomes OnlySDK result 1 with "success"; any other code becomes result 2
                // with the code appended, so code 7 yields "failed:7".
                if (code == 0) {
                    OnlySDK.getInstance().onResult(1, "success");
                } else {
                    OnlySDK.getInstance().onResult(2, "failed:"+code);
                }
            }

            @Override
            public void onLogin(Object obj, int code) {
                if (code == 0) {
                    // On success the payload is cast to CallbackInfo, and six of its fields are
                    // copied into a JSON string for onLoginResult.
                    CallbackInfo info = (CallbackInfo) obj;
                    try {
                        JSONObject loginJson = new JSONObject();
                        loginJson.put("uid",info.uid);
                        loginJson.put("token",info.token);
                        loginJson.put("platformUserId",info.platformUserId);
                        loginJson.put("time",info.time);
                        loginJson.put("chl_uid",info.chl_uid);
                        loginJson.put("chl_code",info.chl_code);
                        OnlySDK.getInstance().onLoginResult(loginJson.toString());
                    } catch (Exception e) {
                        // If building the JSON throws, the error is only logged, and neither
                        // onLoginResult nor onLoginFailed is called.
                        Log.e("OnlySDK", "login json err");
                    }
                } else {
                    // Any nonzero code is passed through unchanged.
                    OnlySDK.getInstance().onLoginFailed(code);
                }
            }

            @Override
            public void onLogout(int code) {
                // The logout code is not inspected, so every logout callback reaches
                // OnlySDK.onLogout.
                OnlySDK.getInstance().onLogout();
            }

            @Override
            public void onExit(int code) {
                // Exit tears down in order: ELManager resources first, then the host Activity,
                // then the whole process through System.exit(0).
                ELManager.getInstace().sdkDestroy();
                OnlySDK.getInstance().getContext().finish();
                System.exit(0);
            }

            @Override
            public void onPay(int code) {

            }
        });
        // Each lifecycle override below calls the adapter's super method first, then hands the
        // same event to ELManager with the OnlySDK context.
        OnlySDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
            @Override
            public void onCreate() {
                super.onCreate();
                // When the host activity is created, CheckSdkPermissionNew is built with the
                // OnlySDK context, and checkPermission starts the check.
                CheckSdkPermissionNew ccp = new CheckSdkPermissionNew(OnlySDK.getInstance().getContext(), false, new CheckPermissionCallback() {
                    @Override
                    public void callback(boolean isAllGranted) {

                    }
                });
                ccp.checkPermission();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode,resultCode,data);
                ELManager.getInstace().onActivityResult(OnlySDK.getInstance().getContext(),requestCode, resultCode, data);
            }
            @Override
            public void onStart() {
                super.onStart();
                ELManager.getInstace().onStart(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                super.onRestart();
                ELManager.getInstace().onReStart(OnlySDK.getInstance().getContext());

            }
            @Override
            public void onStop() {
                super.onStop();
                ELManager.getInstace().onStop(OnlySDK.getInstance().getContext());
            }
            @Override
            public void onNewIntent(Intent newIntent) {
                super.onNewIntent(newIntent);
                ELManager.getInstace().onNewIntent(OnlySDK.getInstance().getContext(),newIntent);
            }
            @Override
            public void onResume() {
                super.onResume();
                ELManager.getInstace().onResume(OnlySDK.getInstance().getContext());
            }
            @Override
            public void onPause() {
                super.onPause();
                ELManager.getInstace().onPause(OnlySDK.getInstance().getContext());
            }
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
            }
            @Override
            public void onDestroy() {
                super.onDestroy();
                // sdkDestroy is reached both from here and from onExit.
                ELManager.getInstace().sdkDestroy();
            }
            @Override
            public void onRequestPermissionResult(int requestCode, String[] premissions, int[] results) {
                super.onRequestPermissionResult(requestCode, premissions, results);
            }
        });
    }

    public void submitData(UserExtraData data) {
        try {
        RoleInfos gameInfor = new RoleInfos();
        // Maps the data type onto a RoleInfos type: 2 becomes 1, 3 becomes 2 and 4 becomes 3. Any
        // other value leaves the type unset, but the role info is still sent.
        switch (data.getDataType()) {
            case 2:
                gameInfor.setType(1);
                // Timestamps are whole seconds as strings, so 12345678 ms gives "12345".
                gameInfor.setRole_time(""+System.currentTimeMillis()/1000);
                break;
            case 3:
                gameInfor.setType(2);
                break;
            case 4:
                gameInfor.setType(3);
                gameInfor.setRoleUpLevelTime(""+System.currentTimeMillis()/1000);
                break;
        }
        gameInfor.setServer_name(data.getServerName());
        // Concatenation with an empty string converts the server ID to a String.
        gameInfor.setServer_id(""+data.getServerID());
        gameInfor.setRole_id(data.getRoleID());
        gameInfor.setRole_name(data.getRoleName());
        gameInfor.setRole_level(data.getRoleLevel());
        gameInfor.setRole_power(data.getPower());
        // The fields from here down get fixed constant values, and UserExtraData is not consulted
        // for them.
        gameInfor.setRole_gender("0");
        gameInfor.setRole_balance("0");
        gameInfor.setVip_level(data.getVip());
        gameInfor.setParty_id("1");
        gameInfor.setParty_name("wu");
        gameInfor.setParty_roleid("0");
        gameInfor.setParty_rolename("null");
        gameInfor.setFriendlist("wu");
        gameInfor.setProfession("aa");
        gameInfor.setProfession_id("0");
        ELManager.getInstace().sdkRoleInfo(gameInfor);
        } catch (Exception e) {
            // Any exception from the mapping or from the ELManager call is caught and logged at
            // debug level, so it does not reach the caller.
            Log.d("OnlySDK",e.toString());
        }
    }
    public void exit() {
        ELManager.getInstace().sdkExit();
    }
    public void login() {
        ELManager.getInstace().login();
    }
    public void switchAccount() {
        ELManager.getInstace().sdkSwitchUser();
    }
    public void showAccountCenter() {
    }
    public void logout() {
        ELManager.getInstace().logout();
    }
    /**
     * Builds an ELPayInfo from the order, role and product fields of PayParams and hands it to
     * ELManager.pay.
     */
    public void pay(PayParams params) {
        ELPayInfo elPayInfo=new ELPayInfo();
        elPayInfo.setServer_id(params.getServerId());
        elPayInfo.setServer_name(params.getServerName());
        elPayInfo.setCp_orderid(params.getOrderID());
        // Price is divided by 100 in float arithmetic, so a price of 600 becomes 6.0 and 199
        // becomes 1.99.
        elPayInfo.setAmount(params.getPrice()/100f);
        elPayInfo.setRole_id(params.getRoleId());       //自定义角色信息
        elPayInfo.setRole_name(params.getRoleName());
        elPayInfo.setRole_balance("0");
        // Role level is sent as a string, while the VIP level is passed on as returned.
        elPayInfo.setRole_level(""+params.getRoleLevel());
        elPayInfo.setVip_level(params.getVip());
        // Balance and coin are always zero and the goods count is always "1", so each order covers
        // a single item.
        elPayInfo.setCoin(0);
        // 商品信息
        elPayInfo.setGoods_id(params.getProductId());
        elPayInfo.setGoods_name(params.getProductName());
        elPayInfo.setGoods_desc(params.getProductDesc());
        elPayInfo.setGoods_num("1");
        elPayInfo.setParty_name("wu");
        // The PayParams extension travels unchanged as the extra field.
        elPayInfo.setExtra(params.getExtension());

        ELManager.getInstace().pay(elPayInfo);
    }

}
