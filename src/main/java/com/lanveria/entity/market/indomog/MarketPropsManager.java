/*
 * Turns market server responses into the shared products list of maps that the market screen
 * reads, and starts the background tasks that fetch that data. Each request method wraps this
 * manager and the caller's ConnectCallback in a task object and hands it to SyncTaskLauncher. The
 * parse methods report their outcome mostly by rewriting PhpResponse.status rather than by return
 * value. The shop-goods parsers clear products and bitmapCache, build one map per goods entry
 * through addProduct, sort with ShunxuComparator and mark the first row as shown, while the prop
 * parsers append to products and parseBuyRecords replaces it.
 */
package com.lanveria.entity.market.indomog;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城道具View的Manager。
 */
public class MarketPropsManager {

    /**
     * Owning market screen, used as the launcher context and for progress strings by the request
     * methods, and checked by isActivityAlive; it stays null only if null is passed to the
     * constructor.
     */
    MarketActivityInd activity = null;

    /**
     * Within this class it is only returned and replaced by its getter and setter; no parser reads
     * or fills it.
     */
    private List secondaryList = new ArrayList();

    public MarketPropsManager(MarketActivityInd activity) {
        this.activity = activity;
    }

    // 不在列表中的类型使用位置3的图标
    private boolean isOtherGoodsType(String typeId) {
        // Returns false only for an exact match with one of the listed ids and true for anything
        // else, including an empty string. A null typeId throws NullPointerException because
        // equals is called on it. Example: "33" gives false and "34" gives true.
        boolean flag = true;
        if (typeId.equals("1")
                || typeId.equals("2")
                || typeId.equals("3")
                || typeId.equals("33")
                || typeId.equals("5")
                || typeId.equals("37")
                || typeId.equals("10")
                || typeId.equals("12")
                || typeId.equals("13")
                || typeId.equals("15")
                || typeId.equals("53")
                || typeId.equals("54")
                || typeId.equals("55")
                || typeId.equals("69")
                || typeId.equals("70")
                || typeId.equals("74")
                || typeId.equals("75")) {
            flag = false;
        }
        return flag;
    }

    /**
     * One HashMap per product, keyed by strings such as productId, productName and productBj. The
     * shop-goods parsers clear it in place, the prop parsers append to it, and parseBuyRecords
     * swaps in a new list.
     */
    List products = new ArrayList();
    /**
     * Keyed by product id; in this class it is read only by getBitmap and emptied at the start of
     * each shop-goods parse.
     */
    Map bitmapCache = new HashMap();
    private String description = null;
    /**
     * vipFlag and ddCardCount stay 0 until parseFlagsResponse finds a ret object.
     */
    public int vipFlag = 0;
    public int ddCardCount = 0;
    /**
     * Compared with the simplified argument of the shop-goods parsers: defaultMode keeps only the
     * ChunJie entries, and any other value, such as alternateMode, keeps every other entry.
     */
    private final int defaultMode = 0;
    private final int alternateMode = 1;

    public void loadMarketData(Activity activity) {
        // Uses the Activity passed in rather than the stored field, with an empty message and
        // false, where the request methods below pass a progress string.
        SyncTaskLauncher.startSyncTask(activity, "", false, new InitTask(this));
    }

    public void loadProductImage(ConnectCallback callback, String imageUrl, String fileName) {
        // The task gets this manager plus the URL, file name and callback exactly as given.
        SyncTaskLauncher.startSyncTask(activity, "", false, new BitmapLoadTask(this,
                imageUrl, fileName, callback));
    }

