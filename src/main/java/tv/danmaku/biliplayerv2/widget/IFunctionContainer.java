package tv.danmaku.biliplayerv2.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The layer of the player view that holds the shown function widgets, each placed by its
 * LayoutParams.
 */
public interface IFunctionContainer {

    void addWidgetView(View view, LayoutParams params);

    void removeWidgetView(View view);

    /**
     * Size of a widget plus where it sits: layoutType is a gravity mask (LAYOUT_LEFT, LAYOUT_RIGHT,
     * LAYOUT_TOP, LAYOUT_BOTTOM; 0 centres it), enterAnim/exitAnim are animation resources (-1:
     * none), touchEnable says whether the widget takes touches.
     */
    class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int LAYOUT_LEFT = 1;
        public static final int LAYOUT_RIGHT = 2;
        public static final int LAYOUT_TOP = 4;
        public static final int LAYOUT_BOTTOM = 8;

        private int layoutType;
        private int functionType;
        private int enterAnim = -1;
        private int exitAnim = -1;
        private boolean touchEnable = true;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getFunctionType() {
            return functionType;
        }

        public void setFunctionType(int functionType) {
            this.functionType = functionType;
        }

        public int getEnterAnim() {
            return enterAnim;
        }

        public void setEnterAnim(int enterAnim) {
            this.enterAnim = enterAnim;
        }

        public int getExitAnim() {
            return exitAnim;
        }

        public void setExitAnim(int exitAnim) {
            this.exitAnim = exitAnim;
        }

        public void touchEnable(boolean enable) {
            this.touchEnable = enable;
        }

        public boolean getTouchEnable() {
            return touchEnable;
        }
    }
}
