/*
 * Runnable unit of mod work with a synchronized state code, a priority and a bit set of interrupt
 * flags. State starts at 1, and isPending, isActive, isSuspended and isCanceled test for 1 through
 * 4. Priority starts at 2, and compareTo puts higher priorities first.
 */
package com.bilibili.lib.mod;

import androidx.annotation.NonNull;

import app.core.CodedException;

public abstract class ModTask implements Runnable, Comparable<ModTask> {

    private int state;
    private int priority;

    private int interruptFlags;

    {
        state = 1;
        priority = 2;
        interruptFlags = 0;
    }

    public synchronized void checkInterrupted() throws CodedException {
        if (isStopping()) {
            // Records 16 or 32 before throwing code 10000, so getInterruptFlags later shows which
            // request stopped the task.
            addInterruptFlag(16);
            throw new CodedException(10000, "interrupt by stop state");
        }
        if (isRestarting()) {
            addInterruptFlag(32);
            throw new CodedException(10000, "interrupt by restart state");
        }
    }

    /**
     * 根据资源的等级设置任务的优先级
     * @param entry 资源条目
     */
    public void applyResult(@NonNull ModEntry entry) {
        int level = entry.getLevel();
        // Example: level 1 gives priority 2, the highest; level 2 gives 1; any other level gives
        // 0.
        if (level == 1) {
            setPriority(2);
        } else if (level == 2) {
            setPriority(1);
        } else {
            setPriority(0);
        }
    }

    public synchronized void setState(int state) {
        // States 3 and 4 are terminal here: once suspended or canceled, later setState calls are
        // ignored.
        if (this.state == state || isCanceled() || isSuspended()) {
            return;
        }
        this.state = state;
    }

    public synchronized void addInterruptFlag(int flag) {
        this.interruptFlags = this.interruptFlags | flag;
    }

    @Override
    public int compareTo(@NonNull ModTask other) {
        // Reversed subtraction: a task with priority 2 compares less than one with 0, so ascending
        // sorts and priority queues take it first.
        return other.getPriority() - this.getPriority();
    }

    public synchronized int getState() {
        return state;
    }

    synchronized int getInterruptFlags() {
        return interruptFlags;
    }

    public int getPriority() {
        return priority;
    }

    public synchronized boolean isCanceled() {
        return state == 4;
    }

    synchronized boolean isPaused() {
        return ModFlags.hasBit4(interruptFlags);
    }

    synchronized boolean isRestarting() {
        return ModFlags.hasBit2(interruptFlags);
    }

    synchronized boolean isStopping() {
        return ModFlags.hasBit1(interruptFlags);
    }

    public synchronized boolean isPending() {
        return state == 1;
    }

    public synchronized boolean isActive() {
        return state == 2;
    }

    public synchronized boolean isSuspended() {
        return state == 3;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
