package com.selnolix.logincenter.utils;

import android.content.Context;

import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.base.data.BusinessConstant;
import com.selnolix.logincenter.dataloader.utils.AsyncExecutor;
import com.selnolix.logincenter.dataloader.utils.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the token: the "MM/dd/yyyy HH:mm:ss" text form the persistence uses, the server's time
 * (the Date of the account server's answer) for devices whose clock is not set yet, and whether a
 * token is still inside its lifetime.
 */
public class TimeUtils {
    private static final String PATTERN = "MM/dd/yyyy HH:mm:ss";
    /** A device clock before this has not been set (no network time yet). */
    private static final String CLOCK_SET_SINCE = "01/01/2016 00:00:00";

    public static String getTimeStr() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * The date of a "MM/dd/yyyy HH:mm:ss" text; now when the text does not parse.
     */
    public static Date timeStrToDate(String timeStr) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(timeStr);
        } catch (ParseException | NullPointerException e) {
            LogUtil.e("timeStrToDate fail: " + timeStr);
            return new Date();
        }
    }

    /**
     * Asks the account server for its time (the Date header of its answer) on a worker thread and
     * answers on the main thread: onComplete(date), or onError when there is no answer or no date.
     */
    public static void getNetTime(final CallBack<Date> callBack) {
        AsyncExecutor.getInstance().execute(new AsyncExecutor.Worker<Date>() {
            @Override
            protected Date doInBackground() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(BusinessConstant.INSTANCE.getSERVER_URL()).openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();
                    long date = connection.getDate();
                    return date > 0 ? new Date(date) : null;
                } catch (Exception e) {
                    LogUtil.e("getNetTime fail: " + e);
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(Date result) {
                if (callBack == null) {
                    return;
                }
                if (result != null) {
                    callBack.onComplete(result);
                } else {
                    callBack.onError("can't get the network time");
                }
            }
        });
    }

    /**
     * Whether a span of durationSec seconds that began at startTimeSec (seconds) still runs now:
     * onComplete(true) while now &lt; start + duration. When the device clock is not set, the
     * server's time is used; onError when that can't be had either.
     */
    public static void isTimeNotOverdue(Context context, final long startTimeSec, final long durationSec,
                                        final CallBack<Boolean> callBack) {
        if (callBack == null) {
            return;
        }
        Date now = new Date();
        if (!now.before(timeStrToDate(CLOCK_SET_SINCE))) {
            callBack.onComplete(now.getTime() / 1000 < startTimeSec + durationSec);
            return;
        }
        getNetTime(new CallBack<Date>() {
            @Override
            public void onError(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onComplete(Date date) {
                callBack.onComplete(date.getTime() / 1000 < startTimeSec + durationSec);
            }
        });
    }
}
