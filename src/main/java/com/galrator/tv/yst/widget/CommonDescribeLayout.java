/*
 * Shows a description of at most two lines with a focusable "more" button beside it. The
 * constructors read the styled attributes into fields and build both child views in code.
 * setDescribeText normalises the text and, when it changed, posts applyTruncatedText, which either
 * shows the text whole and hides the button or cuts it by hand into two segments with an ellipsis
 * and shows the button. A click on the button goes to the listener from setMoreClickListener, and
 * isMoreVisible reports whether the button is showing.
 */
package com.galrator.tv.yst.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.ScaleUtils;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.extras.OnMoreClickListener;

public class CommonDescribeLayout extends RelativeLayout {

    private String                      mDescribeText;
    private String                      mMoreText;
    private int                         mDescribeColor;
    private float                       mDescribeSize;
    private int                         mMoreColor;
    private float                       mMoreSize;
    private LinearLayout                mMoreLayout;
    private TextView                    mDescribeView;
    private TextView                    mMoreTextView;
    private ImageView                   mMoreImgView;
    private OnMoreClickListener         mOnMoreClickListener;

    private int                         nextFocusUpId;
    private int                         nextFocusDownId;
    private int                         nextFocusLeftId;
    private int                         nextFocusRightId;

    /**
     * Pixel widths used by applyTruncatedText: text is cut at cutLineWidth (three times px_500),
     * the button appears only once the one-line text is wider than twoLinesWidth (px_200 more),
     * and the first segment holds up to firstLineWidth.
     */
    private int cutLineWidth = TvUtils.getDimensionPixelSize(R.dimen.px_500) * 3;
    private int twoLinesWidth = cutLineWidth + TvUtils.getDimensionPixelSize(R.dimen.px_200);
    private int firstLineWidth = TvUtils.getDimensionPixelSize(R.dimen.px_854);

    /**
     * Clicking the button before a listener is set through setMoreClickListener throws a
     * NullPointerException.
     */
    private void onMoreViewClick(View moreView) {
        mOnMoreClickListener.onMoreClick();
    }

    public boolean isMoreVisible() {
        if (mMoreLayout == null) return false;
        return mMoreLayout.getVisibility() == View.VISIBLE;
    }

    public CommonDescribeLayout(Context context) {
        this(context, null);
    }

