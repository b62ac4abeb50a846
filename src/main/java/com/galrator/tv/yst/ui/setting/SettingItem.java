/*
 * A settings row view that inflates item_setting into itself and keeps handles to a title text, a
 * dot image and a marker view. The constructors all lead to initView, which inflates and then
 * calls bindViews, which sizes the dot, so the fields are set before any public setter runs. The
 * title's look depends on two states kept side by side: the focused flag, written in
 * onFocusChanged, and the framework selected state, written through setSelected. Focus wins over
 * selection: a focused row is black_grey_100 bold, a selected unfocused row is pink bold, and any
 * other row is grey_70 in normal weight.
 */
package com.galrator.tv.yst.ui.setting;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bl.DimenIds;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.font.TextViewUtilKt;
import com.galrator.tv.yst.support.TvUtils;

public class SettingItem extends FrameLayout {
    /**
     * Holds the last gainFocus value from onFocusChanged, so that updateTextStyle can rank focus
     * above selection when setSelected runs.
     */
    private boolean focused = false;

    /**
     * Reads the focused field and isSelected(). setSelected calls it after super.setSelected, so
     * isSelected() already returns the new state.
     */
    private void updateTextStyle(boolean selected) {
        if (focused) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.black_grey_100));
            TextViewUtilKt.boldStyle(titleView);
        } else if (isSelected() && !focused) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.pink));
            TextViewUtilKt.boldStyle(titleView);
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.grey_70));
            TextViewUtilKt.normalStyle(titleView);
        }
    }

    public void hideMarker() {
        // findViewById returns null when the id is absent, so the marker is only hidden if it was
        // found.
        if (markerView != null) {
            markerView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after inflation. It ends in setupDot, which uses dotView without a null check, so
     * the layout needs a view with the dot id.
     */
    public void bindViews() {
        dotView = this.findViewById(R.id.dot);
        titleView = this.findViewById(R.id.setting_item_text);
        markerView = this.findViewById(R.id.setting_item_marker);
        setupDot();
    }

    public void setupDot() {
        // Gives the dot a square size from the dot_size dimension in pixels. Reassigning the
        // layout params makes the view request a new layout.
        dotView.setBackgroundResource(R.drawable.selector_setting_item_gou);
        int s = TvUtils.INSTANCE.getDimensionPixelSize(DimenIds.dot_size);
        ViewGroup.LayoutParams vlp = dotView.getLayoutParams();
        vlp.width = s;
        vlp.height = s;
        dotView.setLayoutParams(vlp);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Recorded before restyling so that a later setSelected sees the current focus.
        focused = gainFocus;
        if (gainFocus) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.black_grey_100));
            TextViewUtilKt.boldStyle(titleView);
        } else if (isSelected() && !gainFocus) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.pink));
            TextViewUtilKt.boldStyle(titleView);
        } else
        {
            titleView.setTextColor(getContext().getResources().getColor(R.color.grey_70));
            TextViewUtilKt.normalStyle(titleView);
        }
    }

    public void setDotSelected(boolean selected) {
        // Marks only the title as selected. The dot's visibility is handled separately by
        // setDotVisibility.
        if (titleView != null) {
            titleView.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean visible) {
        if (dotView != null) {
            dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected() is current for updateTextStyle. The dot shows only
        // while selected: setSelected(false) sets it to GONE, so it takes no space.
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
        updateTextStyle(selected);
    }

    /**
     * Assigned in bindViews. These fields are protected, so subclasses can use the bound children.
     */
    protected TextView titleView;
    protected ImageView dotView;
    protected View markerView;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // With attachToRoot true, inflate returns this FrameLayout itself. Turning clipping off
        // lets children draw outside its bounds.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_setting, this, true);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }

        // Runs after inflation so that findViewById can find the new children.
        bindViews();
    }

    public void setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }
}
