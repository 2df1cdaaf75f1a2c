/*
 * Builds the identity and signing strings sent with server requests. buildSignedRequest picks a
 * random seed, gets device and app parameters as JSON from buildBaseParams, and joins a version
 * tag, the seed in hex and two encodings of that JSON with "&". signParams and buildRequestHeader
 * both take the session's request parameters and add an MD5 "sig" over them joined with the
 * session mtkey, then return JSON or a protobuf header. getDeviceSignature and getDeviceIdHash
 * derive identifiers from the telephony device id, falling back to the Wi-Fi MAC address.
 */
package com.lanveria.php;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.encry.Hash;
import com.lanveria.encry.Joins;
import com.lanveria.encry.Md5;
import com.lanveria.encry.MyJson;
import com.lanveria.message.LoginSession;
import com.lanveria.protobuf.Common;
import com.dorraro.socket.PacketCipher;

import java.util.Random;
import java.util.TreeMap;

public class PhpPost {
	/**
	 * Built once by buildBaseParams and returned unchanged afterwards, so it keeps the zSeed
	 * passed on the first call.
	 */
	private static String cachedParams;
	private static final String HEX_DIGITS = "0123456789abcdef";
	private static PhpPost instance;

	/**
	 * Lazily creates the shared instance on the first call.
	 */
	public static PhpPost getInstance() {
		if (instance == null) {
			instance = new PhpPost();
		}
		return instance;
	}

