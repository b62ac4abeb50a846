/*
 * Runnable that, from any thread, makes the held activity run LoadingActivity.startAgreementAuth
 * on its UI thread via runOnUiThread.
 */
package app.core;

import com.ralsadex.auth.util.LoadingActivity;

public class LoadingActivityRunner implements Runnable
{
    public final LoadingActivity activity;

    public LoadingActivityRunner(LoadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingActivity.startAgreementAuth(activity);
            }
        });
    }
}
