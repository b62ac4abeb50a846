package com.galrator.tv.yst.api.feedback;

import androidx.annotation.Keep;

/**
 * The feedback entry the server stored; ctime is its creation time, kept as the newest feedback
 * time (UserFeedbackHelper.updateNewestTime).
 */
@Keep
public class UserFeedbackItem {
    public long ctime;
}
