/*
 * Settings row view that inflates its own layout and shows a title, a check-mark dot and a marker.
 * Its title styling depends on focus and selection: focused rows use black_grey_100 bold, selected
 * but unfocused rows pink bold, and all others grey_70 normal. onFocusChanged and setSelected both
 * reapply this styling, and the focused flag they share lets selection changes respect the current
 * focus.
 */
package com.galrator.tv.yst.ui.settingsecondary;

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

import app.core.ColorRes5;
import app.core.DimenRes2;
import app.core.DrawableIds;
import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.font.TextViewUtilKt;
import com.galrator.tv.yst.support.TvUtils;

public class SettingItem extends FrameLayout {
  protected ImageView dot;
  protected TextView  title;
  protected View      marker;
  /**
   * Mirrors the last focus change so updateTextStyle can pick the focused style when selection
   * changes.
   */
  private boolean focused = false;

  private void updateTextStyle(boolean selected) {
    if (focused) {
      title.setTextColor(getContext().getResources().getColor(ColorRes5.black_grey_100));
      TextViewUtilKt.boldStyle(title);
    } else if (isSelected() && !focused) {
      title.setTextColor(getContext().getResources().getColor(ColorRes5.pink));
      TextViewUtilKt.boldStyle(title);
    } else {
      title.setTextColor(getContext().getResources().getColor(ColorRes5.grey_70));
      TextViewUtilKt.normalStyle(title);
    }
  }

  public SettingItem(Context context) {
    this(context, null);
  }

  public SettingItem(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SettingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout();
  }

  public void hideMarker() {
    if (marker != null) {
      marker.setVisibility(View.GONE);
    }
  }

  public void initLayout() {
    // With attachToRoot true, inflate returns this SettingItem itself, so the clipping flags apply
    // to this row and its children can draw outside its bounds.
    View view = LayoutInflater.from(getContext()).inflate(LayoutRes6.item_setting, this, true);
    if (view instanceof ViewGroup) {
      ((ViewGroup) view).setClipChildren(false);
      ((ViewGroup) view).setClipToPadding(false);
    }
    bindViews();
  }


  public void bindViews() {
    dot = findViewById(IdRes5.dot);
    title = findViewById(IdRes5.setting_item_text);
    marker = findViewById(IdRes5.setting_item_marker);
    // Must run after the lookups above, since resizeDot dereferences dot directly.
    resizeDot();
  }

  public void resizeDot() {
    dot.setBackgroundResource(DrawableIds.selector_setting_item_gou);
    // The dot becomes a square whose side is the px_20 dimension in pixels.
    int width = TvUtils.getDimensionPixelSize(DimenRes2.px_20);
    ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = width;
    dot.setLayoutParams(layoutParams);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Stored before restyling so a later setSelected call sees the current focus state.
    focused = gainFocus;
    if (gainFocus) {
      title.setTextColor(getContext().getResources().getColor(ColorRes5.black_grey_100));
      TextViewUtilKt.boldStyle(title);
    } else if (isSelected() && !gainFocus) {
      title.setTextColor(getContext().getResources().getColor(ColorRes5.pink));
      TextViewUtilKt.boldStyle(title);
    } else {
      title.setTextColor(getContext().getResources().getColor(ColorRes5.grey_70));
      TextViewUtilKt.normalStyle(title);
    }
  }

  public void setDotSelected(boolean selected) {
    if (title != null) title.setSelected(selected);
  }

  public void setDotVisibility(boolean visibility) {
    if (dot != null) dot.setVisibility(visibility ? VISIBLE : GONE);
  }

  @Override
  public void setSelected(boolean selected) {
    // super.setSelected runs first so isSelected inside updateTextStyle already reports the new
    // value.
    super.setSelected(selected);
    // Selecting shows the dot and deselecting removes it from layout with GONE.
    setDotVisibility(selected);
    setDotSelected(selected);
    updateTextStyle(selected);
  }

  public void setTitle(String titleText) {
    if (title != null) title.setText(titleText);
  }
}
