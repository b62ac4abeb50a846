/*
 * Answers two web bridge messages: handleLoading toggles the loading indicator of the hosting web
 * fragment, and closeBrowser finishes its activity. Both act only when the wrapper's session is a
 * KFCWebFragmentV2. Any other message name gets a result with code 1000, sent to the callback and
 * also returned; handled names return null.
 */
package app.core;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.opd.app.bizcommon.hybridruntime.web.KFCWebFragmentV2;
import com.bilibili.opd.app.core.utils.ThreadUtils;

public class WebBridgeHandler implements BridgeHandler {

    @Override
    @Nullable
    public JsonResult handle(BridgeMessage.Method2 message, JSONObject data, ActivityContextWrapper wrapper, Callback2 callback) {
        String name = message.getName();
        if ("handleLoading".equals(name)) {
            handleLoading(data, wrapper, callback);
            return null;
        } else if ("closeBrowser".equals(name)) {
            finishActivity(wrapper);
            return null;
        }
        JsonResult unHandledResult = JsonResult.ofCode(1000);
        callback.onResult(unHandledResult);
        return unHandledResult;
    }

    public void finishActivity(final ActivityContextWrapper wrapper) {
        // The null check and type check guard the cast; other session types are ignored.
        if (wrapper.getSession() != null && wrapper.getSession() instanceof KFCWebFragmentV2) {
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The session is read again on the UI thread, and the activity check skips
                    // finishing when the fragment has no activity by then.
                    if (((KFCWebFragmentV2) wrapper.getSession()).getActivity() != null) {
                        ((KFCWebFragmentV2) wrapper.getSession()).getActivity().finish();
                    }

                }
            });
        }
    }

    public void handleLoading(JSONObject data, ActivityContextWrapper wrapper, Callback2 callback) {
        int hidden = data.getIntValue("hidden");
        // Only hidden == 1 gives hide = false; 0, any other number, or a missing key (read as 0)
        // gives hide = true.
        boolean hide = hidden != 1;
        if (wrapper.getSession() != null && wrapper.getSession() instanceof KFCWebFragmentV2) {
            ((KFCWebFragmentV2) wrapper.getSession()).handleLoading(hide, true);
        }
    }
}
