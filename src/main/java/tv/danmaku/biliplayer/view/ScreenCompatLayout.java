/*
 * A frame layout that adds its own back button in the top-start corner once its XML children are
 * inflated. The button shows in every screen mode except VERTICAL_THUMB. setScreenMode records the
 * mode and refreshes the button only when the mode differs from the current one. Taps on the
 * button go to the back listener if one is set.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bl.Dimens;
import bl.IdRes;
import bl.PlayerTabResourceIds;
import bl.ScreenMode;

public class ScreenCompatLayout extends FrameLayout implements View.OnClickListener {


    public interface OnBackClickListener {
        void onBackClick();
    }

    private OnBackClickListener backListener;
    private ImageView backButton;
    /**
     * Starts as VERTICAL_THUMB, so the button begins hidden until a different mode is set.
     */
    private ScreenMode screenMode = ScreenMode.VERTICAL_THUMB;

    public ScreenCompatLayout(Context context) {
        super(context);
    }

    public ScreenCompatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenCompatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenCompatLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * backButton exists only after onFinishInflate. A mode change before that only records the
     * mode.
     */
    private void updateBackButton() {
        if (backButton == null) {
            return;
        }
        // A null mode does not equal VERTICAL_THUMB, so it shows the button.
        if (ScreenMode.VERTICAL_THUMB.equals(screenMode)) {
            backButton.setVisibility(GONE);
        }else {
            backButton.setVisibility(VISIBLE);
        }
        // Switching between GONE and VISIBLE changes how much space the button takes, so a new
        // layout pass is requested.
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (backListener != null) {
            backListener.onBackClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        backButton = new ImageView(context);
        backButton.setId(IdRes.back);
        backButton.setImageResource(PlayerTabResourceIds.ic_player_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backButton.setBackgroundResource(PlayerTabResourceIds.titlebar_item_bg);
        backButton.setOnClickListener(this);
        updateBackButton();

        // The button is a 36dp square, inset 12dp from the left and top edges.
        int size = (int) Dimens.dpToPx(context, 36.0F);
        int spacing = (int) Dimens.dpToPx(context, 12.0F);
        LayoutParams lp = new LayoutParams(size, size, Gravity.START | Gravity.TOP);
        lp.leftMargin = spacing;
        lp.topMargin = spacing;
        addView(backButton, lp);
        // Applied again after addView so the attached button reflects the current mode.
        updateBackButton();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public void setScreenMode(ScreenMode mode) {
        boolean dirty = true;
        // The same mode skips the refresh. When the stored mode is null, or the new mode is null,
        // dirty stays true and the button is refreshed.
        if (screenMode != null && screenMode.equals(mode)) {
            dirty = false;
        }
        this.screenMode = mode;
        if (dirty) {
            updateBackButton();
        }
    }
}
