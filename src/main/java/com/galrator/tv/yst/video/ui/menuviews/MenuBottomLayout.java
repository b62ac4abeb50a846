/*
 * Hands focus that comes into this layout to its last visible child that will take it, searching
 * from the end of the child list back to the start.
 */
package com.galrator.tv.yst.video.ui.menuviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MenuBottomLayout extends ConstraintLayout {


    public MenuBottomLayout(Context context) {
        super(context);
    }

    public MenuBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only passes through to ConstraintLayout; entry into the children is decided in
     * onRequestFocusInDescendants.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Give focus to the last visible child that accepts it
        for (int i = getChildCount() - 1; i != -1 ; i--) {
            View child = getChildAt(i);
            if(child.getVisibility() == View.VISIBLE && child.requestFocus(direction, previouslyFocusedRect)){
                return true;
            }

        }
        // No visible child took focus, so the focus request into this layout fails and the caller
        // can look elsewhere.
        return false;
    }


}
