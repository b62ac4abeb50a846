/*
 * Abstract data-binding holder for a filter-button layout, exposing four TextViews and two
 * LinearLayouts as final fields. Every static inflate and bind overload passes the layout id to
 * ViewDataBinding, which builds the concrete subclass that fills these fields. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutRes3;

public abstract class LayoutContentFilterBtnBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLoginFavorite;

    @NonNull
    public final LinearLayout btnPlayall;

    @NonNull
    public final TextView deleteManager;

    @NonNull
    public final TextView filterButton;

    @NonNull
    public final LinearLayout llSwitch;

    @NonNull
    public final TextView textPlayall;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The subclass passes
     * 0 and supplies the child views from its mapped bindings array.
     */
    protected LayoutContentFilterBtnBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLoginFavorite, LinearLayout btnPlayall, TextView deleteManager, TextView filterButton, LinearLayout llSwitch, TextView textPlayall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginFavorite = btnLoginFavorite;
        this.btnPlayall = btnPlayall;
        this.deleteManager = deleteManager;
        this.filterButton = filterButton;
        this.llSwitch = llSwitch;
        this.textPlayall = textPlayall;
    }

    @NonNull
    public static LayoutContentFilterBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegating with the default component means all three-argument inflation shares the
        // single inflateInternal call below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutContentFilterBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is handed straight to the library rather than being handled with a separate
        // addView as the plain view bindings do.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes3.layout_content_filter_btn, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutContentFilterBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutContentFilterBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is created detached and without layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes3.layout_content_filter_btn, null, false, component);
    }

    public static LayoutContentFilterBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutContentFilterBtnBinding bind(@NonNull View view, @Nullable Object component) {
        // The protected ViewDataBinding.bind finds the binding for this layout id. The cast holds
        // only for a view inflated from layout_content_filter_btn.
        return (LayoutContentFilterBtnBinding) bind(component, view, LayoutRes3.layout_content_filter_btn);
    }
}