    public void requestGoodsList(ConnectCallback callback, int simplified) {
        // The simplified value is forwarded unchanged to ShopGoodsTask; the parsers below compare
        // a value of the same name against defaultMode.
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data),
                true, new ShopGoodsTask(this, simplified, callback));
    }

    public void requestUseProp(ConnectCallback callback, int propId) {
        // Passes false in the same argument position where requestGoodsList passes true, with the
        // same progress string.
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data),
                false, new UsePropTask(this, propId, callback));
    }

    public void requestDelivery(String productId, ConnectCallback callback) {
        // Takes its progress string from the application instance instead of the activity, and
        // takes productId before the callback, unlike the other request methods.
        SyncTaskLauncher.startSyncTask(activity,
                LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo), false,
                new CheckResultTask(this, productId, callback));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads ret.result from responseText. "-1" and "-2" set status -2, "1" rebuilds products from
     * ret.list, and any other value leaves both products and status untouched. A non-zero incoming
     * status becomes -3 and a JSON error becomes -2.
     */
    public void parseBuyRecords(PhpResponse response) {
        Logger.logInfo(
                this,
                "解析用户的购买记录返回信息  result------------->" + response.status + "  json:"
                        + response.json);
        if (response.status == 0) {
            try {
                // The log line prints response.json, but the parse uses responseText.
                JSONObject jsonObj = new JSONObject(response.responseText);
                Logger.logInfo(this,
                        "解析用户的购买记录返回信息 result  ---------------->" + jsonObj.getString("ret"));
                JSONObject retObj = jsonObj.getJSONObject("ret");

                String result = retObj.getString("result");
                Logger.logInfo(this,
                        "解析用户的购买记录返回信息   result----------------------->" + jsonObj.getString("ret"));
                if (result.equals("-1")) {
                    response.status = -2;
                    Logger.logInfo(this, "解析用户的购买记录返回信息 验证错误  -->result" + result);
                } else if (result.equals("-2")) {
                    response.status = -2;
                    Logger.logInfo(this, "解析用户的购买记录返回信息 参数错误  -->result" + result);
                } else if (result.equals("1")) {
                    // A new list rather than clear(), so a list obtained earlier from getProducts
                    // keeps its old rows.
                    products = new ArrayList();
                    JSONArray array = retObj.getJSONArray("list");
                    JSONArray productArray = null;
                    Map puProduct = null;
                    // Each list element is itself an array read by position: 0 is the id (also
                    // stored as productIcon), 1 the name, 2 and 3 go to productNumj and productTj,
                    // and 4 or 6 goes to productBj.
                    for (int i = 0; i < array.length(); i++) {
                        productArray = array.getJSONArray(i);
                        puProduct = new HashMap();
                        puProduct.put("productId", productArray.getString(0));
                        puProduct.put("productName", productArray.getString(1));
                        puProduct.put("productNumj", productArray.getString(2));
                        puProduct.put("productTj", productArray.getString(3));

                        // optString returns an empty string for a missing index instead of
                        // throwing, so this debug line is harmless for arrays shorter than seven.
                        if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                            Logger.logDebug("Lai", productArray.length(), productArray.optString(6),
                                    productArray.optString(6).equals("0"));
                        }
                        // 位置6存在且不为"0"时优先使用
                        if (productArray.length() >= 7 && productArray.getString(6) != null
                                && !productArray.getString(6).equals("0")) {
                            // Example: ["7","a","2","9","100","x","80"] stores "80"; with "0" at
                            // index 6, or with only six elements, "100" from index 4 is stored.
                            puProduct.put("productBj", productArray.getString(6));
                        } else {
                            puProduct.put("productBj", productArray.getString(4));
                        }
                        puProduct.put("productIcon", productArray.getString(0));
                        products.add(puProduct);
                    }
                }
            } catch (JSONException ex) {
                Logger.logError(this, ex);
                response.status = -2;
            }
        } else {
            Logger.logErrorWithStack(this, "code:" + response.status + "  josn:"
                    + response.json);
            response.status = -3;
        }
    }

    /**
     * Copies values from ret.aUser and its mvars object into the SelfInfo singleton. If ret, aUser
     * or mvars is missing, nothing is written to SelfInfo and status becomes -2. Absent numeric
     * fields default to 0.
     */
    final void applyUserInfo(PhpResponse response) {
        JSONObject ret = JsonHelper.getObject(response.responseText, "ret");
        boolean error = true;
        if (ret != null) {
            JSONObject userObj = JsonHelper.getObject(ret, "aUser");
            if (userObj != null) {
                int isFirstLogin = JsonHelper.getInt(userObj, "isFirstLogin", 0);
                int txOr = JsonHelper.getInt(userObj, "tx_or", 0);
                JSONObject mVars = JsonHelper.getObject(userObj, "mvars");
                if (mVars != null) {
                    int everyDayAcca = JsonHelper.getInt(mVars, "everyDayAcca", 0);
                    int gameSubType = JsonHelper.getInt(mVars, "mviptime", 0);
                    SelfInfo selfInfo = SelfInfo.getInstance();
                    selfInfo.setEveryDayAcca(everyDayAcca);
                    selfInfo.setGameSubType(gameSubType);

                    selfInfo.setIsFirstLogin(isFirstLogin);
                    selfInfo.setDailyCount(txOr);
                    // Runs after the individual setters above and receives the whole aUser object.
                    SelfInfo.getInstance().parseSelfInfo(userObj);
                    error = false;
                }
            }
        }

        if (error) {
            response.status = -2;
        }
    }

    /**
     * Ignores and never changes response.status. Returns true once ret exists, setting vipFlag
     * from flag and ddCardCount from ddcard, each 0 when absent. A null response or missing ret
     * returns false and leaves both fields as they were.
     */
    final boolean parseFlagsResponse(PhpResponse response) {
        boolean success = false;
        if (response != null) {
            JSONObject ret = JsonHelper.getObject(response.responseText, "ret");
            if (ret != null) {
                vipFlag = JsonHelper.getInt(ret, "flag", 0);
                ddCardCount = JsonHelper.getInt(ret, "ddcard", 0);
                success = true;
            }
        }
        return success;
    }

    /**
     * A null response is left alone. A non-zero status becomes -3, and a missing ret becomes -2.
     */
    final void handlePropUseResult(PhpResponse response) {
        if (response != null) {
            if (response.status == 0) {
                JSONObject ret = JsonHelper.getObject(response.responseText, "ret");

                if (ret == null) {
                    response.status = -2;
                } else {

                    Logger.logInfo(this, "解析获取使用道具的返回信息 result----------------->" + ret.toString());
                    int isSuccess = JsonHelper.getInt(ret, "result", 0);
                    long mMoney = JsonHelper.getLong(ret, "mmoney", 0L);
                    // Money is updated only when result is 1 and mmoney is non-zero. This happens
                    // before the desc check, so a missing desc still leaves the new money in
                    // place.
                    if (isSuccess == 1 && mMoney != 0) {
                        SelfInfo.getInstance().setMoney(mMoney);
                    }

                    String desc = JsonHelper.getString(ret, "desc", "###");
                    Logger.logInfo(this, "解析*购买* 后使用道具vip的返回信息 result   desc:----------------->" + desc);
                    // The "###" default marks a missing desc and sets status -2; a real desc that
                    // happens to end in "###" is handled the same way. Any other text is kept for
                    // getDescription.
                    if (desc.endsWith("###")) {
                        response.status = -2;
                    } else {
                        description = desc;
                    }
                }
            } else {
                Logger.logErrorWithStack(this, "code:" + response.status + "  josn:"
                        + response.json);
                response.status = -3;
            }
        }
    }

    /**
     * Appends to products without clearing, so its rows sit beside whatever is already there, for
     * example rows from parseUnusedProps. A JSON error sets status -10, and a non-zero incoming
     * status becomes -3.
     */
    public void parseUsedProps(PhpResponse response) {
        if (response != null) {
            if (response.status == 0) {
                try {
                    JSONObject jsonObj = new JSONObject(response.responseText);
                    Logger.logInfo(this, "解析获取使用道具的返回信息 result----------------->"
                            + jsonObj.getString("ret"));
                    JSONArray array = jsonObj.getJSONObject("ret").getJSONArray("list");
                    Logger.logInfo(this, "解析获取使用道具的返回信息 result------------------->"
                            + jsonObj.getString("ret"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray productArray = array.getJSONArray(i);
                        // The negated check keeps only entries whose id is in the isOtherGoodsType
                        // list and skips all others.
                        if (!isOtherGoodsType(productArray.getString(0))) {
                            Map product = new HashMap();
                            product.put("productId", productArray.getString(0));
                            product.put("productName", productArray.getString(1));
                            product.put("productTip", productArray.getString(3));
                            product.put("productIcon", productArray.getString(0));
                            product.put("productBj", productArray.getString(4));
                            product.put("productYj", productArray.getString(5));
                            product.put("productFs", productArray.getString(6));
                            // Index 6 must be a decimal integer string; for example "5" is stored
                            // as productSycs "6".
                            product.put("productSycs",
                                    String.valueOf(Integer.parseInt(productArray.getString(6)) + 1));
                            product.put("productisuse", true);
                            products.add(product);
                        }
                    }
                } catch (JSONException ex) {
                    Logger.logError(this, ex);
                    response.status = -10;
                }
            } else {
                Logger.logErrorWithStack(this, "code:" + response.status + "  josn:"
                        + response.json);
                response.status = -3;
            }
        }
    }

    /**
     * Same filter and layout as parseUsedProps, but rows are marked productisuse false, get
     * productDsz from index 4 instead of a productSycs count, and a JSON error sets status -2.
     */
    public void parseUnusedProps(PhpResponse response) {
        if (response != null) {
            if (response.status == 0) {
                try {
                    JSONObject jsonObj = new JSONObject(response.responseText);
                    Logger.logInfo(this, "解析获取未使用道具的返回信息 result------------------->"
                            + jsonObj.getString("ret"));
                    JSONArray array = jsonObj.getJSONObject("ret").getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray productArray = array.getJSONArray(i);
                        if (!isOtherGoodsType(productArray.getString(0))) {
                            Map product = new HashMap();
                            product.put("productId", productArray.getString(0));
                            product.put("productName", productArray.getString(1));
                            product.put("productTip", productArray.getString(3));
                            product.put("productIcon", productArray.getString(0));
                            product.put("productBj", productArray.getString(4));
                            product.put("productYj", productArray.getString(5));
                            product.put("productFs", productArray.getString(6));
                            product.put("productDsz", productArray.getString(4));
                            product.put("productisuse", false);
                            products.add(product);
                        }
                    }
                } catch (JSONException ex) {
                    Logger.logError(this, ex);
                    response.status = -2;
                }
            } else {
                Logger.logErrorWithStack(this, "code:" + response.status + "  josn:"
                        + response.json);
                response.status = -3;
            }
        }
    }

    /**
     * Always returns 0 and reports through status: -1 for a non-zero incoming status, and -2 when
     * result is not 1, when no goods list exists on the server or in storage, or on a JSON error.
     * The lists are cleared before the null check, so a null response also empties them.
     */
    public int parseShopGoodsCached(PhpResponse response, int simplified) {
        products.clear();
        bitmapCache.clear();
        if (response == null)
            return 0;
        if (response.status == 0) {
            try {
                JSONObject jsArr = new JSONObject(response.responseText);
                Logger.logInfo(this, "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息 result------------->"
                        + jsArr.getString("ret"));
                // The "" default is the value that the empty check below looks for to switch to
                // the stored copy.
                String goodsList = JsonHelper.getString(jsArr.getJSONObject("ret"), "goodsList", "");
                Logger.logInfo(this, "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息 result------------->"
                        + jsArr.getString("ret"));
                JSONObject ret = jsArr.getJSONObject("ret");
                if (ret.getInt("result") == 1) {
                    // A missing changetime throws into the catch below and sets -2, even when the
                    // stored list would be used.
                    String changetime = jsArr.getJSONObject("ret").getString("changetime");
                    boolean firstFlag = false;
                    // 服务器未返回商品列表时使用本地缓存
                    if (goodsList == null || goodsList.equals("")) {
                        // Marks the list as coming from storage, so it is not written back after
                        // parsing.
                        firstFlag = true;
                        // The storage key depends on whether siteId equals buildCode: "_fb"
                        // keys on one side, "_YK" and "_yk" keys on the other. The same pairing
                        // must be kept wherever these entries are written.
                        if (ApiConstants.siteId.equals(ApiConstants.buildCode)) {
                            goodsList = SettingsStore.getInstance().getString2(
                                    "shangchengdaoju_fb", "");
                        } else {
                            goodsList = SettingsStore.getInstance().getString2("shangchengdaoju_YK",
                                    "");
                        }

                        if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
                            Logger.logInfo(this,
                                    "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息 result------------->+" + goodsList);
                        }

                        // If storage is empty as well, the stored change time is reset to "0"
                        // before failing.
                        if (goodsList == null || goodsList.equals("")) {
                            if (ApiConstants.siteId.equals(ApiConstants.buildCode)) {
                                SettingsStore.getInstance().setString("shangchengchangetime_fb",
                                        "0");
                            } else {
                                SettingsStore.getInstance().setString("shangchengchangetime_yk",
                                        "0");
                            }

                            response.status = -2;
                            return 0;
                        }
                    }
                    // Every value under a kept key must be a JSONArray, or the parse fails with
                    // -2. Key order from JSONObject is not guaranteed, which is why the rows are
                    // sorted below.
                    JSONObject obj = new JSONObject(goodsList);
                    Iterator it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        boolean isFail = false;
                        // Example: with simplified 0, key "6110" is added and "1139" is skipped;
                        // with simplified 1 it is the other way round.
                        if (simplified == defaultMode) {
                            if (isChunJieGoods(key)) { // 春节
                                isFail = addProduct(obj.getJSONArray(key), key);
                                if (!isFail) {
                                    response.status = -2;
                                    return 0;
                                }
                            }
                        } else {
                            if (!isChunJieGoods(key)) {
                                isFail = addProduct(obj.getJSONArray(key), key);
                                if (!isFail) {
                                    response.status = -2;
                                    return 0;
                                }
                            }
                        }
                    }

                    // 服务器返回的商品列表存到本地
                    if (!firstFlag) {
                        if (ApiConstants.siteId.equals(ApiConstants.buildCode)) {
                            SettingsStore.getInstance().setString("shangchengdaoju_fb", goodsList);
                            SettingsStore.getInstance().setString("shangchengchangetime_fb",
                                    changetime);
                        } else {
                            SettingsStore.getInstance().setString("shangchengdaoju_YK", goodsList);
                            SettingsStore.getInstance().setString("shangchengchangetime_yk",
                                    changetime);
                        }
                    }

                    // After sorting, only row 0 gets isshow and arrow true, and only the last row
                    // gets isShowLine false. With three rows, row 2 hides its line. A single row
                    // is both shown and lineless.
                    Collections.sort(products, new ShunxuComparator(this));
                    int size = products.size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            ((Map) products.get(i)).put("isshow", true);
                            ((Map) products.get(i)).put("arrow", true);
                        } else {
                            ((Map) products.get(i)).put("isshow", false);
                            ((Map) products.get(i)).put("arrow", false);
                        }
                        ((Map) products.get(i)).put("isShowLine", true);
                        if (i == size - 1) {
                            ((Map) products.get(i)).put("isShowLine", false);
                        }
                        ((Map) products.get(i)).put("ChunJie_btn", true);
                    }
                } else {
                    response.status = -2;
                    return 0;
                }

            } catch (JSONException ex) {
                Logger.logError(this, ex);
                response.status = -2;
                return 0;
            }
        } else {
            // Unlike parseShopGoods, the incoming status is checked only after the null check and
            // clearing.
            response.status = -1;
        }
        return 0;
    }

    /**
     * Unlike parseShopGoodsCached, it has no stored fallback, so an empty goodsList fails the JSON
     * parse with -2. It splits keys on four fixed ids instead of isChunJieGoods, saves under keys
     * without a site suffix, and sets no isShowLine.
     */
    public int parseShopGoods(PhpResponse response, int simplified) {
        products.clear();
        bitmapCache.clear();
        if (response != null) {
            // Returns before parsing, so goods-stale is not cleared on this path.
            if (response.status != 0) {
                response.status = -1;
                return 0;
            }
            try {
                JSONObject jsArr = new JSONObject(response.responseText);

                Logger.logInfo(this, "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息 result------------->"
                        + jsArr.getString("ret"));
                String goodsList = JsonHelper.getString(jsArr.getJSONObject("ret"), "goodsList", "");
                Logger.logInfo(this, "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息 result------------->"
                        + jsArr.getString("ret"));

                JSONObject ret = jsArr.getJSONObject("ret");
                if (ret.getInt("result") == 1) {
                    String changetime = jsArr.getJSONObject("ret").getString("changetime");
                    JSONObject obj = new JSONObject(goodsList);
                    Iterator it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        boolean isFail = false;
                        if (simplified == defaultMode) {
                            // Example: in default mode "1140" is added and "2000" is skipped; in
                            // any other mode "2000" is added and "1140" is skipped.
                            if (key.equals("1139") || key.equals("1140") || key.equals("1141")
                                    || key.equals("1151")) { // 春节
                                isFail = addProduct(obj.getJSONArray(key), key);
                                if (!isFail) {
                                    response.status = -2;
                                    return 0;
                                }
                            }
                        } else {
                            if (key.equals("1139") || key.equals("1140") || key.equals("1141")
                                    || key.equals("1151")) {

                            } else {
                                isFail = addProduct(obj.getJSONArray(key), key);
                                if (!isFail) {
                                    response.status = -2;
                                    return 0;
                                }
                            }
                        }
                    }
                    // Saved on every successful parse, overwriting the previous copy.
                    SettingsStore.getInstance().setString("shangchengdaoju", goodsList);
                    SettingsStore.getInstance().setString("shangchengchangetime", changetime);
                    Collections.sort(products, new ShunxuComparator(this));
                    int size = products.size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            ((Map) products.get(i)).put("isshow", true);
                            ((Map) products.get(i)).put("arrow", true);
                        } else {
                            ((Map) products.get(i)).put("isshow", false);
                            ((Map) products.get(i)).put("arrow", false);
                        }
                        ((Map) products.get(i)).put("ChunJie_btn", true);
                    }
                } else {
                    response.status = -2;
                    return 0;
                }

            } catch (JSONException ex) {
                Logger.logError(this, ex);
                response.status = -2;
                return 0;
            }
        }
        // Reached on success and also when response is null; every failure path returns earlier.
        SelfInfo.getInstance().setGoodsStale(false);
        return 0;

    }

    /**
     * Builds one product row from positions 0 to 5 of productData and appends it. Returns true
     * whenever every read succeeds, while a missing index throws JSONException to the caller's
     * catch. goodsId, the key from the goods object, is kept as productbuy.
     */
    private boolean addProduct(JSONArray productData, String goodsId) throws JSONException {
        Map map = new HashMap();

        map.put("productId", productData.getString(4));
        map.put("productName", productData.getString(1));
        map.put("productbuy", goodsId);

        String strbuilder = productData.getString(2);
        // The tip is the text before the last "#", with the remaining "#" turned into line breaks.
        // Examples: "a#b#" becomes "a\nb", "a#b" becomes "a", and "ab" has a "#" appended and
        // stays "ab".
        int num = strbuilder.lastIndexOf("#");
        if (num == -1) {
            Logger.logErrorWithStack(this, "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息  lastIndexOf : " + num);
            strbuilder += "#";
            num = strbuilder.lastIndexOf("#");
        }
        String strResult = strbuilder.substring(0, num);
        Logger.logInfo(this, "解析获取商城商品(vip , 道具(宝石,表情))种类的返回信息  strbuilder.toString() ------------->"
                + strResult.replace("#", "\n"));
        map.put("productTip", strResult.replace("#", "\n"));

        // Ids outside the isOtherGoodsType list take their icon name from index 3, and listed ids
        // use the id itself.
        if (isOtherGoodsType(productData.getString(4))) {
            map.put("productIcon", productData.getString(3));
        } else {
            map.put("productIcon", productData.getString(4));
        }
        map.put("productshunxu", productData.getString(5));
        map.put("productBj", productData.getString(0));
        products.add(map);
        return true;
    }

    /**
     * Parses a bare goods object such as the one saved by parseShopGoods. It returns false on any
     * JSON error and leaves statuses, storage and the goods-stale flag alone. It uses the same
     * four fixed keys to split the modes.
     */
    public boolean parseShopGoodsJson(String json, int simplified) {
        products.clear();
        bitmapCache.clear();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator it = obj.keys();
            boolean isFail = false;
            while (it.hasNext()) {
                String key = it.next().toString();
                if (simplified == defaultMode) {
                    if (key.equals("1139") || key.equals("1140") || key.equals("1141")
                            || key.equals("1151")) { // 春节
                        JSONArray arr = obj.getJSONArray(key);
                        isFail = addProduct(arr, key);
                        if (!isFail) {
                            return false;
                        }
                    }
                } else {
                    if (key.equals("1139") || key.equals("1140") || key.equals("1141")
                            || key.equals("1151")) {

                    } else {
                        JSONArray arr = obj.getJSONArray(key);
                        isFail = addProduct(arr, key);
                        if (!isFail) {
                            return false;
                        }
                    }
                }
            }
            Collections.sort(products, new ShunxuComparator(this));
            Collections.sort(products, new ShunxuComparator(this));
            // The same first-row flags as parseShopGoods, again without isShowLine.
            for (int i = 0; i < products.size(); i++) {
                if (i == 0) {
                    ((Map) products.get(i)).put("isshow", true);
                    ((Map) products.get(i)).put("arrow", true);
                } else {
                    ((Map) products.get(i)).put("isshow", false);
                    ((Map) products.get(i)).put("arrow", false);
                }
                ((Map) products.get(i)).put("ChunJie_btn", true);
            }
        } catch (JSONException ex) {
            Logger.logError(this, ex);
            return false;
        }
        return true;
    }

    /**
     * The four request methods below all show the same progress string and pass true. They differ
     * only in the task class and in whether a type id is forwarded.
     */
    public void requestShopItems(ConnectCallback callback, int secondaryGoodsTypeID) {
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data),
                true, new CardListTask(this, secondaryGoodsTypeID, callback));
    }

    public void requestItemsByType(int secondaryGoodsTypeID, ConnectCallback callback) {
        // Same arguments as requestShopItems in a different order, but it builds a BuyCardTask
        // instead of a CardListTask.
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data),
                true, new BuyCardTask(this, secondaryGoodsTypeID, callback));
    }

    public void requestPaymentRecords(ConnectCallback callback) {
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data),
                true, new PaymentRecordTask(this, callback));
    }

    public void requestUserProps(ConnectCallback callback) {
        SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.market_geting_data),
                true, new UserPropTask(this, callback));
    }

    public boolean isNotCoinGoods(String goodsTypeId) {
        // True unless the id equals one of the twelve listed values; a null id gives true, because
        // equals is called on the literals. Ids "37", "69", "70", "74" and "75" are in the
        // isOtherGoodsType list but not in this one.
        return !"1".equals(goodsTypeId)
                && !"2".equals(goodsTypeId)
                && !"10".equals(goodsTypeId)
                && !"5".equals(goodsTypeId)
                && !"3".equals(goodsTypeId)
                && !"12".equals(goodsTypeId)
                && !"13".equals(goodsTypeId)
                && !"15".equals(goodsTypeId)
                && !"53".equals(goodsTypeId)
                && !"54".equals(goodsTypeId)
                && !"55".equals(goodsTypeId)
                && !"33".equals(goodsTypeId);
    }

    public boolean isActivityAlive() {
        // All three conditions must hold: a non-null activity, the application's flagS set, and an
        // activity that is not finishing.
        return activity != null && (LanveriaApp.getInstance().flagS == true) && !activity.isFinishing();
    }

    public Bitmap getBitmap(String productId) {
        // Returns null for an id with no cached entry, including right after a shop-goods parse
        // has cleared the map.
        return (Bitmap) bitmapCache.get(productId);
    }

    public String getDescription() {
        return this.description;
    }

    public List getProducts() {
        // Returns the live list, so rows added or cleared by later parses are visible to the
        // caller, except after parseBuyRecords swaps in a new list.
        return this.products;
    }

    public void setProducts(List aProducts) {
        // Later clears and appends act on the list passed in here.
        this.products = aProducts;
    }

    public List getSecondaryList() {
        return secondaryList;
    }

    public void setSecondaryList(List secondaryList) {
        this.secondaryList = secondaryList;
    }

    public boolean isChunJieGoods(String productId) {
        // True only for these eight ids; null gives false.
        return "6110".equals(productId) || "6111".equals(productId) || "6112".equals(productId)
                || "6113".equals(productId) || "6097".equals(productId) || "6098".equals(productId)
                || "6099".equals(productId) || "6100".equals(productId);
    }

}
