/*
 * A focusable settings menu row built from an inflated layout that holds a title text and a dot
 * image. Construction inflates the layout, looks up both child views and sizes the dot. After
 * that, focus changes and setSelected repaint the title from the shared focused flag and the
 * view's selected state, giving three looks: focused (bold, focused colour), selected but
 * unfocused (normal weight, selected colour) and plain. The dot is shown only while the row is
 * selected.
 */
package com.galrator.tv.yst.video.ui.menuviews;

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

import bl.Colors;
import bl.DimenIds;
import bl.Drawables;
import bl.IdRes;
import bl.SettingLayouts;

import com.galrator.tv.yst.font.TextViewUtilKt;
import com.galrator.tv.yst.support.TvUtils;

public class SettingItem extends FrameLayout {

    protected TextView titleView;
    protected ImageView dotImage;

    // 添加焦点状态跟踪
    private boolean focused = false;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout();
    }

    public void inflateLayout(){
        // With this FrameLayout as root and attachToRoot true, inflate returns this view itself,
        // so the clip settings below turn off clipping on the row and let children draw outside
        // its bounds.
        View layOutView = LayoutInflater.from(getContext()).inflate(SettingLayouts.settingItem, this, true);
        if (layOutView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) layOutView;
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
        }
        // Must run after inflation, since both lookups search the children just added.
        bindViews();
    }

    /**
     * 查找视图
     */
    public void bindViews() {
        dotImage = findViewById(IdRes.dot);
        titleView = findViewById(IdRes.title);
        setupDotImage();

    }

    /**
     * 设置点形状
     */
    public void setupDotImage() {
        dotImage.setBackgroundResource(Drawables.settingDot);
        int dotSize = TvUtils.INSTANCE.getDimensionPixelSize(DimenIds.dotSize);
        // Reuses the params the inflated layout gave the dot, so the dot must already sit in a
        // parent; only width and height are overwritten, both to the same pixel size, giving a
        // square dot.
        ViewGroup.LayoutParams layoutParams = dotImage.getLayoutParams();
        layoutParams.width = dotSize;
        layoutParams.height = dotSize;
        dotImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Recorded before the branches so that a later setSelected sees the current focus.
        focused = gainFocus;
        if (gainFocus){
            //当前焦点
            titleView.setTextColor(getContext().getResources().getColor(Colors.textFocused));
            TextViewUtilKt.boldStyle(titleView);
        }else if (isSelected() && !gainFocus) {
            titleView.setTextColor(getContext().getResources().getColor(Colors.textSelected));
            TextViewUtilKt.normalStyle(titleView);
        }else {
            titleView.setTextColor(getContext().getResources().getColor(Colors.textNormal));
            // 普通字重
            TextViewUtilKt.normalStyle(titleView);
        }

    }

    /**
     * 设置点选中状态
     */
    public void setDotSelected(boolean selected) {
        if (titleView != null) {
            titleView.setSelected(selected);
        }
    }

    /**
     * 设置点显示状态
     */
    public void setDotVisibility(boolean visible) {
        if (dotImage != null) {
            dotImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 控制点状态
     */
    @Override
    public void setSelected(boolean selected) {
        // The super call must come first because updateTextStyle reads isSelected() rather than
        // its argument.
        super.setSelected(selected);
        // 设置点状态
        setDotVisibility(selected);
        // Dot visibility and the title's own selected flag both follow the row's selection; for
        // example, setSelected(false) hides the dot with GONE, which frees its space.
        setDotSelected(selected);
        updateTextStyle(selected);
    }

    /**
     * 根据焦点和选中状态更新字体
     */
    private void updateTextStyle(boolean selected){
        // Same three-way choice as onFocusChanged, driven by the stored flag: focused wins over
        // selected, and selected wins over plain.
        if (focused) {
            // 焦点状态：字体加粗
            titleView.setTextColor(getContext().getResources().getColor(Colors.textFocused));
            TextViewUtilKt.boldStyle(titleView);
        } else if (isSelected() && !focused) {
            // 选中状态：普通字重
            titleView.setTextColor(getContext().getResources().getColor(Colors.textSelected));
            TextViewUtilKt.normalStyle(titleView);
        } else {
            // 默认状态
            titleView.setTextColor(getContext().getResources().getColor(Colors.textNormal));
            // 普通字重
            TextViewUtilKt.normalStyle(titleView);
        }
    }
}
