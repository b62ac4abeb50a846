/*
 * Binds the fragment_advanced_setting layout to typed view references. inflate builds the view
 * tree and passes it to bind, which resolves each required view and returns one holder with final
 * fields. The root must be a FrameLayout and also fills advanceSettingFrame, while the nine other
 * views are looked up by id beneath it. Lookups run in a fixed order and stop at the first absent
 * view, whose resource name goes into a NullPointerException, so a layout that lacks a view fails
 * when it is bound.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class FragmentAdvancedSettingBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it holds the same object as advanceSettingFrame.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by id: bind fills it by casting the root, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final FrameLayout advanceSettingFrame;

    @NonNull
    public final ScrollView advanceSettingScrollView;

    @NonNull
    public final TextView advanceSettingSubtitle;

    @NonNull
    public final TextView advanceSettingText;

    @NonNull
    public final LinearLayout advancedSwitchClose;

    @NonNull
    public final ImageView advancedSwitchCloseDot;

    @NonNull
    public final TextView advancedSwitchCloseText;

    @NonNull
    public final LinearLayout advancedSwitchOpen;

    @NonNull
    public final ImageView advancedSwitchOpenDot;

    @NonNull
    public final TextView advancedSwitchOpenText;

    /**
     * Private, so instances come only from bind, which passes every argument after its null
     * checks.
     */
    private FragmentAdvancedSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout advanceSettingFrame,
            @NonNull ScrollView advanceSettingScrollView, @NonNull TextView advanceSettingSubtitle,
            @NonNull TextView advanceSettingText, @NonNull LinearLayout advancedSwitchClose,
            @NonNull ImageView advancedSwitchCloseDot, @NonNull TextView advancedSwitchCloseText,
            @NonNull LinearLayout advancedSwitchOpen, @NonNull ImageView advancedSwitchOpenDot,
            @NonNull TextView advancedSwitchOpenText) {
        this.rootView = rootView;
        this.advanceSettingFrame = advanceSettingFrame;
        this.advanceSettingScrollView = advanceSettingScrollView;
        this.advanceSettingSubtitle = advanceSettingSubtitle;
        this.advanceSettingText = advanceSettingText;
        this.advancedSwitchClose = advancedSwitchClose;
        this.advancedSwitchCloseDot = advancedSwitchCloseDot;
        this.advancedSwitchCloseText = advancedSwitchCloseText;
        this.advancedSwitchOpen = advancedSwitchOpen;
        this.advancedSwitchOpenDot = advancedSwitchOpenDot;
        this.advancedSwitchOpenText = advancedSwitchOpenText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand below. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_advanced_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failing bind leaves the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAdvancedSettingBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The labeled block lets each failed lookup leave with id still holding the id it searched
        // for. The block ends in a return, so its end can be passed only through such a break.
        missingId: {
            FrameLayout advanceSettingFrame;
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException before any id is checked. ViewBindings.findChildViewById searches
            // only beneath the root, which is why the root is taken by cast.
            advanceSettingFrame = (FrameLayout) rootView;

            // Example: if the scroll view is found but advance_setting_subtitle is not, id holds
            // the subtitle id at the break, the message names that resource, and later views are
            // never searched.
            id = R.id.advance_setting_scroll_view;
            ScrollView advanceSettingScrollView = ViewBindings.findChildViewById(rootView, id);
            if (advanceSettingScrollView == null) {
                break missingId;
            }

            id = R.id.advance_setting_subtitle;
            TextView advanceSettingSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (advanceSettingSubtitle == null) {
                break missingId;
            }

            id = R.id.advance_setting_text;
            TextView advanceSettingText = ViewBindings.findChildViewById(rootView, id);
            if (advanceSettingText == null) {
                break missingId;
            }

            id = R.id.advanced_switch_close;
            LinearLayout advancedSwitchClose = ViewBindings.findChildViewById(rootView, id);
            if (advancedSwitchClose == null) {
                break missingId;
            }

            id = R.id.advanced_switch_close_dot;
            ImageView advancedSwitchCloseDot = ViewBindings.findChildViewById(rootView, id);
            if (advancedSwitchCloseDot == null) {
                break missingId;
            }

            id = R.id.advanced_switch_close_text;
            TextView advancedSwitchCloseText = ViewBindings.findChildViewById(rootView, id);
            if (advancedSwitchCloseText == null) {
                break missingId;
            }

            id = R.id.advanced_switch_open;
            LinearLayout advancedSwitchOpen = ViewBindings.findChildViewById(rootView, id);
            if (advancedSwitchOpen == null) {
                break missingId;
            }

            id = R.id.advanced_switch_open_dot;
            ImageView advancedSwitchOpenDot = ViewBindings.findChildViewById(rootView, id);
            if (advancedSwitchOpenDot == null) {
                break missingId;
            }

            id = R.id.advanced_switch_open_text;
            TextView advancedSwitchOpenText = ViewBindings.findChildViewById(rootView, id);
            if (advancedSwitchOpenText == null) {
                break missingId;
            }

            return new FragmentAdvancedSettingBinding((FrameLayout) rootView, advanceSettingFrame,
                    advanceSettingScrollView, advanceSettingSubtitle, advanceSettingText, advancedSwitchClose,
                    advancedSwitchCloseDot, advancedSwitchCloseText, advancedSwitchOpen, advancedSwitchOpenDot,
                    advancedSwitchOpenText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
