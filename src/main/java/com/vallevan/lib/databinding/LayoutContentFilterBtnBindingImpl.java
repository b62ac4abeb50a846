/*
 * Concrete binding for the filter-button layout, which has no variables or expressions. The
 * constructor maps the view tree into a seven-slot array, passes six slots to the parent's fields
 * and keeps slot 0 as the root LinearLayout. mDirtyFlags records whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it, both under the instance lock.
 */
package com.vallevan.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.IdRes3;

public class LayoutContentFilterBtnBindingImpl extends LayoutContentFilterBtnBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 holds the root, so the ids
     * take slots 1 to 6 and the array size passed to mapBindings is 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes3.delete_manager, 1);
        sViewsWithIds.put(IdRes3.ll_switch, 2);
        sViewsWithIds.put(IdRes3.filter_button, 3);
        sViewsWithIds.put(IdRes3.btn_playall, 4);
        sViewsWithIds.put(IdRes3.text_playall, 5);
        sViewsWithIds.put(IdRes3.btn_login_favorite, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags;

    public LayoutContentFilterBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutContentFilterBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor. For example, slot 6
        // (btn_login_favorite) comes first and slot 1 (delete_manager) comes third.
        super(bindingComponent, root, 0, (TextView) bindings[6], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[5]);
        // -1 sets every bit until invalidateAll narrows the value to 1 a few lines later.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag now that mapBindings has read it, so setRootTag can attach this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has no variables to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts every variable id without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so the only work is clearing the flag, after
            // which hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}
