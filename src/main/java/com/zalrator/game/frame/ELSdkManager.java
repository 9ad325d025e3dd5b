/*
 * Forwards the game's calls to one static ISdkInterface held in request. These cover init, login,
 * logout, payment, role info, account switching, exit, activity lifecycle events and data loading.
 * init must run first: it checks its arguments, keeps the Activity from the init info and, if
 * request is unset, builds an object reflectively by class name, expecting that step to fill
 * request before request.init is called. The Activity, request and the current ELSdkManager are
 * static, so every instance shares them. sdkDestroy clears request, and the next onPause or onStop
 * then clears instance, so getInstace builds a fresh manager afterwards.
 */
package com.zalrator.game.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.zalrator.game.interfaces.ISdkInterface;
import com.zalrator.game.interfaces.ISdkOpenInterface;
import com.zalrator.game.listener.SDKListener;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.SdkInitInfo;
import com.zalrator.game.response.Response;
import com.zalrator.game.utils.CheckPermissionCallback;
import com.zalrator.game.utils.CheckSdkPermissionNew;
import com.zalrator.game.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.List;

/**
 * sdk主要接口管理类
 **/
public class ELSdkManager implements ISdkOpenInterface {
    public final static String TAG = ELSdkManager.class.getSimpleName();
    /**
     * Context taken from SdkInitInfo in init. It is static, so all instances share it, and it is
     * kept after sdkDestroy.
     */
    protected static Activity mCtx;
    /**
     * Delegate that does the actual work. It is null until filled during init and is set back to
     * null by sdkDestroy. Most public methods call it without a null check.
     */
    protected static ISdkInterface request;

