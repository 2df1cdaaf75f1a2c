/*
 * Requests fields of the current user with Misc.getUserField on a background thread and copies the
 * mmoney and babyFace values from the reply into SelfInfo. The values are applied only when status
 * is 0, ret is an object and its result string is "1". onPostExecute then passes the reply to
 * doneCallback through notifyCallback, whether or not anything was applied.
 */
package com.lanveria.entity.hall;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

import org.json.JSONObject;

class UserFieldTask extends BaseTask {
    final HallDataLoader owner;
    private final ConnectCallback doneCallback;
    PhpResponse request = new PhpResponse();

    UserFieldTask(final HallDataLoader owner, final ConnectCallback doneCallback) {
        this.owner = owner;
        this.doneCallback = doneCallback;
    }

    @Override
    public void doInBackground() {
        final TreeMap map = new TreeMap();
        // The uid sent is the session mid.
        map.put("uid", SelfInfo.getInstance().getSessionMid());
        map.put("fields", 4100);
        final PhpRequest ugstore = new PhpRequest();

        ugstore.setMode(0);
        ugstore.send(this.request, "Misc.getUserField", map, ApiConstants.MISC_GET_USER_FIELD_TIMEOUT);

        // Any status other than 0 skips the update, but the reply still reaches doneCallback.
        if (this.request.status == 0) {
            final JSONObject field = JsonHelper.getObject(this.request.json, "ret");

            if (null != field) {
                final String result = JsonHelper.getString(field, "result", "0");

                if (result.equals("1")) {
                    final String money = JsonHelper.getString(field, "mmoney", "");

                    if (money != null) {
                        // Both values are converted by the owning HallDataLoader, with getLong for
                        // money and parseInt for babyFace.
                        final Long mmoney = this.owner.getLong(money);

                        // A parsed money of 0 leaves the current SelfInfo money untouched.
                        // babyFace is still applied, with "0" as its default.
                        if (mmoney.longValue() != 0L) {
                            SelfInfo.getInstance().setMoney(mmoney);
                        }

                        final String amount = JsonHelper.getString(field, "babyFace", "0");
                        SelfInfo.getInstance().setMpAmount(this.owner.parseInt(amount));
                    }
                }
            }

        }
    }

    @Override
    public void onPostExecute() {
        this.request.notifyCallback(this.doneCallback);
    }

    @Override
    public void onCancelled() {
    }
}
