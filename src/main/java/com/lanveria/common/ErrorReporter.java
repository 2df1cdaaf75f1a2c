package com.lanveria.common;

import android.content.pm.PackageManager;
import android.os.Build;

import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.net.URLEncoder;
import java.util.TreeMap;

public class ErrorReporter
{
  public static void reportError(String paramString)
  {
    if (LanveriaApp.getInstance().isNetworkLogEnabled())
      return;
    // The whole info string is URL-encoded once here, before it goes into the request parameters.
    String str1 = URLEncoder.encode(buildErrorInfo(paramString));
    Logger.logErrorWithStack("sendError", "error=" + str1);
    PhpResponse localPhpResponse = new PhpResponse();
    TreeMap localTreeMap = new TreeMap();
    localTreeMap.put("errorlogs", str1);
    PhpRequest localPhpRequest = new PhpRequest();
    localPhpRequest.setMode(0);
    localPhpRequest.send(localPhpResponse, "Misc.saveErrorLogs", localTreeMap, 10000);
    Logger.logErrorWithStack("SEND_ERROR", localPhpResponse.responseText);
    // Success needs errorCode 0 and ret.result equal to 1. A missing result reads as 0 and counts
    // as failure.
    if ((localPhpResponse.status == 0) && (1 == JsonHelper.getInt(JsonHelper.getObject(localPhpResponse.json, "ret"), "result", 0)))
      Logger.logErrorWithStack("SEND_ERROR_SUCCESS", "errorInfo ");
  }

  public static String buildErrorInfo(String paramString)
  {
    PackageManager localPackageManager = LanveriaApp.getInstance().getPackageManager();
    String str1 = LanveriaApp.getInstance().getPackageName();
    String str2 = "1.0";
    // These defaults of "1.0" and 1 are reported if the package lookup throws.
    int i = 1;
    try
    {
      str2 = localPackageManager.getPackageInfo(str1, 0).versionName;
      i = localPackageManager.getPackageInfo(str1, 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // Keep the default version values.
    }
    // Example: "vn=2.1,vc=21,pf=6,model=X,os=4.4,callstack=...". The pf field is always 6.
    return "vn=" + str2 + ",vc=" + i + ",pf=" + 6 + ",model=" + Build.MODEL + ",os=" + Build.VERSION.RELEASE + ",callstack=" + paramString;
  }
}