    /**
     * Set by the constructor to the most recently built manager. onPause and onStop reset it to
     * null once request is null.
     */
    public static ELSdkManager instance;
    public static int platformId=0;
    /**
     * 初始化SDK，必须要初始化后才可进行登陆、支付接口。
     * @param initInfo
     * @param sdkListener
     */
    public  void init(SdkInitInfo initInfo, SDKListener sdkListener){
        // A null initInfo or listener only logs and returns, so the caller gets no onInit
        // callback. A null context does report through onInit, with -13.
        if(initInfo==null){
            LogUtil.log("initInfo == null ");
            return;
        }
        if(sdkListener==null){
            LogUtil.log("sdkListener == null ");
            return;
        }
        if(initInfo.getmCtx()==null){
            sdkListener.onInit(-13);
            LogUtil.log("initInfo's context == null ");
            return;
        }
        // The cast throws ClassCastException if the init context is not an Activity.
        mCtx= (Activity) initInfo.getmCtx();
        // Runs only when no delegate exists yet and constructs the named class through its
        // no-argument constructor, even a non-public one. The new object is discarded, so this
        // step matters only through side effects that set request. Any reflection failure is
        // logged and swallowed, leaving the check below to catch it.
        if(request==null){
            try{
                Log.e(TAG, "==========================Class.forName init ELManager 1=========================");
                Class<?> cla = Class.forName("com.zalrator.game.ELManager");
                Constructor<?> cons = cla.getDeclaredConstructor();
                //	允许调用非公开的构造方法【访问期间不进行权限检查】
                cons.setAccessible(true);
                cons.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "==================Exception in init ELManager 2 =====================");
                Log.e(TAG, "Exception in init ELManager = " + e.getMessage());
            }
        }
        Log.e(TAG, "--------------------- ELManager init -------------------------");
        // If construction did not set request, init fails with NullPointerException rather than
        // returning quietly.
        if(request==null){
            throw new NullPointerException("reuqest == null because  please newinstance sdkReqest in ELManager()");
        }
        // The delegate receives the original initInfo and listener, so results reach the game
        // through sdkListener.
        request.init(initInfo,sdkListener);
    }
    CheckSdkPermissionNew checkSdkPermissionNew = null;
    private void initPermission(final SdkInitInfo initInfo, final SDKListener sdkListener) {
        if (checkSdkPermissionNew ==null){
            checkSdkPermissionNew =new CheckSdkPermissionNew(mCtx,false, new CheckPermissionCallback() {
                @Override
                public void callback(boolean isCheckedBackOFF) {
                    if(request==null){
                        throw new NullPointerException("reuqest == null because  please newinstance sdkReqest in ELManager()");
                    }
                    request.init(initInfo,sdkListener);
                }
            });
            checkSdkPermissionNew.checkPermission();
        }
    }

    /**
     * 获取唯一实例
     * @return ELSdkManager instance
     */
    public static ELSdkManager getInstace(){
        // Returns the stored instance, or a new one that the constructor then stores. Example:
        // after sdkDestroy followed by onPause, instance is null, so the next call returns a new
        // manager that still shares the static mCtx.
        if (instance==null){
            return new ELSdkManager();
        }else{
            return instance;
        }
    }
    protected ELSdkManager(){
        super();
        // Registering here makes every construction, including subclasses and getInstace, replace
        // the shared instance.
        instance=this;
    }
    
    /**
     * 登录
     */
    @Override
    public void login() {
        LogUtil.log("client call: sdkLogin()");
        // Only instance is checked, and the call goes to request directly, so login must come
        // after a successful init. The same pattern holds for logout, pay, exit, role info and
        // switching user.
        if(instance==null){
            LogUtil.log("=== ELSdkManager:login() istance is null ===");
            throw new IllegalStateException("please init instance frist ");
        }else{
            request.login();
        }
    }
        
    /**
     * 注销
     */
    @Override
    public void logout(){
        LogUtil.log("client call: sdkLogout()");
        if(instance==null){
            throw new IllegalStateException("please init instance frist ");
        }else{
            request.logout();
    	}
    }

    @Override
    public void pay(ELPayInfo payInfo){
        LogUtil.log("client call: sdkPay()");
        if(instance==null){
            throw new IllegalStateException("please init instance frist ");
        }else{
            request.pay(payInfo);
        }
    }

    @Override
    public void sdkExit() {
        LogUtil.log("client call: sdkExit()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        } else {
            request.sdkExit();
        }
    }

    @Override
    public void sdkRoleInfo(RoleInfos gameInfo){
        // gameInfo.toString() runs before any check, so a null gameInfo throws
        // NullPointerException here.
        LogUtil.log("client call: sdkRoleInfo()    GameRoleInfo:" + gameInfo.toString());
        if(instance==null){
            throw new IllegalStateException("please init instance frist ");
        }else{
            request.sdkRoleInfo(gameInfo);
        }
    }

    @Override
    public void sdkSwitchUser() {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }else{LogUtil.log("IXXwanSdkAllManager->sdkSwitchUser()");
            request.sdkSwitchUser();}
    }

    @Override
    public void sdkDestroy(){
        LogUtil.log("client call: sdkDestroy() ");
        if(instance==null){
            throw new IllegalStateException("please init instance frist ");
        }else{
            if(request!=null){
                request.sdkDestroy();
                // Clearing request marks the SDK as destroyed. Later lifecycle calls see null and
                // stop forwarding, and a new init has to construct the delegate again.
                request=null;
            }
        }
    }

    @Override
    public void onResume(Activity ctx) {
        LogUtil.log("client call: onResume() ");
        // Resume, start and restart quietly return when there is no instance or no delegate, so
        // they do nothing before init or after destroy.
        if (instance == null) {
            Log.d("ZalraTorGame", "instance == null");
            return;
        }
        if (request == null) {
            return;
        }
        request.onResume(ctx);
    }

    @Override
    public void onPause(Activity ctx) {
        LogUtil.log("client call: onPause() ");
        // A null request here means sdkDestroy already ran, so the shared instance is dropped and
        // the next getInstace builds a new manager.
        if (request == null) {
            //after sdkdestroy then sdk completely exit
            Log.d("ZalraTorGame", "onPause---- After sdkDestroy ");
            instance = null;
            return;
        }
        request.onPause(ctx);
    }

    @Override
    public void onStart(Activity ctx) {
        LogUtil.log("client call: onStart() ");
        if (instance == null) {
            Log.d("ZalraTorGame", "instance == null");
            return;
        }
        if (request == null) {
            return;
        }
        request.onStart(ctx);
    }

    @Override
    public void onStop(Activity ctx) {
        LogUtil.log("client call: onStop() ");
        // Same teardown as onPause: whichever of the two runs first after sdkDestroy clears
        // instance.
        if (request == null) {
            Log.d("ZalraTorGame", "onStop---- After sdkDestroy ");
            //after sdkdestroy then sdk completely exit
            instance = null;
            return;
        }
        request.onStop(ctx);
    }

    @Override
    public void onReStart(Activity ctx) {
        LogUtil.log("client call: onReStart() ");
        if (instance == null) {
            Log.d("ZalraTorGame", "instance == null");
            return;
        }
        if (request == null) {
            return;
        }
        request.onReStart(ctx);
    }

    @Override
    public void onActivityResult(Activity ctx, int requestCode,
                                 int resultCode, Intent data) {
        // Unlike the lifecycle callbacks above, activity results, new intents and context changes
        // throw when instance is null instead of being ignored.
        if(instance == null){
            throw new IllegalStateException("please init instance frist ");
        }else{
            request.onActivityResult(ctx, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Activity ctx, Intent intent) {
        if(instance == null){
            throw new IllegalStateException("please init instance frist ");
        }else{
            request.onNewIntent(ctx, intent);
        }
    }
    @Override
    public void setcurrentmCtx(Activity currentmCtx) {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        } else {
            // Passes the Activity now on screen to the delegate. mCtx stays the one given at init.
            request.setcurrentmCtx(currentmCtx);
        }
    }


    private boolean isApkInstalled(Context context, String packageName) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    private void installShareUtilApk() {
        AssetManager assetManager = mCtx.getAssets();
        InputStream in = null;
        try {
            in = assetManager.open("Lib_MiwanShareUtil.apk");
            if (in == null) {
                return;
            }
            String pathStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mi/MiwanShareUtil.apk";
            File file = new File(pathStr);
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                //创建数据缓冲区
                byte[] buffer = new byte[1024];
                int len = 0;
                //将输入流写入到SD卡中
                while ((len = in.read(buffer)) > 0) {
                    //将读取到的内容写入文件
                    fos.write(buffer, 0, len);
                }
                fos.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            mCtx.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadEmptyData(int systemCode, Response response) {
        // The data-loading methods have no instance or request check. They pass systemCode or now
        // and the Response straight to the delegate, whose results come back through that
        // Response.
        request.loadEmptyData(systemCode,response);
    }

    public void loadData(int systemCode,Response response){
        request.loadData(systemCode,response);
    }

    @Override
    public void loadEmptyData2(int now, Response response) {
        request.loadEmptyData2(now,response);
    }

    @Override
    public void loadData2(int now, Response response) {
        request.loadData2(now,response);
    }
}
