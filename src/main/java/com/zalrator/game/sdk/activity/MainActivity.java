/*
 * Provides a test screen for the ELManager game SDK. A column of buttons, built in code, drives
 * init, login, role reporting, payment, logout, account switching and exit, and the SDKListener
 * callbacks append each outcome to a text view below the buttons. Every button except init is
 * blocked until the init callback reports code 0 and sets isInited. The activity forwards its
 * lifecycle events, activity results and new intents to the ELManager singleton, and releases the
 * SDK through sdkDestroy on a successful exit, on back press and on destruction.
 */
package com.zalrator.game.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrator.game.ELManager;
import com.zalrator.game.listener.SDKListener;
import com.zalrator.game.model.CallbackInfo;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.SdkInitInfo;
import com.zalrator.game.utils.CheckPermissionCallback;
import com.zalrator.game.utils.CheckSdkPermissionNew;
import com.zalrator.game.utils.LogUtil;

public class MainActivity extends Activity implements OnClickListener {
    private LinearLayout container;
    TextView tvResult;
    /**
     * Set only by onInit with code 0 and never cleared here; onClick reads it to reject every
     * button but id 11 until initialization succeeds.
     */
    boolean isInited = false;
    CheckSdkPermissionNew checkSdkPermissionNew = null;

    /**
     * Handed to ELManager.init by the init button. Each callback appends a line to tvResult, which
     * onCreate creates before any button can be clicked.
     */
    SDKListener mListener = new SDKListener() {

        @Override
        public void onLogin(Object infos, int code) {

            // Code 0 is treated as success with a CallbackInfo payload. Any other code prints the
            // payload's own toString instead, so no cast is attempted on failure.
            if (code == 0) {
                CallbackInfo callbackinfo = (CallbackInfo) infos;
                tvResult.append("\n" + callbackinfo.toString());
            } else {
                tvResult.append("\n" + infos.toString());
            }
        }

        @Override
        public void onLogout(int code) {
            if (code == 0) {
                tvResult.append("\n" + "注销成功");
            }
        }

        @Override
        public void onInit(int code) {

            if (code == 0) {
                isInited = true;
                tvResult.append("\n初始化成功");
            } else {
                tvResult.append("\n初始化失败");
            }

        }

        @Override
        public void onPay(int code) {
            if (code == 0) {
                tvResult.append("\n支付流程完成");
            } else {
                tvResult.append("\n支付失败或者退出支付页面");
            }

        }

        @Override
        public void onExit(int code) {
            LogUtil.log("exitcode:" + code);
            // 游戏退出操作
            if (code == 0) {
                // Only code 0 ends the game: the SDK is released before finish() closes the
                // activity. Other exit codes are only logged, and the activity stays open.
                ELManager.getInstace().sdkDestroy();
                finish();
            }
        }
    };
    /**
     * One shared payment object: getPayInfo overwrites its fields on each call and returns this
     * same instance for every pay request.
     */
    ELPayInfo paymentInfo = new ELPayInfo();

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // params fills the screen for the scroller and the column. params2 gives each button full
        // width but only its own height, so the buttons stack vertically.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams params2 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScrollView scroller = new ScrollView(this);
        scroller.setLayoutParams(params);

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setLayoutParams(params);

        scroller.addView(container);

        // Buttons are added in display order init, login, role info, pay, logout, switch account,
        // exit. Their ids (11, 12, 16, 14, 13, 17, 15) are what onClick switches on, so a new
        // button needs a matching case there.
        Button btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("初始化");
        btn.setId(11);
        btn.setOnClickListener(this);
        container.addView(btn);

        btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("登 录");
        btn.setId(12);
        btn.setOnClickListener(this);
        container.addView(btn);

        btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("角色信息");
        btn.setId(16);
        btn.setOnClickListener(this);
        container.addView(btn);

        btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("pay");
        btn.setId(14);
        btn.setOnClickListener(this);
        container.addView(btn);

        btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("注 销");
        btn.setId(13);
        btn.setOnClickListener(this);
        container.addView(btn);

        btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("切换账号");
        btn.setId(17);
        btn.setOnClickListener(this);
        container.addView(btn);

        btn = new Button(this);
        btn.setLayoutParams(params2);
        btn.setText("退 出");
        btn.setId(15);
        btn.setOnClickListener(this);
        container.addView(btn);

