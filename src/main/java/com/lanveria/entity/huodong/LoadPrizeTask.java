/*
 * Loads one tab of ManyGameHuoDongActivity and then moves the tab indicator. For actId "mianfei"
 * it takes a local list into gameList and shows it through PrizeAdapter. For any other id it
 * queries Act.getAward without claiming, has huodongManager parse the reply, hides promoLayout and
 * sets getButton from flag and canGetReward.
 */
package com.lanveria.entity.huodong;

import android.view.View;

import com.lanveria.common.BaseTask;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class LoadPrizeTask extends BaseTask{
    final ManyGameHuoDongActivity activity;
    PhpResponse request = new PhpResponse();
    PhpRequest client = new PhpRequest();
    private final float ratio;
    private final int count;
    private final int flag;
    private final String actId;
    /**
     * Read when the task is built. An empty stored version leaves aVersion out of the request.
     */
    String version = SettingsStore.getInstance().getString2("huodong_version", "");

    LoadPrizeTask(ManyGameHuoDongActivity activity, String actId, 
            int flag, int count, float ratio) {
        super();
        this.activity = activity;
        this.actId = actId;
        this.flag = flag;
        this.count = count;
        this.ratio = ratio;
    }

    @Override
    public void doInBackground() {
       
        // The "mianfei" tab makes no network request. Its rows come from
        // HuodongUtils.getActivityList.
        if (actId.equals("mianfei")) {
            activity.gameList = HuodongUtils.getActivityList();
        } else {
            
            TreeMap params = new TreeMap();
            params.put("actID", actId);
            params.put("isGetAward", 0);
            if (!version.equals("")) {

                params.put("aVersion", version);

            }
            client.setMode(0);
            client.send(request, "Act.getAward", params, ApiConstants.ACT_GET_AWARD_TIMEOUT);
            // The parse runs here so that onPostExecute can read getCanGetReward.
            activity.huodongManager.parseRewardData(request);
        }

    }

    @Override
    public void onPostExecute() {

        if (actId.equals("mianfei")) {
            // The activity is passed twice, once as the owner of gameList and once as the Context
            // used to inflate rows.
            activity.listView.setAdapter(new PrizeAdapter(activity, activity));
            activity.promoLayout.setVisibility(View.VISIBLE);
        
        } else {
            activity.promoLayout.setVisibility(View.GONE);
            // Flag 1 enables the button without consulting canGetReward.
            if (flag == 1) {
                activity.getButton.setVisibility(View.VISIBLE);
                activity.getButton.setEnabled(true);
                activity.getButton.setBackgroundResource(R.drawable.cancle_match);
            } else {
                activity.getButton.setVisibility(View.VISIBLE);
                
                // canGetReward 0 shows a disabled noprize button, 2 hides the button and 1 enables
                // it. Any other value leaves the button visible with its earlier enabled state and
                // background.
                if (activity.huodongManager.getCanGetReward() == 0) {
                    activity.getButton.setEnabled(false);
                    activity.getButton.setBackgroundResource(R.drawable.noprize);
                }else if (activity.huodongManager.getCanGetReward() == 2) {
                    activity.getButton.setVisibility(View.GONE);
                } else if (activity.huodongManager.getCanGetReward() == 1) {
                    activity.getButton.setVisibility(View.VISIBLE);
                    activity.getButton.setEnabled(true);
                    activity.getButton.setBackgroundResource(R.drawable.cancle_match);
                }
            }
        }

        // Runs for both branches. The next slide starts from the offset slid to here.
        activity.selectActivity(count);
        activity.slideTo(ratio);
        activity.slideStartX = ratio;
    }

    @Override
    public void onCancelled() {
        
    }
  
}
