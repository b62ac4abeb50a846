package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What a download task offers to its caller: identity, queueing and the run controls, plus
 * progress and completion hooks. Java, so Kotlin callers read taskId / priority / isWaiting as
 * properties while the tasks override the getters.
 */
public interface TaskLifecycle {
    String getTaskId();

    int getPriority();

    void enqueue();

    boolean isWaiting();

    void resume();

    void pause();

    void cancel();

    void onProgress(Function2<? super Integer, ? super Long, Unit> onProgress);

    void onComplete(Function0<Unit> onComplete);
}
