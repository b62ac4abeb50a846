/*
 * Lays out a horizontal row of focusable menu buttons for a TV screen and steers D-pad keys among
 * them. setData clears the row, stores the listener, applies optional size overrides through
 * dealSize, then builds one child per ItemData and hands each child its data. A null or
 * TYPE_NORMAL entry becomes a coded DetailMenuItem, and a TYPE_XML entry becomes an inflated
 * DetailMenuItemByXml. Child size and margins start from XML attributes and are overwritten in the
 * fields by dealSize, so overrides carry into later setData calls. Click and focus handlers are
 * attached while items are built, so the listener has to be stored first.
 */
package com.galrator.tv.yst.widget.btncontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

import java.util.List;

public class DetailMenuContainer extends LinearLayout {

    /**
     * Keys for the sizes SparseArray given to setData; dealSize looks up each key and, when its
     * value is an Integer, uses it as the pixel value for the matching child dimension.
     */
    public static final int DETAIL_MENU_ITEM_HEIGHT = 100;
    public static final int DETAIL_MENU_ITEM_WIDTH = 101;
    public static final int DETAIL_MENU_ITEM_LEFT_MARGIN = 102;
    public static final int DETAIL_MENU_ITEM_RIGHT_MARGIN = 103;
    public static final int DETAIL_MENU_ITEM_TOP_MARGIN = 104;
    public static final int DETAIL_MENU_ITEM_BOTTOM_MARGIN = 105;

    /**
     * Starts at -1 until the first measure; onMeasure resets both to 0 and recomputes them from
     * the children.
     */
    private int containerWidth = -1;
    private int containerHeight = -1;
    private SparseArray<Integer> others = new SparseArray<>();
    /**
     * Pixel size and margins given to each built item's LayoutParams; they come from initLayout
     * and may be replaced by dealSize.
     */
    private int childWidth;
    private int childHeight;
    private int childLeftMargin;
    private int childRightMargin;
    private int childTopMargin;
    private int childBottomMargin;

    private int mBackground;

    /**
     * Read when items are built: buildItem and buildItemByXml attach click and focus handlers only
     * if this is non-null at that moment.
     */
    private ItemClickFocusListener itemClickFocusListener;

    public DetailMenuContainer(Context context) {
        this(context, null);
    }

    public DetailMenuContainer(Context context, @Nullable AttributeSet attrs) {
        // Every constructor ends in the three-argument one, so initLayout runs however the view is
        // created.
        this(context, attrs, -1);
    }

