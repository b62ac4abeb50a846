package com.bilibili.lib.router;

import androidx.annotation.Nullable;

/**
 * Deprecated API; act may return null, so callers must handle a missing result.
 */
@Deprecated
public interface Action<Result> {

    String PROP_IS_ACTION = "blrouter.compat.action";

    /**
     * Perform action with attach result as return value
     *
     * @return result or null
     */
    @Nullable
    Result act(RouteParams params);

    @Deprecated
    interface Callback<Result> {


        void onActionDone(Result result);

    }

}
