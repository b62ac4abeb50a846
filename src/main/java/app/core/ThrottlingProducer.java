package app.core;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Producer that limits the number of inputs being processed simultaneously.
 *
 * <p> Initial request is passed to the next producer in line without any exception.
 * Next {@code maxConcurrent - 1} requests are passed to the next producer too.
 * All the following requests are being put in the queue until one of the previous requests finishes,
 * meaning its {@code onCancellation()} or {@code onFailure()} or {@code onNewResult()} with
 * the last-result flag set are called from the next producer.
 */
public class ThrottlingProducer<T> implements ResponseCallback2<T> {

  private final int maxConcurrent;
  private final Executor executor;
  private final ResponseCallback2<T> inputProducer;

  @GuardedBy("this")
  private final ConcurrentLinkedQueue<Pair<ResultCallback2<T>, ProducerContext>> pending;
  @GuardedBy("this")
  private int running;

  /**
   * @param maxConcurrent maximum number of requests allowed to be passed to the next producer
   *     simultaneously
   * @param inputProducer the next producer in the sequence
   */
  public ThrottlingProducer(
      int maxConcurrent,
      Executor executor,
      ResponseCallback2<T> inputProducer) {
    this.maxConcurrent = maxConcurrent;
    this.executor = StackTraces.checkNotNull(executor);
    this.inputProducer = StackTraces.checkNotNull(inputProducer);
    this.pending = new ConcurrentLinkedQueue<>();
    this.running = 0;
  }

  @Override
  public void onResponse(ResultCallback2<T> consumer, ProducerContext context) {
    context.getProducerListener().onProducerStart(context, "ThrottlingProducer");
    boolean shouldPropagate = false;
    synchronized (this) {
      if (running >= maxConcurrent) {
        pending.add(Pair.create(consumer, context));
      } else {
        running++;
        shouldPropagate = true;
      }
    }
    if (shouldPropagate) {
      startProducer(consumer, context);
    }
  }

  void startProducer(ResultCallback2<T> consumer, ProducerContext context) {
    context.getProducerListener().onProducerFinishWithSuccess(
        context,
        "ThrottlingProducer",
        null);
    inputProducer.onResponse(new ThrottlingConsumer(consumer), context);
  }

  private class ThrottlingConsumer extends DelegatingConsumer<T, T> {

    private void dequeueNext() {
      final Pair<ResultCallback2<T>, ProducerContext> next;
      synchronized (ThrottlingProducer.this) {
        next = pending.poll();
        if (next == null) {
          running--;
        }
      }
      if (next != null) {
        executor.execute(
            new Runnable() {
              @Override
              public void run() {
                startProducer(next.first, next.second);
              }
            });
      }
    }

    @Override
    protected void onCancellationImpl() {
      getConsumer().onCancellation();
      dequeueNext();
    }

    @Override
    protected void onFailureImpl(Throwable t) {
      getConsumer().onFailure(t);
      dequeueNext();
    }

    @Override
    protected void onNewResultImpl(@Nullable T newResult, int status) {
      getConsumer().onNewResult(newResult, status);
      if (BaseConsumer.isLast(status)) {
        dequeueNext();
      }
    }

    private ThrottlingConsumer(ResultCallback2<T> consumer) {
      super(consumer);
    }
  }
}
