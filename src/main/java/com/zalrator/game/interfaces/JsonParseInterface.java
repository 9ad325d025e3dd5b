/*
 * Base class for models that convert to and from the JSONObject held in the shared json field.
 * Subclasses fill json in buildJson and read it in parseJson through the typed helpers. json must
 * be assigned before any put, because the put helpers dereference it directly, while the getters
 * fall back to defaults when it is null.
 */
package com.zalrator.game.interfaces;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParseInterface {
	protected JSONObject json;
	public abstract JSONObject buildJson();//将实体类转为json
	public abstract void parseJson(JSONObject jsonObject);//将json转为实体类
	public abstract String getShortName();//短名

	/**
	 * An empty key is skipped silently, and a JSONException from json.put propagates to the
	 * caller.
	 */
	protected void put(String key, int value) throws JSONException {
		if (!TextUtils.isEmpty(key))
			json.put(key, value);
	}

	protected void put(String key, float value) throws JSONException {
		if (!TextUtils.isEmpty(key))
			json.put(key, value);
	}

	protected void put(String key, double value) throws JSONException {
		if (!TextUtils.isEmpty(key))
			json.put(key, value);
	}

	protected void put(String key, long value) throws JSONException {
		if (!TextUtils.isEmpty(key))
			json.put(key, value);
	}

	/**
	 * Unlike the numeric puts, an empty or null value is skipped, and a JSONException is printed
	 * instead of thrown.
	 */
	protected void put(String key, String value) throws JSONException {
		try {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
				json.put(key, value);
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns defaultValue for a missing or JSON-null key, and also when the value cannot be
	 * converted, for example "abc".
	 */
	protected int getInt(String key, int defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	protected boolean getBoolean(String key, boolean defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	protected double getDouble(String key, double defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	protected long getLong(String key, long defaultValue) {
		try {
			return isNullKey(key) ? defaultValue : json.getLong(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	/**
	 * A missing or null key gives an empty string, never null.
	 */
	protected String getString(String key) {
		try {
			return isNullKey(key) ? "" : json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * A key counts as null when json is null, the key is empty, or the key is missing or maps to
	 * JSONObject.NULL.
	 */
	boolean isNullKey(String key) {
		return json == null || TextUtils.isEmpty(key) || json.isNull(key);
	}

}
