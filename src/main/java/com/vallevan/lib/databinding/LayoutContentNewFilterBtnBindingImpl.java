/*
 * Concrete binding for the second filter-button layout, which has no variables or expressions. The
 * constructor maps the view tree into a six-slot array and passes all six slots to the parent,
 * with the root in slot 0 becoming llContainer. mDirtyFlags marks a pending rebind; invalidateAll
 * sets it and executeBindings clears it under the instance lock.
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

public class LayoutContentNewFilterBtnBindingImpl extends LayoutContentNewFilterBtnBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes3.btn_login_favorite, 1);
        sViewsWithIds.put(IdRes3.ll_switch, 2);
        sViewsWithIds.put(IdRes3.filter_button, 3);
        sViewsWithIds.put(IdRes3.btn_playall, 4);
        sViewsWithIds.put(IdRes3.text_playall, 5);
    }

    private long mDirtyFlags;

    public LayoutContentNewFilterBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutContentNewFilterBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, slot 0, the root,
        // becomes llContainer, the fourth argument.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[5]);
        // All bits are set until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        // llContainer is the root view, so clearing its tag frees the root tag for setRootTag.
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no variables are tracked.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing a value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }
}
