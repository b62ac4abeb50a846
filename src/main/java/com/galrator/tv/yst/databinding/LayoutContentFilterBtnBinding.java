/*
 * Binds a filter button bar: a LinearLayout root holding a play-all container with its label, a
 * filter TextView and a switch container. Callers inflate it or pass an existing root to bind,
 * which finds the four children by ID and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutContentFilterBtnBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnPlayall;
    @NonNull
    public final TextView filterButton;
    @NonNull
    public final LinearLayout llSwitch;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textPlayall;

    private LayoutContentFilterBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnPlayall, @NonNull TextView filterButton, @NonNull LinearLayout llSwitch, @NonNull TextView textPlayall) {
        this.rootView = rootView;
        this.btnPlayall = btnPlayall;
        this.filterButton = filterButton;
        this.llSwitch = llSwitch;
        this.textPlayall = textPlayall;
    }

    @NonNull
    public static LayoutContentFilterBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutContentFilterBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_content_filter_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContentFilterBtnBinding bind(@NonNull View rootView) {
        // Checked in order btn_playall, filter_button, ll_switch, text_playall; id is updated
        // before each lookup so a failure, such as a missing ll_switch, is reported under that ID.
        int id = R.id.btn_playall;
        LinearLayout btnPlayall = (LinearLayout) rootView.findViewById(id);
        if (btnPlayall != null) {
            id = R.id.filter_button;
            TextView filterButton = (TextView) rootView.findViewById(id);
            if (filterButton != null) {
                id = R.id.ll_switch;
                LinearLayout llSwitch = (LinearLayout) rootView.findViewById(id);
                if (llSwitch != null) {
                    id = R.id.text_playall;
                    TextView textPlayall = (TextView) rootView.findViewById(id);
                    if (textPlayall != null) {
                        // All four lookups succeeded; the root itself must be a LinearLayout, or
                        // this cast throws ClassCastException.
                        return new LayoutContentFilterBtnBinding((LinearLayout) rootView, btnPlayall, filterButton, llSwitch, textPlayall);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the readable name of the ID
        // still held in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
