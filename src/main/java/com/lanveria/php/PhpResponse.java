package com.lanveria.php;

import com.lanveria.ConnectCallback;

import org.json.JSONObject;

/**
 * Outcome of one PhpRequest call. A new response counts as success.
 */
public class PhpResponse {
	/** 0 ok, 1 the server's own message, -1 transport failure, -2 unparsable or missing data, else failure. */
	public int status;
	/** The reply parsed as a JSON object, null when it is not one. */
	public JSONObject json;
	/** The reply text. */
	public String responseText;
	/** The server's message (status 1) or a note on the failure. */
	public String errorMessage;
	public int gameCount;

	/** Marks the response as failed with a note: -2 unless it already holds a failure code. */
	public void setError(String note) {
		if (status == 0) {
			status = -2;
		}
		errorMessage = note;
	}

	/** 0 → onConnected, 1 → onErrorMessage, -1 → onLoginFailed, -2 → onConnectFailed, else onFail. */
	public void notifyCallback(ConnectCallback callback) {
		switch (status) {
		case 0:
			callback.onConnected();
			break;
		case 1:
			callback.onErrorMessage(status, errorMessage);
			break;
		case -1:
			callback.onLoginFailed(errorMessage);
			break;
		case -2:
			callback.onConnectFailed(errorMessage);
			break;
		default:
			callback.onFail();
		}
	}
}
