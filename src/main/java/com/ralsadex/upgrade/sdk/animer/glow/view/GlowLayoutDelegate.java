/*
 * Adds focus decorations to a host ViewGroup: a border, a filled background, a shimmer layer and a
 * scale animation. The host forwards its attach, detach, measure, layout and focus callbacks to
 * this class. Decoration views are added to the host as extra children and are laid out by hand
 * over the host's largest real child, or over the host's own bounds. A focus change cancels any
 * pending work and posts a shimmer task and a focus-animation task. Losing focus stops the
 * shimmer, hides the border and scales back to 1.0. Setters update stored fields at once, and
 * rebuild a decoration only where its shape or existence depends on the new value.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view;

import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.app.update.sdk.R;
import com.ralsadex.upgrade.sdk.animer.glow.view.border.Border;
import com.ralsadex.upgrade.sdk.animer.glow.view.border.BorderOval;
import com.ralsadex.upgrade.sdk.animer.glow.view.border.BorderRect;
import com.ralsadex.upgrade.sdk.animer.glow.view.border.BorderRoundRect;
import com.ralsadex.upgrade.sdk.animer.glow.view.fill_content.FillContentOvalView;
import com.ralsadex.upgrade.sdk.animer.glow.view.fill_content.FillContentRectView;
import com.ralsadex.upgrade.sdk.animer.glow.view.fill_content.FillContentRoundRectView;
import com.ralsadex.upgrade.sdk.animer.glow.view.fill_content.FillContentView;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.AnimerHelper;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.EaseCubicInterpolator;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.LogUtil;
import com.ralsadex.upgrade.sdk.animer.shimmer.FocusShimmerLayer;

class GlowLayoutDelegate implements ILayoutInterface {

    /**
     * Logging tag passed to every LogUtil call in this class.
     */
    private static final String Tag = "a";
    // 最外层容器
    private ViewGroup host;

    // 彩边式 border
    private Border border;

    private FillContentView fillContentView;

    private FocusShimmerLayer shimmerLayer;

    private EaseCubicInterpolator interpolator;

    private AnimerHelper animerHelper;

    private AnimerHelper.AnimUpdateCallback animUpdateCallback;

    private GlowParam glowParam;

    /**
     * Glow radius in pixels. It can come from a preset, from a layout attribute or from
     * setGlowRadius; negative values are ignored.
     */
    private int glowRadius;
    /**
     * Total space reserved around the content, recomputed only in onAttachedToWindow: glowRadius,
     * plus borderStrokeWidth + 2 when a border is needed. For example, radius 10 and stroke 3 give
     * 15.
     */
    private int glowInset;
    private int borderStrokeWidth;
    private int glowColor;
    private int fillContentColor;
    private int fillContentFocusedColor;
    private int fillContentSelectedColor;
    /**
     * Shape selector shared by the border, fill and shimmer: 1 builds the oval variants, 2 builds
     * the round-rect variants, and any other value builds the plain rect variants.
     */
    private int blurShape;
    private int borderCircleRadius;
    private float scaleAnimStartValue;
    private float scaleAnimEndValue;
    private float animerTension;
    private float animerFriction;
    /**
     * Delay in milliseconds between a focus gain and the scale animation in focusAnimTask; the
     * default is 60.
     */
    private int scaleAnimerDelay = 60;
    private int borderColor;
    private int borderPaddingLeft;
    private int borderPaddingTop;
    private int borderPaddingRight;
    private int borderPaddingBottom;

    /**
     * Layer type passed to the border when it is shown or hidden; setBorderLayerType keeps it in
     * the range 0 to 2.
     */
    private int borderLayerType = 2;
    private boolean focused;
    private boolean selected;
    private boolean needBorder;
    private boolean needBorderAnimation;
    private boolean needFillContent;
    private boolean needShimmer;
    private boolean needGlowAnim;
    private boolean needOnceShimmer;
    /**
     * Set by the first shimmer run after a focus gain and cleared on focus loss, so that
     * needOnceShimmer allows one shimmer per focus.
     */
    private boolean shimmerStarted = false;
    private boolean needFocus;
    private boolean needClipChildren;
    private boolean needChildViewSize;
    /**
     * When true, deployFocusState shows only the border and fill colour on focus gain, with no
     * shimmer or scale animation.
     */
    private boolean eatFocusState = false;

    /**
     * Last content bounds given to setChildrenLayout, in host coordinates. focusChange reapplies
     * them once, after the border is first created.
     */
    private int layoutLeft, layoutTop, layoutRight, layoutBottom;
    /**
     * Preset index read from attributes. Value 1 animates the fill view instead of the host and
     * skips the scale-back on unfocus.
     */
    private int glowType;
    /**
     * Index of the largest real child, recomputed on each layout; -1 means none was found.
     */
    private int focusedChildIndex = -1;
    /**
     * onMeasure acts only on its first call, so the padding it sets is not added again on later
     * passes.
     */
    private boolean measuredOnce = false;

    /**
     * Set by the first focusChange, which is also where the border is created.
     */
    private boolean initBlurMask = false;

    /**
     * Set by stopShowAnim while focused, so that a later startShowAnim replays the shimmer. Any
     * focus change clears it.
     */
    private boolean showAnimPending = false;


    public GlowLayoutDelegate(ViewGroup host) {
        this.host = host;
    }

    /**
     * Runs from focusAnimTask after scaleAnimerDelay and acts only while focused. On Android O and
     * above the animer is moved to scaleAnimStartValue and then aimed at scaleAnimEndValue. Below
     * O, a timed animator runs between the same values. For non-tab types below O the animation
     * starts from the host's current scaleX, so a quick refocus continues from the scale the host
     * is at.
     */
    private void applyFocusState() {
        if (focused) {
            // The tab type animates the fill view that initFocusAnimer bound, so without a fill
            // view there is nothing to scale.
            if (glowType == 1) {
                if (fillContentView != null) {
                    fillContentView.setColor(fillContentFocusedColor);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        animerHelper.setAnimerCurrentValue(scaleAnimStartValue);
                        animerHelper.setAnimerEndValue(scaleAnimEndValue);
                    } else {
                        animerHelper.startFocusAnim(scaleAnimStartValue, scaleAnimEndValue);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Cancelling first and reapplying tension and friction undoes the 650/50
                    // spring that updateFocusAnim sets for the unfocus animation.
                    animerHelper.cancelAnimer();
                    animerHelper.updateAnimerParam(animerTension, animerFriction);
                    animerHelper.setAnimerCurrentValue(scaleAnimStartValue);
                    animerHelper.setAnimerEndValue(scaleAnimEndValue);
                } else {
                    animerHelper.startFocusAnim(host.getScaleX(), scaleAnimEndValue);
                }
                if (fillContentView != null) {
                    fillContentView.setColor(fillContentFocusedColor);
                }
            }

            if (border != null) {
                border.setIsDrawBorderFlag(true, borderLayerType);
            }
        }
    }

    @Override
    public boolean focusChange(boolean focused) {
        LogUtil.i(Tag, "focusChange: " + focused +" mInitBlurMaskViewFlag: " + initBlurMask + "  view: " + host);
        this.showAnimPending = false;
        this.focused = focused;
        if (!initBlurMask) {
            if (border == null) {
                createBorder();
            }
            initBlurMask = true;
            // Left and right are both 0 until setChildrenLayout has stored a real width, so equal
            // values mean no layout has been recorded yet.
            if (layoutLeft != layoutRight) {
                setChildrenLayout(layoutLeft, layoutTop, layoutRight, layoutBottom);
            }
        }
        if (animerHelper == null) {
            LogUtil.e(Tag, "mAnimerUtil hasn't initialed!");
            host.post(refocusTask);
            return false;
        }
        updateFocusAnim(focused);
        return true;
    }

    /**
     * 动画工具未初始化时重新分发focus
     */
    private Runnable refocusTask = () -> refocus();

    /**
     * Prepares the fill view and the animer and computes glowInset. This must run before measure
     * and layout, because both read glowInset.
     */
    void onAttachedToWindow() {
        LogUtil.i(Tag, "onAttachedToWindow: ");
        // 防止shadow被父容器切掉
        if (!needClipChildren) {
            ViewGroup parent = (ViewGroup) host.getParent();
            if (parent != null)
                parent.setClipChildren(false);
        }
        createFillContent();
        initAnimerHelper();
        if(needFocus){
            host.setFocusable(true);
            host.setFocusableInTouchMode(true);
        }
        glowInset = glowRadius;
        if (needBorder) {
            glowInset = glowInset + (borderStrokeWidth + 2);
        }
    }

    /**
     * Removes every posted task so none runs after detach. Once the animer is null, a later
     * focusChange posts refocusTask instead of animating.
     */
    void onDetachedFromWindow() {
        if (this.animerHelper != null) {
            animerHelper.destroyInterpolatorAnim();
            animerHelper = null;
        }
        host.removeCallbacks(shimmerTask);
        host.removeCallbacks(focusAnimTask);
        host.removeCallbacks(refocusTask);
    }

    @Override
    public void selected(boolean selected) {
        // While the host is focused the focused colour has priority, so only the stored flag
        // changes and updateFocusAnim applies the selected colour on unfocus.
        if (selected != this.selected) {
            this.selected = selected;
            if (!host.isFocused() && fillContentView != null) {
                fillContentView.setColor(selected ? fillContentSelectedColor
                        : fillContentColor);
            }
        }
    }

    @Override
    public void setAnimUpdateListener(AnimerHelper.AnimUpdateCallback callback) {
        // Kept in a field so that initAnimerHelper can attach it to each new animer it builds.
        animUpdateCallback = callback;
        if (animerHelper != null) {
            animerHelper.setOnUpdateCallback(callback);
        }
    }

    @Override
    public void setBlurShape(int blurShape) {
        // Only the fill view is rebuilt here; an existing border keeps the shape it was built
        // with. For the tab type the animer is rebuilt as well, because it was bound to the fill
        // view instance that was just replaced.
        if (this.blurShape != blurShape) {
            // 先切换blurShape, 否则createFillContent使用的是前一个blurShape的值
            this.blurShape = blurShape;
            createFillContent();
            if (glowType == 1 && animerHelper != null) {
                initAnimerHelper();
            }
        }
    }

    @Override
    public void setBorderCircleRadius(int borderCircleRadius) {
        // Negative radii and unchanged values are ignored. The fill view and shimmer layer read
        // the radius only when they are created.
        if (borderCircleRadius != this.borderCircleRadius
                && borderCircleRadius >= 0) {
            this.borderCircleRadius = borderCircleRadius;
            if (border != null) {
                border.setBorderRadius(borderCircleRadius);
            }
        }
    }

    @Override
    public void setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            if (border != null) {
                border.setBorderColor(borderColor);
                // The animation flag is reapplied to the border after every colour change.
                border.setNeedBorderAnimation(needBorderAnimation);
            }
        }
    }

    @Override
    public void setBorderLayerType(int layerType) {
        // Values outside 0 to 2 are ignored and the previous layer type is kept.
        if (layerType >= 0 && layerType <= 2) {
            Log.i("Border", "setBorderLayerType: " + layerType);
            borderLayerType = layerType;
        }
    }

    @Override
    public void setBorderPadding(int padding) {
        setBorderPadding(padding, padding, padding, padding);
    }

    @Override
    public void setBorderPadding(int left, int top, int right, int bottom) {
        borderPaddingLeft = left;
        borderPaddingTop = top;
        borderPaddingRight = right;
        borderPaddingBottom = bottom;
        if (border != null) {
            border.setBorderPadding(borderPaddingLeft, borderPaddingTop, borderPaddingRight,
                    borderPaddingBottom);
        }
        if (shimmerLayer != null) {
            shimmerLayer.stopShimmerAnimation();
        }
        createShimmerLayer();
        if (shimmerLayer != null)
            shimmerLayer.setPadding(left, top, right, bottom);

    }

    @Override
    public void setBorderStrokeWidth(int borderStrokeWidth) {
        // Changing the width here does not recompute glowInset; that happens only on the next
        // attach.
        if (this.borderStrokeWidth != borderStrokeWidth) {
            this.borderStrokeWidth = borderStrokeWidth;
            if (border != null) {
                border.setBorderWidth(borderStrokeWidth);
            }
        }
    }

    @Override
    public void setFillContentColor(int fillContentColor) {
        // Shown at once only in the plain state. Focused and selected colours take priority, in
        // that order, and the same order is used in updateFocusAnim and deployFocusState.
        this.fillContentColor = fillContentColor;
        if (fillContentView != null && !host.isFocused() && !selected) {
            fillContentView.setColor(fillContentColor);
        }
    }

    @Override
    public void setFillContentFocusedColor(int fillContentFocusedColor) {
        this.fillContentFocusedColor = fillContentFocusedColor;
        if (fillContentView != null && host.isFocused()) {
            fillContentView.setColor(fillContentFocusedColor);
        }
    }

    @Override
    public void setFillContentSelectedColor(int fillContentSelectedColor) {
        this.fillContentSelectedColor = fillContentSelectedColor;
        if (fillContentView != null && !host.isFocused() && selected) {
            fillContentView.setColor(fillContentSelectedColor);
        }
    }

    @Override
    public void setGlowRadius(int glowRadius) {
        if(glowRadius != this.glowRadius && glowRadius >= 0){
            this.glowRadius = glowRadius;
        }
    }

    @Override
    public void setGlowTypeParam(GlowParam param) {
        // The same preset reference is skipped. A new preset overwrites every field that
        // applyGlowParam sets, then rebuilds the fill view and the animer.
        if (glowParam == null || glowParam != param) {
            applyGlowParam(param);
            createFillContent();
            initAnimerHelper();
        }
    }

    @Override
    public void setNeedBorder(boolean needBorder) {
        // Affects only a border created later, in focusChange or deployFocusState; an existing
        // border is not removed.
        if (this.needBorder != needBorder ) {
            this.needBorder = needBorder;
        }
    }

    @Override
    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        this.needBorderAnimation = needBorderAnimation;
        if (border != null) {
            border.setNeedBorderAnimation(needBorderAnimation);
        }
    }

    @Override
    public void setNeedFillContent(boolean needFillContent) {
        if (this.needFillContent != needFillContent) {
            this.needFillContent = needFillContent;
            createFillContent();
            if (glowType == 1 && animerHelper != null) {
                initAnimerHelper();
            }
        }
    }

    @Override
    public void setNeedFocus(boolean needFocus) {
        // Unlike the attribute value, which onAttachedToWindow only uses to turn focusability on,
        // this also turns it off.
        this.needFocus = needFocus;
        host.setFocusable(needFocus);
        host.setFocusableInTouchMode(needFocus);
    }

    @Override
    public void setNeedGlowAnim(boolean needGlowAnim) {
        if (needGlowAnim != this.needGlowAnim) {
            this.needGlowAnim = needGlowAnim;
        }
    }

    @Override
    public void setNeedShimmerView(boolean needShimmer) {
        if (this.needShimmer != needShimmer) {
            this.needShimmer = needShimmer;
        }
    }

    @Override
    public void setSize(int width, int height) {
        // The host must already have layout params, because they are changed in place and
        // reassigned.
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        lp.width = width;
        lp.height = height;
        host.setLayoutParams(lp);
    }

    @Override
    public void startShowAnim() {
        // Works only after stopShowAnim ran while focused and no focus change has cleared the
        // pending flag since.
        if (focused && showAnimPending) {
            host.postDelayed(shimmerTask, 400);
            showAnimPending = false;
        }
    }

    @Override
    public void stopShowAnim() {
        // Stops the shimmer and border animations while keeping the focused state, and marks them
        // for replay by startShowAnim.
        if (focused) {
            host.removeCallbacks(shimmerTask);
            if (shimmerLayer != null) {
                shimmerLayer.stopShimmerAnimation();
            }
            if (border != null) {
                border.stopShowAnim();
            }
            showAnimPending = true;
        }
    }

    private void createBorder() {
        // Any earlier border is removed first, so the host never holds two. With needBorder false
        // the field stays null.
        if (border != null) {
            host.removeView(border);
            border = null;
        }
        if (needBorder) {
            if (blurShape == 2) {
                border = new BorderRoundRect(host.getContext());
            } else if (blurShape == 1) {
                border = new BorderOval(host.getContext());
            } else {
                border = new BorderRect(host.getContext());
            }
            border.setBorderRadius(borderCircleRadius);
            border.setBorderColor(borderColor);
            border.setNeedBorderAnimation(needBorderAnimation);
            border.setBorderWidth(borderStrokeWidth);
            border.setBorderPadding(borderPaddingLeft, borderPaddingTop, borderPaddingRight,
                    borderPaddingBottom);
            // Added with a 0x0 size: setChildrenLayout places the border by calling layout
            // directly, outside the host's normal child layout.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(0, 0);
            host.addView(border, lp);
        }
    }

    private void createFillContent() {
        if (fillContentView != null) {
            host.removeView(fillContentView);
            fillContentView = null;
        }
        if (needFillContent) {
            switch (blurShape) {
                case 1:
                    fillContentView = new FillContentOvalView(host.getContext());
                    break;
                case 2:
                    fillContentView = new FillContentRoundRectView(host.getContext());
                    break;
                default:
                    fillContentView = new FillContentRectView(host.getContext());
                    break;
            }
            fillContentView.setBorderCircleRadius(borderCircleRadius);
            fillContentView.setColor(fillContentColor);
            // Added at index 0 so that it draws beneath the host's real children.
            host.addView(fillContentView, 0);
        }
    }

    private void createShimmerLayer() {
        if (shimmerLayer != null) {
            host.removeView(shimmerLayer);
            shimmerLayer = null;
        }

        if (needShimmer) {
            shimmerLayer = new FocusShimmerLayer(host.getContext());
            shimmerLayer.setBorderRadius(borderCircleRadius);
            shimmerLayer.setShimmerShape(blurShape);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(0, 0);
            host.addView(shimmerLayer, lp);
        }
    }

    /**
     * Runs 400 ms after a focus gain or a startShowAnim call and does nothing once focus is lost.
     * With needShimmer it posts itself again every 6000 ms. With needOnceShimmer, every run after
     * the first returns early, without replaying the border animation or posting again.
     */
    private Runnable shimmerTask = new Runnable() {
        @Override
        public void run() {
            if (focused) {
                if (shimmerLayer == null) {
                    // Creates the layer on demand; it stays null when needShimmer is false, and
                    // then only the border alpha animation runs, once.
                    createShimmerLayer();
                }
                if (shimmerLayer != null) {
                    if (!needOnceShimmer || !shimmerStarted) {
                        shimmerStarted = true;
                        shimmerLayer.startShimmerAnimIgnoreLayoutChanges();
                    } else {
                        return;
                    }
                }
                if (border != null) {
                    // The border animation is told to repeat only when the shimmer itself repeats.
                    border.startAlphaAnim(needShimmer && !needOnceShimmer);
                }
                if (needShimmer) {
                    host.postDelayed(this, 6000L);
                }
            }
        }
    };

    private Runnable focusAnimTask = () -> applyFocusState();


    /**
     * Tab-type animer setup: the animation drives the fill view rather than the host, and a new
     * animer must already be in the field. Without a fill view no animation is configured.
     */
    private void initFocusAnimer() {
        if (fillContentView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                animerHelper.initAnimer(fillContentView, animerTension, animerFriction, () -> emptyAnimEnd());
            } else {
                animerHelper.initAnimator(fillContentView, scaleAnimStartValue, scaleAnimEndValue, interpolator,
                        400, () -> emptyAnimEndLegacy());
            }
        }
    }

    private void refocus() {
        focusChange(focused);
    }

    /**
     * Reads the styled attributes in two steps. glow_type picks a preset, and values 3 and unknown
     * values fall back to Round_Border. The other attributes then override the preset, using its
     * values as defaults.
     */
    void initFromAttributes(AttributeSet attrs, int defStyle) {
        LogUtil.i(Tag, "init, attributeSet: " + attrs + ", def: " + defStyle);
        host.setClipToPadding(false);
        TypedArray typedArray = host.getContext().obtainStyledAttributes(
                attrs, R.styleable.AllCellsGlowLayout, defStyle, 0);
        if (typedArray != null) {
            glowType = typedArray.getInt(R.styleable.AllCellsGlowLayout_glow_type,
                    3);
            LogUtil.i(Tag, "mGlowType: " + glowType);
            switch (glowType) {
                case 0:
                    applyGlowParam(GlowParam.Button);
                    break;
                case 1:
                    applyGlowParam(GlowParam.Tab);
                    break;
                case 2:
                    applyGlowParam(GlowParam.Icon);
                    break;
                case 4:
                    applyGlowParam(GlowParam.Setting_Icon);
                    break;
                case 5:
                    applyGlowParam(GlowParam.List_Item);
                    break;
                case 6:
                    applyGlowParam(GlowParam.Poster);
                    break;
                default:
                    applyGlowParam(GlowParam.Round_Border);
                    break;
            }

            // 以下是标准属性，会覆盖GlowParam对应属性的默认值
            glowRadius = typedArray.getDimensionPixelSize(
                    R.styleable.AllCellsGlowLayout_glow_radius, glowRadius);

            borderStrokeWidth = typedArray.getDimensionPixelSize(
                    R.styleable.AllCellsGlowLayout_border_stroke_width, borderStrokeWidth);
            glowColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_glow_color,
                    glowColor);

            blurShape = typedArray.getInt(R.styleable.AllCellsGlowLayout_blur_shape,
                    blurShape);
            needBorder = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_border,
                    needBorder);
            borderColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_border_color,
                    borderColor);

            borderCircleRadius = typedArray.getDimensionPixelSize(
                    R.styleable.AllCellsGlowLayout_border_circle_radius, borderCircleRadius);
            needFillContent = typedArray.getBoolean(
                    R.styleable.AllCellsGlowLayout_need_fill_content, needFillContent);
            fillContentColor = typedArray.getColor(
                    R.styleable.AllCellsGlowLayout_fill_content_color, fillContentColor);
            fillContentFocusedColor = typedArray.getColor(
                    R.styleable.AllCellsGlowLayout_fill_content_focused_color,
                    fillContentFocusedColor);
            fillContentSelectedColor = typedArray.getColor(
                    R.styleable.AllCellsGlowLayout_fill_content_selected_color,
                    fillContentSelectedColor);
            needShimmer = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_shimmer,
                    needShimmer);
            scaleAnimStartValue = typedArray.getFloat(
                    R.styleable.AllCellsGlowLayout_scale_anim_start_value, scaleAnimStartValue);
            scaleAnimEndValue = typedArray.getFloat(
                    R.styleable.AllCellsGlowLayout_scale_anim_end_value, scaleAnimEndValue);
            // These flags have fixed defaults rather than preset values.
            needFocus = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_focus, true);
            needGlowAnim = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_glow_anim, true);
            needClipChildren = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_clip_children, false);
            needChildViewSize = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_child_view_size, true);
            needOnceShimmer = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_once_shimmer, false);
            // Unless the attribute is set, border animation is on only when the border colour is
            // exactly 0x00FFFFFF or 0xFFFFFFFF.
            needBorderAnimation = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_border_animation, borderColor == 0x00FFFFFF || borderColor == 0xFFFFFFFF);
            typedArray.recycle();
        }
    }

    /**
     * Clears all three pending tasks first, so that fast focus toggles never leave an older
     * shimmer, scale or retry task running after the newer state.
     */
    private void updateFocusAnim(boolean focused) {
        host.removeCallbacks(shimmerTask);
        host.removeCallbacks(focusAnimTask);
        host.removeCallbacks(refocusTask);
        if (focused) {
            // The shimmer task also starts the border alpha animation, so it is posted when either
            // decoration is enabled.
            if (needShimmer || needBorder) {
                host.postDelayed(shimmerTask, 400);
            }
            host.postDelayed(focusAnimTask, scaleAnimerDelay);
        } else {
            // Resetting this lets a once-only shimmer play again on the next focus gain.
            shimmerStarted = false;
            if (shimmerLayer != null) {
                shimmerLayer.stopShimmerAnimation();
            }
            if (border != null) {
                border.setIsDrawBorderFlag(false, borderLayerType);
            }
            // The tab type is skipped here: its fill-view animation is not reversed on unfocus.
            if (glowType != 1 && animerHelper != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    animerHelper.cancelAnimer();
                    // A fixed tension of 650 and friction of 50 are used for the return to scale
                    // 1.0, whatever the preset's own values are.
                    animerHelper.updateAnimerParam(650f, 50f);
                    animerHelper.setAnimerEndValue(1.0f);
                } else {
                    animerHelper.startUnfocusAnim(host.getScaleX(), 1.0f);
                }
            }
            if (fillContentView != null) {
                fillContentView.setColor(selected ? fillContentSelectedColor : fillContentColor);
            }
        }
    }

    private static void emptyAnimEnd() {
    }

    private static void emptyAnimEndLegacy() {
    }


    /**
     * Bounds with a right or bottom edge of 0 or less are ignored, so an unmeasured child cannot
     * collapse the decorations. The stored bounds are updated only when the right or bottom edge
     * changes.
     */
    private void setChildrenLayout(int l, int t, int r, int b) {
        if (r <= 0 || b <= 0) {
            return;
        }
        if (r != layoutRight || b != layoutBottom) {
            layoutLeft = l;
            layoutTop = t;
            layoutRight = r;
            layoutBottom = b;
        }
        LogUtil.i(Tag, "setChildrenLayout, left" + l + ", top: " + t + ", r: " + r + ", b: " + b + ", mRight:"
                + layoutRight + ", layout: " + toString());

        if (border != null) {
            LogUtil.i(Tag, "width: " + border.getWidth() + ", left: " + l + ", right: " + r + ", mBorder: " + border.toString());
            // The border grows on every side by the stroke part of glowInset. For example,
            // glowInset 15 and glowRadius 10 give 5, so content at (0,0,100,50) gets a border at
            // (-5,-5,105,55). The increase is 0 when no border space was reserved at attach.
            int cIncrease = glowInset - glowRadius;
            border.layout(l - cIncrease, t - cIncrease, r + cIncrease, b + cIncrease);
        }

        if (fillContentView != null) {
            fillContentView.layout(l, t, r, b);
        }
        if (shimmerLayer != null) {
            LogUtil.i(Tag, "mFocusShimmerLayer.layout, width" + (r-l) + ", mShimmer: " + shimmerLayer.toString());
            if (focused) {
                // While focused, the shimmer is told its bounds changed before it is laid out
                // again.
                shimmerLayer.setLayoutChanged();
            }
            shimmerLayer.layout(l, t, r, b);
        }
    }

    /**
     * Copies every field of the preset, but leaves glowType and the need flags set from attributes
     * or setters unchanged.
     */
    private void applyGlowParam(GlowParam param) {
        glowParam = param;
        glowRadius = param.mGlowRadius;
        glowColor = param.mGlowColor;
        blurShape = param.mShape;
        borderCircleRadius = param.mBorderCircleRadius;
        needBorder = param.mNeedBorder;
        borderColor = param.mBorderColor;
        borderStrokeWidth = param.mStrokeWidth;
        needShimmer = param.mNeedShimmer;
        needFillContent = param.mNeedFillContent;
        fillContentFocusedColor = param.mFillContentFocusedColor;
        fillContentColor = param.mFillContentColor;
        fillContentSelectedColor = param.mFillContentSelectedColor;
        scaleAnimStartValue = param.mScaleAnimStartValue;
        scaleAnimEndValue = param.mScaleAnimEndValue;
        animerTension = param.mAnimerTension;
        animerFriction = param.mAnimerFriction;
        interpolator = param.mInterpolator;
    }

    /**
     * Releases the old animer's resources before replacing it. The tab type binds the animer to
     * the fill view; other types bind it to the host. A spring animer is used on Android O and
     * above, and a 400 ms interpolated animator below.
     */
    private void initAnimerHelper() {
        if (animerHelper != null) {
            animerHelper.destroyAnimer();
            animerHelper.destroyInterpolatorAnim();
        }
        animerHelper = new AnimerHelper();
        if (glowType == 1) {
            initFocusAnimer();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                animerHelper.initAnimer(host, animerTension, animerFriction, null);
            } else {
                animerHelper.initAnimator(host, scaleAnimStartValue, scaleAnimEndValue, interpolator, 400, null);
            }
        }
        if (animUpdateCallback != null) {
            animerHelper.setOnUpdateCallback(animUpdateCallback);
        }
    }

    /**
     * When children are clipped and a dimension is not EXACTLY, padding of glowInset is added on
     * that axis only, so the host keeps room to scale. For example, an EXACTLY width with a wrap
     * height gives padding (0, 15, 0, 15) when glowInset is 15.
     */
    void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.i(Tag, "onMeasure--widthMeasureSpec: " + widthMeasureSpec + ", heightMeasureSpec: " + heightMeasureSpec);
        if (measuredOnce) {
            return;
        }
        if (needClipChildren) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            LogUtil.i(Tag, "widthMode: " + widthMode + ", heightMode: " + heightMode);
            if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
                // measure的值不明确时，给外部容器留出缩放区域
                int paddingHori = widthMode == View.MeasureSpec.EXACTLY ? 0 : glowInset;
                int paddingVert = heightMode == View.MeasureSpec.EXACTLY ? 0 : glowInset;
                host.setPadding(paddingHori, paddingVert, paddingHori, paddingVert);
            }
        }
        measuredOnce = true;
    }

    /**
     * Finds the largest real child, ignoring decoration views, and lays the decorations over its
     * bounds. Only when no child qualifies are the host bounds used instead.
     */
    void onLayout(int l, int t, int r, int b) {
        LogUtil.i(Tag, "view: " + host + "onLayout--l: " + l + ", t: " + t + ", r: " + r + ", b: " + b);
        if (needChildViewSize) {
            int childCount = host.getChildCount();
            int width = 0;
            int height = 0;
            focusedChildIndex = -1;
            for (int i = 0; i < childCount; i++) {
                View child = host.getChildAt(i);
                if (child instanceof Border || child instanceof FocusShimmerLayer
                        || child instanceof FillContentView) {
                    continue;
                }
                // Size is compared by width plus height, and a tie keeps the earlier child. For
                // example, 100x50 (150) loses to 80x80 (160). A child with zero width and height
                // is never chosen.
                if (width + height < (child.getMeasuredWidth() + child.getMeasuredHeight())) {
                    focusedChildIndex = i;
                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                }
            }
            // The index is chosen afresh on each layout and is checked against the current child
            // count before use.
            if (childCount > focusedChildIndex && focusedChildIndex > -1) {
                View child1 = host.getChildAt(focusedChildIndex);
                setChildrenLayout(child1.getLeft(), child1.getTop(), child1.getRight(), child1.getBottom());
                return;
            }
        }

        if (needClipChildren) {
            // With clipping on, the content is inset by glowInset inside the host. For example, a
            // 200x100 host with glowInset 15 gives (15, 15, 185, 85).
            setChildrenLayout(0 + glowInset, 0 + glowInset, (r - l) - glowInset, (b - t) - glowInset);
        } else {
            setChildrenLayout(0, 0, r - l, b - t);
        }
    }

    /**
     * Entry point for the host's focus callback. Without eating, it runs the full focusChange
     * path. With eating, focus gain only builds the border and fill view if needed and recolours
     * them, and the focused field stays unchanged. Focus loss runs the full unfocus path through
     * updateFocusAnim.
     */
    void deployFocusState(boolean focused) {
        if (!eatFocusState) {
            focusChange(focused);
        } else {
            LogUtil.i(Tag, "deployFocusState : onFocusChanged, gainFocus: focused: " + focused
                    + ",mFocused: " + this.focused + ",id: " + toString());
            this.showAnimPending = false;
            if (focused) {
                if (border == null && needBorder) {
                    createBorder();
                }
                if (fillContentView == null && needFillContent) {
                    createFillContent();
                }
            }

            if (border != null) {
                // This overload takes no layer type, unlike the calls in applyFocusState and
                // updateFocusAnim.
                border.setIsDrawBorderFlag(focused);
            }

            if (fillContentView != null) {
                if (focused) {
                    fillContentView.setColor(fillContentFocusedColor);
                } else {
                    fillContentView.setColor(selected ? fillContentSelectedColor
                            : fillContentColor);
                }
            }

            if (!focused) {
                this.focused = false;
                updateFocusAnim(false);
            }
        }
    }

    @Override
    public boolean isFocusedState() {
        return focused;
    }

    @Override
    public int getBorderRadius() {
        return borderCircleRadius;
    }

    @Override
    public void setScaleValue(float scaleValue) {
        // Read by applyFocusState and by initAnimerHelper below O. A running animation keeps its
        // old target until the next focus gain.
        this.scaleAnimEndValue = scaleValue;
    }

    @Override
    public void setScaleAnimStartValue(float value) {
        this.scaleAnimStartValue = value;
    }

    @Override
    public float getScaleEndValue() {
        return this.scaleAnimEndValue;
    }

    @Override
    public void setScaleAnimerDelay(int delay) {
        // Negative delays are ignored and the previous delay is kept.
        if (delay >= 0)
            scaleAnimerDelay = delay;
    }

    @Override
    public void setEatFocusState(boolean eatFocusState) {
        this.eatFocusState = eatFocusState;
    }

    @Override
    public boolean isEatFocusState() {
        return eatFocusState;
    }

    @Override
    public void setNeedChildViewSize(boolean yes) {
        this.needChildViewSize = yes;
    }

    @Override
    public void setShimmerOnce(boolean shimmerOnce) {
        // Read by shimmerTask on its next run; a repeat already posted still runs once and then
        // stops.
        this.needOnceShimmer = shimmerOnce;
    }

    @Override
    public GlowParam getGlowTypeParam() {
        return glowParam;
    }
}
