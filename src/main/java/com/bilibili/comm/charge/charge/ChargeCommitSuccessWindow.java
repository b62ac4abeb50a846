/*
 * Shows a full-screen success page after a charge is committed and lets the user share it. start()
 * puts a Params into the arguments under "params" and launches it inside
 * StubSingleFragmentActivity. onViewCreated reads Params back and finishes the activity with a
 * toast if it is missing. Otherwise it builds ShareActions around shareListener and fills the
 * share panel with six platforms. Tapping a platform asks shareListener.getShareContent for a
 * Bundle built from Params and passes it to ShareActions.share. Success or failure of the share
 * shows a toast, and onDestroy deletes the file at Params.filePath if one exists.
 */
package com.bilibili.comm.charge.charge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import bl.ShareActions;
import bl.ShareParamsBuilder;
import bl.ShareResult;
import bl.StatusBarUtils;
import com.bilibili.droid.ToastHelper;

import com.bilibili.lib.sharewrapper.selector.SharePlatform;
import com.bilibili.lib.sharewrapper.selector.SharePlatformPanel;
import com.bilibili.lib.ui.BaseFragment;
import com.bilibili.lib.ui.StubSingleFragmentActivity;
import com.galrator.tv.yst.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;

public class ChargeCommitSuccessWindow extends BaseFragment implements View.OnClickListener {
    private ImageView closeButton;

    private Params params;

    /**
     * Stays null when onViewCreated returns early, so the panel click handler checks it before
     * sharing.
     */
    @Nullable private ShareActions shareManager;

    @Nullable private SharePlatformPanel sharePanel;

    /**
     * The argument key "params" must match the key onViewCreated reads; the intent hosts this
     * fragment class in StubSingleFragmentActivity.
     */
    public static void start(Context context, Params params) {
        final Bundle args = new Bundle();
        args.putParcelable("params", params);
        context.startActivity(StubSingleFragmentActivity.createIntent(context, ChargeCommitSuccessWindow.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            // Locks the hosting activity to portrait for the whole time this page is shown.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bili_app_fragment_charge_commit_success_window, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(R.drawable.ic_charge_commit_success);

        closeButton = (ImageView) view.findViewById(R.id.close);
        sharePanel = (SharePlatformPanel) view.findViewById(R.id.selector);
        closeButton.setOnClickListener(this);
        Activity activity = getActivity();
        // Returning here leaves params and shareManager null and the share panel unfilled; only
        // the close listener is set.
        if (activity == null) {
            return;
        }

        Bundle args = getArguments();
        if (args == null) {
            ToastHelper.showToastShort(getActivity(), "invalid params");
            activity.finish();
            return;
        }

        params = args.getParcelable("params");
        if (params == null) {
            ToastHelper.showToastShort(activity, "invalid params");
            activity.finish();
            return;
        }

        // shareManager must exist before setupSharePlatforms runs, because the panel's click
        // listener uses it. shareListener is a field initializer, so it is already non-null here.
        shareManager = new ShareActions(activity, shareListener);
        setupSharePlatforms();
    }

    private void setupSharePlatforms() {
        // Each platformName is the key getShareContent switches on. "WEIXIN_MONMENT", "SINA" and
        // "COPY" get special content, while "QQ", "WEIXIN" and "QZONE" fall to the default case.
        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(new SharePlatform("QQ", R.string.bili_socialize_text_qq_key, R.drawable.bili_socialize_qq_chat));
        platforms.add(new SharePlatform("WEIXIN", R.string.bili_socialize_text_weixin_key, R.drawable.bili_socialize_wx_chat));
        platforms.add(new SharePlatform("QZONE", R.string.bili_socialize_text_qq_zone_key, R.drawable.bili_socialize_qq_zone));
        platforms.add(new SharePlatform("WEIXIN_MONMENT", R.string.bili_socialize_text_weixin_circle_key, R.drawable.bili_socialize_wx_moment));
        platforms.add(new SharePlatform("SINA", R.string.bili_socialize_text_sina, R.drawable.bili_socialize_sina));
        platforms.add(new SharePlatform("COPY", R.string.bili_socialize_text_copy_url, R.drawable.bili_socialize_copy));

        if (sharePanel != null) {
            sharePanel.setPlatforms(platforms);
            // Six platforms in three columns lay out as two rows.
            sharePanel.setNumColumns(3);
            sharePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SharePlatform platform = (SharePlatform) parent.getItemAtPosition(position);
                    if (shareManager != null && platform != null) {
                        // The share Bundle is rebuilt from params on every tap, not cached.
                        Bundle shareParams = shareListener.getShareContent(platform.platformName);
                        shareManager.share(platform, shareParams);
		            }
		        }
		    });
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Activity activity = getActivity();
        if (activity == null) return;

        // Stays 0 below KitKat, so the close button then sits only the plain margin below the top.
        int top = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top = StatusBarUtils.getStatusBarHeight(activity);

        }

