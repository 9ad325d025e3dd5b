/*
 * Opens a full-screen WebView on a URL built from the launching intent's "data" extra. onCreate
 * reads that extra, passes it to getUrl, builds a white LinearLayout holding the WebView, sets up
 * the view and loads the result as its last step. getUrl splits the pipe-delimited data, adds
 * fixed game, channel and amount values, sorts the keys and appends an MD5 signature of the sorted
 * key=value chain as a sign parameter.
 */
package com.zalrator.game.playH5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalrator.game.utils.LogUtil;
import com.zalrator.game.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    在WebView中打开带签名参数的页面
 */
public class ShwoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives null, and getUrl then throws on split.
        String mData = getIntent().getStringExtra("data");

        String url =getUrl(mData);

        LogUtil.log("shwo url-->>"+url);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(llp);
        linearLayout.setBackgroundColor(Color.WHITE);

        WebView webView = new WebView(this);
        webView.setLayoutParams(llp);

        linearLayout.addView(webView);

        setContentView(linearLayout);

        // Scripts are on, file access is off and caching is off, so each load fetches the page
        // again.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        /*
         * 画面被激活 获取焦点
         */
        webView.requestFocus();

        webView.setWebChromeClient(new WebChromeClient());

        // The callbacks defer to the defaults and only log navigation; returning the super result
        // lets the WebView handle links itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.log("show url--->>"+url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Called after both clients are attached, so the very first load already goes through
        // them.
        webView.loadUrl(url);
    }
    //获取拼接字符串
    private String getUrl(String data) {
        // The data needs at least seven fields: indices 0, 2, 3, 4 and 6 are used and 1 and 5 are
        // ignored, so fewer fields throw ArrayIndexOutOfBoundsException.
        String[] split = data.split("\\|");
        Map<String, Object> signMap = new HashMap<String, Object>();
        //add user信息
        signMap.put("username", split[0]);

        signMap.put("game", "qysdktestdemo_iso");
        signMap.put("server", split[2]);
        signMap.put("channel", "yingyongb_mian");
        signMap.put("roleid", split[3]);
        signMap.put("rolename", split[4]);
        signMap.put("amount", "10");
        signMap.put("info", split[6]);

        //add 签名
        Collection<String> keyset = signMap.keySet();
        List<String> list = new ArrayList<String>(keyset);
        // Sorting fixes the key order as amount, channel, game, info, roleid, rolename, server,
        // username, so the signature does not depend on HashMap iteration order.
        Collections.sort(list);
        LogUtil.log("------------------");
        StringBuffer sb = new StringBuffer();
        StringBuffer appnedSb = new StringBuffer();
        // sb joins the pairs with no separator, so data "u|x|s|r|n|y|i" gives
        // "amount=10channel=...info=iroleid=rrolename=nserver=susername=u", while appnedSb puts
        // "&" before each pair.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i) + "=" + signMap.get(list.get(i)));
            appnedSb.append("&" + list.get(i) + "=" + signMap.get(list.get(i)));
        }
        LogUtil.log("---sb=====" + sb);
        String reString = sb.toString();
        String md5string = MD5Utils.stringToMD5(reString);
        LogUtil.log("---md5string=====" + md5string);
        // The returned string starts with "&" and holds only the query pairs plus sign, with no
        // scheme or host.
        appnedSb.append("&sign=" + md5string);
        LogUtil.log("---append --" + appnedSb.toString());

        return appnedSb.toString();
    }
}
