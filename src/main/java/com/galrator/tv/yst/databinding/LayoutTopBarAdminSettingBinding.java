/*
 * Binds the admin-setting top bar: a LinearLayout root that is also exposed as viewAdminSetting,
 * and one TextView child found by ID. inflate creates the tree and attaches it if asked, then bind
 * resolves the text view or throws with its resource name.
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
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class LayoutTopBarAdminSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout viewAdminSetting;

    @NonNull
    public final TextView viewAdminText;

    private LayoutTopBarAdminSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout viewAdminSetting, @NonNull TextView viewAdminText) {
        this.rootView = rootView;
        this.viewAdminSetting = viewAdminSetting;
        this.viewAdminText = viewAdminText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopBarAdminSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopBarAdminSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root rather than the parent; with
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_top_bar_admin_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopBarAdminSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first child view that is missing.
        int id;
        missingId: {
            // viewAdminSetting is the root cast to LinearLayout rather than a lookup, so only the
            // text child can be missing, and id is assigned before the only break.
            LinearLayout viewAdminSetting = (LinearLayout) rootView;

            id = R.id.view_admin_text;
            TextView viewAdminText = ViewBindings.findChildViewById(rootView, id);
            if (viewAdminText == null) {
                break missingId;
            }

            // rootView and viewAdminSetting are one object, so the binding's root and this field
            // share listeners, visibility and focus.
            return new LayoutTopBarAdminSettingBinding((LinearLayout) rootView, viewAdminSetting,
                    viewAdminText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
