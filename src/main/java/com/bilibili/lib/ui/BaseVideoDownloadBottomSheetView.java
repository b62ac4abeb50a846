/*
 * Provides a dismissible bottom sheet built on CoordinatorLayout, which subclasses fill through
 * abstract hooks. The constructor inflates a fixed layout, finds the dim, sheet, content and
 * padding views, and lets the subclass populate the padding and content views before the sheet
 * behavior is set up. The content view is pinned to the sheet, and its bottom edge is moved by
 * hand on every slide and state change so that it follows the visible height of the sheet. Tapping
 * the dim area or dragging the sheet to hidden calls dismiss. dismiss plays a slide-out through
 * ViewTransition and fades the dim view, then removes this layout from its parent and notifies the
 * listener.
 */
package com.bilibili.lib.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import tv.danmaku.bili.widget.PinnedBottomSheetBehavior;

/**
 * The generic listener type lets subclasses read back their own listener type from
 * getBottomSheetViewListener without a cast.
 */
public abstract class BaseVideoDownloadBottomSheetView<T extends BaseVideoDownloadBottomSheetView.BottomSheetViewListener> extends CoordinatorLayout {

    public interface BottomSheetViewListener {
        void onDismissed();
    }

    protected View dimView; // 透明区域
    protected ViewGroup sheetView; // Bottom Sheet
    protected ViewGroup contentView;
    protected ViewGroup paddingView;

    private boolean dismissing;
    private T listener;

    public BaseVideoDownloadBottomSheetView(Context context) {
        this(context, null);
    }

