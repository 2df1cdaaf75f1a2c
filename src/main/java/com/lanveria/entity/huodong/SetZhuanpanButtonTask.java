/*
 * Queries the reward state of one activity, then opens the lottery popup. In the background it
 * sends Act.getAward with isGetAward 0, plus aVersion when one is stored, and huodongManager
 * parses the reply. On the UI side it enables getButton, turns canGetReward into
 * SelfInfo.spinAllowed and shows a LotteryPopupWindow as panel 110.
 */
package com.lanveria.entity.huodong;

import android.view.View;

import com.lanveria.common.BaseTask;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.solratro.LotteryPopupWindow;

import java.util.TreeMap;

class SetZhuanpanButtonTask extends BaseTask {
    final ManyGameHuoDongActivity activity;
    private final String actId;
    private final int flag;
    PhpResponse request = new PhpResponse();
    PhpRequest client = new PhpRequest();
    /**
     * Read at construction. If it is empty, aVersion is not sent.
     */
    String version = SettingsStore.getInstance().getString2("huodong_version", "");

    SetZhuanpanButtonTask(ManyGameHuoDongActivity activity, String actId, int flag) {
        super();
        this.activity = activity;
        this.actId = actId;
        this.flag = flag;
    }

    @Override
    public void doInBackground() {
        Logger.logDebug(this,"setHuodongButton huodongid:" + actId);

        TreeMap params = new TreeMap();
        params.put("actID", actId);
        params.put("isGetAward", 0);
        if (!version.equals("")) {

            params.put("aVersion", version);

        }
        client.setMode(0);
        client.send(request, "Act.getAward", params, ApiConstants.ACT_GET_AWARD_TIMEOUT);
        // onPostExecute reads getCanGetReward and getRewardDec from this parse, so the parse must
        // finish here first.
        activity.huodongManager.parseRewardData(request);
    }

    @Override
    public void onPostExecute() {

        // Unlike LoadPrizeTask, the button is always shown and enabled with cancle_match, whatever
        // the value of canGetReward.
        activity.getButton.setVisibility(View.VISIBLE);
        activity.getButton.setEnabled(true);
        activity.getButton.setBackgroundResource(R.drawable.cancle_match);
        Logger.logDebug(this, "setZhuanpanButton huodongManager.getIscangetreward():"
                        + activity.huodongManager.getCanGetReward());

        // spinAllowed is true only for canGetReward 1, and other values leave it unchanged.
        // ZhuanPanView reads it to decide whether to keep the start button enabled and ungreyed.
        if (activity.huodongManager.getCanGetReward() == 0) {
            SelfInfo.getInstance().spinAllowed = false;
        } else if (activity.huodongManager.getCanGetReward() == 1) {
            SelfInfo.getInstance().spinAllowed = true;
        } else if (activity.huodongManager.getCanGetReward() == 2) {
            SelfInfo.getInstance().spinAllowed = false;
        }
        // Opened after spinAllowed is set. The popup receives flag and the reward description.
        activity.showPanel(110, new LotteryPopupWindow(activity, activity.extraParams,
                activity.activityKey, activity.activityId, flag, activity.huodongManager
                        .getRewardDec()));

    }

    @Override
    public void onCancelled() {
        
    }

}
