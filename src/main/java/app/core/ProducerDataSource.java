/*
 * Data source whose only added behaviour is a static factory. The constructor is private, so
 * callers go through create, which passes the producer, context and listener straight to the
 * abstract base.
 */
package app.core;

import com.facebook.datasource.DataSource;

public class ProducerDataSource<T> extends AbstractProducerDataSource<T> {
    private ProducerDataSource(
            ResponseCallback2<T> producer,
            ImageContextImpl settableProducerContext,
            ExecutionListener requestListener) {
        super(producer, settableProducerContext, requestListener);
    }

    public static <T> DataSource<T> create(
            ResponseCallback2<T> producer,
            ImageContextImpl settableProducerContext,
            ExecutionListener requestListener) {
        return new ProducerDataSource<>(producer, settableProducerContext, requestListener);
    }
}
