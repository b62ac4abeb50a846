/*
 * Shows an upgrade prompt built from a BiliUpgradeInfo and, on confirm, either installs an APK
 * already on disk or starts a download through UpgradeDownloader. onCreate binds the views, fills
 * in the version and content, sets up the buttons and then registers the dialog with UpdateService
 * as a DownloadListener. The progress, finish and error callbacks then drive the progress bar and
 * text. After an error, the downloadFailed flag turns the confirm button into a close button.
 * Forced upgrades hide cancel and stay open while downloading; other upgrades dismiss once the
 * download starts.
 */
package tv.danmaku.bili.update.api.updater;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bl.DownloadListener;
import bl.DownloadTask;
import bl.UpgradeActionReporter;
import bl.UpgradeDownloader;
import bl.UpgradeEventReporter;
import bl.UpgradeIds;
import bl.UpgradeLayouts;
import bl.UpgradeStrings;
import bl.UpgradeTracker;
import bl.UpgradeUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import tv.danmaku.android.log.BLog;
import tv.danmaku.bili.update.internal.network.download.UpdateService;
import tv.danmaku.bili.update.model.BiliUpgradeInfo;

public class UpdateDialog extends AppCompatDialog implements DownloadListener {

    /**
     * Held weakly; startUpgrade returns early when the reference is cleared or the activity is
     * finishing.
     */
    WeakReference<Activity> activityRef;

    private BiliUpgradeInfo upgradeInfo;

    private boolean fromUser;

    private TextView titleView;
    private TextView messageView;
    private TextView ensureButton;
    private TextView cancelButton;
    private View actionView;
    private ProgressBar progressBar;
    private TextView downloadingView;

    /**
     * Set by onDownloadError; while true, the next confirm click only dismisses and clears it.
     */
    private boolean downloadFailed = false;

    public UpdateDialog(Activity activity, int theme, BiliUpgradeInfo upgradeInfo, boolean formUser) {
        super(activity, theme);
        activityRef = new WeakReference<>(activity);
        this.upgradeInfo = upgradeInfo;
        this.fromUser = formUser;
    }

    /**
     * Only policy 0 starts a download; any other policy is logged and nothing else happens.
     */
    private void startUpgrade(BiliUpgradeInfo upgradeInfo, boolean fromUser) {
        if (activityRef.get() == null) return;
        Activity activity = activityRef.get();
        if (activity.isFinishing()) return;
        BLog.event("try up to date: " + "new build " + upgradeInfo.versionCode() + ", via " + upgradeInfo.getPolicy());
        switch (upgradeInfo.getPolicy()) {
            case 0:
                UpgradeDownloader.startDownload(activity, upgradeInfo, false, fromUser);
                break;
        }
    }

    @Override
    public void onDownloadFinished(DownloadTask task) {
        // The views are hidden before dismiss, so a reshown dialog does not still show the
        // finished progress.
        progressBar.setVisibility(View.GONE);
        downloadingView.setVisibility(View.GONE);
        dismiss();
    }

    @Override
    public void onDownloadError(DownloadTask task, int errorCode, String msg) {
        downloadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        titleView.setText(activityRef.get().getString(UpgradeStrings.download_error));
        messageView.setText(msg);
        ensureButton.setText("确认");
        ensureButton.requestFocus();
        this.downloadFailed = true;
    }

    @Override
    public void onDownloadProgress(DownloadTask task, long finished, long total, int progress, long speed) {
        progressBar.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The view lookups must follow setContentView; the download callbacks use these fields,
        // and they are filled before the listener is registered at the end of onCreate.
        setContentView(UpgradeLayouts.activity_upgrade_dialog);
        getWindow().setGravity(Gravity.CENTER);
        titleView = (TextView) findViewById(UpgradeIds.title);
        messageView = (TextView) findViewById(UpgradeIds.message);
        ensureButton = (TextView) findViewById(UpgradeIds.ensure);
        cancelButton = (TextView) findViewById(UpgradeIds.cancel);
        actionView = findViewById(UpgradeIds.action);
        progressBar = (ProgressBar) findViewById(UpgradeIds.progress);
        downloadingView = (TextView) findViewById(UpgradeIds.downloading);

        titleView.setText(String.format("检测到新版本 V%s",upgradeInfo.getVersion()));
        messageView.setText(upgradeInfo.getContent());

        // A forced upgrade leaves no way out: the cancel button is gone, and neither back nor an
        // outside touch cancels.
        if (upgradeInfo.forceUpgrade()) {
            cancelButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);

        } else {
            // Reports the action and the dismissal to both reporters, with the source mapped by
            // toStatusCode, then closes.
            cancelButton.setOnClickListener(v -> {
                UpgradeEventReporter.reportAction("1", toStatusCode(fromUser), "1");
                UpgradeTracker.reportAction("1", fromUser, "1");
                UpgradeEventReporter.reportDismiss("1", toStatusCode(fromUser), "2");
                UpgradeTracker.reportDismiss("1", fromUser, "2");
                dismiss();
            });
        }
        ensureButton.setOnClickListener(v -> {
            if (this.downloadFailed) {
                dismiss();
                this.downloadFailed = false;
            } else {
                UpgradeActionReporter.report("2");
                UpgradeEventReporter.reportAction("1", toStatusCode(fromUser), "2");
                UpgradeTracker.reportAction("1", fromUser, "2");
                // Swaps the action row for the progress views before either the install or the
                // download path runs.
                actionView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                downloadingView.setVisibility(View.VISIBLE);

                // Install an already downloaded package directly if one exists
                try {
                    // If the cached info's APK file exists, it is installed and the dialog closes
                    // without downloading. Any exception is printed and falls through to a fresh
                    // download.
                    BiliUpgradeInfo confirmedUpgradeInfo = UpgradeUtils.getCachedUpgradeInfo(activityRef.get(), false);
                    if (confirmedUpgradeInfo != null) {
                        File file = UpgradeUtils.getApkFile(activityRef.get(), confirmedUpgradeInfo);
                        if (file.exists()) {
                            UpgradeUtils.installApk(activityRef.get(), file);
                            dismiss();
                            return;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                startUpgrade(upgradeInfo, fromUser);
                // A forced upgrade stays open, so the progress and error callbacks can still
                // update it.
                if (!upgradeInfo.forceUpgrade()) {
                    dismiss();
                }
            }
        });
        UpdateService.addDownloadListener(this);
    }

    /**
     * Maps true to "2" and false to "1".
     */
    private String toStatusCode(boolean formUser){
        return formUser ? "2" : "1";
    }

    @Override
    public boolean isCanceled() {
        return false;
    }
}
