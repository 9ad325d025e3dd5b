/*
 * Carries a payment outcome (payment id, order id, status, description, SDK order id) under the
 * short name "chargeresult"; parseJson reads nothing and buildJson sends only the order id.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果回调
 *
 */
public class PayResult extends JsonParseInterface {
	public int paymentId;
	public String orderid;
	public int status;
	public String orderDescr;// 订单描述
	public String Sdkorderid;	//SDK订单id

	@Override
	public String getShortName() {
		return "chargeresult";
	}

	@Override
	public void parseJson(JSONObject json) {
		
	}

	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			// Only orderid goes into the JSON, while the other fields appear only in toString; a
			// JSONException makes the method return null.
			put("orderid", orderid);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String toString() {
		return "PayResult{" +
				"paymentId=" + paymentId +
				", orderid='" + orderid + '\'' +
				", status=" + status +
				", orderDescr='" + orderDescr + '\'' +
				", Sdkorderid='" + Sdkorderid + '\'' +
				'}';
	}
}
