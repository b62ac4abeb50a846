/*
 * Adapters form a chain in which each holds at most one child, set by attach. Every lifecycle,
 * window, intent, configuration and onContextsCreated call is passed from parent to child, so one
 * call on the root reaches the whole chain. Subclasses override these with super calls, and where
 * the super call sits decides whether their own work runs before or after the children's. Key,
 * touch and back events also walk the chain, each with its own order and interception rule. Events
 * and invokers go through an IEventCenter that each adapter must be given on its own through
 * setEventMonitor.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import tv.danmaku.videoplayer.basic.event.IEventCenter;

public abstract class AbsPlayerAdapter<T extends AbsPlayerAdapter> implements IActivityMonitor, IEventCenter.Receiver {

    /**
     * Only one child is kept; attach overwrites it.
     */
    protected T mChildAdapter;
    protected T mParenAdapter;
    protected IEventCenter mEventMonitor;

    /**
     * ---------------------------- 与Activity 生命周期对应的方法 ----------------------------
     */

    @CallSuper
    public void onActivityCreate(Bundle savedInstanceState) {
        // The forwarding happens here, so an override that skips the super call cuts off every
        // adapter below it.
        if (mChildAdapter != null) {
            mChildAdapter.onActivityCreate(savedInstanceState);
        }
    }

    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mChildAdapter != null) {
            mChildAdapter.onViewCreated(view, savedInstanceState);
        }
    }

    @CallSuper
    public void onActivityStart() {
        if (mChildAdapter != null) {
            mChildAdapter.onActivityStart();
        }
    }

    @CallSuper
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mChildAdapter != null) {
            mChildAdapter.onWindowFocusChanged(hasFocus);
        }
    }

    @CallSuper
    @Override
    public void onNewIntent(Intent intent) {
        if (mChildAdapter != null) {
            mChildAdapter.onNewIntent(intent);
        }
    }

    @CallSuper
    public void onActivityResume() {
        if (mChildAdapter != null) {
            mChildAdapter.onActivityResume();
        }
    }

    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mChildAdapter != null) {
            mChildAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @CallSuper
    public void onConfigurationChanged(Configuration newConfig) {
        if (mChildAdapter != null) {
            mChildAdapter.onConfigurationChanged(newConfig);
        }
    }

    @CallSuper
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mChildAdapter != null) {
            mChildAdapter.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @CallSuper
    public void onActivityPause() {
        if (mChildAdapter != null) {
            mChildAdapter.onActivityPause();
        }
    }

    @CallSuper
    public void onActivityStop() {
        if (mChildAdapter != null) {
            mChildAdapter.onActivityStop();
        }
    }

    @CallSuper
    public void beforeActivityFinish() {
        if (mChildAdapter != null) {
            mChildAdapter.beforeActivityFinish();
        }
    }

    @CallSuper
    public void onActivitySaveInstanceState(Bundle outState) {
        if (mChildAdapter != null) {
            mChildAdapter.onActivitySaveInstanceState(outState);
        }
    }

    @CallSuper
    public void onActivityDestroy() {
        if (mChildAdapter != null) {
            mChildAdapter.onActivityDestroy();
        }
    }

    /**
     * ----------------------------------- 按键、触摸与返回事件的分发 -----------------------------------
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dispatchKeyDownEvent(keyCode, event);
        // Returns true only for KEYCODE_MENU, whatever the chain did: a menu key-down reports
        // handled even if no adapter took it, and any other key returns false even when handled.
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        dispatchKeyUpEvent(keyCode, event);
        // Always false, whatever the dispatch returned.
        return false;
    }

    public boolean dispatchKeyDownEvent(int keyCode, KeyEvent event) {
        // An intercepting adapter handles the key itself and the child never sees it; otherwise
        // this adapter goes first, and the child is tried only when onKeyDownEvent returns false.
        // The intercept hook is always called with isInterceptChild false.
        if (onInterceptKeyDown(keyCode, event, false)) {
            return onKeyDownEvent(keyCode, event);
        }
        return onKeyDownEvent(keyCode, event) || (mChildAdapter != null && mChildAdapter.dispatchKeyDownEvent(keyCode, event));
    }

    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onInterceptKeyDown(int keyCode, KeyEvent event, boolean isInterceptChild) {
        return false;
    }

    public boolean dispatchKeyUpEvent(int keyCode, KeyEvent event) {
        // Same order as key-down: interception keeps the event here, otherwise this adapter goes
        // first and the child is tried only if it returned false.
        if (onInterceptKeyUp(keyCode, event, false)) {
            return onKeyUpEvent(keyCode, event);
        }
        return onKeyUpEvent(keyCode, event) || (mChildAdapter != null && mChildAdapter.dispatchKeyUpEvent(keyCode, event));
    }

    public boolean onInterceptKeyUp(int keyCode, KeyEvent event, boolean isInterceptChild) {
        return false;
    }

    public boolean onKeyUpEvent(int keyCode, KeyEvent event) {
        return false;
    }

    protected boolean onInterceptTouch(MotionEvent event, boolean isDispatchFromChild) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // This adapter's handler runs first and its result is passed to onInterceptTouch. Unlike
        // keys, the child still gets the touch when this adapter already handled it, because |=
        // always evaluates its right side: self true and child false gives true, and the child's
        // handler ran.
        boolean result = dispatchTouchEvent(event);
        if (!onInterceptTouch(event, result)) {
            result |= mChildAdapter != null && mChildAdapter.onTouchEvent(event);
        }
        return result;
    }

    protected boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean onInterceptBack(boolean isInterceptChild) {
        return false;
    }

    public boolean onBackEvent() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // The child chain is asked first through dispatchBackEvent, and this adapter's onBackEvent
        // runs only when no child handled it. This adapter's own onInterceptBack is not consulted
        // here; interception applies only to adapters reached through dispatchBackEvent.
        if (!(mChildAdapter != null && mChildAdapter.dispatchBackEvent())) {
            return onBackEvent();
        }
        return true;
    }

    /**
     * back操作的具体流程：
     * ------------------
     * 1. 判断self 是否进行拦截，如果有拦截，返回拦截后的处理结果
     * 2. 判断child 是否处理过（即递归child.dispatchBackEvent() === true），如果有，返回true
     * 3. 判断self 是否有处理过（即self.onBackEvent（） === true），如果有，返回处理后的结果
     *
     * @return boolean 是否处理了BackEvent
     */
    protected final boolean dispatchBackEvent() {
        if (onInterceptBack(false)) {
            return onBackEvent();
        }
        return (mChildAdapter != null && mChildAdapter.dispatchBackEvent()) || onBackEvent();
    }

    /**
     * ----------------------------------- Event 的发送与查找 -----------------------------------
     */

    @CallSuper
    public void postEvent(String eventName, Object... args) {
        // With no event monitor set, the event is dropped silently; findInvoker likewise returns
        // null.
        if (mEventMonitor != null) {
            mEventMonitor.sendEvent(eventName, args);
        }
    }

    @CallSuper
    @Override
    public void onEvent(String eventName, Object... args) {
    }

    @CallSuper
    public IEventCenter.Invoker findInvoker(String invokerName) {
        if (mEventMonitor != null) {
            return mEventMonitor.findInvoker(invokerName);
        }
        return null;
    }

    /**
     * ----------------------------------- Event 的注册 -----------------------------------
     */

    protected final void registerEvent(IEventCenter.Receiver monitor, String... eventNames) {
        // Registering before setEventMonitor does nothing and is not retried later, so the monitor
        // has to be set first.
        if (mEventMonitor != null) {
            mEventMonitor.register(monitor, eventNames);
        }
    }

    protected final void registerInvoker(IEventCenter.Invoker invoker, String invokerName) {
        if (mEventMonitor != null) {
            mEventMonitor.register(invoker, invokerName);
        }
    }

    public void setEventMonitor(IEventCenter eventMonitor) {
        // Only this adapter gets the monitor; it is not passed on to the child.
        mEventMonitor = eventMonitor;
    }

    @CallSuper
    public void onContextsCreated() {
        if (mChildAdapter != null) {
            mChildAdapter.onContextsCreated();
        }
    }

    /**
     * ---------------------------------------------------------------------------------------
     * -------------------------------------  子节点管理部分  --------------------------------------
     * ---------------------------------------------------------------------------------------
     */
    public void onAttached() {
    }

    public final AbsPlayerAdapter attach(T adapter) {
        // A second attach replaces the child: root.attach(a) then root.attach(b) leaves b as the
        // only child, while a still points back to root. A null adapter throws
        // NullPointerException at setParentAdapter.
        mChildAdapter = adapter;
        mChildAdapter.setParentAdapter(this);
        // Returns this, not the child, so chained attach calls go to the same adapter again rather
        // than building a deeper chain.
        return this;
    }

    final protected void setParentAdapter(T parentAdapter) {
        mParenAdapter = parentAdapter;
    }
}
