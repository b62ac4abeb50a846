/*
 * Multi-select group of CompoundButton children whose checked states are driven from a list of
 * view ids. The first call to setCheckedCompoundButtons gathers the buttons and makes the group
 * their listener. Every later call replaces the id list and re-applies it. State changes from the
 * user and from code both reach the one CheckedChangeListener.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    protected List<CompoundButton> buttons = new ArrayList<>();
    /**
     * Ids to show as checked. syncButtonStates checks exactly the buttons whose id is in this
     * list, so duplicate ids are harmless.
     */
    private ArrayList<Integer> checkedIds;
    private CheckedChangeListener checkedListener;

    public CheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckBoxGroup(Context context) {
        super(context);
        init(context);
    }

    private void registerButton(@NonNull View v) {
        if (v instanceof CompoundButton) {
            // The checked state is applied before this group becomes the listener, so registration
            // itself sends no callbacks.
            buttons.add((CompoundButton) v);
            ((CompoundButton) v).setChecked(checkedIds.contains(v.getId()));
            ((CompoundButton) v).setOnCheckedChangeListener(this);
        }
    }

    /**
     * Looks only at direct children and their direct children; buttons nested any deeper are
     * ignored.
     */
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

    private void syncButtonStates() {
        for (CompoundButton b : buttons) {
            // setChecked notifies the listener only for buttons whose state actually flips.
            b.setChecked(checkedIds.contains(b.getId()));
        }
    }

    protected void init(Context context) {
        checkedIds = new ArrayList<>();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onButtonChecked(this, buttonView, buttonView.getId(), isChecked);
        }
    }

    public void setCheckedCompoundButtons(List<Integer> ids) {
        // Buttons are gathered only while the list is empty, so children added after the first
        // call are not picked up.
        if (buttons.isEmpty()) {
            collectButtons();
        }
        checkedIds.clear();
        // Null or an empty list unchecks every button.
        if (ids == null || ids.size() == 0) {
            syncButtonStates();
            return;
        }
        checkedIds.addAll(ids);

        syncButtonStates();
    }

    public void setOnCheckedChangeListener(CheckedChangeListener l) {
        checkedListener = l;
    }

    public interface CheckedChangeListener {
        void onButtonChecked(CheckBoxGroup group, CompoundButton buttonView, int checkedId, boolean isChecked);
    }
}
