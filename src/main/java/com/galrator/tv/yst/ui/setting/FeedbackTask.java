/*
 * Submits a user feedback entry to the backend and reports the outcome to a callback. run calls
 * submitFeedback, which gathers the stored QQ and email, the current account id and the given
 * text, sends one blocking request and records the returned creation time. The callback is invoked
 * on whichever thread runs the task.
 */
package com.galrator.tv.yst.ui.setting;

import android.content.Context;

import com.bilibili.api.BiliApiException;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.utils.ExBilowUtil;
import com.galrator.tv.yst.api.feedback.UserFeedbackHelper;
import com.galrator.tv.yst.api.feedback.UserFeedbackItem;
import com.galrator.tv.yst.api.feedback.UserFeedbackService;

import java.io.IOException;

import retrofit2.HttpException;

import tv.danmaku.android.log.BLog;

public class FeedbackTask implements Runnable {

    public interface FeedbackCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    private Context appContext;
    private String feedbackType, contact, content;
    private FeedbackCallback callback;

    public FeedbackTask(Context context, String feedbackType, String contact,
                        String content, FeedbackCallback callback) {
        // Only the application context is kept, so the task holds no reference to the caller's own
        // context.
        this.appContext = context.getApplicationContext();
        this.feedbackType = feedbackType;
        this.contact = contact;
        this.callback = callback;
        this.content = content;
    }

    private UserFeedbackItem requestFeedback(String feedbackQQ, String feedbackEmail, String mid, String content) throws IOException, BiliApiParseException, HttpException, BiliApiException {
        UserFeedbackService service = ServiceGenerator.createService(UserFeedbackService.class);

        // Builds the parameters from the stored QQ and email, the contact and content, the account
        // id and a fixed client tag, then blocks on execute() and unwraps the response data.
        return ExBilowUtil.extractResponseData(service.feedbackAdd(new UserFeedbackService.FeedbackParamsMap(appContext, feedbackQQ, feedbackEmail, contact, null, content, mid, feedbackType, "tv-yst")).execute());
    }

    public boolean submitFeedback(String content) {
        String feedbackQQ = UserFeedbackHelper.getFeedbackQQ(appContext);
        String feedbackEmail = UserFeedbackHelper.getFeedbackEmail(appContext);
        long mid = (BiliAccount.get(appContext)).mid();
        try {
            UserFeedbackItem result = requestFeedback(feedbackQQ, feedbackEmail, String.valueOf(mid), content);
            // A null result still counts as success; only the newest-time record is skipped.
            if (result != null) {
                UserFeedbackHelper.updateNewestTime(appContext, result.ctime);
            }
            return true;
        } catch (IOException | BiliApiParseException | HttpException | BiliApiException e) {
            BLog.e(e.toString());
        }
        return false;
    }

    @Override
    public void run() {
        if (submitFeedback(content)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure("关联失败");
            }
        }
    }

}
