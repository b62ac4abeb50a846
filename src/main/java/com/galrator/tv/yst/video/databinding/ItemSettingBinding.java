/*
 * Binds the two required children of the item_setting layout, an ImageView and a TextView, to
 * typed fields. inflate adds the layout's content directly into the supplied parent and then binds
 * that parent, so the binding's root is the caller's own container.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.video.R;

public final class ItemSettingBinding implements ViewBinding {


    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView dot;

    @NonNull
    public final TextView settingItemText;

    private ItemSettingBinding(@NonNull View rootView, @NonNull ImageView dot,
                               @NonNull TextView settingItemText) {
        this.rootView = rootView;
        this.dot = dot;
        this.settingItemText = settingItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSettingBinding bind(@NonNull View rootView) {
        // Each failing branch sets missingId to the name of the ID that lookup used, so the single
        // throw below reports the first view not found.
        String missingId;

        int id = R.id.dot;
        ImageView dot = ViewBindings.findChildViewById(rootView, id);
        if (dot == null) {
            missingId = rootView.getResources().getResourceName(id);
        } else {
            id = R.id.setting_item_text;
            TextView settingItemText = ViewBindings.findChildViewById(rootView, id);
            if (settingItemText == null) {
                missingId = rootView.getResources().getResourceName(id);
            } else
                return new ItemSettingBinding(rootView, dot, settingItemText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent because parent is non-null, so the lookups
        // in bind run over parent's descendants.
        inflater.inflate(R.layout.item_setting, parent);
        return bind(parent);
    }
}