    public BaseVideoDownloadBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoDownloadBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.video_download_bottom_sheet);
        LayoutInflater.from(context).inflate(R.layout.video_download_bottom_sheet_view, this);

        dimView = findViewById(R.id.dim_view);
        sheetView = findViewById(R.id.sheet_view);
        contentView = findViewById(R.id.content_view);
        paddingView = findViewById(R.id.padding_view);

        // A tap anywhere on the dimmed area outside the sheet starts the same dismissal as hiding
        // the sheet.
        dimView.setOnClickListener(v -> dismiss());

        // These hooks run inside the superclass constructor, so any field a subclass sets in its
        // own constructor or field initializers is not yet assigned when they are called.
        setupPaddingView(paddingView);
        setupContentView(contentView);
        setupBehaviors();
    }

    protected abstract void setupPaddingView(ViewGroup paddingView);

    protected abstract void setupContentView(ViewGroup contentView);

    protected abstract Activity getActivity();

    protected abstract int getPeekHeight();

    /**
     * Moves the view so that its bottom edge sits at bottomY minus its bottom margin, keeping its
     * height and horizontal bounds. For example, bottomY 300, bottomMargin 20 and height 100 give
     * top 180 and bottom 280. The layout params must be MarginLayoutParams, or the cast throws.
     */
    private void positionAboveBottom(View view , int bottomY) {
        if (view == null) { return; }

        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        bottomY -= lp.bottomMargin;
        View itemView = view;
        itemView.layout(itemView.getLeft(), bottomY - itemView.getHeight(), itemView.getRight(), bottomY);
    }

    private void setupBottomBehavior(BottomSheetBehavior behavior) {
        if (behavior != null) {
            // The peek height is read from the subclass once, when the sheet is first laid out.
            behavior.setPeekHeight(getPeekHeight());
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Places the content bottom between the peek height and the full sheet height,
                    // in proportion to the slide offset. With a sheet 600 high and a peek of 200,
                    // maxOffset is 400 and an offset of 0.5 gives bottomY 400. Negative offsets,
                    // below the collapsed position, are treated as 0 and give 200. A peek taller
                    // than the sheet is capped at the sheet height.
                    int boundY = sheetView.getHeight();
                    int maxOffset = Math.max(boundY - behavior.getPeekHeight(), 0);
                    int bottomY = Math.min(behavior.getPeekHeight(), boundY) +
                                    (int) (maxOffset * (slideOffset > 0 ? slideOffset : 0));
                    positionAboveBottom(contentView, bottomY);
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Hidden removes the sheet, expanded puts the content bottom at the full sheet
                    // height, and collapsed puts it at the peek height, capped by the sheet
                    // height. The same values apply as onSlide at offsets 1 and 0.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        positionAboveBottom(contentView, sheetView.getHeight());
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        int bottomY = Math.min(behavior.getPeekHeight(), sheetView.getHeight());
                        positionAboveBottom(contentView, bottomY);
                    }
                }
            });
        }
    }

    protected void setupBehaviors() {
        // Runs once after the content view's first layout, because the listener removes itself.
        // The padding view gets bottom padding equal to the content height at that moment; later
        // changes in content size are not applied.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paddingView.setPadding(0, 0, 0, contentView.getHeight());
                paddingView.requestLayout();
            }
        });

        // BottomSheetBehavior.from throws IllegalArgumentException if sheetView has no
        // BottomSheetBehavior in its CoordinatorLayout params. The cast also requires that
        // behavior to be a PinnedBottomSheetBehavior.
        final PinnedBottomSheetBehavior behavior = (PinnedBottomSheetBehavior) BottomSheetBehavior.from(sheetView);
        behavior.setPinnedView(contentView);

        // The callback is installed only after the sheet's first layout, so the
        // sheetView.getHeight() calls inside it see a measured height and not 0.
        sheetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sheetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setupBottomBehavior(behavior);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void dismiss() {
        // An enter resource of 0 loads no enter animation, so runEnterAnimation skips straight to
        // the sheet_slide_out exit animation. getActivity() must return non-null here.
        ViewTransition animator = ViewTransition.create(getActivity().getApplicationContext(), 0, R.anim.sheet_slide_out);
        animator.setTargetView(sheetView);
        animator.setListener(new ViewTransition.TransitionListener() {
            @Override public void onShown(View view) {}
            @Override
            public void onHidden(final View view) {
                if (view == null) return;
                // Posting defers the removal until after the animation callback that delivered
                // onHidden has returned.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissing = false;
                        ViewParent parent = view.getParent();
                        ViewParent parentParent = parent.getParent();
                        // The removal and the listener call happen only when the animated view's
                        // parent is a CoordinatorLayout and that parent itself has a ViewGroup
                        // parent. Otherwise the sheet stays attached and onDismissed is not
                        // called.
                        if ((parent instanceof CoordinatorLayout) &&
                                (parentParent instanceof ViewGroup)) {
                            ((ViewGroup) getParent()).removeView((View) parent);
                            if(listener != null) {
                                listener.onDismissed();
                            }
                        }
                    }
                });
            }
        });
        animator.runEnterAnimation();
        // Fades the dim view from opaque to transparent over 140 ms, running alongside the
        // slide-out instead of after it.
        ObjectAnimator dimAnimator = ObjectAnimator.ofFloat(dimView, "alpha", 1, 0).setDuration(140);
        dimAnimator.start();
    }

    /**
     * Plays an optional enter animation and then an optional exit animation on one target view. It
     * reports onShown after the enter step and onHidden after the exit step. Without a listener,
     * the end of the exit step sets the view to GONE.
     */
    public static class ViewTransition {
        private View targetView = null;
        private long delay = 0;
        private Animation enterAnimation = null;
        private Animation exitAnimation = null;
        private TransitionListener listener = null;

        private ViewTransition(Context context, @AnimRes int enterAnim, @AnimRes int exitAnim) {
            if (enterAnim != 0) {
                enterAnimation = AnimationUtils.loadAnimation(context, enterAnim);
            }
            if (exitAnim != 0) {
                exitAnimation = AnimationUtils.loadAnimation(context, exitAnim);
            }
        }

        public static ViewTransition create(Context context, @AnimRes int enterAnim, @AnimRes int exitAnim) {
            return new ViewTransition(context, enterAnim, exitAnim);
        }

        public void runEnterAnimation() {
            if (targetView == null) {
                return;
            }

            // With neither animation the method returns at once, and neither onShown nor onHidden
            // ever fires.
            if (enterAnimation == null && exitAnimation == null) {
                // 如果都没有,不需要执行动画
                return;
            }

            targetView.setVisibility(View.VISIBLE);

            if (enterAnimation != null) {
                // On API 15 the enter animation is not started at all; a runnable posted after its
                // duration stands in for the end callback.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    targetView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onShown(targetView);
                            }
                            runExitAnimation();
                        }
                    }, enterAnimation.getDuration());
                } else {
                    enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null) {
                                listener.onShown(targetView);
                            }
                            runExitAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    targetView.startAnimation(enterAnimation);
                }
            } else {
                // With no enter animation, onShown is skipped and the exit step starts directly.
                runExitAnimation();
            }
        }

        private void runExitAnimation() {
            // Without an exit animation nothing further happens, so onHidden is never delivered.
            if (exitAnimation != null) {
                // On API 15 the exit animation is not played; the hidden callback, or the switch
                // to GONE, runs after the delay alone.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    targetView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onHidden(targetView);
                            } else {
                                targetView.setVisibility(View.GONE);
                            }
                        }
                    }, delay);
                } else {
                    exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null) {
                                listener.onHidden(targetView);
                            } else {
                                targetView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The exit animation starts after delay milliseconds. delay is only assigned
                    // in its declaration, so it is 0 here.
                    targetView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            targetView.startAnimation(exitAnimation);
                        }
                    }, delay);
                }
            }
        }

        public ViewTransition setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public ViewTransition setListener(TransitionListener listener) {
            this.listener = listener;
            return this;
        }

        public interface TransitionListener {
            /**
             * called when view shown
             * @param view view
             */
            void onShown(View view);
            /**
             * called when view hidden or gone
             * @param view view
             */
            void onHidden(View view);
        }
    }

    /**
     * May be null; dismiss checks for null before it calls onDismissed.
     */
    public void setBottomSheetViewListenerCallback(T listener) {
        this.listener = listener;
    }

    public T getBottomSheetViewListener() {
        return this.listener;
    }
}
