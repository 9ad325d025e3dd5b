/*
 * Runs an H5 game inside a WebView and links it to OnlyPlatform and OnlySDK. onCreate resets
 * state, starts platform initialization through sdkInit and then configures the WebView in init,
 * but the game URL is only loaded once onInitResult arrives. checkInit sends one initResult call
 * to the page only after both a successful init and a finished page load, whichever comes last.
 * Login, logout, pay, account switch, ad and generic results are pushed to page JavaScript
 * functions through loadUrl, with string arguments escaped by jsString. Activity lifecycle events,
 * intents and permission results are forwarded to OnlySDK, and the back key goes through
 * OnlyPlatform's exit flow.
 */
package com.zallazo.sdk.h5app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zallazo.sdk.OnlyJSinterface;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.platform.OnlyExitListener;
import com.zallazo.sdk.platform.OnlyInitListener;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.util.CommParams;
import com.zallazo.sdk.util.Utils;
import com.zallazo.sdk.verify.OToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class h5Activity extends Activity {

	/**
	 * Assigned in init, which onCreate calls after sdkInit.
	 */
	private WebView gameWebView;

	/**
	 * Loading overlay, shown when a page starts and hidden when it finishes.
	 */
	private RelativeLayout loading_over;
	/**
	 * Bridge object that page script calls into.
	 */
	private OnlyJSinterface jsInterface;
	private static String TAG = "OnlySDK";
	// 标记初始化回调的状态，1为初始化成功
	private int init_i;
	/**
	 * Init message from onInitResult, sent as the second argument of initResult.
	 */
	private String init_s;
	// 标记页面是否加载完毕的标记
	private boolean isPageFinished;
	// 标记是否登录
	public static boolean isLogin;
	// 标记是否已经初始化
	public static boolean isInit;

	/**
	 * Filled from the package info in init; stays empty if the lookup fails.
	 */
	private String versionname;

	/**
	 * Built once by initErrorPage and inserted at index 0 of the WebView's parent by
	 * showErrorPage.
	 */
	private View mErrorView;

	boolean mIsErrorPage;// 标记是否断网页面

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void init() {
		// Views are looked up by resource name through Utils rather than by compile-time ids.
		gameWebView = (WebView) findViewById(Utils.getInstance(this).getId("webview", "id"));
		loading_over = (RelativeLayout) findViewById(Utils.getInstance(this).getId("loading_over", "id"));
		jsInterface = new OnlyJSinterface(this, gameWebView);
		WebSettings webSettings = gameWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON); // 启动插件
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Page script reaches jsInterface through the global name OnlySDK.
		gameWebView.addJavascriptInterface(jsInterface, "OnlySDK");

		webSettings.setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		// 是否支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.supportMultipleWindows();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAllowFileAccess(false);
		webSettings.setNeedInitialFocus(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		// On API 16 and above the setter is called directly; older versions look it up by
		// reflection and only log if it is missing or fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		} else {
			try {
				Method m = gameWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs",
						boolean.class);
				if (m != null) {
					m.invoke(gameWebView.getSettings(), false);
				}
			} catch (NoSuchMethodException e) {
				Log.e(TAG, e.getMessage() + "");
			} catch (InvocationTargetException e) {
				Log.e(TAG, e.getMessage() + "");
			} catch (IllegalAccessException e) {
				Log.e(TAG, e.getMessage() + "");
			}
		}
		gameWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.e(TAG, url);
				// Hiding the overlay and setting isPageFinished makes the page load one of the two
				// conditions that checkInit waits for.
				loading_over.setVisibility(View.GONE);
				isPageFinished = true;
				checkInit();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loading_over.setVisibility(View.VISIBLE);
				// The parent is cast to LinearLayout. Once showErrorPage has inserted its view at
				// index 0, the parent holds three children, so removing index 0 clears the error
				// page as a new load begins.
				LinearLayout parent = (LinearLayout) gameWebView.getParent();
				if (parent.getChildCount() == 3) {
					parent.removeViewAt(0);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any load error, whatever its code, puts the error view in front of the game.
				showErrorPage();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		gameWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				// Console output from the page is logged with its level, source and line.
				Log.e(TAG, "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
						+ consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
				return super.onConsoleMessage(consoleMessage);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
					JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		@SuppressWarnings("unused")
		String channelId = OnlySDK.getInstance().getCurrChannel();
		PackageManager pm = this.getPackageManager();
		versionname = "";
		try {
			versionname = pm.getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The WebView takes focus so that key and touch input reach the game page.
		gameWebView.setFocusable(true);
		gameWebView.setFocusableInTouchMode(true);
		gameWebView.requestFocus();
	}

	/**
	 * Runs from both onInitResult and onPageFinished, and only the later of the two gets past the
	 * guards. For example, if init succeeds first with init_i 1 while the page is still loading,
	 * it returns at the page check, and the later onPageFinished sends initResult.
	 */
	public void checkInit() {
		// 初始化不为1，页面没加载完毕时 不调用回调
		if (init_i != 1)
			return;
		if (!isPageFinished)
			return;
		if (isInit) {
			return;
		}
		// Set before sending so any further call returns early; because it is static it keeps its
		// value until onDestroy clears it.
		isInit = true;
		JSONObject js = null;
		try {
			js = new JSONObject();
			js.put("os", "android");
			js.put("appID", OnlySDK.getInstance().getAppID());
			js.put("channelID", OnlySDK.getInstance().getCurrChannel());
		} catch (Exception e) {
			Log.e(TAG, "channelId json err");
		}
		Log.e(TAG, "send init suc");
		// init_i is an int, so it is quoted directly, while the init message and the os, appID and
		// channelID JSON are escaped by jsString.
		gameWebView.loadUrl("javascript:initResult('" + init_i + "'," + jsString(init_s) + "," + jsString(js.toString()) + ")");
		// CommParams is initialized only after the page has been sent initResult.
		CommParams.init(this);
	}

	private static String jsString(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.'
					|| c == ',' || c == ':' || c == '-') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.append('\'').toString();
	}

	/**
	 * Builds the error view only on its first call and reuses it afterwards; tapping its retry
	 * area reloads the WebView.
	 */
	protected void initErrorPage() {
		if (mErrorView == null) {
			mErrorView = View.inflate(this, R.layout.error_view, null);
			RelativeLayout btn_refresh = (RelativeLayout) mErrorView.findViewById(R.id.online_error_btn_retry);
			btn_refresh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gameWebView.reload();
				}
			});
			mErrorView.setOnClickListener(null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// OnlySDK sees the result before the Activity's own handling.
		OnlySDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// 返回键在 onKeyDown 中处理
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature comes before setContentView, because Android requires window
		// features to be requested before content is added.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(Utils.getInstance(this).getId("activity_h5", "layout"));
		// Resetting init_i to 0 lets sdkInit pass its guard, and isLogin is static, so it would
		// otherwise keep the previous activity's value.
		init_i = 0;
		isLogin = false;
		sdkInit();
		init();
	}

	@Override
	public void onDestroy() {
		// The static flags are cleared so that a later h5Activity starts with no init or login
		// state.
		isInit = false;
		isLogin = false;
		gameWebView.removeAllViews();
		gameWebView.destroy();
		OnlySDK.getInstance().onDestroy();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed here. OnlyPlatform decides whether to call onGameExit, which
		// shows a confirmation dialog: the positive button only dismisses it, while the neutral
		// button finishes the activity and ends the process.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			OnlyPlatform.getInstance().exitSDK(new OnlyExitListener() {

				@Override
				public void onGameExit() {
					AlertDialog.Builder builder = new AlertDialog.Builder(h5Activity.this);
					builder.setTitle("退出确认");
					builder.setMessage("道友大大，现在还早，要不要再玩一会？");
					builder.setCancelable(true);
					builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
                            System.exit(0);
						}
					});

					builder.show();

				}
			});
			// Returning true stops the default back handling.
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		OnlySDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		OnlySDK.getInstance().onPause();
		Log.e(TAG, "h5 pause");
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		OnlySDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onRestart() {
		// Coming back from the stopped state clears isLogin.
		isLogin = false;
		OnlySDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		Log.e(TAG, "h5 resume");
		OnlySDK.getInstance().onResume();

		// Focus is given back to the WebView on each resume.
		if (!gameWebView.hasFocus()) {
			gameWebView.requestFocus();
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		OnlySDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.e(TAG, "h5 stop");
		OnlySDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only above KitKat, the immersive sticky fullscreen flags are applied again every time
		// window focus changes.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	public void sdkInit() {
		// Skips a second platform init once a successful result has been recorded.
		if (init_i == 1)
			return;
		OnlyPlatform.getInstance().init(this, new OnlyInitListener() {

			@Override
			public void onAdResult(final int i, final String msg) {
				Log.e(TAG, "onAdResult : i=" + i + ",  msg=" + msg);
				// The ad result is posted to the WebView's message queue before loadUrl is called,
				// whereas the other callbacks call loadUrl directly.
				gameWebView.post(new Runnable() {

					@Override
					public void run() {
						gameWebView.loadUrl("javascript:adResult('" + i + "'," + jsString(msg) + ")");
					}
				});

			}

			@Override
			public void onInitResult(final int i, final String msg) {
				// The code and message are stored first so that checkInit can use them now or when
				// the page finishes. The game URL is loaded whatever the code, but initResult is
				// only sent when the code is 1.
				init_i = i;
				init_s = msg;
				String gameUrl = OnlyPlatform.getInstance().getH5gameUrl();
				Log.d(TAG, "open gameUrl =" + gameUrl);
				gameWebView.loadUrl(gameUrl);
				checkInit();
			}

			@Override
			public void onLoginResult(final int i, final OToken token) {

				Log.e(TAG, "code = " + i);
				// A null token reports the code with the fixed message failed.
				if (token == null) {
					Log.e(TAG, "login_failed otoken ");
					gameWebView.loadUrl("javascript:loginFail('" + i + "','" + "failed" + "')");

				} else if (token.isSuc()) {
					isLogin = true;

					// A JSON round trip makes a separate OToken, so clearing its extension leaves
					// the original untouched, and the page receives an empty extension.
					OToken token1 = JSON.parseObject(JSON.toJSONString(token), OToken.class);
					token1.setExtension("");
					String json = JSON.toJSONString(token1);
					Log.e(TAG, "json==" + json);
					gameWebView.loadUrl("javascript:loginSuc(" + jsString(json) + ")");

				} else {
					String msg = token.getMsg();
					Log.e(TAG, "login_failed ");
					Log.e(TAG, "msg");

					// On a failed token, the platform message is shown as a toast and also sent to
					// loginFail.
					Toast.makeText(h5Activity.this, msg, Toast.LENGTH_LONG).show();
					gameWebView.loadUrl("javascript:loginFail('" + i + "'," + jsString(msg) + ")");

				}

			}

			@Override
			public void onLogout() {
				// isLogin is cleared before the page is told about the logout.
				isLogin = false;
				Log.e(TAG, "onLogout");
				gameWebView.loadUrl("javascript:logoutSuc()");

			}

			@Override
			public void onPayResult(int i, String msg) {

				// Pay results are forwarded as they arrive, with the code quoted and the message
				// escaped.
				gameWebView.loadUrl("javascript:payResult('" + i + "'," + jsString(msg) + ")");

			}
			
			@Override
			public void onProductQueryResult(List<ProductQueryResult> result) {

			}

			@Override
			public void onResult(int i, String msg) {
				Log.e(TAG, "onResult : i=" + i + ",  msg=" + msg);
				gameWebView.loadUrl("javascript:sdkResult('" + i + "'," + jsString(msg) + ")");

			}

			@Override
			public void onSwitchAccount(OToken token) {
				// Unlike login, the switched token is sent with its extension intact; on failure,
				// switchFail gets an empty first argument and the message failed.
				if (token.isSuc()) {
					String json = JSON.toJSONString(token);
					gameWebView.loadUrl("javascript:switchSuc(" + jsString(json) + ")");

				} else {
					gameWebView.loadUrl("javascript:switchFail('" + "','" + "failed" + "')");
				}

			}
		});
	}

	/**
	 * Any error view inserted earlier is removed before it is added again at index 0 at full width
	 * and height, so the parent holds at most one copy.
	 */
	public void showErrorPage() {
		LinearLayout webParentView = (LinearLayout) gameWebView.getParent();
		initErrorPage();
		if (webParentView.getChildCount() == 3) {
			webParentView.removeViewAt(0);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webParentView.addView(mErrorView, 0, lp);
		mIsErrorPage = true;
	}

}
