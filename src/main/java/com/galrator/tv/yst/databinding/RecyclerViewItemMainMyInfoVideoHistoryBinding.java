/*
 * Binds a watch-history item on the my-info page: a FrameLayout root holding an icon ImageView, a
 * ScalableImageView, progress and title text views, and a BadgeView. Both inflate overloads end in
 * bind. bind looks up the five children in the order icon, img, progress, title, tv_badge. On the
 * first null it breaks out of the labeled block and throws a NullPointerException naming that ID;
 * when all are present it returns the filled holder.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemMainMyInfoVideoHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ScalableImageView img;

    @NonNull
    public final TextView progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final BadgeView tvBadge;

    private RecyclerViewItemMainMyInfoVideoHistoryBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView icon, @NonNull ScalableImageView img, @NonNull TextView progress,
            @NonNull TextView title, @NonNull BadgeView tvBadge) {
        this.rootView = rootView;
        this.icon = icon;
        this.img = img;
        this.progress = progress;
        this.title = title;
        this.tvBadge = tvBadge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoVideoHistoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attaching; the caller adds the
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoVideoHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater reads parent only for layout params. With attachToParent true, addView
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.recycler_view_item_main_my_info_video_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoVideoHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so after a break id still identifies the missing
        // view. For example, a layout without icon reports icon even if every other view exists.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.img;
            ScalableImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.progress;
            TextView progress = rootView.findViewById(id);
            if (progress == null) {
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

            return new RecyclerViewItemMainMyInfoVideoHistoryBinding((FrameLayout) rootView, icon,
                    img, progress, title, tvBadge);
        }
        // getResourceName converts the numeric ID into its resource name, which is appended to the
        // fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
