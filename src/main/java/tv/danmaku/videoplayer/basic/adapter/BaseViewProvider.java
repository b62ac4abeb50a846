/*
 * Lazily inflates one root layout and looks up views in it by id, caching each found view in a
 * SparseArray so later lookups skip the search. When the root lacks an id and the context is an
 * Activity, the Activity's views are searched too.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewProvider implements IViewProvider {

    private SparseArray<View> mCacheViews = new SparseArray<>();
    private ViewGroup mRootView;
    private int mRootLayoutId;
    private ViewGroup mControllerContainer;
    private int mControllerContainerId;
    private Context mContext;

    public BaseViewProvider(Context context, int rootId) {
        this(context, rootId, 0);
    }

    public BaseViewProvider(Context context, int rootId, int controllerId) {
        mContext = context;
        mRootLayoutId = rootId;
        mControllerContainerId = controllerId;
    }

    @Override
    public final ViewGroup getRootView(ViewGroup parent) {
        // Inflated once; the parent passed on later calls is ignored, and attachToRoot false
        // leaves adding the view to the caller.
        if (mRootView == null) {
            mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(mRootLayoutId, parent, false);
        }
        return mRootView;
    }

    @Override
    public ViewGroup getControllerContainer() {
        // With id 0, as from the two-argument constructor, this returns null; otherwise
        // getRootView must have run first, since mRootView is read directly.
        if (mControllerContainer == null && mControllerContainerId > 0) {
            mControllerContainer = (ViewGroup) mRootView.findViewById(mControllerContainerId);
        }
        return mControllerContainer;
    }

    @Override
    public final synchronized View findView(@IdRes int viewId) {
        View view = mCacheViews.get(viewId);
        if (view == null) {
            // A root not yet inflated is inflated here with no parent. Misses are not cached, so
            // an absent id is searched again on each call.
            view = getRootView(null).findViewById(viewId);
            if (view == null && mContext != null && Activity.class.isInstance(mContext)) {
                view = ((Activity) mContext).findViewById(viewId);
            }
            if (view != null) {
                mCacheViews.put(viewId, view);
            }
        }
        return view;
    }
}
