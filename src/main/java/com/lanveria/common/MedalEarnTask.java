/*
 * Posts one Members.earnMedal request for the medal id given at construction, with earnlow set to
 * "1" and a 10000 timeout; nothing in this task reads the response afterwards.
 */
package com.lanveria.common;

import java.util.TreeMap;

import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

class MedalEarnTask extends BaseTask {

	private final int medalId;
	PhpResponse request = new PhpResponse();
	PhpRequest caller = new PhpRequest();

	MedalEarnTask(int id) {
		this.medalId = id;
	}

	@Override
	public void doInBackground() {
		TreeMap content = new TreeMap();
		content.put("mdid", medalId);
		content.put("earnlow", "1");
		caller.setMode(0);
		caller.send(request, "Members.earnMedal", content, 10000);
	}

	@Override
	public void onPostExecute() {

	}

	@Override
	public void onCancelled() {
	}

}
