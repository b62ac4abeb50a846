package com.bilibili.lib.router;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Decides whether a mapping target can become an ActionRoute, and builds it if so. It falls back
 * to an optional sub-factory, which forms a chain. Accepted targets are Action instances or Class
 * objects assignable to Action; both are wrapped in an ActionWrapper. isSupported and create use
 * the same test, so callers check isSupported first. create throws IllegalStateException when
 * neither this factory nor the sub-factory accepts the target.
 */
public class ActionRouteFactory implements RouteFactory {
    private @Nullable RouteFactory mSubFactory;

    public ActionRouteFactory() {
    }

    public ActionRouteFactory(@NonNull RouteFactory subFactory) {
        mSubFactory = subFactory;
    }

    @Override
    public Route create(Uri uri, Object target) {
        if (internalSupported(target)) {
            // Both branches build the same kind of wrapper, because the ActionWrapper constructor
            // takes Object; the first branch only casts beforehand.
            if (target instanceof Action) {
                return new ActionRoute(uri, new ActionWrapper(Action.class.cast(target)));
            } else {
                return new ActionRoute(uri, new ActionWrapper(target));
            }
        } else if (mSubFactory != null) {
            return mSubFactory.create(uri, target);
        }
        throw new IllegalStateException("Make sure you have checked #isSupported() before calling this method.");
    }

    @Override
    public ActionRoute unsupported(Uri uri) {
        return ActionRoute.unsupported(uri);
    }

    @Override
    public boolean isSupported(Object target) {
        return internalSupported(target)
                || (mSubFactory != null && mSubFactory.isSupported(target));
    }

    private boolean internalSupported(Object target) {
        // A null target fails both instanceof tests and is rejected. An Action subclass passed as
        // a Class is accepted even if it cannot be instantiated; that only surfaces later in act.
        return target instanceof Action || (target instanceof Class && Action.class.isAssignableFrom((Class) target));
    }

    /**
     * After construction exactly one of mAction and mActionClass is non-null, and act branches on
     * which one it is.
     */
    static class ActionWrapper implements Action {
        final Action<?> mAction;
        final Class<? extends Action> mActionClass;

        @SuppressWarnings("unchecked")
        public ActionWrapper(Object action) {
            if (action instanceof Action) {
                mAction = (Action) action;
                mActionClass = null;
            } else if (action instanceof Class && Action.class.isAssignableFrom((Class) action)) {
                mAction = null;
                mActionClass = (Class) action;
            } else {
                throw new IllegalArgumentException("Value should be implementation of Action or child of Action");
            }
        }

        @Override
        public Object act(RouteParams routeParams) {
            if (mAction != null) {
                return mAction.act(routeParams);
            } else {
                try {
                    // Class-registered actions get a new instance on every act, so no state
                    // carries over between calls. The class needs an accessible no-argument
                    // constructor. Any exception, from creating the instance or from act itself,
                    // is logged and turned into a null result.
                    return mActionClass.newInstance().act(routeParams);
                } catch (Exception e) {
                    Logger.w("Can not create instance for " + mActionClass, e);
                    return null;
                }
            }
        }
    }
}
