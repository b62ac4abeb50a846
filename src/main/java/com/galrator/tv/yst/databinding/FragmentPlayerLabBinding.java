/*
 * Binds fragment_player_lab, whose root must be a NestedScrollView, to typed views: six children
 * found by id, among them a SettingItem and a TvRecyclerView, plus scrollView, which is the root
 * itself. inflate builds the tree and hands it to bind. bind checks each child in turn and either
 * throws a NullPointerException naming the first absent id or builds the holder once all are
 * present.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.setting.SettingItem;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentPlayerLabBinding implements ViewBinding {
    /**
     * Same object as the public scrollView field; getRoot returns it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView playerLabInfo;

    @NonNull
    public final TextView playerLabManualMemu;

    @NonNull
    public final SettingItem playerLabResetSetting;

    @NonNull
    public final TvRecyclerView playerLabSettingContainer;

    @NonNull
    public final LinearLayout playerLabSettingRoot;

    @NonNull
    public final TextView playerLabTitle;

    /**
     * Not a separate child: bind passes the root here, so scrollView == getRoot() always holds.
     */
    @NonNull
    public final NestedScrollView scrollView;

    private FragmentPlayerLabBinding(@NonNull NestedScrollView rootView, @NonNull TextView playerLabInfo,
            @NonNull TextView playerLabManualMemu, @NonNull SettingItem playerLabResetSetting,
            @NonNull TvRecyclerView playerLabSettingContainer, @NonNull LinearLayout playerLabSettingRoot,
            @NonNull TextView playerLabTitle, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.playerLabInfo = playerLabInfo;
        this.playerLabManualMemu = playerLabManualMemu;
        this.playerLabResetSetting = playerLabResetSetting;
        this.playerLabSettingContainer = playerLabSettingContainer;
        this.playerLabSettingRoot = playerLabSettingRoot;
        this.playerLabTitle = playerLabTitle;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayerLabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayerLabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach off gives the root layout params without adding it; the
        // addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_player_lab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayerLabBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // Example: if player_lab_info and player_lab_title are both missing, the first check
            // breaks, id keeps player_lab_info, and the title is never searched.
            id = R.id.player_lab_info;
            TextView playerLabInfo = ViewBindings.findChildViewById(rootView, id);
            if (playerLabInfo == null) {
                break missingId;
            }

            id = R.id.player_lab_manual_memu;
            TextView playerLabManualMemu = ViewBindings.findChildViewById(rootView, id);
            if (playerLabManualMemu == null) {
                break missingId;
            }

            id = R.id.player_lab_reset_setting;
            SettingItem playerLabResetSetting = ViewBindings.findChildViewById(rootView, id);
            if (playerLabResetSetting == null) {
                break missingId;
            }

            id = R.id.player_lab_setting_container;
            TvRecyclerView playerLabSettingContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerLabSettingContainer == null) {
                break missingId;
            }

            id = R.id.player_lab_setting_root;
            LinearLayout playerLabSettingRoot = ViewBindings.findChildViewById(rootView, id);
            if (playerLabSettingRoot == null) {
                break missingId;
            }

            id = R.id.player_lab_title;
            TextView playerLabTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerLabTitle == null) {
                break missingId;
            }

            // Cast only after all six children are found, so a root of another type throws
            // ClassCastException here instead of a missing-view error. The root is not looked up
            // by id because the lookup helper searches only beneath it.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // One object fills both rootView and scrollView.
            return new FragmentPlayerLabBinding(scrollView, playerLabInfo, playerLabManualMemu,
                    playerLabResetSetting, playerLabSettingContainer, playerLabSettingRoot, playerLabTitle,
                    scrollView);
        }
        // getResourceName gives the full resource name for id, so the message identifies the
        // absent view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
