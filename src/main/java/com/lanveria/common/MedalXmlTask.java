/*
 * Downloads a gzip-compressed medal configuration XML and parses it with MedalXmlHandler, which
 * replaces the stored medal records. Afterwards it refetches the owned medals, which also starts
 * earn requests for medals whose conditions are met. It then earns the best-card-type medal if
 * that medal is not in the fetched list.
 */
package com.lanveria.common;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.lanveria.php.HostSetting;
import com.lanveria.php.PhpRequest;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpResponse;

/**
 * 拉取奖章配置文件
 * 
 */
class MedalXmlTask extends BaseTask {

	private final Activity activity;

	MedalXmlTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		HttpURLConnection conn = null;
		GZIPInputStream din = null;
		try {
			URL url = new URL(HostSetting.url(
					"https://medal-data.example/yinni/data/medal_en.new.gz"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10000);
			din = new GZIPInputStream(conn.getInputStream());
			SAXParserFactory sf = SAXParserFactory.newInstance();
			SAXParser sp = sf.newSAXParser();
			MedalXmlHandler handler = new MedalXmlHandler();
			sp.parse(din, handler);
		} catch (Exception e) {
			// Any failure in the download or parse is logged and caught here, so doInBackground
			// returns normally.
			Logger.logErrorWithStack("Achievement", "没有成就文件");
		} finally {
			// The connection and the stream are both released whether or not parsing succeeded.
			if (conn != null) {
				conn.disconnect();
			}
			if (din != null) {
				try {
					din.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onPostExecute() {
		PhpResponse request = new PhpResponse();
		PhpRequest caller = new PhpRequest();
		// This fetch sends its own server request; its result is used only for the check below and
		// is not stored in medalList.
		List myMedalList = MedalManager.fetchMedalList(activity, request,
				caller);
		int medalId = MedalManager.medalIdFromLevel(SelfInfo.getInstance()
				.getBestCardType());
		if (-1 != medalId) {
			if (!myMedalList.contains(medalId)) {
				MedalManager.earnMedal(activity, medalId);
			}
		}
	}

	@Override
	public void onCancelled() {
	}

}
