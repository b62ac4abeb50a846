/*
 * Holds the inflated topic-header layout, whose root is itself the single TextView. bind exposes
 * that same view both as the root and as title, so there is no child lookup and no missing-ID
 * path.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutItemTopicHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView title;

    private LayoutItemTopicHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. When attachToParent is true the view is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_item_topic_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemTopicHeaderBinding bind(@NonNull View rootView) {
        // This explicit null check is needed because no findViewById call runs here that would
        // otherwise fail first on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // title and rootView are the same object. A root that is not a TextView throws
        // ClassCastException here.
        TextView title = (TextView) rootView;

        return new LayoutItemTopicHeaderBinding((TextView) rootView, title);
    }
}
