/*
 * Runs a JavaScript snippet in a BiliWebView. runJavascript posts the work to the view.
 * evaluateJavascript then uses the view's evaluateJavascript on KitKat and later, and falls back
 * to loadUrl when that call throws or the platform is older. Exceptions from evaluateJavascript,
 * and a NullPointerException from loadUrl, are logged rather than rethrown.
 */
package app.core;

import android.os.Build;

import androidx.annotation.NonNull;

import com.bilibili.app.comm.bh.BiliWebView;

import tv.danmaku.android.log.BLog;

public class JavaScriptHelper
{

    private static void evaluateJavascript(String s, BiliWebView biliwebview)
    {
        // Adds the javascript: scheme unless the text already starts with "javascript"; for
        // example, "foo()" becomes "javascript:foo()".
        if (!s.startsWith("javascript"))
        {
            s = (new StringBuilder()).append("javascript:").append(s).toString();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            try
            {
                biliwebview.evaluateJavascript(s, null);
                return;
            }
            catch (Exception exception)
            {
                BLog.w("kfc_JavaScriptHelper", "evaluateJavascript error", exception);
            }
        }
        try
        {
            biliwebview.loadUrl(s);
            return;
        }
        catch (NullPointerException exception)
        {
            BLog.w("kfc_JavaScriptHelper", "loadUrl() to run Javascript error", exception);
        }
    }

    public static void runJavascript(@NonNull BiliWebView biliwebview, String s)
    {
        // Posting sends the call through the view's queue instead of running it inline.
        biliwebview.post(() -> evaluateJavascript(s, biliwebview));
    }

}
