/*
 * A settings screen lets the user switch debug mode on or off, enter a package URL, and check that
 * URL by loading the package asynchronously. onViewCreated binds the widgets and then fills them
 * from a "url" argument if one is given, or else from ChronosDebugManager's stored settings. A
 * check moves the UI through CheckState: CHECKING while loading, then PASSED showing the package
 * info parsed as JSON, or FAILED on a loader error or unparsable info. The current switch and URL
 * values are written back to ChronosDebugManager on every resume and when the view is destroyed.
 */
package com.bilibili.common.chronoscommon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import bl.ChronosLayouts;
import bl.ChronosViewIds;

import com.bilibili.cron.ChronosPackage;
import com.bilibili.droid.thread.HandlerThreads;

import org.json.JSONException;
import org.json.JSONObject;

public class ChronosSettingsFragment extends Fragment {
    /**
     * Each state decides which of the progress bar, the check button and the back button is
     * visible; see updateState.
     */
    enum CheckState {
        IDLE,
        CHECKING,
        PASSED,
        FAILED
    }

    private Switch enableSwitch;
    private EditText urlInput;
    private Button checkButton;
    private Button backButton;
    private TextView statusText;
    private ProgressBar progressBar;

    /**
     * 创建配置
     */
    @NonNull
    private ChronosSettings buildSettings() {
        // Reads the widgets at call time, so it only works while the views bound in onViewCreated
        // exist.
        ChronosSettings config = new ChronosSettings();
        config.enabled = enableSwitch.isChecked();
        config.url = urlInput.getText().toString();
        return config;
    }

    /**
     * 检查url是否是可用的包
     */
    private void checkPackage(@NonNull View view) {
        // Takes the URL from the input rather than from the saved settings, so an unsaved edit can
        // be checked.
        String url = urlInput.getText().toString();
        updateState(CheckState.CHECKING);
        // The callbacks below change no views directly; they route results through postSuccess and
        // postFailure.
        ChronosDebugManager.getInstance().loadPackageAsync(url, new ChronosDebugManager.PackageLoadListener() {
            @Override
            public void onPackageLoaded(@NonNull ChronosPackage cbin) {
                try {
                    // getInfo must hold JSON object text; anything else, for example plain text
                    // "abc", throws JSONException and is reported as a failure.
                    JSONObject json = new JSONObject(cbin.getInfo());
                    postSuccess(json);
                } catch (JSONException e) {
                    postFailure("unavailable url!");
                }
            }

            @Override
            public void onError() {
                postFailure("unavailable url!");
            }
        });
    }

    /**
     * 回到上一页
     */
    private void goBack(@NonNull View view) {
        getActivity().onBackPressed();
    }

    private void showFailure(@NonNull String status) {
        showStatus(status, "#ff0000");
        updateState(CheckState.FAILED);
    }

    private void showSuccess(@NonNull JSONObject content) {
        showPackageInfo(content, "#fb7299");
        updateState(CheckState.PASSED);
    }

    /**
     * 恢复配置
     */
    private void restoreSettings() {
        // A non-null "url" argument wins, and the enabled state then comes from the
        // ChronosSettings(url) constructor.
        ChronosSettings config = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString("url", null);
            if (url != null) {
                config = new ChronosSettings(url);
            }
        }
        if (config == null) {
            config = ChronosDebugManager.getInstance().getSettings();
        }
        enableSwitch.setChecked(config.enabled);
        urlInput.setText(config.url);
    }

    /**
     * 保存当前配置
     */
    private void applySettings() {
        ChronosDebugManager.getInstance().setSetting(buildSettings());
    }

    // 切回主线程显示结果
    private void postFailure(@NonNull final String status) {
        // Hands the view update to HandlerThreads instead of running it on the caller's thread.
        HandlerThreads.runOn(0, () -> showFailure(status));
    }

    private void postSuccess(@NonNull final JSONObject content) {
        HandlerThreads.runOn(0, () -> showSuccess(content));
    }

    @MainThread
    private void showStatus(@NonNull String status, @Nullable String color) {
        statusText.setText(status);
        // A null color leaves the current text color unchanged.
        if (color == null) {
            return;
        }
        // Color.parseColor throws on unknown strings; the exception is swallowed, so the text
        // still shows in its previous color.
        try {
            int clr = Color.parseColor(color);
            statusText.setTextColor(clr);
        } catch (Exception ignored) {
        }
    }

    @MainThread
    private void showPackageInfo(@NonNull JSONObject content, @Nullable String color) {
        // optString falls back to "N/A", so JSON with no "author" key shows "author: N/A".
        String status = "available package" +
                "\nname:" + content.optString("name", "N/A") +
                "\nauthor: " + content.optString("author", "N/A") +
                "\nversion: " + content.optString("version", "N/A") +
                "\ndescription: " + content.optString("description", "N/A");
        showStatus(status, color);
    }

    @UiThread
    private void updateState(@NonNull CheckState state) {
        // PASSED and FAILED leave statusText alone, because showSuccess and showFailure set the
        // text before calling this.
        switch (state) {
            case IDLE:  {
                progressBar.setVisibility(View.INVISIBLE);
                checkButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                statusText.setText("");
                break;
            }
            case CHECKING:  {
                progressBar.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                statusText.setText("");
                break;
            }
            case PASSED:  {
                progressBar.setVisibility(View.INVISIBLE);
                checkButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.VISIBLE);
                break;
            }
            case FAILED:  {
                progressBar.setVisibility(View.INVISIBLE);
                checkButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                break;
            }
        }
        // Only CHECKING locks the switch and the URL input, so the URL being checked cannot be
        // edited mid-load.
        boolean enable = (state != CheckState.CHECKING);
        enableSwitch.setEnabled(enable);
        urlInput.setEnabled(enable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(ChronosLayouts.settingsFragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Saved before super, while the widgets can still be read.
        applySettings();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume after restoreSettings, so a URL passed as an argument
        // is saved to the stored settings straight away.
        applySettings();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableSwitch = view.findViewById(ChronosViewIds.enableSwitch);
        urlInput = view.findViewById(ChronosViewIds.urlInput);
        checkButton = view.findViewById(ChronosViewIds.checkButton);
        backButton = view.findViewById(ChronosViewIds.backButton);
        statusText = view.findViewById(ChronosViewIds.statusText);
        progressBar = view.findViewById(ChronosViewIds.progressBar);

        checkButton.setOnClickListener(this::checkPackage);
        backButton.setOnClickListener(this::goBack);

        // Must come after the findViewById calls, because restoreSettings writes into those
        // widgets.
        restoreSettings();
    }
}