	/**
	 * Returns the MD5 of the first signing certificate's character form, or "" when toCharsString
	 * gives null.
	 */
	private String getAppSignatureHash() {
		String result = "";
		Signature[] signs = null;
		try {
			signs = LanveriaApp.getInstance().getPackageManager()
					.getPackageInfo(LanveriaApp.getInstance().getPackageName(), PackageManager.GET_SIGNATURES)
					.signatures;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logError("PHPPost", e);
		}
		Signature sign = signs[0];
		if (sign.toCharsString() != null) {
			if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
				Logger.logDebug("DEBUG", "" + sign.toCharsString());
			}
			result = Md5.hash(sign.toCharsString());
		}
		return result;
	}

	private String getWifiMacAddress() {
		WifiManager wifiManager = (WifiManager) LanveriaApp.getInstance()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		// An absent MAC address becomes "" rather than null.
		return info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public String buildBaseParams(int zSeed) {
		if (null == cachedParams || "".equals(cachedParams)) {
			String pHash = new Hash().giveHash();
			if (pHash == null) {
				pHash = "";
			}

			// TreeMap keeps the keys in natural string order.
			TreeMap<String, Object> baseParams = new TreeMap<String, Object>();
			baseParams.put("api", ApiConstants.sdkVersion);
			baseParams.put("appID", LanveriaApp.getInstance().getSecretToken());
			baseParams.put("appVer", String.valueOf(ApiConstants.appVersion));
			baseParams.put("zSeed", zSeed);
			baseParams.put("zUid", LoginSession.getInstance().getMid());
			baseParams.put("blistHash", getAppSignatureHash());
			baseParams.put("binHash", pHash);
			baseParams.put("iOSModel", "phone");
			baseParams.put("iOSType", "android");
			baseParams.put("iOSVer", "2.2");
			baseParams.put("macID", getDeviceIdHash());
			baseParams.put("macAddr", getWifiMacAddress());

			cachedParams = new MyJson(baseParams).toString();
		}

		return cachedParams;
	}

	public String signParams(TreeMap l, String method) {
		// The signature is computed before "sig" is put into the map, so the signature does not
		// cover itself.
		TreeMap param = LoginSession.getInstance().buildRequestParams(l, method);
		// 创建签名
		String sig = Md5.hash(Joins.joins(param, LoginSession.getInstance()
				.getMtkey()));
		param.put("sig", sig);
		return new MyJson(param).toString();
	}

	/**
	 * Each byte becomes two lowercase hex digits, high nibble first. Masking before shifting keeps
	 * negative bytes in range: byte -93 gives (0xA3 & 0xF0) >> 4 = 10, which is "a", then 3, so
	 * the result is "a3".
	 */
	public String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);

		for (int i = 0; i < bytes.length; i++) {
			hex.append(HEX_DIGITS.charAt((bytes[i] & 0xF0) >> 4));
			hex.append(HEX_DIGITS.charAt((bytes[i] & 0x0F) >> 0));
		}

		return hex.toString();
	}

	public Common.requestHeader buildRequestHeader(TreeMap l, String method) {
		TreeMap<String, Object> map = LoginSession.getInstance()
				.buildRequestParams(l, method);

		String sig = Md5.hash(Joins.joins(map, LoginSession.getInstance()
				.getMtkey()));
		map.put("sig", sig);
		Common.requestHeader.Builder headerBuilder = Common.requestHeader
				.newBuilder();
		// The casts expect exact types from buildRequestParams: api, langtype, sid, unid and vmid
		// as numeric Strings, mid and protocol as Integer, time as Long, and version as Float. Any
		// other type throws ClassCastException, and a non-numeric string throws
		// NumberFormatException.
		headerBuilder.setApi(Integer.parseInt((String) map.get("api")));
		headerBuilder.setLangtype(Integer
				.parseInt((String) map.get("langtype")));
		headerBuilder.setMid((Integer) map.get("mid"));
		headerBuilder.setProtocol((Integer) map.get("protocol"));
		headerBuilder.setMtkey((String) map.get("mtkey"));
		headerBuilder.setSid(Integer.parseInt((String) map.get("sid")));
		headerBuilder.setSig((String) map.get("sig"));
		headerBuilder.setTime((Long) map.get("time"));
		headerBuilder.setUnid(Integer.parseInt((String) map.get("unid")));
		headerBuilder.setVersion(((Float) map.get("version")).toString());
		headerBuilder.setVkey((String) map.get("vkey"));
		headerBuilder.setVmid(Integer.parseInt((String) map.get("vmid")));
		return headerBuilder.build();
	}

	public String getDeviceSignature() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		// Falls back to the Wi-Fi MAC address, and to "-1" when no MAC is reported.
		if (deviceId == null) {
			WifiManager wifiManager = (WifiManager) LanveriaApp.getInstance()
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();

				if (wifiInfo != null) {
					deviceId = wifiInfo.getMacAddress();
					if (deviceId == null)
						deviceId = "-1";
				}
			}
		}
		StringBuilder macidText = new StringBuilder();
		// Plaintext has the form "md5(id)&SDK&release&Android".
		macidText.append(Md5.hash(deviceId)).append("&").append(Build.VERSION.SDK).append("&").append(Build.VERSION.RELEASE).
				append("&Android");

		byte[] bytes = macidText.toString().getBytes();
		// Encrypts the array in place, so bytes now holds ciphertext while macidText still holds
		// the plaintext.
		PacketCipher.encrypt(bytes, 0 , bytes.length, PacketCipher.cipherKey);

		StringBuilder result = new StringBuilder();
		// Result is "3.0&" + hex of the ciphertext + "&" + MD5 of the plaintext.
		result.append("3.0&").append(toHex(bytes)).append("&").append(Md5.hash(macidText.toString()));

		return result.toString();
	}

	public String buildSignedRequest() {
		Random random = new Random();
		// nextInt(1000) already gives 0..999, and that seed goes out in hex, for example 500
		// becomes "1f4".
		int nextInt = Math.abs(random.nextInt(1000));
		StringBuilder buffer = new StringBuilder();
		buffer.append("2.0.0").append("&");
		buffer.append(Integer.toHexString(nextInt)).append("&");
		String baseParams = buildBaseParams(nextInt);
		// encode1 receives the JSON bytes and the seed, while encode2 receives only the bytes.
		buffer.append(LanveriaApp.getInstance().encode1(baseParams.getBytes(), nextInt)).append("&");
		buffer.append(LanveriaApp.getInstance().encode2(baseParams.getBytes()));
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug(this, buffer.toString());
		}
		return buffer.toString();
	}

	/**
	 * MD5 of the telephony device id, or of the Wi-Fi MAC when there is no device id, or of "-1"
	 * when the MAC is also null. buildBaseParams sends this value as macID.
	 */
	public String getDeviceIdHash() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		String result;
		if (deviceId != null) {
			result = Md5.hash(deviceId);
		} else {
			WifiManager wifiManager = (WifiManager) LanveriaApp.getInstance()
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();

				if (wifiInfo != null) {
					deviceId = wifiInfo.getMacAddress();
					if (deviceId == null)
						deviceId = "-1";
				}
			}
			result = Md5.hash(deviceId);
		}
		return result;
	}
}
