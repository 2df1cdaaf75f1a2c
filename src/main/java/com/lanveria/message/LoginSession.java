/*
 * Keeps the current login credentials as a lazily created singleton. parseLoginResponse fills mid,
 * vmid, mtkey, vkey and sitemid from the server's login reply and copies sitemid and havePromo
 * into SelfInfo. buildRequestParams then stamps those credentials, ApiConstants values and the
 * current time onto each outgoing request map, so maps built before a successful parse carry the
 * defaults, such as mid 0. showLoginError turns the stored mid into a localized banner message,
 * and clear() swaps in a fresh singleton without touching the old object.
 */
package com.lanveria.message;

import android.content.Context;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.encry.Md5;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;

import java.util.Date;
import java.util.TreeMap;

import org.json.JSONObject;

public class LoginSession {

    private static LoginSession instance;

    /**
     * Server user id, 0 before login; parseLoginResponse writes it even when it returns false, so
     * a negative value from the reply is what showLoginError later maps.
     */
    private int mid = 0;
    private String mtkey = GraphicsCache.getLabel();
    private String api = ApiConstants.sdkVersion;
    private String sitemid = GraphicsCache.getLabel();
    private String status = "0";
    private String url = GraphicsCache.getLabel();
    private boolean loggedIn = false;
    private String vkey = GraphicsCache.getLabel();
    private String vmid = GraphicsCache.getLabel();
    private int loginStep = 0;
    private String sig = GraphicsCache.getLabel();
    private String langType = "1";

    private LoginSession() {}

    public static LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    /**
     * 显示登录错误信息
     */
    public void showLoginError(Context context) {
        // Reads the mid of the current singleton rather than this object's field, so after clear()
        // it reflects the fresh instance.
        int mid = getInstance().getMid();
        String msg;
        // -8, -7, -6, -3 and -2 each have their own text; -5 reuses the -4 text, and -1, 0 and
        // every other value fall back to loginfail_0, e.g. mid -5 shows loginfail_4.
        switch (mid) {
            case -8:
                msg = context.getResources().getString(R.string.loginfail_8);
                break;
            case -7:
                msg = context.getResources().getString(R.string.loginfail_7);
                break;
            case -6:
                msg = context.getResources().getString(R.string.loginfail_6);
                break;
            case -5:
                msg = context.getResources().getString(R.string.loginfail_4);
                break;
            case -4:
                msg = context.getResources().getString(R.string.loginfail_4);
                break;
            case -3:
                msg = context.getResources().getString(R.string.loginfail_3);
                break;
            case -2:
                msg = context.getResources().getString(R.string.loginfail_2);
                break;
            case -1:
                msg = context.getResources().getString(R.string.loginfail_0);
                break;
            case 0:
                msg = context.getResources().getString(R.string.loginfail_0);
                break;
            default:
                msg = context.getResources().getString(R.string.loginfail_0);
                break;
        }
        LanveriaApp.getInstance().showBannerToast(msg);
    }

    /**
     * 构建请求参数
     */
    public TreeMap buildRequestParams(TreeMap params, String method) {
        // Iterates in collation order of the parameter names; values mix Strings, boxed numbers
        // and the caller's map.
        TreeMap result = new TreeMap(new CollatorComparator(this));

        result.put("mtkey", "" + mtkey);
        // The raw vkey is never sent: a non-empty vkey gets "M" appended and goes through
        // Md5.hash, while an empty one is sent as an empty string.
        String vkeyNew = vkey.length() > 0 ? Md5.hash(vkey + "M") : "";
        result.put("vkey", vkeyNew);
        result.put("vmid", vmid);
        result.put("mid", mid);
        result.put("api", api);
        result.put("unid", ApiConstants.clientVersion);
        result.put("sid", ApiConstants.siteId);
        result.put("protocol", 1);

        // A username entry, taken from SelfInfo's nickname, is added only when url equals this one
        // fixed endpoint string.
        if (url.equals("http://feedback.example/api/api.php")) {
            result.put("username", "" + SelfInfo.getInstance().getMnick());
        }

        result.put("langtype", langType);
        // Whole seconds, e.g. 123456789 ms becomes 123456.
        result.put("time", new Date().getTime() / 1000L);
        result.put("version", ApiConstants.appVersion);
        // The caller's params map is nested whole under "param", not merged into the top level.
        result.put("param", params);
        result.put("method", method);

        return result;
    }

    /**
     * 解析登录返回数据，提取必要数据
     * 字段：sitemid、havePromo、mid、mtkey、vkey
     */
    public boolean parseLoginResponse(JSONObject json) {
        // 获取sitemid
        sitemid = JsonHelper.getString(json, "sitemid", null);
        // A missing sitemid leaves the field null, so getSitemid can return null; SelfInfo is
        // updated only when a value is present.
        if (sitemid != null) {
            SelfInfo.getInstance().setSitemid(sitemid);
        }

        // 获取havePromo
        int havePromo = JsonHelper.getInt(json, "havePromo", 0);
        SelfInfo.getInstance().setHavePromo(havePromo);

        // 获取mid
        mid = JsonHelper.getInt(json, "mid", 0);
        // Each credential is written before the next check, so a rejected reply still leaves
        // partial state: e.g. mid 1234, mtkey "abc", vkey "" sets vmid "1234" and mtkey "abc" but
        // returns false.
        if (mid > 0) {
            vmid = mid + "";

            // 获取mtkey
            mtkey = JsonHelper.getString(json, "mtkey", "");
            if (!mtkey.equals("")) {
                // 获取vkey
                vkey = JsonHelper.getString(json, "vkey", "");
                if (!vkey.equals("")) {
                    Logger.logInfo(this, mtkey, vkey, mid, vmid);
                    return true;
                }
            }
        }

        // Reached when mid is 0 or below, or mtkey or vkey is empty.
        return false;
    }

    // Getters and Setters

    public void setMtkey(String mtkey) {
        this.mtkey = mtkey;
    }

    public void setVkey(String vkey) {
        this.vkey = vkey;
    }

    public void setVmid(String vmid) {
        this.vmid = vmid;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setSitemid(String sitemid) {
        this.sitemid = sitemid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public int getLoginStep() {
        return loginStep;
    }

    public int getMid() {
        return mid;
    }

    public String getMtkey() {
        return mtkey;
    }

    public String getSitemid() {
        return sitemid;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getVkey() {
        return vkey;
    }

    public String getVmid() {
        return vmid;
    }
    
    public String getSig() {
        return sig;
    }

    public String getApi() {
        return api;
    }

    public String getLangType() {
        return langType;
    }

    /**
     * Replaces the static singleton; this object and any reference callers still hold keep their
     * old values.
     */
    public void clear() {
        instance = new LoginSession();
    }
}