        // The result area sits after all the buttons. Callbacks keep appending to it, so it grows
        // with each event, and the ScrollView lets the whole column scroll.
        tvResult = new TextView(this);
        tvResult.setTextColor(Color.BLACK);
        tvResult.setText("");
        container.addView(tvResult);
        setContentView(scroller);
    }

    private void initPermission() {
        if (checkSdkPermissionNew == null) {
            checkSdkPermissionNew = new CheckSdkPermissionNew(this, false, new CheckPermissionCallback() {
                @Override
                public void callback(boolean b) {
                }
            });
            checkSdkPermissionNew.checkPermission();
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onClick(View v) {
        // Id 11 is the only action allowed before init succeeds. For example, tapping login (id
        // 12) while isInited is false shows a toast and returns without calling the SDK.
        if (v.getId() != 11 && !isInited) {
            Toast.makeText(getApplicationContext(), "请先初始化", Toast.LENGTH_LONG).show();
            return;
        }
        switch (v.getId()) {
            case 11:
                // Debug mode is switched on and this activity is passed as the context. The
                // listener's onInit reports the outcome later.
                SdkInitInfo sdkInitInfo = new SdkInitInfo();
                sdkInitInfo.setmCtx(this);
                sdkInitInfo.setDebugModle(true);
                ELManager.getInstace().init(sdkInitInfo, mListener);
                break;
            case 12:
                ELManager.getInstace().login();
                break;
            case 13:
                ELManager.getInstace().logout();
                break;
            case 14:
                // getPayInfo refreshes the shared paymentInfo with a new order id before handing
                // it over.
                ELManager.getInstace().pay(getPayInfo());
                break;
            case 15:
                ELManager.getInstace().sdkExit();
                break;
            case 16:
                // Reports the same role three times, with types 1, 2 and 3 in that order. Each
                // report is built fresh with its own timestamp.
                ELManager.getInstace().sdkRoleInfo(getRoleInfo());
                ELManager.getInstace().sdkRoleInfo(getRoleInfo2());
                ELManager.getInstace().sdkRoleInfo(getRoleInfo3());
                break;
            case 17:
                ELManager.getInstace().sdkSwitchUser();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // SDK resources are released before the default back handling runs; onDestroy later calls
        // sdkDestroy again.
        ELManager.getInstace().sdkDestroy();
        super.onBackPressed();
    }

    /**
     * Builds fixed sample role data. The three role builders differ only in the value passed to
     * setType.
     */
    private RoleInfos getRoleInfo() {
        RoleInfos roleInfos = new RoleInfos();
        roleInfos.setType(1);
        roleInfos.setRole_id("10088");
        roleInfos.setRole_level("88");
        roleInfos.setServer_id("1002");
        roleInfos.setRole_name("天行者");
        roleInfos.setServer_name("紫荆之巅");
        // Role time is the current epoch time in whole seconds, converted to text; for example,
        // 12345678 ms becomes "12345".
        roleInfos.setRole_time(System.currentTimeMillis() / 1000 + "");
        roleInfos.setRole_balance("0");
        roleInfos.setParty_name("无帮派");
        roleInfos.setFriendlist("没有");
        roleInfos.setParty_id("9527");
        roleInfos.setParty_roleid("绝情");
        roleInfos.setParty_rolename("无情");
        roleInfos.setRole_gender("男");
        roleInfos.setProfession("战士");
        roleInfos.setVip_level("4");
        return roleInfos;
    }
    private RoleInfos getRoleInfo2() {
        RoleInfos roleInfos = new RoleInfos();
        roleInfos.setType(2);
        roleInfos.setRole_id("10088");
        roleInfos.setRole_level("88");
        roleInfos.setServer_id("1002");
        roleInfos.setRole_name("天行者");
        roleInfos.setServer_name("紫荆之巅");
        roleInfos.setRole_time(System.currentTimeMillis() / 1000 + "");
        roleInfos.setRole_balance("0");
        roleInfos.setParty_name("无帮派");
        roleInfos.setFriendlist("没有");
        roleInfos.setParty_id("9527");
        roleInfos.setParty_roleid("绝情");
        roleInfos.setParty_rolename("无情");
        roleInfos.setRole_gender("男");
        roleInfos.setProfession("战士");
        roleInfos.setVip_level("4");
        return roleInfos;
    }
    private RoleInfos getRoleInfo3() {
        RoleInfos roleInfos = new RoleInfos();
        roleInfos.setType(3);
        roleInfos.setRole_id("10088");
        roleInfos.setRole_level("88");
        roleInfos.setServer_id("1002");
        roleInfos.setRole_name("天行者");
        roleInfos.setServer_name("紫荆之巅");
        roleInfos.setRole_time(System.currentTimeMillis() / 1000 + "");
        roleInfos.setRole_balance("0");
        roleInfos.setParty_name("无帮派");
        roleInfos.setFriendlist("没有");
        roleInfos.setParty_id("9527");
        roleInfos.setParty_roleid("绝情");
        roleInfos.setParty_rolename("无情");
        roleInfos.setRole_gender("男");
        roleInfos.setProfession("战士");
        roleInfos.setVip_level("4");
        return roleInfos;
    }
    private ELPayInfo getPayInfo() {
        paymentInfo.setServer_id("霸者3服");
        // The order id is the current time in milliseconds as text, taken from the clock at each
        // call.
        paymentInfo.setCp_orderid(String.valueOf(System.currentTimeMillis()));
        paymentInfo.setAmount(10.0f);
        paymentInfo.setRole_id("10088");
        paymentInfo.setRole_name("天行者");
        paymentInfo.setServer_name("霸者");
        paymentInfo.setRole_balance("1653");
        paymentInfo.setRole_level("78级");
        paymentInfo.setVip_level("4");
        paymentInfo.setParty_name("6543265");
        paymentInfo.setCoin(1000);
        paymentInfo.setGoods_id("60元宝");
        paymentInfo.setGoods_name("元宝");
        paymentInfo.setGoods_num("1");
        paymentInfo.setGoods_desc("60元宝");
        paymentInfo.setExtra("透传参数，服务器发送异步通知时原样回传");
        return paymentInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls the framework's super method first and then hands the same
        // event to ELManager with this activity, so the SDK is told of each transition this
        // activity goes through.
        ELManager.getInstace().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ELManager.getInstace().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ELManager.getInstace().onReStart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request code, result code and data on unchanged, so the SDK receives every
        // activity result delivered here.
        ELManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ELManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ELManager.getInstace().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ELManager.getInstace().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK after framework teardown. This also runs when onExit or onBackPressed
        // has already called sdkDestroy.
        ELManager.getInstace().sdkDestroy();
    }


}
