/*
 * Binds the "more" tile of the live-recommendation list, a FrameLayout root with one ImageView.
 * inflate produces the view and passes it to bind. bind requires the img child and throws a
 * NullPointerException naming its resource ID when it is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemEgLiveRecommendMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView img;

    private RecyclerViewItemEgLiveRecommendMoreBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemEgLiveRecommendMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated view gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemEgLiveRecommendMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only reads parent for layout params. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.recycler_view_item_eg_live_recommend_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemEgLiveRecommendMoreBinding bind(@NonNull View rootView) {
        int id;
        // img is the only required view. If it is absent, id still holds R.id.img for the error
        // message.
        missingId: {
            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type throws ClassCastException at this
            // cast.
            return new RecyclerViewItemEgLiveRecommendMoreBinding((FrameLayout) rootView, img);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
