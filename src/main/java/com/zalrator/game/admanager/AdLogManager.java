/*
 * Keeps a list of ad-reporting loggers and fans out lifecycle, registration, login, role
 * statistics and purchase events to each of them. initAdLogParamsConfig must run first, since it
 * supplies the context that init uses to read the app's package name. init adds a logger only when
 * the package name and ids match and the channel's ad library class can be loaded. Events sent
 * before any logger is added are dropped.
 */
package com.zalrator.game.admanager;

import android.content.Context;

import com.zalrator.game.admanager.adchannel.GdtLog;
import com.zalrator.game.admanager.adchannel.JrttLog;
import com.zalrator.game.utils.PropertiesUtils;
import com.zalrator.game.utils.SDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * GDT_INIT selects the GDT logger in init; OTHER_INIT, and any other value, selects the Toutiao
 * logger.
 */
public class  AdLogManager {
    public static final int GDT_INIT = 101;
    public static final int OTHER_INIT = 100;

    private static AdLogManager adLogManager = null;
    String tag = "sdk-ad-log";

    PropertiesUtils properties;

    private Context context;
    private String jrttGameId = "";
    private String jrttGameName = "";
    private String jrttPackageName = "";

    private String gdtUserActionSetID = "";
    private String gdtAppSecretKey = "";
    private String gdtChannelId = "";
    private String gdtPackageName = "";
    private boolean isInit = false;

    private List<BaseAdLogApi> logListApi = null;

    /**
     * Lazily creates one shared instance on first call.
     */
    public static AdLogManager getInstance() {
        if (adLogManager == null) {
            adLogManager = new AdLogManager();
        }
        return adLogManager;
    }


    /**
     * Stores the context later used by init and creates a PropertiesUtils; the channel id fields
     * are not changed here.
     */
    public void initAdLogParamsConfig(Context context) {
        this.context = context;
        properties = new PropertiesUtils();

        SDKLog.d("gdt-init-->" + "initParamsConfig->params=gdtUserActionSetID=" + gdtUserActionSetID
                + "  gdtAppSecretKey=" + gdtAppSecretKey + "  gdtPackageName=" + gdtPackageName);
    }

    /**
     * Each successful call appends another logger, so calling init twice with the same type sends
     * every event twice.
     */
    public void init(int type) {
        if (logListApi == null) {
            logListApi = new ArrayList<BaseAdLogApi>();
        }

        String apkPackageName = context.getPackageName();

        SDKLog.d("广告sdk type:" + type);
        SDKLog.d("广告sdk apkPackageName:" + apkPackageName + " jrttPackageName:" + jrttPackageName + " gdtPackageName:" + gdtPackageName);
        switch (type) {
            case GDT_INIT: //广点通
                if (apkPackageName.equals(gdtPackageName)) {
                    if (!gdtUserActionSetID.equals("") && !gdtAppSecretKey.equals("")) {
                        try {
                            // Class.forName throws when the class is absent, which the catch below
                            // logs; when it returns, the result is never null.
                            if (Class.forName("com.qq.gdt.action.GDTAction") != null) {
                                BaseAdLogApi adLogApi = new GdtLog(context);
                                logListApi.add(adLogApi);
                                adLogApi.init(gdtUserActionSetID, gdtAppSecretKey, "", "");
                            }
                        } catch (Exception e) {
                            SDKLog.d("没有集成广点通广告sdk");
                        }
                    }
                }
                break;
            default:
                // Any type other than GDT_INIT takes this branch, including OTHER_INIT (100).
                if (apkPackageName.equals( jrttPackageName)) {
                    if (!jrttGameId.equals("") && !jrttGameName.equals("")) {
                        try {
                            if (Class.forName("com.bytedance.applog.AppLog") != null) {
                                BaseAdLogApi adLogApi = new JrttLog(context);
                                logListApi.add(adLogApi);
                                adLogApi.init(jrttGameId, jrttGameName, "", "");
                            }
                        } catch (Exception e) {
                            SDKLog.d("没有集成头条广告sdk");
                        }
                    }
                }
                break;
        }

    }

    /**
     * Codes 0 to 6 map to destroy, resume, pause, start, stop, register and login; other codes do
     * nothing. uid is used only by codes 5 and 6.
     */
    public void callApi(int type, String uid) {
        if (logListApi != null && logListApi.size() > 0) {
            for (int i = 0; i < logListApi.size(); i++) {
                BaseAdLogApi baseAdLogApi = logListApi.get(i);
                switch (type) {
                    case 0:
                        baseAdLogApi.onDestory();
                        break;
                    case 1:
                        baseAdLogApi.onResume();
                        break;
                    case 2:
                        baseAdLogApi.onPause();
                        break;
                    case 3:
                        baseAdLogApi.onStart();
                        break;
                    case 4:
                        baseAdLogApi.onStop();
                        break;
                    case 5:
                        baseAdLogApi.onRegister(uid);
                        break;
                    case 6:
                        baseAdLogApi.onLogin(uid);
                        break;
                }

            }
        }
    }

    public void onDestory() {
        callApi(0, null);
    }

    public void onResume() {
        callApi(1, null);
    }

    public void onPause() {
        callApi(2, null);
    }

    public void onStart() {
        callApi(3, null);
    }

    public void onStop() {
        callApi(4, null);
    }

    public void onRegister(String uid) {
        callApi(5, uid);
        SDKLog.d("onRegister");
    }

    public void onLogin(String uid) {
        callApi(6, uid);
    }

    public void sendGameStatics(String serverId, String serverName, String roleId, String roleName, String level, String state) {
        if (logListApi != null && logListApi.size() > 0) {
            if (logListApi != null && logListApi.size() > 0) {
                for (int i = 0; i < logListApi.size(); i++) {
                    BaseAdLogApi baseAdLogApi = logListApi.get(i);
                    baseAdLogApi.sendGameStatics(serverId, serverName, roleId, roleName, level, state);
                }
            }
        }
        SDKLog.d("sendGameStatics");
    }


    public void onPurchase(String productName, String productId, String roleId, String roleName, String level, String value) {
        // Parsing runs before the logger check, so a non-numeric value throws even with no
        // loggers; the cast truncates, for example "6.99" gives 6.
        float money = Float.parseFloat(value);
        int moneyInt = (int) money;

        if (logListApi != null && logListApi.size() > 0) {
            if (logListApi != null && logListApi.size() > 0) {
                for (int i = 0; i < logListApi.size(); i++) {
                    BaseAdLogApi baseAdLogApi = logListApi.get(i);
                    baseAdLogApi.onPurchase(productName, productId, roleId, roleName, level, moneyInt);
                }
            }
        }
        SDKLog.d("onPurchase");
    }


    private String getValue(Properties prop, String key) {
        // Returns an empty string for a missing key, never null.
        return prop.containsKey(key) ? prop.getProperty(key) : "";
    }


}
