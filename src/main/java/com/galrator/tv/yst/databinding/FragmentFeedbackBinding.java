/*
 * Holds typed references to the views of the R.layout.fragment_feedback layout, so callers reach
 * them without repeated lookups by id. Both inflate overloads build the view tree from that layout
 * and hand it to bind. bind resolves each required child in a fixed order and either builds the
 * holder or throws on the first id it cannot find. The constructor is private and reached only
 * from bind, so every public field is non-null once a binding exists, and getRoot returns the root
 * that was bound.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawTextView;

public final class FragmentFeedbackBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the return type from View to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BiliImageView ivQq;

    @NonNull
    public final BiliImageView ivWx;

    @NonNull
    public final LinearLayout llQr;

    /**
     * The six reprot fields share one type but are looked up one by one in bind, so removing any
     * of their ids from the layout makes bind throw.
     */
    @NonNull
    public final DrawTextView reprot1;

    @NonNull
    public final DrawTextView reprot2;

    @NonNull
    public final DrawTextView reprot3;

    @NonNull
    public final DrawTextView reprot4;

    @NonNull
    public final DrawTextView reprot5;

    @NonNull
    public final DrawTextView reprot6;

    @NonNull
    public final BoldTextView tvLeft;

    @NonNull
    public final BoldTextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only by bind after all twelve lookups have succeeded, which is what backs the
     * non-null annotations on the fields.
     */
    private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView ivQq,
            @NonNull BiliImageView ivWx, @NonNull LinearLayout llQr, @NonNull DrawTextView reprot1,
            @NonNull DrawTextView reprot2, @NonNull DrawTextView reprot3, @NonNull DrawTextView reprot4,
            @NonNull DrawTextView reprot5, @NonNull DrawTextView reprot6, @NonNull BoldTextView tvLeft,
            @NonNull BoldTextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivQq = ivQq;
        this.ivWx = ivWx;
        this.llQr = llQr;
        this.reprot1 = reprot1;
        this.reprot2 = reprot2;
        this.reprot3 = reprot3;
        this.reprot4 = reprot4;
        this.reprot5 = reprot5;
        this.reprot6 = reprot6;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes get no container to resolve against
     * and the tree is left unattached for the caller to place.
     */
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so that parent only supplies layout params; the explicit
        // addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree, not only one made by inflate; rootView must itself be a
     * ConstraintLayout or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that failed,
        // skipping the return and falling through to the exception; the return runs only when all
        // twelve views were found.
        missingId: {
            id = R.id.iv_qq;
            BiliImageView ivQq = ViewBindings.findChildViewById(rootView, id);
            if (ivQq == null) {
                break missingId;
            }

            id = R.id.iv_wx;
            BiliImageView ivWx = ViewBindings.findChildViewById(rootView, id);
            if (ivWx == null) {
                break missingId;
            }

            id = R.id.ll_qr;
            LinearLayout llQr = ViewBindings.findChildViewById(rootView, id);
            if (llQr == null) {
                break missingId;
            }

            id = R.id.reprot1;
            DrawTextView reprot1 = ViewBindings.findChildViewById(rootView, id);
            if (reprot1 == null) {
                break missingId;
            }

            id = R.id.reprot2;
            DrawTextView reprot2 = ViewBindings.findChildViewById(rootView, id);
            if (reprot2 == null) {
                break missingId;
            }

            id = R.id.reprot3;
            DrawTextView reprot3 = ViewBindings.findChildViewById(rootView, id);
            if (reprot3 == null) {
                break missingId;
            }

            id = R.id.reprot4;
            DrawTextView reprot4 = ViewBindings.findChildViewById(rootView, id);
            if (reprot4 == null) {
                break missingId;
            }

            id = R.id.reprot5;
            DrawTextView reprot5 = ViewBindings.findChildViewById(rootView, id);
            if (reprot5 == null) {
                break missingId;
            }

            id = R.id.reprot6;
            DrawTextView reprot6 = ViewBindings.findChildViewById(rootView, id);
            if (reprot6 == null) {
                break missingId;
            }

            id = R.id.tv_left;
            BoldTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            BoldTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentFeedbackBinding((ConstraintLayout) rootView, ivQq, ivWx, llQr, reprot1, reprot2,
                    reprot3, reprot4, reprot5, reprot6, tvLeft, tvRight, tvTitle);
        }
        // Example: if iv_qq is found but iv_wx is not, id is R.id.iv_wx here, the later lookups
        // never run, and getResourceName yields a name of the form package:id/iv_wx for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly filled binding is ever returned; the failure surfaces as this exception with
        // the resource name in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
