/*
 * A row of color options picked by finger position. The group consumes every touch itself, and the
 * x coordinate selects the first unchecked, shown option whose bounds, widened by margin, contain
 * it. Options are the CompoundButton children, including one level of nested groups, and are
 * gathered on attach. After each layout pass, options that do not fit are made invisible and the
 * rest follow their hide tag. Check changes go to one listener, the option held when a finger
 * lifts goes to another, and the color is read from the checked option's string tag.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import bl.PlayerDimens;
import bl.PlayerIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择组：
 * 1. 任意触摸事件落在option范围内即选中
 * 2. 部分item控制隐藏显示，通过item的tag属性指定
 */
public class ColorPickerRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    protected int margin;
    protected List<CompoundButton> buttons = new ArrayList<>();
    private OptionCheckedListener checkedChangeListener;
    private FinalCheckedListener finalCheckedListener;
    /**
     * The last option selected by touch. setSelectedButton unchecks it before checking a new one,
     * so touch keeps at most one option checked.
     */
    private CompoundButton checkedButton;

    public ColorPickerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMargin(context);
    }

    public ColorPickerRadioGroup(Context context) {
        super(context);
        initMargin(context);
    }

    private void registerButton(@NonNull View v) {
        if (v instanceof CompoundButton) {
            buttons.add((CompoundButton) v);
            ((CompoundButton) v).setOnCheckedChangeListener(this);
        }
    }

    private void collectButtons() {
        buttons.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                int count = vg.getChildCount();
                for (int j = 0; j < count; j++) {
                    registerButton(vg.getChildAt(j));
                }
            } else {
                registerButton(v);
            }
        }
    }

    private void layoutButtons() {
        // 超出边界的item置为不可见，其余按tag指定隐藏或显示
        for (CompoundButton b : buttons) {
            // With margin 4 and width 300, an option ending at 296 or later becomes INVISIBLE. It
            // keeps its space, but isShown() is false, so touch cannot pick it.
            if ((b.getRight() + margin) >= getMeasuredWidth()) {
                b.setVisibility(View.INVISIBLE);
            } else {
                Object v = b.getTag(PlayerIds.tag_key_hide);
                // A missing or non-Boolean tag counts as not hidden.
                boolean hide = v instanceof Boolean ? (boolean) v : false;
                b.setVisibility(hide ? View.GONE : View.VISIBLE);

            }
        }
    }

    protected void initMargin(Context context) {
        Resources res = context.getResources();
        margin = res.getDimensionPixelSize(PlayerDimens.player_danmaku_input_options_color_radio_btn_margin);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (buttons == null || buttons.size() <= 0) {
            // Returning true consumes every event, so children never see touches; with no options
            // nothing else happens.
            return true;
        } else {
            float x = ev.getX();
            for (CompoundButton b : buttons) {
                // Example: with margin 4, an option spanning 100 to 140 accepts x from 96 to 144.
                // The first match wins, and an already checked option is skipped, so moving within
                // it does not re-select it.
                if (x >= (b.getLeft() - margin) && x <= (b.getRight() + margin) && !b.isChecked()) { // 容错空隙算在每一个option的front和back
                    if (b.isShown()) {
                        setSelectedButton(b, true);
                        break;
                    }
                }
            }
            // Every ACTION_UP reports the currently selected option, even when the gesture changed
            // nothing.
            if (ev.getAction() == MotionEvent.ACTION_UP && checkedButton != null) {
                if (finalCheckedListener != null) {
                    finalCheckedListener.onFinalChecked(this, checkedButton, checkedButton.getId());
                }
            }
        }
        return true;

    }

    /**
     * Unchecking the old option fires onCheckedChanged for it first, so the option listener sees
     * the uncheck before the check.
     */
    protected void setSelectedButton(CompoundButton current, boolean isChecked) {
        if (checkedButton != null) {
            if (isChecked) {
                checkedButton.setChecked(false);
            }
        }
        checkedButton = current;
        checkedButton.setChecked(isChecked);
    }

    public int getCheckedButtonId() {
        for (CompoundButton b : buttons) {
            if (b.isChecked()) {
                return b.getId();
            }
        }
        return View.NO_ID;
    }

    public int getCheckedColor() {
        int id = getCheckedButtonId();
        if (id != View.NO_ID) {
            View v = findViewById(id);
            Object colorTag = v.getTag();
            if (colorTag instanceof String) {
                // The tag holds hex digits without the hash, e.g. "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                return Color.parseColor("#" + colorTag);
            } else {
                // if tag error choose white by default
                return Color.WHITE;
            }
        } else {
            // if no button checked choose white by default
            return Color.WHITE;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Options are collected only once, so any added after the first attach are not tracked.
        if (buttons.isEmpty()) {
            collectButtons();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onOptionChecked(this, buttonView, buttonView.getId(), isChecked);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Skips passes that did not change bounds and passes with zero width, where every option
        // would fail the fit test.
        if (!changed || getMeasuredWidth() == 0) {
            return;
        }
        layoutButtons();
    }

    public void setFinalCheckedChangeListener(FinalCheckedListener l) {
        finalCheckedListener = l;
    }

    public void setOnCheckedChangeListener(OptionCheckedListener l) {
        checkedChangeListener = l;
    }

    public interface OptionCheckedListener {
        void onOptionChecked(ColorPickerRadioGroup group, CompoundButton buttonView, int checkedId, boolean isChecked);
    }

    public interface FinalCheckedListener {
        void onFinalChecked(ColorPickerRadioGroup group, CompoundButton buttonView, int checkedId);
    }
}
