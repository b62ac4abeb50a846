/*
 * Receives a task state and its queue position on attach and detach.
 */
package app.core;

public interface ItemEventListener {
    void onAttached(TaskState taskState, int posInQueue);

    void onDetached(TaskState taskState, int posInQueue);
}
