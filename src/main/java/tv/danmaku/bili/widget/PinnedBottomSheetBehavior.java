/*
 * A bottom-sheet behavior that, after each layout of its sheet, moves registered views so they sit
 * flush with the bottom of the part of the sheet on screen. onLayoutChild lets the parent behavior
 * lay out the sheet and then repositions pinned views. Finally it hands any stored nested
 * scrolling child to the parent behavior through reflection.
 */
package tv.danmaku.bili.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class PinnedBottomSheetBehavior extends BottomSheetBehavior<View> {
    /**
     * Views to hold at the sheet's visible bottom; only entries that are already laid out and
     * inside the sheet are moved.
     */
    private ArrayList<View> pinnedViews = new ArrayList<>();
    @Nullable
    private NestedScrollingChild nestedChild;

    // Replaces the parent behavior's private nested scrolling child reference via reflection.
    private void linkNestedScrollingChild(@Nullable NestedScrollingChild nestedScrollingChild) {
        if (nestedScrollingChild == null) {
            return;
        }
        try {
            Field declaredField = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            declaredField.setAccessible(true);
            declaredField.set(this, new WeakReference<>(nestedScrollingChild));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether view2 is an ancestor of view, walking up from view's parent and giving up at
     * a null parent or once coordinatorLayout is reached.
     */
    private boolean isDescendantOf(CoordinatorLayout coordinatorLayout, View view, View view2) {
        ViewParent parent = view.getParent();
        if (parent == view2) {
            return true;
        }
        while (parent != coordinatorLayout) {
            if (parent == null) {
                return false;
            }
            if (parent instanceof View) {
                parent = parent.getParent();
            }
            if (parent == view2) {
                return true;
            }
        }
        return false;
    }

    // Keeps pinned views aligned to the bottom of the visible part of the sheet.
    private void layoutPinnedViews(CoordinatorLayout coordinatorLayout, View view) {
        for (View next : this.pinnedViews) {
            if (ViewCompat.isLaidOut(next) && isDescendantOf(coordinatorLayout, next, view)) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) next.getLayoutParams();
                int i = 0;
                // State 4 is collapsed: the visible height is the peek height, capped at the
                // sheet's own height. For a 300 px peek, a 1000 px sheet and a 16 px bottom
                // margin, the view's bottom lands at 284.
                if (getState() == 4) {
                    i = Math.min(getPeekHeight(), view.getHeight()) - marginLayoutParams.bottomMargin;
                } else if (getState() == 3) {
                    i = view.getHeight() - marginLayoutParams.bottomMargin;
                }
                // State 3 (expanded) uses the full sheet height. Any other state leaves i at 0, so
                // the view keeps its current position.
                if (i != 0) {
                    next.layout(next.getLeft(), i - next.getHeight(), next.getRight(), i);
                }
            }
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        // The parent layout runs first so that the state and height read by layoutPinnedViews
        // reflect this pass.
        super.onLayoutChild(coordinatorLayout, view, i);
        layoutPinnedViews(coordinatorLayout, view);
        linkNestedScrollingChild(this.nestedChild);
        // Returns true whatever the parent call returned, so CoordinatorLayout treats the child as
        // laid out by this behavior.
        return true;
    }

    public PinnedBottomSheetBehavior() {
    }

    public PinnedBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
