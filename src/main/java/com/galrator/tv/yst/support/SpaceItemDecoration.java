/*
 * Computes the gap RecyclerView leaves around each item, picking one of three strategies by
 * layoutType: 0 for linear lists, 1 for GridLayoutManager grids and 2 for
 * StaggeredGridLayoutManager grids. getItemOffsets dispatches per child and, for both grid types,
 * first copies the layout manager's live span count into spanCount, which the chosen helper then
 * reads. Each helper subtracts headerCount from the adapter position, and includeEdge decides
 * whether the outer border also gets spacing.
 */
package com.galrator.tv.yst.support;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpaceItemDecoration extends  RecyclerView.ItemDecoration{
    public int orientation; // 线性布局的方向，GridLayoutManager，StaggeredGridLayoutManager不用指定
    /**
     * Gap size written into outRect. Halves use integer division, so an odd value loses one, e.g.
     * 25 gives halves of 12.
     */
    private int spacing;
    private int spanCount; //网格布局的列数
    private boolean includeEdge;
    private int headerCount; //表头的数量
    private int layoutType; //布局类型，有三种
    /**
     * Read only by the staggered strategy; null selects plain spacing, otherwise each side of it
     * is subtracted from the matching offset.
     */
    private Rect insets;



    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        position -= this.headerCount;
        if (parent.getAdapter() == null) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        int space;
        // Orientation 0 stacks items top to bottom. With includeEdge, every item gets top, left
        // and right spacing, and only the last item also gets bottom spacing.
        if (this.orientation == 0) {
            outRect.bottom = 0;
            if (this.includeEdge) {
                space = this.spacing;
                outRect.left = space;
                outRect.right = space;
                outRect.top = space;
                // The pre-decrement turns the count into the last index: with 5 items, position 4
                // matches. The count still includes any headers.
                if (position == --itemCount) {
                    outRect.bottom = space;
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
                // Uses the layout position, not the header-shifted one, so only the first laid-out
                // child gets no top gap.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = this.spacing;
                }
            }
        } else if (this.includeEdge) {
            if (position == 0) {
                space = this.spacing;
                outRect.left = space;
                outRect.top = space;
                outRect.bottom = space;
                outRect.right = space / 2;
            } else if (position == --itemCount) {
                space = this.spacing;
                outRect.left = space / 2;
                outRect.top = space;
                outRect.bottom = space;
                outRect.right = space;
            } else {
                space = this.spacing;
                outRect.left = space / 2;
                outRect.top = space;
                outRect.bottom = space;
                outRect.right = space / 2;
            }
        } else if (position == 0) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = this.spacing / 2;
        } else if (position == --itemCount) {
            outRect.left = this.spacing / 2;
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = 0;
        } else {
            space = this.spacing;
            outRect.left = space / 2;
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = space / 2;
        }

    }

    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        int position = adapterPosition - this.headerCount;
        int headers = this.headerCount;
        // skip the header item
        if (headers != 0 && position == -headers) {
            return;
        }
        // Column comes from the header-shifted position, so the first non-header item starts
        // column 0.
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // With spacing 30 and 3 columns, left/right are 30/10, 20/20 and 10/30. Adjacent sides
            // sum to 30, e.g. 10+20, and every cell loses the same 40.
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }

            outRect.bottom = this.spacing;
        } else {
            // With spacing 30 and 3 columns, left/right are 0/20, 10/10 and 20/0. Inner gaps are
            // 30 and the outer edges stay 0.
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }

    }

    private void applyStaggeredOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
        int adapterPosition = parent.getChildAdapterPosition(view);
        int position = adapterPosition - this.headerCount;
        int headers = this.headerCount;
        // skip the header item
        if (headers != 0 && position == -headers) {
            return;
        }
        // The span index comes from the layout params because a staggered item's column does not
        // follow from its position.
        int spanIndex = layoutParams.getSpanIndex();
        int space = this.spacing;
        int halfSpace = space / 2;
        // Every item gets top spacing, bottom stays untouched, and the first and last spans get a
        // full outer gap.
        if (this.insets == null) {
            outRect.top = space;
            if (spanIndex == 0) {
                outRect.left = space;
                outRect.right = halfSpace;
            } else if (spanIndex == this.spanCount - 1) {
                outRect.left = halfSpace;
                outRect.right = space;
            } else {
                outRect.left = halfSpace;
                outRect.right = halfSpace;
            }
        } else {
            Rect itemInsets = this.insets;
            // Each offset plus its inset totals the spacing, e.g. spacing 20 and inset 4 give 16.
            // The first spanCount items subtract the top inset, later ones the bottom inset.
            if (position < this.spanCount) {
                outRect.top = space - itemInsets.top;
            } else {
                outRect.top = space - itemInsets.bottom;
            }

            if (spanIndex == 0) {
                outRect.left = this.spacing - itemInsets.left;
                outRect.right = halfSpace - itemInsets.right;
            } else if (spanIndex == this.spanCount - 1) {
                outRect.left = halfSpace - itemInsets.left;
                outRect.right = this.spacing - itemInsets.right;
            } else {
                outRect.left = halfSpace - itemInsets.left;
                outRect.right = halfSpace - itemInsets.right;
            }
        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any layoutType other than 0, 1 or 2 leaves outRect unchanged.
        int type = this.layoutType;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    this.spanCount = ((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount();
                    this.applyStaggeredOffsets(outRect, view, parent, state);
                }
            } else {
                this.spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
                this.applyGridOffsets(outRect, view, parent, state);
            }
        } else {
            this.applyLinearOffsets(outRect, view, parent, state);
        }

    }
}
