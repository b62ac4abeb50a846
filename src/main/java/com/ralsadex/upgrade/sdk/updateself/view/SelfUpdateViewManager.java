/*
 * Builds and shows two update dialogs and a toast, posting all of them onto a main-looper Handler
 * so the public gotoShow methods can be called from any thread. One is a download prompt with an
 * optional checkbox whose default text is the ignore-this-version string. The other is an install
 * prompt that shows the app icon, name and version. Every view comes from a DialogConfig, which
 * falls back to built-in styles, strings and background for any unset value, and is added to
 * holder layouts in an inflated layout. User choices go to a ClickProxy. A single dialog field
 * means showing another dialog dismisses the current one, and release() clears the dialog, the
 * icon loader and queued posts.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralsadex.app.update.sdk.R;
import com.ralsadex.upgrade.sdk.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.updateself.DialogConfig;
import com.ralsadex.upgrade.sdk.updateself.callback.ClickProxy;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class SelfUpdateViewManager {
    // Loads the app icon off the main thread and posts a rounded drawable back to the image view.
    private static class IconLoader extends Thread {
        /**
         * Weak references keep a slow download from holding the Activity, the manager's handler or
         * the image view alive after the dialog is gone.
         */
        private WeakReference<Context> contextRef;
        private WeakReference<Handler> handlerRef;
        private String iconUrl;
        private WeakReference<ImageView> imageViewRef;

        public IconLoader(Context context, Handler handler, String url, ImageView iconView) {
            this.contextRef = new WeakReference<>(context);
            this.handlerRef = new WeakReference<>(handler);
            this.iconUrl = url;
            this.imageViewRef = new WeakReference<>(iconView);
        }

        /**
         * Runs on the main thread through the handler post in run(). It checks again because the
         * Activity may finish while the download runs. It expects the context to be an Activity,
         * since it casts to one.
         */
        private void setIconDrawable(RoundedBitmapDrawable drawable) {
            if (contextRef != null &&
                    !((Activity) contextRef.get()).isFinishing() &&
                    !((Activity) contextRef.get()).isDestroyed() &&
                    imageViewRef.get() != null) {
                (imageViewRef.get()).setImageDrawable(drawable);
            }
        }

        /**
         * Picks a bitmap (the placeholder for an empty URL, otherwise the downloaded image, or the
         * placeholder on any failure), rounds its corners, then posts the result to the main
         * thread.
         */
        public void run() {
            super.run();
            RoundedBitmapDrawable drawable;
            Bitmap bitmap = null;
            if (TextUtils.isEmpty(this.iconUrl)) {
                if (this.contextRef != null && this.contextRef.get() != null)
                    bitmap = BitmapFactory.decodeResource((this.contextRef.get()).getResources(), R.drawable.app_update_icon_placeholder);
            } else {
                URL url = null;
                // A malformed URL only leaves url null here; the check below turns that into the
                // exception path.
                try {
                    url = new URL(this.iconUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                InputStream inputStream = null;
                try {
                    // MalformedURLException is an IOException, so the catch below supplies the
                    // placeholder for a bad URL too.
                    if (url == null)
                        throw new MalformedURLException(this.iconUrl);
                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    inputStream = conn.getInputStream();
                    // decodeStream returns null when the response is not a decodable image; that
                    // case also falls back to the placeholder.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap == null && this.contextRef != null &&
                            this.contextRef.get() != null)
                        bitmap = BitmapFactory.decodeResource((this.contextRef.get()).getResources(), R.drawable.app_update_icon_placeholder);
                    inputStream.close();
                } catch (IOException | ClassCastException e) {
                    // An I/O failure or a non-https URL also falls back to the placeholder,
                    // provided the context is still alive.
                    if (this.contextRef != null && this.contextRef.get() != null)
                        bitmap = BitmapFactory.decodeResource((this.contextRef.get()).getResources(), R.drawable.app_update_icon_placeholder);
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
            // Holding the context in a local keeps it reachable while the drawable is built; if it
            // has already been collected, nothing is shown.
            Context context = this.contextRef.get();
            if (context == null)
                return;
            drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            // The radius goes through dp2px, so 11dp becomes 17px at density 1.5 (16.5 + 0.5,
            // truncated).
            drawable.setCornerRadius(dp2px(context, 11.0F));
            // Posting to the manager's handler means release() drops this update if it has not run
            // yet, because it clears every callback on that handler.
            if (this.handlerRef != null && this.handlerRef.get() != null && this.contextRef != null && this.contextRef.get() != null && this.imageViewRef != null && this.imageViewRef.get() != null) {
                (this.handlerRef.get()).post(() -> setIconDrawable(drawable));
            }
        }
    }

    /**
     * Main-looper handler shared by the dialog posts, toast posts and icon updates; release()
     * clears all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single dialog owned by this manager; each show method dismisses and replaces it.
     */
    Dialog dialog;
    private IconLoader iconThread;
    /**
     * Read when the download dialog is built (whether the checkbox exists) and again when cancel
     * or back is pressed (whether its state is reported).
     */
    private boolean showIgnoreCheck = true;
    /**
     * Checked when gotoShowToast is called, not when the posted toast runs.
     */
    private boolean showToast = true;

    /**
     * Call from the main thread when the host goes away. It interrupts and forgets the icon
     * loader, dismisses any visible dialog and removes all pending posts, so a queued dialog or
     * icon update never appears.
     */
    public void release() {
        if (this.iconThread != null) {
            this.iconThread.interrupt();
            this.iconThread = null;
        }
        if (this.dialog != null) {
            if (this.dialog.isShowing())
                this.dialog.dismiss();
            this.dialog = null;
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Converts dp to pixels rounded to the nearest integer for positive input. For example, 242dp
     * at density 2.0 gives 484.5, which truncates to 484.
     */
    public static int dp2px(Context context, float fps) {
        float density = (context.getResources().getDisplayMetrics()).density;
        return (int) (fps * density + 0.5F);
    }

    /**
     * Runs on the main thread via gotoShowDownloadDialog. It builds the download dialog in code:
     * background, title, scrollable release notes, cancel and confirm buttons, and the optional
     * ignore checkbox. Then it wires callbacks to clickProxy, shows the dialog and focuses
     * confirm. updateInfo must be non-null, since it is dereferenced for text and callbacks.
     */
    private void showDownloadDialog(Context context, DialogConfig config, QueryResult.UpdateInfo updateInfo, ClickProxy clickProxy) {
        // Dismissing first keeps at most one dialog visible per manager.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        // A null config falls back to a default-built DialogConfig, so every getter below can be
        // called safely.
        if (config == null)
            config = (new DialogConfig.Builder(context)).build();
        this.dialog = new Dialog(context, R.style.AppUpdateDialogStyle);
        this.dialog.setContentView(R.layout.app_update_layout_modifiable_dialog);
        boolean needBuildStyle = true;
        // The four-argument View constructor that takes a style resource exists only from API 21.
        // Older devices pass the style as the third, defStyleAttr, argument instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) needBuildStyle = false;
        LinearLayout linearLayout = this.dialog.findViewById(R.id.ll_background);
        if (config.getDownloadDialogBackground() != null) {
            linearLayout.setBackground(config.getDownloadDialogBackground());
        } else {
            linearLayout.setBackgroundResource(R.drawable.app_update_dialog_background);
        }
        TextView textView = null;
        LinearLayout llTitleView = this.dialog.findViewById(R.id.ll_title_view);
        // A style id above zero means the caller set one; zero or a negative value selects the
        // built-in default style.
        if (config.getDownloadTitleStyle() > 0) {
            if (needBuildStyle) {
                // Only custom-styled titles get ellipsizing here. The default style branch relies
                // on the style, and both text branches below cap the title at two lines.
                TextView textView1 = new TextView(context, null, 0, config.getDownloadTitleStyle());
                textView1.setMaxLines(2);
                textView1.setEllipsize(TextUtils.TruncateAt.END);
                textView = textView1;
            } else {
                TextView textView1 = new TextView(context, null, config.getDownloadTitleStyle());
                textView1.setMaxLines(2);
                textView1.setEllipsize(TextUtils.TruncateAt.END);
                textView = textView1;
            }
        } else if (needBuildStyle) {
            textView = new TextView(context, null, 0, R.style.DefaultTitleStyle);
        } else {
            textView = new TextView(context, null, R.style.DefaultTitleStyle);
        }
        if (TextUtils.isEmpty(config.getDownloadTitleText())) {
            (textView).setText(R.string.app_update_sdk_select_update_tips);
            textView.setMaxLines(2);
        } else {
            textView.setText(config.getDownloadTitleText());
            textView.setMaxLines(2);
        }
        llTitleView.addView(textView);

        LinearLayout llContentView = this.dialog.findViewById(R.id.ll_content_view);
        TextView contentView = null;
        // A custom content style gets a 242dp height cap here, the same threshold
        // updateContentScroll compares against. The default branch leaves height to the style.
        if (config.getContentStyle() > 0) {
            if (needBuildStyle) {
                contentView = new TextView(context, null, 0, config.getContentStyle());
                contentView.setMaxHeight(dp2px(context, 242.0F));
            } else {
                contentView = new TextView(context, null, config.getContentStyle());
                contentView.setMaxHeight(dp2px(context, 242.0F));
            }
        } else if (needBuildStyle) {
            contentView = new TextView(context, null, 0, R.style.DefaultContentStyle);
        } else {
            contentView = new TextView(context, null, R.style.DefaultContentStyle);
        }
        contentView.setText(updateInfo.getUpdateInfo());
        // The listener lambda needs an effectively final reference, and contentView is reassigned
        // above.
        TextView finalContentView = contentView;
        contentView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            updateContentScroll(finalContentView, context, llContentView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        // ScrollingMovementMethod lets notes longer than the max height scroll inside the
        // TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        llContentView.addView(contentView);

        LinearLayout llCancelButtonHolder = this.dialog.findViewById(R.id.ll_cancel_button_holder);
        LinearLayout llConfirmButtonHolder = this.dialog.findViewById(R.id.ll_confirm_button_holder);
        Button cancelButton = null;
        Button confirmButton = null;
        // Custom-styled buttons are capped at 213dp wide; default-styled buttons take their size
        // from the style.
        if (config.getDownloadCancelButtonStyle() > 0) {
            if (needBuildStyle) {
                Button cancelButtonTmp = new Button(context, null, 0, config.getDownloadCancelButtonStyle());
                int width = dp2px(context, 213.0F);
                cancelButtonTmp.setMaxWidth(width);
                cancelButton = cancelButtonTmp;
            } else {
                Button cancelButtonTmp = new Button(context, null, config.getDownloadCancelButtonStyle());
                int width = dp2px(context, 213.0F);
                cancelButtonTmp.setMaxWidth(width);
                cancelButton = cancelButtonTmp;
            }
        } else if (needBuildStyle) {
            cancelButton = new Button(context, null, 0, R.style.DefaultCancelButtonStyle);
        } else {
            cancelButton = new Button(context, null, R.style.DefaultCancelButtonStyle);
        }
        if (config.getDownloadConfirmButtonStyle() > 0) {
            if (needBuildStyle) {
                Button confirmButtonTmp = new Button(context, null, 0, config.getDownloadConfirmButtonStyle());
                int width = dp2px(context, 213.0F);
                confirmButtonTmp.setMaxWidth(width);
                confirmButton = confirmButtonTmp;
            } else {
                Button confirmButtonTmp = new Button(context, null, config.getDownloadConfirmButtonStyle());
                int width = dp2px(context, 213.0F);
                confirmButtonTmp.setMaxWidth(width);
                confirmButton = confirmButtonTmp;
            }
        } else if (needBuildStyle) {
            confirmButton = new Button(context, null, 0, R.style.DefaultConfirmButtonStyle);
        } else {
            confirmButton = new Button(context, null, R.style.DefaultConfirmButtonStyle);
        }
        if (TextUtils.isEmpty(config.getDownloadCancelButtonText())) {
            cancelButton.setText(R.string.app_update_sdk_not_update);
        } else {
            cancelButton.setText(config.getDownloadCancelButtonText());
        }
        if (TextUtils.isEmpty(config.getDownloadConfirmButtonText())) {
            confirmButton.setText(R.string.app_update_sdk_update_now);
        } else {
            confirmButton.setText(config.getDownloadConfirmButtonText());
        }
        llCancelButtonHolder.addView(cancelButton);
        llConfirmButtonHolder.addView(confirmButton);

        // Views created in code have no id. Generating one gives the checkbox or glow holder a
        // target for setNextFocusDownId, so focus moves down to confirm.
        confirmButton.setId(View.generateViewId());

        LinearLayout llCheckboxView = this.dialog.findViewById(R.id.ll_checkbox_view);
        AllCellsGlowLayout glowCheckboxView = this.dialog.findViewById(R.id.glow_checkbox_holder);
        CheckBox finalCheckBox = null;
        LogUtil.d("mIsShowIgnoreCheck = " + this.showIgnoreCheck);
        // When the flag is false, the checkbox row is hidden and finalCheckBox stays null. In that
        // case cancel and back report false.
        if (this.showIgnoreCheck) {
            llCheckboxView.setVisibility(View.VISIBLE);
            // With a custom checkbox style, the glow holder is hidden and the box is added
            // straight into the row. With the default style, the box sits inside the glow holder,
            // which receives focus and toggles the box on click.
            if (config.getCheckboxStyle() > 0) {
                if (needBuildStyle) {
                    finalCheckBox = new CheckBox(context, null, 0, config.getCheckboxStyle());
                } else {
                    finalCheckBox = new CheckBox(context, null, config.getCheckboxStyle());
                }
                glowCheckboxView.setVisibility(View.GONE);
                llCheckboxView.addView(finalCheckBox);
                // Pressing down from the checkbox moves focus to the confirm button.
                finalCheckBox.setNextFocusDownId(confirmButton.getId());
            } else {
                if (needBuildStyle) {
                    finalCheckBox = new CheckBox(context, null, 0, R.style.DefaultCheckboxStyle);
                } else {
                    finalCheckBox = new CheckBox(context, null, R.style.DefaultCheckboxStyle);
                }
                glowCheckboxView.addView(finalCheckBox);
                final CheckBox checkBoxTmp = finalCheckBox;
                // A click on the holder flips the nested box, so the whole glowing area acts as
                // the checkbox.
                glowCheckboxView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        checkBoxTmp.setChecked(!checkBoxTmp.isChecked());
                    }
                });
                glowCheckboxView.setNextFocusDownId(confirmButton.getId());
            }

            // The label is a separate TextView added after the box, capped at two lines with end
            // ellipsis in every style branch.
            TextView textCheckBox = null;
            if (config.getCheckBoxTextStyle() > 0) {
                if (needBuildStyle) {
                    TextView textCheckBoxTmp = new TextView(context, null, 0, config.getCheckBoxTextStyle());
                    textCheckBoxTmp.setMaxLines(2);
                    textCheckBoxTmp.setEllipsize(TextUtils.TruncateAt.END);
                    textCheckBox = textCheckBoxTmp;
                } else {
                    TextView textCheckBoxTmp = new TextView(context, null, config.getCheckBoxTextStyle());
                    textCheckBoxTmp.setMaxLines(2);
                    textCheckBoxTmp.setEllipsize(TextUtils.TruncateAt.END);
                    textCheckBox = textCheckBoxTmp;
                }
            } else if (needBuildStyle) {
                TextView textCheckBoxTmp = new TextView(context, null, 0, R.style.DefaultCheckboxTextStyle);
                textCheckBoxTmp.setMaxLines(2);
                textCheckBoxTmp.setEllipsize(TextUtils.TruncateAt.END);
                textCheckBox = textCheckBoxTmp;
            } else {
                TextView textCheckBoxTmp = new TextView(context, null, R.style.DefaultCheckboxTextStyle);
                textCheckBoxTmp.setMaxLines(2);
                textCheckBoxTmp.setEllipsize(TextUtils.TruncateAt.END);
                textCheckBox = textCheckBoxTmp;
            }
            if (TextUtils.isEmpty(config.getCheckBoxText())) {
                textCheckBox.setText(R.string.app_update_sdk_ignore_this_version);
            } else {
                textCheckBox.setText(config.getCheckBoxText());
            }
            llCheckboxView.addView(textCheckBox);
        } else {
            llCheckboxView.setVisibility(View.GONE);
        }
        // Final copy for the lambdas below; it may be null when no checkbox was built.
        final CheckBox finalCheckBoxTmp = finalCheckBox;
        cancelButton.setOnClickListener(view -> onCancelClick(finalCheckBoxTmp, clickProxy, view));
        final Button finalCancelButton = cancelButton;
        // Same behaviour as ButtonFocusListener, written inline: 1.08 scale on focus, restored on
        // loss.
        cancelButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnimeUtils.onFocusBigger(finalCancelButton, 1.08F);
                } else {
                    AnimeUtils.onLoseFocus(finalCancelButton);
                }
            }
        });
        // Passes the task id, package name and app name to clickProxy when one is set. It
        // dismisses the dialog whether or not a proxy is set.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (clickProxy != null) {
                    clickProxy.onConfirm(updateInfo.getTaskId(), updateInfo.getPackageName(), updateInfo
                            .getAppName());
                }
                SelfUpdateViewManager.this.dialog.dismiss();
            }
        });
        final Button finalConfirmButton = confirmButton;
        confirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnimeUtils.onFocusBigger(finalConfirmButton, 1.08F);
                } else {
                    AnimeUtils.onLoseFocus(finalConfirmButton);
                }
            }
        });
        // Back is routed through onBackKey so the proxy hears the cancel even though no button was
        // pressed.
        this.dialog.setOnKeyListener((dialog, keyCode, event) -> this.onBackKey(finalCheckBoxTmp, clickProxy, dialog, keyCode, event));
        this.dialog.show();
        // Focus is requested after show() so the confirm button is the initial D-pad target.
        confirmButton.requestFocus();
    }

    // Enables scrolling of the content only when its text is taller than the maximum height.
    private static void updateContentScroll(TextView contentView, Context context, LinearLayout contentViewLayout, View v,
                                            int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                            int oldBottom) {
        // Checks only when the bottom edge moves; the first layout counts, since the old bottom
        // starts at 0. For example, 20 lines at 30px give 600px, which exceeds 484px (242dp at
        // density 2.0), so scrolling is enabled. Ten lines give 300px, so it stays disabled.
        if (bottom != oldBottom) {
            if (contentView.getLineCount() * contentView.getLineHeight() > dp2px(context, 242.0F)) {
                contentViewLayout.setEnabled(true);
                contentView.setEnabled(true);
            } else {
                contentViewLayout.setEnabled(false);
                contentView.setEnabled(false);
            }
        }
    }

    /**
     * Reports a cancel with the ignore flag, then dismisses the dialog. The flag is the box's
     * checked state only when the checkbox is enabled and exists; otherwise it is false.
     */
    private void onCancelClick(CheckBox checkBox, ClickProxy clickProxy, View view) {
        LogUtil.d("onClick finalCheckBoxTmp = " + checkBox + " mIsShowIgnoreCheck = " + this.showIgnoreCheck);
        // Despite its name, this local means the checkbox exists and should be consulted, not that
        // it is ticked.
        boolean isChecked = false;
        if (this.showIgnoreCheck && checkBox != null)
            isChecked = true;
        if (clickProxy != null) {
            if (isChecked) {
                clickProxy.onCancel(checkBox.isChecked());
            } else {
                clickProxy.onCancel(false);
            }
        }
        this.dialog.dismiss();
    }

    /**
     * Reports a back press to the proxy the same way onCancelClick does, but does not dismiss the
     * dialog itself.
     */
    private boolean onBackKey(CheckBox checkBox, ClickProxy clickProxy, DialogInterface dialog, int keyCode,
                              KeyEvent event) {
        // Only ACTION_DOWN counts, so onCancel fires once per press and not again on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isChecked = false;
            LogUtil.d("onKey back mIsShowIgnoreCheck = " + this.showIgnoreCheck + " finalCheckBoxTmp = " + checkBox);
            if (this.showIgnoreCheck && checkBox != null)
                isChecked = true;
            if (clickProxy != null) {
                if (isChecked) {
                    clickProxy.onCancel(checkBox.isChecked());
                } else {
                    clickProxy.onCancel(false);
                }
            }
        }
        // Returning false leaves the key unconsumed, so the dialog still handles back in its
        // default way.
        return false;
    }

    /**
     * Runs on the main thread via gotoShowInstallDialog. It builds the install dialog: title, app
     * icon loaded in the background, app name and version, and the two buttons. Same defaults and
     * API-21 style rule as the download dialog. Button actions go to separate listener classes
     * given this manager and the proxy.
     */
    private void showInstallDialog(Context context, QueryResult.UpdateInfo updateInfo, DialogConfig config, ClickProxy clickProxy) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (config == null)
            config = (new DialogConfig.Builder(context)).build();
        this.dialog = new Dialog(context, R.style.AppUpdateDialogStyle);
        this.dialog.setContentView(R.layout.app_update_layout_install_dialog);
        boolean needBuildStyle = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) needBuildStyle = false;
        LinearLayout linearLayout = this.dialog.findViewById(R.id.ll_background);
        if (config.getInstallDialogBackground() != null) {
            linearLayout.setBackground(config.getInstallDialogBackground());
        } else {
            linearLayout.setBackgroundResource(R.drawable.app_update_dialog_background);
        }
        TextView textView = null;
        LinearLayout llTitleView = this.dialog.findViewById(R.id.ll_title_view);
        if (config.getInstallTitleStyle() > 0) {
            if (needBuildStyle) {
                TextView textView1 = new TextView(context, null, 0, config.getInstallTitleStyle());
                textView1.setMaxLines(2);
                textView1.setEllipsize(TextUtils.TruncateAt.END);
                textView = textView1;
            } else {
                TextView textView1 = new TextView(context, null, config.getInstallTitleStyle());
                textView1.setMaxLines(2);
                textView1.setEllipsize(TextUtils.TruncateAt.END);
                textView = textView1;
            }
        } else if (needBuildStyle) {
            textView = new TextView(context, null, 0, R.style.DefaultTitleStyle);
        } else {
            textView = new TextView(context, null, R.style.DefaultTitleStyle);
        }
        if (TextUtils.isEmpty(config.getInstallTitleText())) {
            textView.setText(R.string.app_update_sdk_install_title);
        } else {
            textView.setText(config.getInstallTitleText());
        }
        llTitleView.addView(textView);

        ImageView ivIcon = this.dialog.findViewById(R.id.app_update_sdk_iv_install_app_icon);
        TextView tvAppName = this.dialog.findViewById(R.id.app_update_sdk_tv_install_app_name);
        TextView tvAppVersion = this.dialog.findViewById(R.id.app_update_sdk_tv_install_app_version);
        // Any loader from an earlier install dialog is interrupted and replaced, so only the
        // newest one is tracked for release().
        if (this.iconThread != null) {
            this.iconThread.interrupt();
            this.iconThread = null;
        }
        // The loader gets the main-thread handler so it can post the finished drawable back to
        // ivIcon.
        this.iconThread = new IconLoader(context, this.handler, updateInfo.getIcon(), ivIcon);
        this.iconThread.start();
        tvAppName.setText(updateInfo.getAppName());
        tvAppVersion.setText(updateInfo.getVersionName());

        LinearLayout llCancelButtonHolder = this.dialog.findViewById(R.id.ll_cancel_button_holder);
        LinearLayout llConfirmButtonHolder = this.dialog.findViewById(R.id.ll_confirm_button_holder);
        Button cancelButton = null;
        Button confirmButton = null;
        // Custom-styled install buttons are limited to 6 ems wide, instead of the 213dp pixel cap
        // used in the download dialog.
        if (config.getInstallCancelButtonStyle() > 0) {
            if (needBuildStyle) {
                Button cancelButtonTmp = new Button(context, null, 0, config.getInstallCancelButtonStyle());
                cancelButtonTmp.setMaxEms(6);
                cancelButton = cancelButtonTmp;
            } else {
                Button cancelButtonTmp = new Button(context, null, config.getInstallCancelButtonStyle());
                cancelButtonTmp.setMaxEms(6);
                cancelButton = cancelButtonTmp;
            }
        } else if (needBuildStyle) {
            cancelButton = new Button(context, null, 0, R.style.DefaultCancelButtonStyle);
        } else {
            cancelButton = new Button(context, null, R.style.DefaultCancelButtonStyle);
        }
        if (config.getInstallConfirmButtonStyle() > 0) {
            if (needBuildStyle) {
                Button confirmButtonTmp = new Button(context, null, 0, config.getInstallConfirmButtonStyle());
                confirmButtonTmp.setMaxEms(6);
                confirmButton = confirmButtonTmp;
            } else {
                Button confirmButtonTmp = new Button(context, null, config.getInstallConfirmButtonStyle());
                confirmButtonTmp.setMaxEms(6);
                confirmButton = confirmButtonTmp;
            }
        } else if (needBuildStyle) {
            confirmButton = new Button(context, null, 0, R.style.DefaultConfirmButtonStyle);
        } else {
            confirmButton = new Button(context, null, R.style.DefaultConfirmButtonStyle);
        }
        if (TextUtils.isEmpty(config.getInstallCancelButtonText())) {
            cancelButton.setText(R.string.app_update_sdk_install_cancel);
        } else {
            cancelButton.setText(config.getInstallCancelButtonText());
        }
        if (TextUtils.isEmpty(config.getInstallConfirmButtonText())) {
            confirmButton.setText(R.string.app_update_sdk_install_confirm);
        } else {
            confirmButton.setText(config.getInstallConfirmButtonText());
        }

        llCancelButtonHolder.addView(cancelButton);
        llConfirmButtonHolder.addView(confirmButton);

        cancelButton.setOnClickListener(new CancelClickListener(this, clickProxy));
        cancelButton.setOnFocusChangeListener(new FocusScaleListener(this, cancelButton));
        confirmButton.setOnClickListener(new ConfirmClickListener(this, clickProxy));
        // Enlarges the confirm button by 1.08 on focus and restores it when focus leaves.
        confirmButton.setOnFocusChangeListener(new ButtonFocusListener(this, confirmButton));
        this.dialog.show();
        confirmButton.requestFocus();
    }

    /**
     * Posts the build to the main thread, so it runs later even when called on it. Note the
     * parameter order: config comes before updateInfo here, but after it in gotoShowInstallDialog.
     */
    public void gotoShowDownloadDialog(Context context, DialogConfig config, QueryResult.UpdateInfo updateInfo, ClickProxy clickProxy) {
        this.handler.post(new Runnable() {
            public void run() {
                showDownloadDialog(context, config, updateInfo, clickProxy);
            }
        });
    }

    public void gotoShowInstallDialog(Context context, QueryResult.UpdateInfo updateInfo, DialogConfig config, ClickProxy clickProxy) {
        this.handler.post(new Runnable() {
            public void run() {
                showInstallDialog(context, updateInfo, config, clickProxy);
            }
        });
    }

    /**
     * The showToast flag is checked before posting. A message posted before setShowToast(false)
     * still shows.
     */
    public void gotoShowToast(Context context, String message) {
        LogUtil.d("gotoShowToast mIsShowToast = " + this.showToast);
        if (this.showToast)
            this.handler.post(new Runnable() {
                public void run() {
                    // Shows the message in the custom bottom toast for Toast.LENGTH_LONG.
                    TCLToast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * Affects the next download dialog built, and also how cancel and back report on a dialog
     * already showing.
     */
    public void setShowIgnoreCheck(boolean isShowIgnoreCheck) {
        this.showIgnoreCheck = isShowIgnoreCheck;
    }

    public void setShowToast(boolean isShowToast) {
        this.showToast = isShowToast;
    }
}
