/*
 * Binds the common dialog layout: a FrameLayout root holding four TextViews for the title, the
 * content, sure and cancel. Both inflate overloads build the layout and delegate to bind. bind
 * fetches the children in the order cancel, content, sure, title and constructs the binding only
 * when all four are present. A missing child aborts with an exception that names its resource ID.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

public final class DialogCommonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogCommonCancel;

    @NonNull
    public final TextView dialogCommonContent;

    @NonNull
    public final TextView dialogCommonSure;

    @NonNull
    public final TextView dialogCommonTitle;

    private DialogCommonBinding(@NonNull FrameLayout rootView,
            @NonNull TextView dialogCommonCancel, @NonNull TextView dialogCommonContent,
            @NonNull TextView dialogCommonSure, @NonNull TextView dialogCommonTitle) {
        this.rootView = rootView;
        this.dialogCommonCancel = dialogCommonCancel;
        this.dialogCommonContent = dialogCommonContent;
        this.dialogCommonSure = dialogCommonSure;
        this.dialogCommonTitle = dialogCommonTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens separately, so bind
        // receives the inflated FrameLayout and not the parent.
        View root = inflater.inflate(LayoutIds.dialog_common, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so it carries the ID being sought when the nested
        // checks stop. For example, a missing dialog_common_sure leaves i at that ID while cancel
        // and content were already found.
        int i;
        i = IdRes2.dialog_common_cancel;
        TextView dialogCommonCancel = ViewBindings.findChildViewById(rootView, i);
        if (dialogCommonCancel != null) {
            i = IdRes2.dialog_common_content;
            TextView dialogCommonContent = ViewBindings.findChildViewById(rootView, i);
            if (dialogCommonContent != null) {
                i = IdRes2.dialog_common_sure;
                TextView dialogCommonSure = ViewBindings.findChildViewById(rootView, i);
                if (dialogCommonSure != null) {
                    i = IdRes2.dialog_common_title;
                    TextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, i);
                    if (dialogCommonTitle != null) {
                        // The root is cast only here. A root that is not a FrameLayout throws
                        // ClassCastException even after all four children were found.
                        return new DialogCommonBinding((FrameLayout) rootView, dialogCommonCancel,
                                dialogCommonContent, dialogCommonSure, dialogCommonTitle);
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName gives a readable package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
