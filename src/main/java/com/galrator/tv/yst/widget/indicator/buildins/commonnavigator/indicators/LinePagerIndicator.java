package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.galrator.tv.yst.api.category.CategoryManager;
import com.galrator.tv.yst.ui.main.MainTitle;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A rounded bar that spans the selected title and slides with the pager between titles. It is
 * drawn in the first colour; on a title that opens no page (the category manager) it takes the
 * second, unselected colour.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Map<Integer, MainTitle> mTitles;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;
    private float mLineHeight;
    private float mYOffset;
    private float mRoundRadius;

    public LinePagerIndicator(Context context, Map<Integer, MainTitle> titles) {
        super(context);
        mTitles = titles;
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(last, position + 1)));
        mLineRect.left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset;
        mLineRect.right = current.mRight + (next.mRight - current.mRight) * positionOffset;
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        // The bar belongs to the title it mostly covers.
        int target = positionOffset < 0.5f ? position : position + 1;
        mPaint.setColor(isSelectable(target) ? colorAt(0) : colorAt(1));
        invalidate();
    }

    private boolean isSelectable(int position) {
        MainTitle title = mTitles != null ? mTitles.get(position) : null;
        return title == null || !CategoryManager.INSTANCE.isCategoryManager(title.getCategoryMeta());
    }

    private int colorAt(int index) {
        if (mColors == null || mColors.isEmpty()) {
            return 0;
        }
        return mColors.get(Math.min(index, mColors.size() - 1));
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * The selected colour, then the unselected one.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
