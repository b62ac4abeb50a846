/*
 * Binds the account-choice dialog layout to typed fields. inflate builds the tree from
 * LayoutResources.dialog_account_choose, and bind finds six child views by id under a FrameLayout
 * root: a countdown container, a RecyclerView, two countdown BoldTextViews, a login title and a
 * placeholder View. The vRoot field is the root itself, not a looked-up child. A missing child
 * stops binding with a NullPointerException naming its id, so a returned binding has every field
 * set.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutResources;

import com.galrator.tv.yst.widget.BoldTextView;

public final class DialogAccountChooseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llCountdown;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final BoldTextView tvCountdownSubtitle;

    @NonNull
    public final BoldTextView tvCountdownTitle;

    @NonNull
    public final TextView tvLoginTitle;

    /**
     * Typed only as View, so callers can change its visibility or layout but get no
     * widget-specific methods without a cast.
     */
    @NonNull
    public final View vPlaceholder;

    /**
     * Holds the same object as rootView and getRoot(); it is filled from the root, not by an id
     * lookup.
     */
    @NonNull
    public final FrameLayout vRoot;

    /**
     * Private so that only bind creates instances, once all six lookups have succeeded.
     */
    private DialogAccountChooseBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llCountdown, @NonNull RecyclerView rv,
            @NonNull BoldTextView tvCountdownSubtitle, @NonNull BoldTextView tvCountdownTitle,
            @NonNull TextView tvLoginTitle, @NonNull View vPlaceholder,
            @NonNull FrameLayout vRoot) {
        this.rootView = rootView;
        this.llCountdown = llCountdown;
        this.rv = rv;
        this.tvCountdownSubtitle = tvCountdownSubtitle;
        this.tvCountdownTitle = tvCountdownTitle;
        this.tvLoginTitle = tvLoginTitle;
        this.vPlaceholder = vPlaceholder;
        this.vRoot = vRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; the root gets no container layout params until the caller adds it
     * somewhere.
     */
    @NonNull
    public static DialogAccountChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only informs the inflater's layout params. When attachToParent is true, addView
     * attaches the root, which requires parent to be non-null.
     */
    @NonNull
    public static DialogAccountChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.dialog_account_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already attached
        // to parent.
        return bind(root);
    }

    @NonNull
    public static DialogAccountChooseBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out of this block, skipping the return, and id keeps that
        // view's id. For example, if rv and v_placeholder were both missing, the message would
        // name rv because it is checked first.
        missingId: {
            id = ViewIds.ll_countdown;
            LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
            if (llCountdown == null) {
                break missingId;
            }

            id = ViewIds.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = ViewIds.tv_countdown_subtitle;
            BoldTextView tvCountdownSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownSubtitle == null) {
                break missingId;
            }

            id = ViewIds.tv_countdown_title;
            BoldTextView tvCountdownTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_login_title;
            TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTitle == null) {
                break missingId;
            }

            id = ViewIds.v_placeholder;
            View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vPlaceholder == null) {
                break missingId;
            }

            // No lookup is needed: vRoot is the root cast to FrameLayout. The cast throws
            // ClassCastException if the layout's root is another type.
            FrameLayout vRoot = (FrameLayout) rootView;

            // Passes the root twice, as rootView and as vRoot, so both fields refer to one object.
            return new DialogAccountChooseBinding((FrameLayout) rootView, llCountdown, rv,
                    tvCountdownSubtitle, tvCountdownTitle, tvLoginTitle, vPlaceholder, vRoot);
        }
        // getResourceName converts the failing int id into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
