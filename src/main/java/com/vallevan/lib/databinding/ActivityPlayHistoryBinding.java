/*
 * Holds typed references to the views of the play-history layout so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each
 * required child by ID in a fixed order and builds the object only when every lookup succeeds. The
 * first missing view stops the chain and raises an exception that names its ID. All fields are
 * final, so the references stay fixed for the binding's lifetime.
 */
package com.vallevan.lib.databinding;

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

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.base.LeftSideOptionComponent;
import com.galrator.tv.yst.base.component.NoAnimViewPager;

public final class ActivityPlayHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View fakeView;

    @NonNull
    public final TextView historyHint;

    @NonNull
    public final TextView historyManager;

    @NonNull
    public final LeftSideOptionComponent leftSideComponent;

    @NonNull
    public final ConstraintLayout loadingViewContent;

    @NonNull
    public final TextView playHistoryButton;

    @NonNull
    public final LinearLayout playHistoryLogin;

    @NonNull
    public final NoAnimViewPager viewpager;

    private ActivityPlayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeView,
            @NonNull TextView historyHint, @NonNull TextView historyManager,
            @NonNull LeftSideOptionComponent leftSideComponent,
            @NonNull ConstraintLayout loadingViewContent, @NonNull TextView playHistoryButton,
            @NonNull LinearLayout playHistoryLogin, @NonNull NoAnimViewPager viewpager) {
        this.rootView = rootView;
        this.fakeView = fakeView;
        this.historyHint = historyHint;
        this.historyManager = historyManager;
        this.leftSideComponent = leftSideComponent;
        this.loadingViewContent = loadingViewContent;
        this.playHistoryButton = playHistoryButton;
        this.playHistoryLogin = playHistoryLogin;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call passes false for attach even when a parent is given. The parent only supplies
        // layout parameters, and addView below does the attaching, so bind always receives the
        // inflated layout rather than the parent.
        View root = inflater.inflate(LayoutIds.activity_play_history, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayHistoryBinding bind(@NonNull View rootView) {
        // i is set just before each lookup, so after a failed check it holds the missing view's
        // ID. For example, if history_manager returns null, i was last set to that ID and the
        // message below names it.
        int i;
        i = IdRes2.fake_view;
        View fakeView = ViewBindings.findChildViewById(rootView, i);
        if (fakeView != null) {
            i = IdRes2.history_hint;
            TextView historyHint = ViewBindings.findChildViewById(rootView, i);
            if (historyHint != null) {
                i = IdRes2.history_manager;
                TextView historyManager = ViewBindings.findChildViewById(rootView, i);
                if (historyManager != null) {
                    i = IdRes2.left_side_component;
                    LeftSideOptionComponent leftSideComponent = ViewBindings.findChildViewById(
                            rootView, i);
                    if (leftSideComponent != null) {
                        // The root view itself doubles as the loading content container.
                        ConstraintLayout loadingViewContent = (ConstraintLayout) rootView;
                        i = IdRes2.play_history_button;
                        TextView playHistoryButton = ViewBindings.findChildViewById(rootView, i);
                        if (playHistoryButton != null) {
                            i = IdRes2.play_history_login;
                            LinearLayout playHistoryLogin = ViewBindings.findChildViewById(rootView, i);
                            if (playHistoryLogin != null) {
                                i = IdRes2.viewpager;
                                NoAnimViewPager viewpager = ViewBindings.findChildViewById(rootView, i);
                                if (viewpager != null) {
                                    // If the root is not a ConstraintLayout, the cast a few lines
                                    // above already throws ClassCastException, so this cast cannot
                                    // be reached with another root type.
                                    return new ActivityPlayHistoryBinding((ConstraintLayout) rootView,
                                            fakeView, historyHint, historyManager, leftSideComponent,
                                            loadingViewContent, playHistoryButton, playHistoryLogin,
                                            viewpager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // package:type/entry name, and it throws Resources.NotFoundException if the root's
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
