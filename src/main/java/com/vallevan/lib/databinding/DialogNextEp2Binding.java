/*
 * Binds the dialog_next_ep2 layout: two text lines, a ScalableImageView cover, a LinearLayout ep
 * container and a title, all under a FrameLayout root. inflate builds the layout and passes the
 * root to bind. bind fetches the five children in the order the fields are declared and constructs
 * the binding only when every lookup succeeds. The first missing child stops the sequence and is
 * reported by resource name in a NullPointerException.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.ScalableImageView;

public final class DialogNextEp2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogContentSubTitle;

    @NonNull
    public final TextView dialogContentTitle;

    @NonNull
    public final ScalableImageView dialogCover;

    @NonNull
    public final LinearLayout epContainer;

    @NonNull
    public final TextView title;

    private DialogNextEp2Binding(@NonNull FrameLayout rootView,
            @NonNull TextView dialogContentSubTitle, @NonNull TextView dialogContentTitle,
            @NonNull ScalableImageView dialogCover, @NonNull LinearLayout epContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.dialogContentSubTitle = dialogContentSubTitle;
        this.dialogContentTitle = dialogContentTitle;
        this.dialogCover = dialogCover;
        this.epContainer = epContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNextEp2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNextEp2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout parameters. Attaching is done by addView so
        // that bind receives the inflated root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_next_ep2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNextEp2Binding bind(@NonNull View rootView) {
        int id;
        // Failed lookups break out of this labeled block. Because id is set just before each
        // lookup, it names the first absent view, for example ep_container when the sub-title,
        // title and cover were found.
        missingId: {
            id = IdRes2.dialog_content_sub_title;
            TextView dialogContentSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentSubTitle == null) {
                break missingId;
            }

            id = IdRes2.dialog_content_title;
            TextView dialogContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentTitle == null) {
                break missingId;
            }

            id = IdRes2.dialog_cover;
            ScalableImageView dialogCover = ViewBindings.findChildViewById(rootView, id);
            if (dialogCover == null) {
                break missingId;
            }

            id = IdRes2.ep_container;
            // The lookup's generic result is cast to LinearLayout, so a view of another type under
            // this ID throws ClassCastException.
            LinearLayout epContainer = ViewBindings.findChildViewById(rootView, id);
            if (epContainer == null) {
                break missingId;
            }

            id = IdRes2.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogNextEp2Binding((FrameLayout) rootView, dialogContentSubTitle,
                    dialogContentTitle, dialogCover, epContainer, title);
        }
        // getResourceName resolves id to its full resource name for the message. It throws
        // Resources.NotFoundException itself if id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