    public DetailMenuContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * 布局
     */
    private void initLayout(Context context, AttributeSet attrs){
        // Defaults when attributes are absent: child width and height fall back to px_110, left
        // margin to px_12, the other margins to 0 and the background to transparent.
        int padding_110px = TvUtils.getDimensionPixelSize(R.dimen.px_110);
        int childLeftMargin12px =   TvUtils.getDimensionPixelSize(R.dimen.px_12);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailMenuContainer);
        childLeftMargin = typedArray.getDimensionPixelSize(R.styleable.DetailMenuContainer_childLeftMargin,childLeftMargin12px);
        childRightMargin = typedArray.getDimensionPixelSize(R.styleable.DetailMenuContainer_childRightMargin,0);
        childTopMargin = typedArray.getDimensionPixelSize(R.styleable.DetailMenuContainer_childTopMargin,0);
        childBottomMargin = typedArray.getDimensionPixelSize(R.styleable.DetailMenuContainer_childBottomMargin,0);
        mBackground = typedArray.getColor(R.styleable.DetailMenuContainer_containerBg, Color.TRANSPARENT);
        childHeight = typedArray.getDimensionPixelSize(R.styleable.DetailMenuContainer_childHeight,padding_110px);
        childWidth = typedArray.getDimensionPixelSize(R.styleable.DetailMenuContainer_childWidth,padding_110px);
        typedArray.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(mBackground);
        // Clipping is turned off so children may draw beyond their own bounds and beyond this
        // container's padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * 构造Item
     * @param hasLeftMargin Item是否有左边距
     */
    private DetailCommonMenuItem buildItem(boolean hasLeftMargin){
        DetailMenuItem menuItem = new DetailMenuItem(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(childWidth, childHeight);
        // Only the first coded item gets no left margin, so the row starts flush; e.g. with a 12px
        // left margin, items two and later sit 12px after their neighbour.
        layoutParams.setMargins(hasLeftMargin ? childLeftMargin : 0,
                childTopMargin,
                childRightMargin,
                childBottomMargin);
        menuItem.setLayoutParams(layoutParams);
        // Handlers are attached only when a listener already exists; a listener set later does not
        // reach items that are already built.
        if (itemClickFocusListener != null){
            menuItem.setOnClickListener(v -> handleItemClick(v));
            // The focus handler also passes the concrete item so its text colour can be switched
            // after the listener is told.
            menuItem.setOnFocusChangeListener((v,hasFocus) -> handleItemFocusChange(menuItem,v,hasFocus));
        }
        return menuItem;
    }

    /**
     * Unlike buildItem, this always applies childLeftMargin, including for the first item, and its
     * focus handler does not recolour text.
     */
    private DetailCommonMenuItem buildItemByXml(){
        DetailMenuItemByXml view = new DetailMenuItemByXml(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(childWidth, childHeight);
        layoutParams.setMargins(childLeftMargin, childTopMargin, childRightMargin, childBottomMargin);
        view.setLayoutParams(layoutParams);
        if (itemClickFocusListener != null){
            view.setOnClickListener(v -> handleXmlItemClick(v));
            view.setOnFocusChangeListener((v,hasFocus) -> handleXmlItemFocusChange(v,hasFocus));
        }
        return view;
    }

    /**
     * The raw SparseArray may hold anything; a missing key or a non-Integer value leaves that
     * field as it was. Example: {100 -> 80} sets childHeight to 80 and keeps width and margins.
     */
    private void dealSize(SparseArray sizes){
        // A null or empty map keeps the current dimensions.
        if (sizes == null || sizes.size() <= 0){
            return;
        }
        Object heightS = sizes.get(DETAIL_MENU_ITEM_HEIGHT);
        Object widthS = sizes.get(DETAIL_MENU_ITEM_WIDTH);
        Object leftMarginS = sizes.get(DETAIL_MENU_ITEM_LEFT_MARGIN);
        Object rightMarginS = sizes.get(DETAIL_MENU_ITEM_RIGHT_MARGIN);
        Object bottomMarginS = sizes.get(DETAIL_MENU_ITEM_BOTTOM_MARGIN);
        Object topMarginS = sizes.get(DETAIL_MENU_ITEM_TOP_MARGIN);
        if (heightS instanceof Integer){
            childHeight = (int) heightS;
        }
        if (widthS instanceof Integer){
            childWidth = (int) widthS;
        }
        if (leftMarginS instanceof Integer){
            childLeftMargin = (int) leftMarginS;
        }
        if (rightMarginS instanceof Integer){
            childRightMargin = (int) rightMarginS;
        }
        if (topMarginS instanceof Integer){
            childTopMargin = (int) topMarginS;
        }
        if (bottomMarginS instanceof Integer){
            childBottomMargin = (int) bottomMarginS;
        }
    }

    /** Item焦点事件 */
    private void handleItemFocusChange(DetailMenuItem view, View v ,boolean hasFocus){
        itemClickFocusListener.onItemFocusChange(v,hasFocus);
        view.dealItemFocus(hasFocus);
    }

    /** Item点击事件 */
    private void handleItemClick(View v){
        itemClickFocusListener.onItemClick(v);
    }

    private void handleXmlItemFocusChange(View v ,boolean hasFocus){
        itemClickFocusListener.onItemFocusChange(v,hasFocus);
    }

    /** Item点击事件 */
    private void handleXmlItemClick(View v){
        itemClickFocusListener.onItemClick(v);
    }

    /**
     * Searches only inside this container for the nearest focusable view in the given direction;
     * returns null when there is none, e.g. left of the first item.
     */
    private View findNextFocus(View focusView,int direction){
        FocusFinder finder = FocusFinder.getInstance();
        return finder.findNextFocus(DetailMenuContainer.this
                , focusView
                , direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, so their measured sizes are available in the loop
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        containerWidth = 0;
        containerHeight = 0;
       // Width is the sum of each child's width plus its left and right margins, and height is the
       // tallest child with its margins. Example: two 110px children, the second with a 12px left
       // margin, give 232px wide.
       for (int i = 0,count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            // The cast relies on each child having MarginLayoutParams, which the
            // LinearLayout.LayoutParams set by the builders satisfy.
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            int needHeight = view.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            int needWidth =  view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            containerHeight = Math.max(containerHeight, needHeight);
            containerWidth += needWidth;
        }
        // resolveSize keeps the computed size unless the parent's spec is EXACTLY, or is AT_MOST
        // with a smaller limit, in which case the spec size wins.
        setMeasuredDimension(resolveSize(containerWidth, widthMeasureSpec), resolveSize(containerHeight, heightMeasureSpec));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null) {
            return super.dispatchKeyEvent(event);
        }
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        View focusChild = getFocusedChild();
        // Only key-down arrows are handled here; key-up and other keys fall through to the default
        // dispatch below.
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // With no child focused, the first left press focuses the first child instead
                    // of searching.
                    if (focusChild == null){
                        return getChildAt(0).requestFocus();
                    }
                    View favorView = findNextFocus(focusChild,View.FOCUS_LEFT);
                    if (favorView != null) {
                        return favorView.requestFocus();
                    }
                    // With no item further left, the key is left unconsumed, so focus handling
                    // outside the row may move focus away.
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (focusChild == null) {
                        return getChildAt(0).requestFocus();
                    }

                    View nextView = findNextFocus(focusChild, View.FOCUS_RIGHT);
                    if (nextView != null) {
                        return nextView.requestFocus();
                    }
                    // With no item further right, the key is consumed, so focus stays on the last
                    // item.
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (focusChild == null) {
                        return getChildAt(0).requestFocus();
                    }
                    // Up and down are consumed while a child has focus, so this container never
                    // passes them on.
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Chooses which button class setData builds; a null value is treated like TYPE_NORMAL.
     */
    public static enum ItemType{
        TYPE_NORMAL,
        TYPE_XML
    }

    /**
     * btnText and imgSrc, a drawable resource id, are read by both button classes, and shareMsg
     * drives the badge of the XML button. Each button stores this object as its tag under
     * R.id.bottom_item_key.
     */
    public static class ItemData{
        public int type;
        public ItemType itemType;
        public String btnText;
        public int imgSrc;
        public String msg;
        public String shareMsg;
        public String uri;

        public ItemData(){

        }

        public ItemData(int type,String btnText,int imgSrc){
            this.type = type;
            this.btnText = btnText;
            this.imgSrc = imgSrc;
        }
    }

    /**
     * Callbacks get the item view itself; its tag under R.id.bottom_item_key holds the ItemData it
     * was built from.
     */
    public interface ItemClickFocusListener{

        void onItemClick(View view);

        void onItemFocusChange(View view,boolean hasFocus);

    }

    public void setData(List<ItemData> datas, SparseArray sizes,ItemClickFocusListener listener){
        // A null or empty list returns early, leaving the existing items, listener and sizes
        // unchanged.
        if (datas == null || datas.size() <= 0){
            return;
        }
        removeAllViews();
        // The listener and the sizes are applied before the loop because the builders read both.
        setItemClickFocusListener(listener);
        dealSize(sizes);

        for (int i = 0; i < datas.size(); i++) {
            DetailCommonMenuItem menuItem = null;
            boolean hasLeftMargin = i != 0;
            ItemData itemData = datas.get(i);
            ItemType itemType = itemData.itemType;
            // Both enum values are covered here, so menuItem is always assigned before setData is
            // called on it.
            if (itemType == null || ItemType.TYPE_NORMAL == itemType){
                menuItem = buildItem(hasLeftMargin);
            }else if (ItemType.TYPE_XML == itemType){
                menuItem = buildItemByXml();
            }
            menuItem.setData(datas.get(i));
           // The cast holds because both button classes are View subclasses.
           addView((View) menuItem);
        }
        requestLayout();
    }

    /**
     * Affects only items built afterwards, since handlers are attached at build time.
     */
    public void setItemClickFocusListener(ItemClickFocusListener linstener){
        this.itemClickFocusListener = linstener;
    }
}
