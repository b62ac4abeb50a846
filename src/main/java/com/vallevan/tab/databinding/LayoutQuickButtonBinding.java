/*
 * Binds a layout whose views are inflated straight into a caller's container, so the container
 * itself becomes the binding root. inflate attaches layout_quick_button to parent and then runs
 * bind on parent. bind requires a LinearLayout with id ll_btn_container somewhere under that root.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vallevan.tab.TabLayoutIds;
import com.vallevan.tab.TabViewIds;

/**
 * ViewBinding for the merged layout {@code R.layout.layout_quick_button}.
 */
public final class LayoutQuickButtonBinding implements ViewBinding {

    /**
     * The container passed to inflate or bind, not a view created by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llBtnContainer;

    private LayoutQuickButtonBinding(@NonNull View rootView,
                                     @NonNull LinearLayout llBtnContainer) {
        this.rootView = rootView;
        this.llBtnContainer = llBtnContainer;
    }

    /**
     * Inflates {@code R.layout.layout_quick_button} into {@code parent}
     * and binds it with {@code parent} as root.
     */
    @NonNull
    public static LayoutQuickButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // The layout is attached to parent and parent becomes the root. A null parent is therefore
        // rejected up front with a NullPointerException whose message names the parameter.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
        // parent. The return value is ignored because bind searches parent directly.
        inflater.inflate(TabLayoutIds.layout_quick_button, parent);
        return bind(parent);
    }

    /**
     * Binds the {@code layout_quick_button} layout passed in {@code rootView}.
     */
    @NonNull
    public static LayoutQuickButtonBinding bind(@NonNull View rootView) {
        int id = TabViewIds.ll_btn_container;
        LinearLayout llBtnContainer = rootView.findViewById(id);
        if (llBtnContainer == null) {
            String missingIdName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        return new LayoutQuickButtonBinding(rootView, llBtnContainer);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
