/*
 * Mutable result holder for a loader: the loaded data, any caught exception, and an outcome flag
 * that loaders set through the final setters.
 */
package com.galrator.tv.yst.player.storage.kvtdatabase;

public abstract class AbsDataLoaderContext<T> {
    public enum LoaderResult{
        NotStart,
        Succeeded,
        NeedRetry,
        NeedAbort
    }
    public T data;
    public Exception error;
    public LoaderResult result;

    public boolean hasData()
    {
        return data != null;
    }
    /**
     * Null-safe check: a missing context counts as having no data.
     */
    public static boolean isDataPresent(AbsDataLoaderContext<?> context) {
        if (context == null) {
            return false;
        }

        return context.hasData();
    }

    public final void setSucceeded()
    {
        result = LoaderResult.Succeeded;
    }
    public final void setNeedAbort()
    {
        result = LoaderResult.NeedAbort;
    }
}
