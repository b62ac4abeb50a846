/*
 * Ties a releasable resource's lifetime to a DataSource2 task: onRelease releases and clears it
 * once, and the task then reports done.
 */
package app.core;

import androidx.annotation.Nullable;

public abstract class ReleasableTask<T extends ReleasableHost> extends DataSource2 {
    @Nullable
    private T resource;

    public ReleasableTask(@Nullable T resource) {
        this.resource = resource;
    }

    @Override
    protected void onRelease() {
        if(resource != null) {
            resource.release();
            resource = null;
        }
    }

    @Override
    public boolean isDone() {
        // A null constructor argument makes the task count as done from the start.
        return (resource == null || resource.isReleased()) || super.isDone();
    }

    @Nullable
    public T getResource() {
        return resource;
    }
}
