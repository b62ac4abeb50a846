/*
 * A RelativeLayout that forwards, unchanged, each glow, border, fill, shimmer and scale setter and
 * getter to a single GlowLayoutDelegate. It also passes the attach, detach, focus, measure and
 * layout callbacks to the delegate, so the delegate follows the view's lifecycle and sizes as they
 * change. Layout attributes reach the delegate from the three-argument constructor.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralsadex.upgrade.sdk.animer.glow.view.utils.AnimerHelper;

public class AllCellsGlowLayout extends RelativeLayout implements ILayoutInterface {
	/**
	 * Field initialization runs right after the RelativeLayout constructor returns, so the
	 * delegate exists before initFromAttributes is called below.
	 */
	private GlowLayoutDelegate glowController = new GlowLayoutDelegate(this);
	/**
	 * The shorter constructors chain to the three-argument one with null attributes and style 0,
	 * so every construction path runs initFromAttributes once.
	 */
	public AllCellsGlowLayout(Context context) {
		this(context,null);
	}

	public AllCellsGlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public AllCellsGlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		glowController.initFromAttributes(attrs,defStyleAttr);
	}

	/**
	 * Setters only store values in the delegate; the layout keeps no glow state of its own.
	 */
	public void setEatFocusState(boolean isEatFocusState) {
		glowController.setEatFocusState( isEatFocusState);
	}

	public boolean isEatFocusState() {
		return glowController.isEatFocusState();
	}

	public float getScaleEndValue() {
		return glowController.getScaleEndValue();
	}

	public void setScaleValue(float scaleValue) {
		glowController.setScaleValue( scaleValue);
	}

	public void setScaleAnimerDelay(int scaleAnimerDelay) {
		glowController.setScaleAnimerDelay( scaleAnimerDelay);
	}

	public void setNeedGlowAnim(boolean needGlowAnim) {
		glowController.setNeedGlowAnim( needGlowAnim);
	}


	public GlowParam getGlowTypeParam() {
		return glowController.getGlowTypeParam();
	}

	public void setGlowTypeParam(GlowParam glowTypeParam) {
		glowController.setGlowTypeParam( glowTypeParam);
	}

	public void setBorderStrokeWidth(int strokeWidth) {
		glowController.setBorderStrokeWidth( strokeWidth);
	}

	/**
	 * Uses one value for all four sides; for example, 8 becomes (8, 8, 8, 8).
	 */
	public void setBorderPadding(int space) {
		setBorderPadding(space, space, space, space);
	}

	public void setBorderPadding(int left, int top, int right, int bottom) {
		glowController.setBorderPadding( left,  top,  right,  bottom);
	}

	public void setFillContentSelectedColor(int fillContentSelectedColor) {
		glowController.setFillContentSelectedColor( fillContentSelectedColor);
	}

	public void setFillContentColor(int fillContentColor) {
		glowController.setFillContentColor( fillContentColor);
	}

	public void setFillContentFocusedColor(int fillContentFocusedColor) {
		glowController.setFillContentFocusedColor( fillContentFocusedColor);
	}


	public int getBorderRadius() {
		return glowController.getBorderRadius();
	}

	public void setBorderColor(int borderColor) {
		glowController.setBorderColor( borderColor);
	}

	public void setBorderCircleRadius(int borderRadius) {
		glowController.setBorderCircleRadius( borderRadius);
	}

	public void setBlurShape(int blurShape) {
		glowController.setBlurShape( blurShape);
	}

	public void setNeedFocus(boolean needFocus) {
		glowController.setNeedFocus(needFocus);
	}

	public boolean isFocusedState() {
		return glowController.isFocusedState();
	}


	public void setAnimUpdateListener(AnimerHelper.AnimUpdateCallback animUpdateListener) {
		glowController.setAnimUpdateListener( animUpdateListener);
	}

	public void setNeedBorder(boolean needBorder) {
		glowController.setNeedBorder( needBorder);
	}

	public void setNeedShimmerView(boolean needShimmerView) {
		glowController.setNeedShimmerView( needShimmerView);
	}

	public void setBorderLayerType(int type) {
		glowController.setBorderLayerType(type);
	}

	public void setGlowRadius(int glowRadius) {
		glowController.setGlowRadius( glowRadius);
	}

	public void setScaleAnimStartValue(float scaleAnimStartValue) {
		glowController.setScaleAnimStartValue( scaleAnimStartValue);
	}

	public void setNeedBorderAnimation(boolean needBorderAnimation) {
		glowController.setNeedBorderAnimation(needBorderAnimation);
	}

	public void setShimmerOnce(boolean shimmerOnce) {
		glowController.setShimmerOnce(shimmerOnce);
	}

	public void setNeedFillContent(boolean needFillContent) {
		glowController.setNeedFillContent(needFillContent);
	}

	public void startShowAnim() {
		glowController.startShowAnim();
	}
	public void stopShowAnim() {
		glowController.stopShowAnim();
	}

	@Override
	public void setSize(int width, int height) {
		glowController.setSize(width,height);
	}

	public void selected(boolean isSelected) {
		glowController.selected(isSelected);
	}

	public void setNeedChildViewSize(boolean needChildViewSize) {
		glowController.setNeedChildViewSize(needChildViewSize);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Forwarded after super, so the delegate acts once the view is already attached.
		glowController.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Forwarded after super, so the delegate acts once the view is already detached.
		glowController.onDetachedFromWindow();
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// The delegate learns the new focus state before the superclass handles the change.
		glowController.deployFocusState(gainFocus);
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super.onLayout has placed the children, then hands the delegate the new
		// bounds l, t, r and b.
		glowController.onLayout(l,t,r,b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// super.onMeasure runs first, so the measured sizes are already set when the delegate
		// receives the specs.
		glowController.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean hasOverlappingRendering() {
		// Returning false tells the framework that the view draws no overlapping layers, so alpha
		// can be applied without an offscreen buffer.
		return false;
	}

	@Override
	public boolean focusChange(boolean hasFocus) {
		// Implements ILayoutInterface, returning whatever the delegate reports for the focus
		// change.
		return glowController.focusChange(hasFocus);
	}
}
