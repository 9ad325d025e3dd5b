/*
 * Runs one HTTP GET or POST off the main thread, tries it up to three times, and reports the body
 * to an SdkHttpListener. A caller gets a task, usually from getInstance, and then calls one doPost
 * or doGet. That call stores the request settings in fields and starts execute. doInBackground
 * reads those fields, and onPostExecute or onCancelled passes the outcome to the listener and
 * clears it. A task can run only once, so its fields belong to a single request.
 */
package com.zalrator.game.http.normalhttptask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.shumaguo.net.http.AjaxParams;

import com.zalrator.game.http.network.NetworkImpl;
import com.zalrator.game.utils.SDKLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;

/**
 * 
 * <pre>
 * 自定义异步处理类<p>用于sdk网络容错处理(失败重试)</p>
 * </pre>
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
	
	
	private boolean misbyJson;
	/**
	 * When set, a POST sends this text as UTF-8 application/json and any form data is ignored.
	 */
	private String mjsonStr;
	/**
	 * False for a GET, and only the doPost overloads set it.
	 */
	private boolean mIsHttpPost;
	
	/**
	 * Counts the attempts already made; doInBackground stops at MAX_RETRY_TIME, so there are 3
	 * attempts at most.
	 */
	private int mRetryCount;
	private static final int MAX_RETRY_TIME = 3;
	
	private ArrayList<NameValuePair> mKeyValueArray;
	private SdkHttpListener mListener;
	/**
	 * Shared by getInstance until it is executed. An AsyncTask runs only once, so getInstance then
	 * makes a new one.
	 */
	private static SdkHttpTask instance = null;
	private Context mContext;
  private AjaxParams params;

  public SdkHttpTask (final Context ctx) {
		mContext = ctx;
	}
	/**
	 * Stores the application context rather than ctx, and hands the same pending task to every
	 * caller until one of them executes it.
	 */
	public static SdkHttpTask getInstance(final Context ctx) {
		if (instance == null || instance.getStatus() != Status.PENDING){
			instance = new SdkHttpTask(ctx.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * An AsyncTask can be executed only once, so a second do* call on the same task throws
	 * IllegalStateException.
	 */
	public void doPost(String url, ArrayList<NameValuePair> nameValuePairs, SdkHttpListener listener) {
		mListener = listener;
		mIsHttpPost = true;
		mKeyValueArray = nameValuePairs;
		mRetryCount = 0;
		execute(url);
	}
	
	public void doPost(String url, String jsonStr, SdkHttpListener listener) {
		mListener = listener;
		mIsHttpPost = true;
		mjsonStr = jsonStr;
		mRetryCount = 0;
		execute(url);
	}

  /**
   * The params are sent as the form body.
   */
  public void doPost(String url, AjaxParams params, SdkHttpListener listener) {
    mListener = listener;
    mIsHttpPost = true;
    this.params=params;
    mRetryCount = 0;
    execute(url);
  }

  
	/**
	 * Sends a plain GET; here the listener comes before the URL, unlike in the doPost overloads.
	 */
	public void doGet(SdkHttpListener listener, String url) {
		mListener = listener;
		mRetryCount = 0;
		execute(url);
	}

	@Override
	protected String doInBackground(String... params) {
		
		// With no connection, no attempt is made and the result is null.
		if(!NetworkImpl.isNetworkConnected(mContext)){
			return null;
		}
		
		HttpClient client = NetworkImpl.getNewHttpClient(mContext);
		if (client == null || TextUtils.isEmpty(params[0])) {
			return null;
		}
		String response = null;
		String urlP = params[0];
		// Example: the first two attempts end in IOException and the third gets a 200 body, so the
		// loop exits with response set and mRetryCount at 3. If all three attempts fail, null is
		// returned.
		while(response == null && mRetryCount < MAX_RETRY_TIME ) 
		{	
			if (isCancelled()) {
				return null;
			}
			try {
				SDKLog.d(this.toString() + "||mRetryCount=" + mRetryCount);
				HttpResponse httpResp = null;

				if(mIsHttpPost){
					HttpPost httpPost = new HttpPost(urlP);
					HttpEntity entity = null;
					// A JSON body takes precedence over form data if both were set.
					if(mjsonStr!=null){
						httpPost.setHeader("Content-Type", "application/json"); 
						entity = new ByteArrayEntity(mjsonStr.getBytes("UTF-8"));
					}else{
              httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
              SDKLog.d("platfrom request by mKeyValueArray url =" + urlP);
              // AjaxParams, if given, is sent as its encoded param string; otherwise the
              // name-value pairs are form-encoded.
              entity = this.params != null ? new StringEntity(this.params.getParamString(), "utf-8") : new UrlEncodedFormEntity(mKeyValueArray, "utf-8");
					}
					httpPost.setEntity(entity);
					httpResp = client.execute(httpPost);
				}else{
	                HttpGet httpGet = new HttpGet(urlP);
	                httpResp = client.execute(httpGet);
	            }

			
				// If the task was cancelled during the request, nothing is read, and the next pass
				// sees isCancelled and returns null.
				if (httpResp != null && !isCancelled()) {
					int st = httpResp.getStatusLine().getStatusCode();
					SDKLog.d(this.toString() + "||st=" + st);
					if ( st == 200) {
						HttpEntity entity = httpResp.getEntity();
						if (entity != null) {
							InputStream instream = entity.getContent();
							if (instream != null) {
								response = convertStreamToString(instream);
							}
						}
					}else{
						// A non-200 body also becomes the result, so no retry follows, and the
						// listener receives it through onFail before onPostExecute runs.
						HttpEntity entity = httpResp.getEntity();
						if (entity != null) {
							InputStream instream = entity.getContent();
							if (instream != null) {
								response = convertStreamToString(instream);
								if (mListener != null) {
									mListener.onFail(response);
								}
							}
						}

					}
				}
			} catch (SSLHandshakeException e) {
				// A caught exception leaves response null, so the loop tries again while attempts
				// remain.
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			SDKLog.d("||response=" + response);
			mRetryCount ++;
		}
		return response;
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// The listener is cleared after it is notified, so it hears at most one outcome.
		if (mListener != null) {
			SDKLog.d(this.toString() + "||onCancelled");
			mListener.onCancelled();
			mListener = null;
		}
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// result is null when there was no network or client, the URL was empty, or every attempt
		// failed.
		if (mListener != null && !isCancelled()) {
			SDKLog.d(this.toString() + "||onResponse");
			mListener.onResponse(result);
			mListener = null;
		}else if (mListener != null) {
		    mListener.onResponse(null);
		    mListener = null;
		}
	}
	
	/**
	 * Lines are joined without separators, so "a\nb" becomes "ab". A read error returns what was
	 * read so far, and the stream is closed either way.
	 */
	private static String convertStreamToString(InputStream is) {
	       BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	       StringBuilder sb = new StringBuilder();
	 
	       String line = null;
	       try {
	           while ((line = reader.readLine()) != null) {
	               sb.append(line);
	           }
	       } catch (IOException e) {
	    	   e.printStackTrace();
	       } finally {
	           try {
	               is.close();
	           } catch (IOException e) {
	        	   e.printStackTrace();
	           }
	       }
	       return sb.toString();
	   }
}
