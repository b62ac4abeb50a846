/*
 * Binds the recycler_view_item_up_group layout: a RelativeLayout root holding a dot view, an arrow
 * image and a title text. bind checks the three children in order and throws an error naming the
 * first one missing. The public root field and getRoot both return the same RelativeLayout, which
 * is the item root itself and is never looked up by id.
 */
package com.galrator.tv.yst.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemUpGroupBinding implements ViewBinding {
    @NonNull
    public final View dot;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvTitle;

    private RecyclerViewItemUpGroupBinding(@NonNull RelativeLayout rootView, @NonNull View dot, @NonNull ImageView ivArrow, @NonNull RelativeLayout root, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dot = dot;
        this.ivArrow = ivArrow;
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RecyclerViewItemUpGroupBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the thrown message names the first missing
        // view; with dot present and iv_arrow missing, id is R.id.iv_arrow at the throw.
        int id = R.id.dot;
        View view = rootView.findViewById(id);
        if (view != null) {
            id = R.id.iv_arrow;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView != null) {
                // Exposes the root a second time as the public root field; this cast happens after
                // dot and iv_arrow are found, so a root that is not a RelativeLayout fails here
                // with ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                id = R.id.tv_title;
                TextView textView = (TextView) rootView.findViewById(id);
                if (textView != null) {
                    return new RecyclerViewItemUpGroupBinding((RelativeLayout) rootView, view, imageView, relativeLayout, textView);
                }
            }
        }
        // Reached only after a null lookup; the resource name of the id that failed becomes part
        // of the message.
        Resources resources = rootView.getResources();
        String resourceName = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RecyclerViewItemUpGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemUpGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached below so that bind gets the
        // item root.
        View view = inflater.inflate(R.layout.recycler_view_item_up_group, parent, false);
        // Requires a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
