/*
 * Reads the server reply envelope, a JSON object with "status", "info" and "data" fields. Status
 * "1" means success, and status "0" shows info as a toast. Any other status fails silently. Parse
 * errors and missing fields show a fixed error toast. The isNormal variants return the data string
 * or "", and isSuccess returns a boolean.
 */
package com.android.utils;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	/**
	 * status为"1"时返回data，否则返回空串
	 */
	public static String isNormal( Context context, String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			// getString throws JSONException when a key is absent, so a reply without "info" goes
			// to the catch even when status is "1".
			String status = jsonObj.getString("status");
			String info = jsonObj.getString("info");
			if( status.equals("0")){
				Toast.makeText( context, info, Toast.LENGTH_SHORT).show();
				return "";
			}else if( status.equals("1")) {
				return jsonObj.getString("data");
			}else {
				// Statuses other than "0" and "1" give "" with no toast.
				return "";
			}
		} catch (JSONException e) {
			Toast.makeText( context, "数据异常", Toast.LENGTH_SHORT).show();
			return "";
		}
	}
	
	/**
	 * The toast flag only silences the status "0" message; the parse-error toast still shows.
	 * Passing a null Boolean throws on unboxing.
	 */
	public static String isNormal( Context context, String jsonString, Boolean toast) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String status = jsonObj.getString("status");
			String info = jsonObj.getString("info");
			if( status.equals("0")){
				if(toast){
					Toast.makeText( context, info, Toast.LENGTH_SHORT).show();
				}
				return "";
			}else if( status.equals("1")) {
				return jsonObj.getString("data");
			}else {
				return "";
			}
		} catch (JSONException e) {
			Toast.makeText( context, "数据异常", Toast.LENGTH_SHORT).show();
			return "";
		}
	}
	/**
	 * Unlike isNormal, this also toasts info on success.
	 */
	public static boolean isSuccess( Context context, String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String status = jsonObj.getString("status");
			String info = jsonObj.getString("info");
			if( status.equals("0")){
				Toast.makeText( context, info, Toast.LENGTH_SHORT).show();
				return false;
			}else if( status.equals("1")) {
				Toast.makeText( context, info, Toast.LENGTH_SHORT).show();
				return true;
			}else {
				return false;
			}
		} catch (JSONException e) {
			Toast.makeText( context, "数据异常", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
}
