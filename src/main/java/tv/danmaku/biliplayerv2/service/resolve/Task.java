package tv.danmaku.biliplayerv2.service.resolve;

import android.os.Message;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a resolve (a play url, the danmaku view ...). The resolve service runs it on a
 * worker thread once it is ready (all the tasks it depends on succeeded); the task reports its
 * start, progress and outcome through dispatchTask*, which posts them to the service's handler,
 * and the entry it belongs to tells its listener.
 * (Java, so that callers may use both getResult() and the property form.)
 *
 * @param <R> the result
 * @param <E> the error
 */
public abstract class Task<R, E> {

    private volatile boolean primary;
    private volatile boolean completed;
    private String entryId = "";
    private ResolveHandler handler;
    /** The tasks that wait for this one. */
    private final List<Task<?, ?>> dependencyTasks = new ArrayList<>();
    /** How many of the tasks this one depends on have not succeeded yet. */
    private int pendingDependencies;

    public abstract void run();

    public abstract void cancel();

    @Nullable
    public abstract R getResult();

    @Nullable
    public abstract E getError();

    public abstract String getDescription();

    /**
     * A primary task decides the entry: when it fails the other tasks are canceled.
     */
    public boolean isPrimary() {
        return primary;
    }

    public boolean getPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public ResolveHandler getHandler() {
        return handler;
    }

    public void setHandler(ResolveHandler handler) {
        this.handler = handler;
    }

    /**
     * Makes this task wait until the given one succeeded.
     */
    public void dependOn(Task<?, ?> task) {
        synchronized (task.dependencyTasks) {
            if (task.dependencyTasks.contains(this)) {
                return;
            }
            task.dependencyTasks.add(this);
        }
        synchronized (this) {
            pendingDependencies++;
        }
    }

    public List<Task<?, ?>> getDependencyTasks() {
        return dependencyTasks;
    }

    /**
     * Called when a task this one depends on succeeded.
     */
    public void onDependSucceed(Task<?, ?> task) {
        synchronized (this) {
            if (pendingDependencies > 0) {
                pendingDependencies--;
            }
        }
    }

    public synchronized boolean isReady() {
        return pendingDependencies == 0 && !completed;
    }

    protected final void dispatchTaskStart() {
        send(ResolveHandler.MSG_TASK_START);
    }

    protected final void dispatchTaskProgress() {
        send(ResolveHandler.MSG_TASK_PROGRESS);
    }

    protected void dispatchTaskSucceed() {
        send(ResolveHandler.MSG_TASK_SUCCEED);
    }

    protected void dispatchTaskError() {
        send(ResolveHandler.MSG_TASK_ERROR);
    }

    /** Asks the service to run this task again. */
    protected final void dispatchTaskRetry() {
        send(ResolveHandler.MSG_TASK_RETRY);
    }

    private void send(int what) {
        ResolveHandler target = handler;
        if (target == null) {
            return;
        }
        Message.obtain(target, what, this).sendToTarget();
    }

    @Override
    public String toString() {
        return getDescription() + "{entry=" + entryId + ", primary=" + primary + ", completed=" + completed + "}";
    }
}
