/*
 * Sends market purchase and delivery requests and records the ones that fail. requestDelivery
 * clears the last result and hands a CreateVipOrderTask, carrying this helper, to
 * SyncTaskLauncher. submitOrder makes the signed HTTP order call and maps the server's RET field
 * onto response.status, with 0 for success and -3 for any failure. A RET of -1 leaves STATUS and
 * DES in resultStatus and resultDesc for the getters, and every failure branch writes a local
 * order record through GameDataStore. checkNetworkState and showWaitDialog start other tasks on
 * the same launcher, each passed this helper.
 */
package com.lanveria.entity.market.indomog;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.DialogInfo;
import com.lanveria.encry.Md5;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

public class MarketOrderHelper {
  private Activity activity;
  /**
   * Start as "" and 0, but requestDelivery resets them to null and 0 before each request. Only a
   * RET of -1 in submitOrder fills them, so a caller sees null until such a response arrives.
   */
  private String   resultDesc   = "";
  private int      resultStatus = 0;

  public MarketOrderHelper(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns 0 for any text Integer.parseInt rejects, including null and "", with no logging.
   */
  final int parseCount(String value) {
    try {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e) {
    }
    return 0;
  }

  /**
   * Stores a failed order locally. The title is the session mid, the subtitle is at most the last
   * 10 characters of packageName, the count is the status code or -1, the footer is the service
   * code and the body is the current epoch milliseconds. For example, "abcdefghijkl" (12 chars) is
   * stored as "cdefghijkl".
   */
  private void recordPurchase(String packageName, String serviceCode, int mcoin) {
    GameDataStore origin = new GameDataStore();
    DialogInfo data = new DialogInfo();
    data.setTitle(String.valueOf(SelfInfo.getInstance().getSessionMid()));
    data.setSubtitle(packageName.length() > 10
        ? packageName.substring(packageName.length() - 10, packageName.length())
        : packageName);
    data.setCount(mcoin);
    data.setFooter(serviceCode);
    Date date = new Date();
    data.setBody(String.valueOf(date.getTime()));
    origin.insertOrderRecord(data);
  }

  /**
   * Percent-encodes a query value as UTF-8. Null is passed through as null, and the raw value is
   * returned if the encoder throws.
   */
  private static String encodeParam(String value) {
    if (value == null) {
      return null;
    }
    try {
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
      return value;
    }
  }

  /**
   * Boxed parse that yields 0 when the text is not a valid long.
   */
  final Long getLong(String value) {
    Long numeric = 0l;
    try {
      numeric = Long.parseLong(value);
    }
    catch (NumberFormatException e) {
    }
    return numeric;
  }

  public void requestDelivery(final int mid, final String servicePackage, final int mcoin,
      final ConnectCallback callback) {
    // Cleared before the task starts, so a result left by an earlier request cannot be read as
    // this one's.
    resultDesc = null;
    resultStatus = 0;
    SyncTaskLauncher.startSyncTask(activity,
        LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo), false,
        new CreateVipOrderTask(this, mid, mcoin, servicePackage, callback));
  }

  public void submitOrder(int mcoin, String servicePackage, int mid,
      String packageName, PhpResponse response) {
    String sitemid = String.valueOf(SelfInfo.getInstance()
        .getSitemid());
    String token = LanveriaApp.getInstance()
        .getUserName();
    String tokensecret = LanveriaApp.getInstance()
        .getUserToken();
    // The id parameter takes mcoin and count takes mid. They are signed in that order below, so
    // swapping them changes the signature.
    String id = String.valueOf(mcoin);
    String count = String.valueOf(mid);
    String PAMOUNT = "1";
    String ORDER = SelfInfo.getInstance().getPendingTip();
    // sign = md5(sitemid + id + count + key)
    StringBuilder sb = new StringBuilder(String.valueOf(sitemid));
    // The parts are joined with no separators. For example, sitemid "5", id "100" and count "7"
    // give "51007" followed by the key before hashing.
    sb.append(id).append(count).append("SIGN_KEY_PLACEHOLDER");

    // Only token, tokensecret and ORDER are encoded. sitemid, id and count are built with
    // String.valueOf of ints and need no escaping.
    String url = "https://pay.shop.example/pay_order.php?sitemid=" + sitemid
            + "&token=" + encodeParam(token) + "&tokensecret=" + encodeParam(tokensecret) + "&id=" + id
            + "&count=" + count + "&PAMOUNT=" + PAMOUNT + "&ORDER=" + encodeParam(ORDER)
            + "&sign=" + Md5.hash(sb.toString());
    PhpRequest request = new PhpRequest();
    request.setUrl(url);
    // This call fills response.status and responseText, which the branches below read.
    request.requestUrl(response, url, 20000);
    // A nonzero status after the request is reported as -3 and recorded with count -1, since no
    // server status is available.
    if (response.status != 0) {
      response.status = -3;
      recordPurchase(packageName, servicePackage, -1);
    }
    else {

      JSONObject json = JsonHelper.parseObject(response.responseText.toString());
      // A missing RET defaults to 0 and falls into the final else, so it counts as a failure.
      int result = JsonHelper.getInt(json, "RET", 0);
      if (result == 1) {
        response.status = 0;
      }
      else if (result == -1) {
        // Only this branch keeps the server's STATUS, both in the record and in resultStatus.
        resultStatus = JsonHelper.getInt(json, "STATUS", 0);
        resultDesc = JsonHelper.getString(json, "DES", "");
        response.status = -3;
        recordPurchase(packageName, servicePackage, resultStatus);
      }
      else {
        response.status = -3;
        recordPurchase(packageName, servicePackage, -1);
      }
    }
  }

  public void checkNetworkState(RechargeCallback callback) {
    SyncTaskLauncher.startSyncTask(activity,
        LanveriaApp.getInstance().getString(R.string.config_net_state), false,
        new CreateRechargeOrderTask(this, callback));
  }

  public void showWaitDialog() {
    SyncTaskLauncher.startSyncTask(activity, null, false, new FetchUserInfoTask(this));
  }

  public String getResultDesc() {
    return resultDesc;
  }

  public int getResultStatus() {
    return resultStatus;
  }
}
