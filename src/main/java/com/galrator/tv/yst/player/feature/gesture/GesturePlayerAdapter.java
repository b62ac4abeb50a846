/*
 * Turns touches on the player view into playback actions through a GestureDetector subclass and
 * its listener. A double tap toggles between pause and resume, a single tap shows or hides the
 * media controllers, and a mostly horizontal scroll records how far the finger has dragged. On
 * release or cancel, any recorded drag becomes a fixed seek of 10 seconds forward or back, and the
 * distance is cleared. The view width, measured after layout, splits long presses into a left half
 * and a right half.
 */
package com.galrator.tv.yst.player.feature.gesture;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import bl.PlayerContext;
import bl.BasePlayerAdapter;

/**
 * 手势控制<br/>
 */
public class GesturePlayerAdapter extends BasePlayerAdapter implements View.OnTouchListener {

    /**
     * Signed x distance from the start of the drag to its latest point; zero means no seek is
     * pending.
     */
    private int mHorizontalScrollDistance = 0;

    /**
     * Stays 0 until the posted runnable runs after the view is measured.
     */
    private int mWidth;

    private GestureListener mGestureListener;
    private TouchGestureDetector mGestureDetector;

    public GesturePlayerAdapter(@NonNull PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * The listener and detector are created only once and reused if the view is created again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(GesturePlayerAdapter.this);
        view.post(()->{
            mWidth = view.getMeasuredWidth();
        });
        if (mGestureListener == null) {
            mGestureListener = new GestureListener();
        }
        if (mGestureDetector == null) {
            mGestureDetector = new TouchGestureDetector(getContext(), mGestureListener);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false before the detector exists, which leaves the touch to the view.
        return mGestureDetector != null && mGestureDetector.onTouchEvent(event);
    }

    private class TouchGestureDetector extends GestureDetector {

        private TouchGestureDetector(Context context, GestureListener listener) {
            super(context, listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mGestureListener != null && mGestureListener.applySeekOnRelease(ev)) {
                        return true;
                    }
                    break;
            }
            return super.onTouchEvent(ev);
        }
    }

    private void performKeyEvent(int keyCode) {
    }

    /**
     * Uses the total displacement from the down event rather than the per-callback distanceX, so
     * the sign reflects the direction of the whole drag.
     */
    private void onHorizontalScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mHorizontalScrollDistance = (int)(e2.getX()-e1.getX());
    }

    private void onVerticalScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    private class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        boolean applySeekOnRelease(MotionEvent ev) {
            if (mHorizontalScrollDistance != 0) {
                // Only the sign matters. Any rightward drag seeks forward 10000 ms, for example
                // from 60000 to 70000, and any leftward drag seeks back 10000 ms.
                int delta = mHorizontalScrollDistance > 0 ? 10 * 1000 : -10 * 1000;
                seek(getCurrentPosition() + delta);
            }
            mHorizontalScrollDistance = 0;
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returns false when the player is neither playing nor paused, leaving the tap
            // unconsumed.
            if (isPlaying()) {
                pause();
                return true;
            } else if (isPaused()) {
                resume();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event; otherwise the view would get no later events
            // from the gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isMediaControllersShown()) {
                hideMediaControllers();
            } else {
                showMediaControllers();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A tie counts as vertical; here distanceX and distanceY are the deltas since the
            // previous scroll callback.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                onHorizontalScroll(e1, e2, distanceX, distanceY);
            } else {
                onVerticalScroll(e1, e2, distanceX, distanceY);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A press at or left of half the measured width counts as the left half.
            if (e.getX() <= mWidth / 2) {
                performKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
            } else {
                performKeyEvent(KeyEvent.KEYCODE_MENU);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
