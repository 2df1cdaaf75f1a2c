/*
 * Background task that claims the treasure-box reward from Members.onlineReward and applies the
 * outcome to the room. doInBackground sends an empty parameter map and stores the ret object and
 * its result code in fields. onPostExecute reads those fields to credit money, start the next
 * GoldBoxTimer, clear the reward-pending flag and show a toast. OnlineRewardTask creates one for
 * each claim.
 */
package com.lanveria;

import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.dorraro.message.MessageManager2;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Claims the online reward. result stays 0 on a network failure or a missing ret object.
 * onPostExecute then shows nothing, and the reward stays pending.
 */
class OnlineRewardRequest extends BaseTask {
    /**
     * A status of 0 is the only case treated as a successful send; any other value skips the
     * parsing in doInBackground.
     */
    PhpResponse request = new PhpResponse();
    JSONObject response;
    String method = "Members.onlineReward";
    String message = "";
    final OnlineRewardTask task;
    /**
     * Result 1 reads money and nextTime, result 2 reads remainTime, and 0 is the default kept when
     * nothing usable arrives.
     */
    int result = 0;
    /**
     * Value 1 picks the tutorial_done1 text and the net_timeout toast; any other value picks
     * tutorial_done3 and get_bag_fail.
     */
    private final int rewardType;

    OnlineRewardRequest(OnlineRewardTask task, int rewardType) {
        this.task = task;
        this.rewardType = rewardType;
    }

    @Override
    public void doInBackground() {
        TreeMap<String, Object> arr = new TreeMap<String, Object>();
		PhpRequest requestHelper = new PhpRequest();
		requestHelper.setMode(0);
		requestHelper.send(request, method, arr, ApiConstants.MEMBERS_ONLINE_REWARD_TIMEOUT);
		if (request.status == 0) {
			response = JsonHelper.getObject(request.json, "ret");
			if (response == null) {
                request.setError("ret is null");
            } else {
                result = JsonHelper.getInt(response, "result", 0);
            }
        }
	}

	@Override
    public void onPostExecute() {
		if (!task.activity.isFinishing()) {
			// A zero result produces no toast and no timer, and the reward pending flag is not cleared.
			if (result == 0) {
                request.setError("result is 0");
            } else {
				// Money is read for any nonzero result but is only credited when the result is 1
				// and the amount is above 0.
				int money = JsonHelper.getInt(response, "money", 0);
				long nextTime = 0;
				if (result == 1) {
					nextTime = JsonHelper.getLong(response, "nextTime", 0L);
					if (money > 0) {
						// Adds the reward to the current balance, e.g. 5000 held plus 200 won
						// gives 5200, and the toast text reads tutorial prefix, 200, then
						// match_result_win_4.
						SelfInfo.getInstance().setMoney(SelfInfo.getInstance().getMmoney() + money);
						if (rewardType == 1) {
							message = LanveriaApp.getInstance().getString(R.string.tutorial_done1) + money + LanveriaApp.getInstance().getString(R.string.match_result_win_4);
                        } else {
                            message = LanveriaApp.getInstance().getString(R.string.tutorial_done3) + money + LanveriaApp.getInstance().getString(R.string.match_result_win_4);
                        }
                    }
                } else if (result == 2) {
					nextTime = JsonHelper.getLong(response, "remainTime", 0L);
                }
				// Converted to milliseconds for the timer, e.g. 300 becomes 300000 ms ticking
				// every 1000 ms; a result other than 1 or 2 leaves 0 and starts no timer.
				nextTime = nextTime * 1000;
				if (nextTime > 0) {
					// Stored on the activity so cancelCountDown, also called from onDestroy, can
					// stop it.
					task.activity.countDownTimer = (GoldBoxTimer) new GoldBoxTimer(task.activity, nextTime, 1000).start();
                }
				// Clearing the flag set in openTreasureBox lets the box be opened again; the swing
				// angle is reset at the same time.
				MessageManager2.getInstance().setRewardPending(false);
				MessageManager2.getInstance().setBoxSwingAngle(0);
				if (request.status != 0) {
					if (rewardType == 1) {
						message = LanveriaApp.getInstance().getString(R.string.net_timeout);
                    } else if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                        message = LanveriaApp.getInstance().getString(R.string.get_bag_fail);
                    }
                } else if (task.activity.socket != null) {
                    // Only sent when the request succeeded and the socket still exists; back,
                    // logout and onDestroy set it to null.
                    task.activity.socket.sendCommand4117();
                }
				// An empty message, as with result 2 or a zero money amount, shows no toast.
				if (!message.equals("")) {
                    LanveriaApp.getInstance().showToast(message);
                }
            }
        }
	}

	@Override
    public void onCancelled() {
    }
}
