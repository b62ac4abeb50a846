/*
 * Keeps a bottom-anchored dialog's content area sized to the space left above the soft keyboard,
 * changing its height smoothly when the keyboard opens or closes. Subclasses supply the views.
 * onStart fetches them, sets up the window, registers a keyboard watcher and records the content
 * height after layout. Keyboard callbacks animate the container from its current height to the
 * window height minus the keyboard and footer. restoreLayout then hands the container back to
 * weighted layout. setEditMode swaps the edit panel and toolbar, pinning the current height first.
 */
package com.bilibili.comm.charge.charge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import bl.SoftKeyboardWatcher;

import com.galrator.tv.yst.R;

import tv.danmaku.android.log.BLog;

public abstract class BaseSmoothTransPayDialog extends AlertDialog implements SoftKeyboardWatcher.OnSoftKeyboardListener {
    private InputMethodManager inputMethodManager;
    private View editPanel;
    private EditText editText;
    private View toolbarView;
    private View contentContainer;
    private View footerView;
    @Nullable
    private ValueAnimator heightAnimator;
    /**
     * Height of the dialog's content view, read after the first layout in onStart; it stays 0
     * until that posted read runs.
     */
    private int windowHeight;

    protected BaseSmoothTransPayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onStart, so the manager exists before setEditMode can call
        // showSoftInput or hideSoftInput.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initViews() {
        editPanel = getEditPanel();
        editText = getEditText();
        toolbarView = getToolbarView();
        contentContainer = getContentContainer();
        footerView = getFooterView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The view fields stay null until the first onStart, which is why setEditMode,
        // adjustForKeyboard, fixContentHeight and restoreLayout check for null.
        initViews();

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_App_Animation_Pop_Drop);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing these flags lets the dialog window take focus and receive keyboard input;
            // ADJUST_RESIZE makes the window shrink while the keyboard is visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // add keyboard view state changed listener
            new SoftKeyboardWatcher(window).setListener(this);

            // Reading the height in a posted runnable defers it until after layout, when the
            // content view has a measured size.
            final View contentView = findViewById(android.R.id.content);
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    windowHeight = contentView.getHeight();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void onSoftKeyboardShown(int keyBoardHeight) {
        BLog.d("BaseSmoothTransPayDialog", "key board show:" + keyBoardHeight);
        adjustForKeyboard(keyBoardHeight);
    }

    @Override
    @CallSuper
    public void onSoftKeyboardHidden(int keyBoardHeight) {
        BLog.d("BaseSmoothTransPayDialog", "key board hide:" + keyBoardHeight);
        // If the keyboard closes while the edit panel is still visible, for example by the back
        // key, the dialog returns to toolbar mode so the panels match the keyboard.
        if (isInputPanelShown()) {
            setEditMode(false);
        }
        adjustForKeyboard(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        BLog.d("BaseSmoothTransPayDialog", "window foucs changed:" + hasFocus);
        if (hasFocus) {
            // Cancelling stops a running animation from reaching its final frame and calling
            // restoreLayout again after this reset.
            if (heightAnimator != null && heightAnimator.isRunning()) {
                heightAnimator.cancel();
            }
            setEditMode(false);
            restoreLayout(false);
        }
    }

    /**
     * Switches between the input panel and the toolbar, showing or hiding the soft keyboard.
     */
    @CallSuper
    protected void setEditMode(boolean editMode) {
        if (toolbarView == null) {
            return;
        }

        if (editMode) {
            // Pinning the current pixel height stops the weighted container from jumping when the
            // panel and toolbar swap, before the keyboard animation starts.
            fixContentHeight();
            editPanel.setVisibility(View.VISIBLE);
            toolbarView.setVisibility(View.GONE);
            editText.requestFocus();
            showSoftInput();
        } else {
            fixContentHeight();
            editPanel.setVisibility(View.GONE);
            toolbarView.setVisibility(View.VISIBLE);
            editText.setText(null);
            editText.clearFocus();
            hideSoftInput();
        }
    }

    private void adjustForKeyboard(int keyboardHeight) {
        // Without a window or container, it falls back to the weighted layout; restoreLayout
        // itself returns early when the container is null.
        if (getWindow() == null || contentContainer == null) {
            restoreLayout(true);
            return;
        }

        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        // With weight 0, the explicit height set by each animation frame controls the container's
        // size.
        params.weight = 0;
        // get current height right now
        int start = contentContainer.getHeight();
        // The footer is measured at the container's exact width with unbounded height, giving its
        // natural height for the target calculation.
        footerView.measure(View.MeasureSpec.makeMeasureSpec(contentContainer.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // target height: space left above the keyboard and the footer
        final int end = windowHeight - keyboardHeight - footerView.getMeasuredHeight();
        // Example: windowHeight 1000, keyboard 400 and footer 100 give end 500. A container
        // already 510 tall differs by 10, which is under 20, so it skips the animation and
        // restores the layout directly.
        if (Math.abs(start - end) < 20) {
            restoreLayout(true);
            return;
        }

        heightAnimator = new ValueAnimator();
        heightAnimator.setDuration(100);
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.setIntValues(start, end);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if (value instanceof Integer) {
                    params.height = (Integer) value;
                    contentContainer.requestLayout();
                }

                // On the last frame (fraction 1), the container goes back to weighted layout and
                // the subclass is notified.
                if (heightAnimator != null && heightAnimator.getAnimatedFraction() == 1.0f) {
                    restoreLayout(true);
                }
            }
        });
        heightAnimator.start();
    }

    private void fixContentHeight() {
        if (contentContainer == null) {
            return;
        }

        // Snapshots the current on-screen height so that fixed size replaces the weight.
        int height = contentContainer.getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = 0;
        contentContainer.requestLayout();
    }

    private void restoreLayout(boolean triggerByKeyboard) {
        if (contentContainer == null) {
            return;
        }

        // let the content fill the remaining space again
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        // Height 0 with weight 1 makes the LinearLayout give the container all the space the other
        // children leave.
        layoutParams.height = 0;
        layoutParams.weight = 1;
        contentContainer.requestLayout();

        // Subclasses learn the resulting state from the edit panel's visibility, not from the
        // keyboard event itself.
        onKeyboardVisibilityChanged(isInputPanelShown());

        // After a keyboard-driven restore, the height the weighted layout produces is pinned on
        // the next frame, so a later edit-mode swap starts from a fixed size.
        if (triggerByKeyboard) {
            contentContainer.post(new Runnable() {
                @Override
                public void run() {
                    fixContentHeight();
                }
            });
        }
    }

    protected final boolean isInputPanelShown() {
        // isShown is true only when the panel and all its ancestors are visible and attached to a
        // window.
        return editPanel != null && editPanel.isShown();
    }

    protected final void hideSoftInput() {
        // Uses the edit text's window token, so it needs the views fetched in onStart.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0, null);
    }

    protected final void showSoftInput() {
        inputMethodManager.showSoftInput(editText, 0, null);
    }

    /**
     * Empty hook that subclasses override to react to edit-panel visibility after a layout
     * restore.
     */
    protected void onKeyboardVisibilityChanged(boolean shown) {}

    protected abstract EditText getEditText();
    protected abstract View getEditPanel();
    protected abstract View getToolbarView();
    protected abstract View getContentContainer();
    protected abstract View getFooterView();
}
