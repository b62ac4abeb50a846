/*
 * Binds a side tab item whose root is a TabItemView holding a tag view and a BoldTextView title.
 * Callers inflate the item layout or bind an existing root; bind finds the two children by ID and
 * throws a NullPointerException naming the first missing one.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.component.TabItemView;

public final class ItemLeftSiderBinding implements ViewBinding {
    @NonNull
    private final TabItemView rootView;
    @NonNull
    public final View tagView;
    @NonNull
    public final BoldTextView title;

    private ItemLeftSiderBinding(@NonNull TabItemView rootView, @NonNull View tagView, @NonNull BoldTextView title) {
        this.rootView = rootView;
        this.tagView = tagView;
        this.title = title;
    }

    @NonNull
    public static ItemLeftSiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemLeftSiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_left_sider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeftSiderBinding bind(@NonNull View rootView) {
        // The tag view is looked up first, so when both children are missing the error names
        // tag_view.
        int id = R.id.tag_view;
        View tagView = rootView.findViewById(id);
        if (tagView != null) {
            id = R.id.title;
            BoldTextView title = (BoldTextView) rootView.findViewById(id);
            if (title != null) {
                // The root must be a TabItemView, which getRoot returns with that type, so callers
                // can use it without a cast.
                return new ItemLeftSiderBinding((TabItemView) rootView, tagView, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public TabItemView getRoot() {
        return this.rootView;
    }
}