    public CommonDescribeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDescribeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }



    private void initLayout(Context context, AttributeSet attrs) {
        setFocusable(false);

        int space = TvUtils.getDimensionPixelSize(R.dimen.px_6);//describe文本，2行间隔

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonDescribeLayout);
        mDescribeText = ta.getString(R.styleable.CommonDescribeLayout_describeText);
        mMoreText = ta.getString(R.styleable.CommonDescribeLayout_moreText);
        mDescribeColor = ta.getColor(R.styleable.CommonDescribeLayout_describeColor, 0xFFFFFFFF);
        mMoreColor = ta.getColor(R.styleable.CommonDescribeLayout_moreColor, 0xFFFFFFFF);
        mDescribeSize = ta.getDimension(R.styleable.CommonDescribeLayout_describeSize, 0);
        mMoreSize = ta.getDimension(R.styleable.CommonDescribeLayout_moreSize, 0);
        nextFocusUpId = ta.getResourceId(R.styleable.CommonDescribeLayout_nextFocusUpId, -1);
        nextFocusDownId = ta.getResourceId(R.styleable.CommonDescribeLayout_nextFocusDownId, -1);
        nextFocusLeftId = ta.getResourceId(R.styleable.CommonDescribeLayout_nextFocusLeftId, -1);
        nextFocusRightId = ta.getResourceId(R.styleable.CommonDescribeLayout_nextFocusRightId, -1);
        ta.recycle();

        //mDescribe
        mDescribeView = new TextView(context);
        if (mDescribeText != null){
            mDescribeView.setText(mDescribeText);
        }
        // The id must be set before the button is built, because the button's layout rules align
        // it to describe_view.
        mDescribeView.setId(R.id.describe_view);
        mDescribeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescribeSize);
        mDescribeView.setTextColor(mDescribeColor);
        mDescribeView.setEllipsize(TextUtils.TruncateAt.END);
        mDescribeView.setFocusable(false);
        mDescribeView.setMaxLines(2);
        mDescribeView.setLineSpacing(space, 1.0f);
        mDescribeView.setNextFocusUpId(nextFocusUpId);
        mDescribeView.setNextFocusDownId(nextFocusDownId);
        mDescribeView.setNextFocusLeftId(nextFocusLeftId);
        mDescribeView.setNextFocusRightId(nextFocusRightId);

        ViewGroup.LayoutParams vglp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDescribeView.setLayoutParams(vglp);
        addView(mDescribeView);

        //bangumi_more_info
        addView(initMoreViews(context));

        // mMoreLayout is assigned inside initMoreViews, so these listeners can only be attached
        // after that call.
        mMoreLayout.setOnClickListener(this::onMoreViewClick);
        mMoreLayout.setOnFocusChangeListener((v, hasFocus) -> ScaleUtils.onScaleViewWithFocusNoElevate(v,1.14f,hasFocus));
    }

    private LinearLayout initMoreViews(Context context) {
        int padding = TvUtils.getDimensionPixelSize(R.dimen.px_8);
        TvUtils.getDimensionPixelSize(R.dimen.px_16);
        int topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_42);

        int width = TvUtils.getDimensionPixelSize(R.dimen.px_80);

        mMoreLayout = new LinearLayout(context);
        mMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        mMoreLayout.setFocusable(true);
        // The button starts hidden; applyTruncatedText shows it when the text is too long.
        mMoreLayout.setVisibility(GONE);
        mMoreLayout.setBackgroundResource(R.drawable.selector_topic_item_bg);
        mMoreLayout.setId(R.id.bangumi_more_info);
        // Pointing right focus at itself keeps the right key from moving focus out of the button.
        mMoreLayout.setNextFocusRightId(R.id.bangumi_more_info);

        LayoutParams moreLayoutLp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        moreLayoutLp.addRule(ALIGN_PARENT_RIGHT);
        // Anchored to the right edge and to the description's top, then pushed down by topMargin.
        moreLayoutLp.addRule(ALIGN_TOP, R.id.describe_view);
        moreLayoutLp.topMargin = topMargin;
        mMoreLayout.setPadding(padding, 0, padding, 0);

        mMoreLayout.setLayoutParams(moreLayoutLp);

        mMoreTextView = new TextView(context);
        mMoreTextView.setText(mMoreText);

        mMoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMoreSize);
        mMoreTextView.setTextColor(mMoreColor);
        mMoreTextView.setFocusable(false);
        mMoreTextView.setBackgroundResource(R.drawable.selector_bacground_focus_state_1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMoreTextView.setLayoutParams(lp);

        mMoreLayout.addView(mMoreTextView);

        mMoreImgView = new ImageView(context);
        mMoreImgView.setImageResource(R.drawable.ic_more_detail_normal);
        mMoreImgView.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mMoreImgView.setLayoutParams(lp2);

        mMoreLayout.addView(mMoreImgView);

        return mMoreLayout;
    }

    /**
     * pattern describe text
     * @return return describe text pattern
     */
    private String dealTextPattern(String text) {
        // Newlines become tabs, or else fullwidth commas become ASCII commas; only the first
        // matching case is applied, so a text with a newline keeps its fullwidth commas. A null
        // text throws a NullPointerException.
        if (text.contains("\n")) {
            return text.replaceAll("\n", "\t");
        }
        if (text.contains("\uFF0C")) {
           return text.replaceAll("\uFF0C", ",");
        }
        return text;
    }

    private void dealMoreView(String text) {
        // Posting defers the measurement to the view's message queue, so it runs after
        // setDescribeText has stored the new text in mDescribeText, which applyTruncatedText
        // reads.
        mDescribeView.post(() -> applyTruncatedText(text));
    }

    private void applyTruncatedText(String text){

       // measureText gives the width of the whole text laid out on one line; anything wider than
       // twoLinesWidth is treated as overflowing two lines.
       if(mDescribeView.getPaint().measureText(text) > twoLinesWidth){
            mMoreLayout.setVisibility(VISIBLE);

            // breakText returns how many leading characters fit in the width. Example: if 70
            // characters fit in cutLineWidth and 40 in firstLineWidth, the view shows characters 0
            // to 39, a tab, characters 40 to 69 and "...".
            int lineLastStr = mDescribeView.getPaint().breakText(text, 0, text.length(),true, cutLineWidth , null);
            int indexFirst = mDescribeView.getPaint().breakText(text, 0, text.length(),true, firstLineWidth , null);
            // The indices come from measuring text but are applied to mDescribeText, which
            // setDescribeText has already set to that text; when it is no longer than the cut
            // point, the view's text is left as it was.
            if(mDescribeText.length() > lineLastStr) {
                String first = mDescribeText.substring(0, indexFirst);
                String second = mDescribeText.substring(indexFirst, lineLastStr);
                String mText = first + "\t" + second + "...";

                mDescribeView.setText(mText);
            }
        }else{
            // Text that fits is shown whole and the button hidden.
            mMoreLayout.setVisibility(GONE);
            mDescribeView.setText(text);
        }
    }

    public void setDescribeText(String describeText) {
        describeText = dealTextPattern(describeText);
        if(mDescribeView != null && !TextUtils.equals(mDescribeText,describeText)){//处理布局加载前调用的情况
            dealMoreView(describeText);
        }
        // Stored even when unchanged or when the view is not built yet, so initLayout and later
        // calls compare against it.
        mDescribeText = describeText;
    }

    public void setMoreClickListener(OnMoreClickListener onMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener;
    }
}
