/*
 * Collects app version, platform and device details around a call stack and posts the URL-encoded
 * result to the server's error log call. buildErrorInfo makes the text and reportError sends it,
 * then logs the reply and whether the server reported success.
 */
package com.lanveria.common;

import android.content.pm.PackageManager;
import android.os.Build;

import com.lanveria.constants.ApiConstants;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.net.URLEncoder;
import java.util.TreeMap;

public class ErrorReporter
{
  public static void reportError(String callstack)
  {
    // Returns without sending anything whenever isNetworkLogEnabled reports true.
    if (LanveriaApp.getInstance().isNetworkLogEnabled())
      return;
    // URLEncoder.encode without a charset uses the platform default encoding.
    String encodedInfo = URLEncoder.encode(buildErrorInfo(callstack));
    Logger.logErrorWithStack("sendError", "error=" + encodedInfo);
    PhpResponse response = new PhpResponse();
    TreeMap params = new TreeMap();
    params.put("errorlogs", encodedInfo);
    PhpRequest request = new PhpRequest();
    request.setMode(0);
    request.send(response, "Misc.saveErrorLogs", params, ApiConstants.MISC_SAVE_ERROR_LOGS_TIMEOUT);
    Logger.logErrorWithStack("SEND_ERROR", response.responseText);
    // Success needs both a status of 0 and a result of 1 inside the "ret" object, with 0 as the
    // default when the field is missing.
    if ((response.status == 0) && (1 == JsonHelper.getInt(JsonHelper.getObject(response.json, "ret"), "result", 0)))
      Logger.logErrorWithStack("SEND_ERROR_SUCCESS", "errorInfo ");
  }

  public static String buildErrorInfo(String callstack)
  {
    PackageManager packageManager = LanveriaApp.getInstance().getPackageManager();
    String packageName = LanveriaApp.getInstance().getPackageName();
    // These defaults remain if the package lookup throws, giving for example
    // "vn=1.0,vc=1,pf=6,model=...,os=...,callstack=...".
    String versionName = "1.0";
    int versionCode = 1;
    try
    {
      versionName = packageManager.getPackageInfo(packageName, 0).versionName;
      versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      // Keep the default version values.
    }
    return "vn=" + versionName + ",vc=" + versionCode + ",pf=" + 6 + ",model=" + Build.MODEL + ",os=" + Build.VERSION.RELEASE + ",callstack=" + callstack;
  }
}