        // Converts 16dp to pixels. For example, at density 2.0 the margin is 32 px, and with a 50
        // px status bar the topMargin becomes 82 px.
        final int margin = (int) (16 * getResources().getDisplayMetrics().density);
        ((ViewGroup.MarginLayoutParams) closeButton.getLayoutParams()).topMargin = margin + top;

        Window window = activity.getWindow();
        StatusBarUtils.applyStatusBarStyle(window);
        // Clearing these flags lets the window take focus and work with the input method. The soft
        // keyboard starts hidden, and the window resizes when it appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The file at filePath is treated as temporary and removed when the fragment is destroyed.
        // A false result or an exception is only logged, never rethrown.
        File localFile = null;
        if (params != null && !TextUtils.isEmpty(params.filePath)) {
            localFile = new File(params.filePath);
        }
        if (localFile != null && localFile.exists()) {
            try {
                boolean deleted = localFile.delete();
                BLog.d("ChargeCommitSuccess", "delete temp file:" + deleted);
            } catch (Exception e) {

                BLog.d("ChargeCommitSuccess", "delete temp file:" + e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so other views never reach here.
        if (closeButton == v) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    /**
     * Reads the outer params without a null check. It is only reached through the share panel, and
     * the panel is filled only after params has been set.
     */
    ShareActions.ShareActionCallback shareListener = new ShareActions.ShareActionCallbackAdapter() {

        @Override public Bundle getShareContent(String shareChannel) {
            File localFile = null;
            // A null or empty filePath means no image is attached.
            if (!TextUtils.isEmpty(params.filePath)) {
                localFile = new File(params.filePath);
            }
            String shareUrl = params.url;
            String shareContent = getString(R.string.charge_share_content, String.valueOf(params.amount));
            String shareTitle = getString(R.string.charge_share_title);

            String title = shareTitle;
            String content;
            // For example, "SINA" wraps the text in hashtags, "COPY" puts only the URL in the
            // content, "GENERIC" appends the URL after a space, and "WEIXIN_MONMENT" swaps title
            // and content.
            switch (shareChannel) {
                case "WEIXIN_MONMENT": {
                    // title and content are swapped for Moments
                    title = shareContent;
                    content = shareTitle;
                    break;
                }
                case "SINA": {
                    content = "#充电计划#" + " " + shareContent + " #biliili#";
                    break;
                }
                case "GENERIC": {
                    content = shareContent + " " + shareUrl;
                    break;
                }
                case "COPY": {
                    content = shareUrl;
                    break;
                }
                default:
                    content = shareContent;
                    break;
            }

            // If the file has already been deleted or was never written, imagePath stays null.
            String imagePath = null;
            if (localFile != null && localFile.exists()) {
                imagePath = localFile.getAbsolutePath();
            }

            // The target URL and "type_web" content type are the same for every channel; only
            // title and content vary.
            return new ShareParamsBuilder()
                    .setTitle(title)
                    .setContent(content)
                    .setTargetUrl(shareUrl)
                    .setImagePath(imagePath)
                    .setContentType("type_web")
                    .build();
        }

        // Calls the adapter first, then shows the success toast; onShareFail does the same with
        // the failure text.
        @Override public void onShareSuccess(String reqId, ShareResult result) {
            super.onShareSuccess(reqId, result);
            ToastHelper.showToastShort(getApplicationContext(), R.string.br_bili_share_sdk_share_success);
        }

        @Override public void onShareFail(String reqId, ShareResult result) {
            super.onShareFail(reqId, result);
            ToastHelper.showToastShort(getApplicationContext(), R.string.br_bili_share_sdk_share_failed);
        }
    };


    /**
     * Carries the charge id, amount, share URL and local image path between the caller and the
     * fragment through the argument Bundle.
     */
    public static class Params implements Parcelable {
        public long id;
        @Nullable public String amount;
        @Nullable public String url;
        @Nullable public String filePath;

        public Params(long id, @Nullable String amount, @Nullable String url, @Nullable String filePath) {
            this.id = id;
            this.amount = amount;
            this.url = url;
            this.filePath = filePath;
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match Params(Parcel): one long, then amount, url and filePath as
         * strings.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.amount);
            dest.writeString(this.url);
            dest.writeString(this.filePath);
        }

        public Params() {}

        protected Params(Parcel in) {
            this.id = in.readLong();
            this.amount = in.readString();
            this.url = in.readString();
            this.filePath = in.readString();
        }

        /**
         * Parcelable needs this CREATOR to rebuild Params when args.getParcelable reads it back.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
