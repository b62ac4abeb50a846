/*
 * Adapts a producer of reference-counted results into a data source that keeps and hands out its
 * own copies of each reference. Instances come only from create, which wraps construction in a
 * tracing section when tracing is on.
 */
package app.core;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;

import javax.annotation.Nullable;

public class CloseableDataSourceAdapter<T> extends AbstractProducerDataSource<CloseableReference<T>> {

    public static <T> DataSource<CloseableReference<T>> create(
            ResponseCallback2<CloseableReference<T>> producer,
            ImageContextImpl ctx,
            ExecutionListener listener) {
        if (Tracer.isTracing()) {
            Tracer.beginSection("CloseableProducerToDataSourceAdapter#create");
        }

        CloseableDataSourceAdapter<T> dataSource = new CloseableDataSourceAdapter<>(
                producer,
                ctx,
                listener);

        if (Tracer.isTracing()) {
            Tracer.endSection();
        }
        return dataSource;
    }

    private CloseableDataSourceAdapter(
            ResponseCallback2<CloseableReference<T>> producer,
            ImageContextImpl ctx,
            ExecutionListener listener) {
        super(producer, ctx, listener);
    }

    @Nullable
    @Override
    public CloseableReference<T> getResult() {
        // Returns a clone, so the caller owns a separate reference it must close; it is null when
        // there is no result yet.
        return CloseableReference.cloneOrNull(super.getResult());
    }

    @Override
    protected void onNewResultImpl(
           CloseableReference<T> result,
            int status,
            ProducerContext producerContext) {
        // The incoming reference is cloned before the base class gets it, so the stored copy stays
        // valid after the producer closes its own.
        super.onNewResultImpl(
                CloseableReference.cloneOrNull(result),
                status,
                producerContext);
    }

    @Override
    protected void closeResult(CloseableReference<T> from) {
        CloseableReference.closeSafely(from);
    }
}
