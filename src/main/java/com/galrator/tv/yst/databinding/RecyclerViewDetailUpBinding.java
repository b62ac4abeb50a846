/*
 * Binds the detail up-item layout: a FrameLayout root with an image view, a title and a badge.
 * inflate builds the view and hands it to bind, which finds each child by ID in a fixed order. It
 * throws a NullPointerException naming the first one it cannot find. The root itself is also
 * exposed as vUp, so getRoot and vUp return the same FrameLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewDetailUpBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScalableImageView img;

    @NonNull
    public final TextView title;

    @NonNull
    public final BadgeView tvBadge;

    @NonNull
    public final FrameLayout vUp;

    private RecyclerViewDetailUpBinding(@NonNull FrameLayout rootView,
            @NonNull ScalableImageView img, @NonNull TextView title, @NonNull BadgeView tvBadge,
            @NonNull FrameLayout vUp) {
        this.rootView = rootView;
        this.img = img;
        this.title = title;
        this.tvBadge = tvBadge;
        this.vUp = vUp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewDetailUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewDetailUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps parent as a layout-params source only. Attaching
        // happens next via addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_view_detail_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewDetailUpBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves the ID of the missing view for the
        // message. For example, a layout lacking tv_badge reports that name even though img and
        // title were found.
        missingId: {
            id = R.id.img;
            ScalableImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_badge;
            BadgeView tvBadge = rootView.findViewById(id);
            if (tvBadge == null) {
                break missingId;
            }

            // vUp needs no lookup because it is the root view, cast like the first constructor
            // argument. A non-FrameLayout root fails here with ClassCastException.
            FrameLayout vUp = (FrameLayout) rootView;

            return new RecyclerViewDetailUpBinding((FrameLayout) rootView, img, title, tvBadge, vUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
