/*
 * Holds the user-info screen's data and starts its background tasks. Each public entry point hands
 * a task to SyncTaskLauncher.startSyncTask with the activity, and the tasks call back into the
 * parse and apply methods here from doInBackground. productList is the shared state:
 * parsePaymentRecords and parseUnusedProps replace it with a fresh list, and parseUsedProps
 * appends to whatever list is current. The parse methods report problems by rewriting
 * response.status, using -3 for a failed transport or a result other than 1, and -2 for missing,
 * unparsable or error replies.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel
{
  /**
   * Replaced rather than cleared by the parse methods, so a list obtained earlier from
   * getProductList keeps its old contents.
   */
  private List productList = new ArrayList();
  /**
   * Package-private so the tasks can call isAlive, isFinishing and getString on it.
   */
  UserInfoActivity activity;
  /**
   * Set by handleBuyResponse to the reply's desc, or to "###" when desc is absent.
   */
  public String itemDesc;

  public UserInfoModel(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Any input that Integer.parseInt rejects gives 0, including null and empty strings. For
   * example, "12" gives 12 and "abc" gives 0.
   */
  private int parseIntOrZero(String str)
  {
    int i = 0;
    try
    {
      i = Integer.parseInt(str);
    }
    catch (NumberFormatException e)
    {
    }
    return i;
  }

  /**
   * Called from LoadUserInfoTask.doInBackground, so the blocking Misc.getUserField call runs off
   * the UI thread. The returned values are written into SelfInfo in order.
   */
  final void applyUserFields()
  {
    PhpRequest req = new PhpRequest();
    PhpResponse response = new PhpResponse();
    TreeMap params = new TreeMap();
    params.put("uid", SelfInfo.getInstance().getSessionMid());
    // bitmask of the requested user fields
    params.put("fields", Integer.valueOf(4304896));
    req.setMode(0);
    req.send(response, "Misc.getUserField", params, ApiConstants.MISC_GET_USER_FIELD_TIMEOUT);
    JSONObject obj;
    if (response.status == 0)
      try
      {
        // getJSONObject and getString throw when ret or babyFace is missing, which skips every
        // later setter. The other fields fall back to JsonHelper defaults instead.
        obj = response.json.getJSONObject("ret");

            String babyFace = obj.getString("babyFace");
            int mpAmount = parseIntOrZero(babyFace);
             SelfInfo.getInstance().setMpAmount(mpAmount);

                   String newYearFace = JsonHelper.getString(obj, "newYearFace", "0");
                   int  newYearFaceCount = parseIntOrZero(newYearFace);
                   SelfInfo.getInstance().setNewYearFace(newYearFaceCount);

                   String toolUnused = JsonHelper.getString(obj, "toolUnused", "");
                   SelfInfo.getInstance().setUnusedProducts(toolUnused);

                   // A missing mviptime stores 0 through setLastPlayTime.
                   long mviptime = JsonHelper.getLong(obj, "mviptime", 0L);
                   SelfInfo.getInstance().setLastPlayTime(mviptime);

                  } catch (JSONException e) {
                    Logger.logError("LogManager", e);
                  }
               }

               /**
                * Applies a Gifts.useProperty reply. A null response is ignored. For example, ret
                * {mmoney: 500, desc: "ok"} stores money 500, sets itemDesc to "ok" and keeps
                * status 0, while a missing ret sets status to -2.
                */
               final void handleBuyResponse(PhpResponse response)
               {
                 if (response == null)
                   return;
                if (response.status != 0) {
                  Logger.logErrorWithStack(this, "code:" + response.status + "  josn:" + response.responseText);
                  response.status = -3;
                  return;
                }

                JSONObject obj = JsonHelper.getObject(response.json, "ret");
                if (obj == null) {
                  response.status = -2;
                  return;
                }

                // Zero or negative values, including the default of 0 for a missing field, leave
                // the stored money untouched.
                long money = JsonHelper.getLong(obj, "mmoney", 0L);
                if (money > 0L) {
                  SelfInfo.getInstance().setMoney(money);
                }

                  // endsWith is used rather than equals, so any desc ending in ### also marks the
                  // reply as failed.
                  this.itemDesc = JsonHelper.getString(obj, "desc", "###");
                  Logger.logInfo(this, "解析*购买* 后使用道具vip的返回信息 result   desc:----------------->" + this.itemDesc);

                  // "###" is the default used when no description came back
                  if (this.itemDesc.endsWith("###"))
                    response.status = -2;
                }

                /**
                 * The argument is handed to UploadPhotoTask as the local file path to upload.
                 */
                public void uploadPhoto(String url)
                {
                  SyncTaskLauncher.startSyncTask(this.activity, "", false, new UploadPhotoTask(
                    this, url));
                }

                /**
                 * Returns the url field only when the upload server's JSON has result 1. Data that
                 * parseObject turns into null, or any other result, gives null. A result-1 reply
                 * without url gives "". UploadPhotoTask stops on both null and "".
                 */
                protected String parseUploadUrl(String data)
                {
                  JSONObject obj = JsonHelper.parseObject(data);
                  if (obj != null)
                  {
                    int result = JsonHelper.getInt(obj, "result", 0);
                    if (result == 1)
                    {
                      return JsonHelper.getString(obj, "url", "");
                    }
                  }
                  return null;
                }

                // true when the id is none of the listed prop ids
                public boolean isExcludedProduct(String id) { return (!("1".equals(id))) && (
                    (!("2".equals(id))) && (
                (!("10".equals(id))) && (
                (!("5".equals(id))) && (
                (!("3".equals(id))) && (
                (!("12".equals(id))) && (
                (!("13".equals(id))) && (
                (!("15".equals(id))) && (
                (!("53".equals(id))) && (
                (!("54".equals(id))) && (
                (!("55".equals(id))) && (
                (!("37".equals(id))) && (
                (!("33".equals(id))) && (
                (!("10053".equals(id)))))))))))))))); }

                /**
                 * Shows wait_modify_message while SetUserFieldTask runs. Unlike loadUserInfo and
                 * uploadPhoto, it passes true to the launcher.
                 */
                public void modifyUserInfo(String nickname, String sexId, ConnectCallback callback)
                {
                  SyncTaskLauncher.startSyncTask(
                    this.activity, this.activity.getString(R.string.wait_modify_message), true, 
                    new SetUserFieldTask(this, nickname, sexId, 
                    callback));
                }

                /**
                 * Also called from PropListTask.onPostExecute, so user fields are reloaded after
                 * each prop list fetch while the activity is alive.
                 */
                public void loadUserInfo()
                {
                  SyncTaskLauncher.startSyncTask(this.activity, "", false, new LoadUserInfoTask(this));
                }

                /**
                 * Returns the current list object itself; a later parse may swap in a different
                 * one.
                 */
                public List getProductList()
                {
                  return this.productList;
                }

                /**
                 * ddcard is the prop id, sent unchanged as the ddcard parameter of
                 * Gifts.useProperty.
                 */
                public void useVipProperty(ConnectCallback callback, int ddcard)
                {
                  SyncTaskLauncher.startSyncTask(this.activity, null, false, new UseVipPropTask(this, 
                    ddcard, callback));
                }

                public void setProductList(List productList)
                {
                  this.productList = productList;
                }

                /**
                 * Sets status to -3 when ret is missing or ret.result is not 1. It never resets
                 * status to 0, so it only narrows a success.
                 */
                protected void checkResult(PhpResponse response) {
                  JSONObject obj = JsonHelper.getObject(response.json, "ret");
                  if (obj == null) {
                    response.status = -3;
                  }

                  int result = JsonHelper.getInt(obj, "result", 0);
                  if (result != 1)
                    response.status = -3;
                }

                 /**
                  * Both fetch methods show market_geting_data. Payment history passes true to the
                  * launcher and the prop list passes false.
                  */
                 public void fetchPaymentHistory(ConnectCallback callback)
                 {
                   SyncTaskLauncher.startSyncTask(this.activity, this.activity
                     .getString(R.string.market_geting_data), true, new PaymentHistoryTask(this, callback));
                 }

                 public void fetchPropList(ConnectCallback callback)
                 {
                   SyncTaskLauncher.startSyncTask(this.activity, this.activity
                     .getString(R.string.market_geting_data), false, new PropListTask(this, callback));
                 }

                 /**
                  * Reads responseText directly rather than response.json, and compares ret.result
                  * as a string. "1" replaces productList with one map per list row, and "-1" or
                  * "-2" sets status -2. Any other result leaves both status and productList as
                  * they were. A non-zero status on entry becomes -3 without parsing.
                  */
                 public void parsePaymentRecords(PhpResponse response)
                 {
                   Logger.logInfo(this, "解析用户的购买记录返回信息  result------------->" + response.status + "  json:" + response.responseText);

                   if (response.status != 0) {
                     Logger.logErrorWithStack(this, "code:" + response.status + "  josn:" + response.responseText);
                     response.status = -3;
                     return;
                   }
                   try
                   {
                     JSONObject json = new JSONObject(response.responseText);
                     Logger.logInfo(this, "解析用户的购买记录返回信息 result  ---------------->" + 
                       json.getString("ret"));
                     JSONObject jsonRet = json.getJSONObject("ret");
                     String result = jsonRet.getString("result");

                     Logger.logInfo(this, "解析用户的购买记录返回信息   result----------------------->" + 
                       json.getString("ret"));
                     if (result.equals("-1")) {
                       response.status = -2;
                       Logger.logInfo(this, "解析用户的购买记录返回信息 验证错误  -->result" + result);
                     } else if (result.equals("-2"))
                     {
                       response.status = -2;
                       Logger.logInfo(this, "解析用户的购买记录返回信息 参数错误  -->result" + result);
                     } else if (result.equals("1")) {
                       this.productList = new ArrayList();
                       JSONArray jsonList = jsonRet.getJSONArray("list");
                       for (int i = 0; i < jsonList.length(); i++) {
                         // Each row is a JSON array read by position. Index 0 fills both productId
                         // and productIcon, 1 fills productName, 2 and 3 fill productNumj and
                         // productTj, and 4 or 6 fills productBj.
                         JSONArray json1 = jsonList.getJSONArray(i);
                         Map map = new HashMap();

                         map.put("productId", json1.getString(0));
                         map.put("productName", json1.getString(1));
                         map.put("productNumj", json1.getString(2));
                         map.put("productTj", json1.getString(3));

                         if (LanveriaApp.getInstance().isNetworkLogEnabled() && (json1.length() >= 7)) {
                           Logger.logInfo("DevTag", Integer.valueOf(json1.length()), json1.getString(6), Boolean.valueOf(json1.getString(6).equals("0")));
                         }
                          // Index 6 wins when the row has at least 7 entries and that entry is not
                          // "0". For a row with "30" at index 4 and "25" at index 6, productBj is
                          // "25". With "0" at index 6, or with only 5 entries, it falls back to
                          // "30".
                          if ((json1.length() >= 7) && 
                           (json1.getString(6) != null) && (!json1.getString(6).equals("0")))
                         map.put("productBj", json1.getString(6));
                       else {
                         map.put("productBj", json1.getString(4));
                       }

                       map.put("productIcon", json1.getString(0));

                       this.productList.add(map);
                     }
                   }

                 }
                 catch (JSONException e)
                 {
                   Logger.logError(this, e);
                   response.status = -2;
                 }
               }

               /**
                * Appends to the current productList, so PropListTask calls parseUnusedProps first
                * and the used props follow the unused ones. A true result from isExcludedProduct
                * skips the row, so only the ids listed there are kept.
                */
               public void parseUsedProps(PhpResponse response)
               {
                 if (response == null)
                   return;
                if (response.status != 0) {
                  Logger.logErrorWithStack(this, "code:" + response.status + "  josn:" + response.responseText);
                  response.status = -3;
                  return;
                }
                  try
                  {
                    JSONObject json = new JSONObject(response.responseText);
                    Logger.logInfo(this, "解析获取使用道具的返回信息 result----------------->" + 
                      json.getString("ret"));
                    JSONObject jsonRet = json.getJSONObject("ret");
                    JSONArray jsonList = jsonRet.getJSONArray("list");
                    Logger.logInfo(this, "解析获取使用道具的返回信息 result------------------->" + 
                      json.getString("ret"));
                    for (int i = 0; i < jsonList.length(); i++) {
                      JSONArray json1 = jsonList.getJSONArray(i);
                      if (isExcludedProduct(json1.getString(0))) continue;
                      Map map = new HashMap();

                      map.put("productId", json1.getString(0));
                      map.put("productName", json1.getString(1));
                      map.put("productTip", json1.getString(3));
                      map.put("productIcon", json1.getString(0));
                      map.put("productBj", json1.getString(4));
                      map.put("productYj", json1.getString(5));
                      map.put("productFs", json1.getString(6));
                      // productSycs is index 6 plus one, as text; for example, "2" becomes "3".
                      map.put("productSycs", new StringBuilder(String.valueOf(new Integer(json1.getString(6)).intValue() + 1)).toString());
                      map.put("productisuse", Boolean.valueOf(true));

                      this.productList.add(map);
                    }
                  } catch (JSONException e) {
                    Logger.logError(this, e);
                    // A malformed row ends the loop; maps already appended stay in productList.
                    response.status = -2; return;
                  }

                }

                /**
                 * Builds the unused prop entries with productisuse false, keeping the same listed
                 * ids as parseUsedProps. A non-zero status on entry becomes -3 and nothing is
                 * parsed.
                 */
                public void parseUnusedProps(PhpResponse response)
                {
                  if (response == null)
                    return;

                  if (response.status != 0) {
                    Logger.logErrorWithStack(this, "code:" + response.status + "  josn:" + response.responseText);
                    response.status = -3;
                    return;
                  }
                  try
                  {
                    JSONObject json = new JSONObject(response.responseText);
                    Logger.logInfo(this, "解析获取未使用道具的返回信息 result------------------->" + 
                      json.getString("ret"));
                    JSONObject jsonRet = json.getJSONObject("ret");
                    JSONArray jsonList = jsonRet.getJSONArray("list");

                    // The new list is created only after ret and list have parsed, so a reply
                    // without them keeps the previous list.
                    this.productList = new ArrayList();
                    for (int i = 0; i < jsonList.length(); i++){
                      JSONArray json1 = jsonList.getJSONArray(i);
                      if(!isExcludedProduct(json1.getString(0) ))
                      {
                       Map map = new HashMap();

                      map.put("productId", json1.getString(0));
                      map.put("productName", json1.getString(1));
                      map.put("productNumj", json1.getString(2));
                      map.put("productTj", json1.getString(3));
                      map.put("productBj", json1.getString(4));
                      map.put("productIcon", json1.getString(0));
                      map.put("productisuse", Boolean.valueOf(false));
                      this.productList.add(map);
                      }

                       }
                       } catch (JSONException e) {
                    Logger.logError(this, e);
                    response.status = -2;
                  }
                }

              }
