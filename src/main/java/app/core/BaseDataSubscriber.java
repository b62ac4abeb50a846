package app.core;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

import javax.annotation.Nonnull;

/**
 * Base class for subscribers that handle new results and failures of a DataSource
 * separately and close the source afterwards.
 */
public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgressUpdate(@Nonnull DataSource<T> dataSource) {
    }

    /**
     * Handles a new result and closes the data source if it had already finished.
     *
     * @see #handleNewResult(DataSource)
     */
    @Override
    public void onNewResult(@Nonnull DataSource<T> dataSource) {
        // isFinished is read before the handler runs. Intermediate results leave the source open,
        // and only a result that was already final closes it.
        boolean isFinished = dataSource.isFinished();
        try {
            handleNewResult(dataSource);
        } finally {
            if (isFinished) {
                dataSource.close();
            }
        }
    }

    /**
     * This is called when the data source failed; the source is always closed afterwards.
     *
     * @see #handleFailure(DataSource)
     */
    @Override
    public void onFailure(@Nonnull DataSource<T> dataSource) {
        // The source is closed even if handleFailure throws.
        try {
            handleFailure(dataSource);
        } finally {
            dataSource.close();
        }
    }

    /**
     * Cancellation is ignored, and the source is not closed here.
     */
    @Override
    public void onCancellation(@Nonnull DataSource<T> dataSource) {
    }

    /**
     * Called for each new result of the data source.
     *
     * @param dataSource the data source that provides the result
     */
    protected abstract void handleNewResult(@Nonnull DataSource<T> dataSource);

    /**
     * Called when the data source failed.
     *
     * @param dataSource the data source that notifies the failure
     */
    protected abstract void handleFailure(@Nonnull DataSource<T> dataSource);
}
