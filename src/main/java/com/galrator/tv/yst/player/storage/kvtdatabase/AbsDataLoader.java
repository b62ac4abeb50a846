/*
 * Base loader on the support AsyncTaskLoader, bound to the application context, that keeps one
 * loader context and hands it back to the caller when loading starts.
 */
package com.galrator.tv.yst.player.storage.kvtdatabase;

import android.support.v4.content.AsyncTaskLoader;

import com.bilibili.lib.foundation.FoundationAlias;

public abstract class AbsDataLoader<T extends AbsDataLoaderContext<?>> extends AsyncTaskLoader<T>
{
    private T loadedContext;
    @Override
    protected void onStartLoading() {
        if (AbsDataLoaderContext.isDataPresent(loadedContext)) {
            deliverResult(loadedContext);
        }
        // A cached result is delivered first and then reloaded if the content changed; an empty
        // context always triggers a load.
        if (takeContentChanged() || (!AbsDataLoaderContext.isDataPresent(loadedContext))) {
            forceLoad();
        }
    }

    protected AbsDataLoader() {
        super(FoundationAlias.getFapp());
    }

    public final T getLoadedContext() {
        return loadedContext;
    }
}
