package com.lanveria.php;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/*
 * Wire forms (the backend stand-in answers these):
 * - JSON method: POST <api url>, Content-Type application/x-www-form-urlencoded, one field
 *   api=<PhpPost.signParams(params, method)> (the method is inside, as "method"); reply: JSON text.
 * - protobuf method: POST <api url>?method=<method>, Content-Type application/x-protobuf, body = the
 *   request message's bytes; reply: the response message's bytes (Content-Type application/x-protobuf).
 * - payment pages and images: GET of the full URL.
 * <api url> is ApiConstants.defaultApiUrl, or FEEDBACK_API_URL after setRequestId(1001). Every URL
 * passes through HostSetting.url.
 */
/**
 * Blocking HTTP client of the PHP API, run from a task's background method.
 */
public class PhpRequest {
	private int retries;
	private int requestId;
	private String url;
	private volatile boolean aborted;
	private volatile HttpURLConnection connection;

	/** Retries after a transport failure (0: one attempt). */
	public void setMode(int retries) {
		this.retries = retries;
	}

	/** 1001 (ApiConstants.CMD_1001) sends to the feedback server. */
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void abort() {
		aborted = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	/** POSTs method with params and fills response; the options are not used. */
	public void send(PhpResponse response, String method, Map params, int timeoutMs, boolean... options) {
		byte[] reply = null;
		try {
			String api = PhpPost.getInstance().signParams(params instanceof TreeMap ? (TreeMap) params : new TreeMap(params), method);
			reply = exchange(apiUrl(), "application/x-www-form-urlencoded",
					("api=" + URLEncoder.encode(api, "UTF-8")).getBytes("UTF-8"), timeoutMs);
		} catch (IOException e) {
			Logger.logError(this, e);
		}
		read(response, reply);
	}

	/** GETs a full URL (payment pages) and fills response. */
	public void requestUrl(PhpResponse response, String url, int timeoutMs) {
		read(response, exchange(url, null, null, timeoutMs));
	}

	/** POSTs a protobuf message for method; the reply bytes, null on failure. */
	public byte[] postProtobuf(MessageLite message, String method, int timeoutMs, boolean unused) {
		try {
			return exchange(apiUrl() + "?method=" + URLEncoder.encode(method, "UTF-8"), "application/x-protobuf",
					message.toByteArray(), timeoutMs);
		} catch (IOException e) {
			return null;
		}
	}

	/** The image at url, null on failure. */
	public static Bitmap downloadBitmap(String url) {
		byte[] data = new PhpRequest().exchange(url, null, null, 20000);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private String apiUrl() {
		return requestId == ApiConstants.CMD_1001 ? ApiConstants.FEEDBACK_API_URL : ApiConstants.defaultApiUrl;
	}

	private static void read(PhpResponse response, byte[] reply) {
		if (reply == null) {
			response.status = -1;
			return;
		}
		try {
			response.responseText = new String(reply, "UTF-8");
		} catch (IOException e) {
			response.responseText = new String(reply);
		}
		response.json = JsonHelper.parseObject(response.responseText);
		response.status = response.json == null ? -2 : 0;
	}

	/** One GET (body null) or POST, retried after transport failures; the reply body or null. */
	byte[] exchange(String target, String contentType, byte[] body, int timeoutMs) {
		for (int attempt = 0; attempt <= retries && !aborted; attempt++) {
			HttpURLConnection c = null;
			try {
				c = (HttpURLConnection) new URL(HostSetting.url(target)).openConnection();
				connection = c;
				c.setConnectTimeout(timeoutMs);
				c.setReadTimeout(timeoutMs);
				if (body != null) {
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", contentType);
					OutputStream out = c.getOutputStream();
					out.write(body);
					out.close();
				}
				InputStream in = c.getInputStream();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					data.write(buf, 0, n);
				}
				in.close();
				return data.toByteArray();
			} catch (IOException e) {
				Logger.logError(this, e);
			} finally {
				if (c != null) {
					c.disconnect();
				}
				connection = null;
			}
		}
		return null;
	}
}
