/*
 * Binds a highlight tile made of a scalable image, a play marker view, a badge and a title, with
 * its views inflated straight into a caller-supplied parent. The only inflate overload attaches
 * the inflated content to parent and then binds parent itself, so getRoot returns the caller's own
 * group rather than a new view. bind resolves four children in order and reports the first missing
 * one by its resource name.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class LayoutImageTextHightlightsBinding implements ViewBinding {
    @NonNull
    public final ScalableImageView image;
    @NonNull
    public final View play;
    @NonNull
    public final BadgeView tag;
    @NonNull
    public final TextView title;
    /**
     * Typed as plain View because it is whatever view bind receives; when reached through inflate,
     * it is the parent argument.
     */
    @NonNull
    private final View rootView;

    private LayoutImageTextHightlightsBinding(@NonNull View rootView, @NonNull ScalableImageView image, @NonNull View play, @NonNull BadgeView tag, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.play = play;
        this.tag = tag;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutImageTextHightlightsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches the new views to parent, which is why the next
            // line binds parent and not the view returned here.
            inflater.inflate(LayoutIds.layout_image_text_hightlights, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutImageTextHightlightsBinding bind(@NonNull View rootView) {
        int id = IdRes2.image;
        ScalableImageView image = (ScalableImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = IdRes2.play;
            // Kept as a plain View with no cast, so any widget type carrying this id is accepted.
            View play = ViewBindings.findChildViewById(rootView, id);
            if (play != null) {
                id = IdRes2.tag;
                BadgeView tag = (BadgeView) ViewBindings.findChildViewById(rootView, id);
                if (tag != null) {
                    id = IdRes2.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new LayoutImageTextHightlightsBinding(rootView, image, play, tag, title);
                    }
                }
            }
        }
        // id still holds the first id whose lookup returned null, for example IdRes2.tag when
        // image and play were found but tag was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
