/*
 * Holds the shared bookkeeping for a request whose result is built by a subclass as a Presenter2:
 * a fixed name and label, a mutable state, an error code, attached RequestInfo and a list of
 * collected exceptions. Reads and writes of state go through a read-write lock, so they can come
 * from different threads, while the other setters write their fields directly. addException and
 * setInfo return the request itself so calls can be chained.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractRequest<P extends Payload> {
    @NonNull
    protected final List<Exception> exceptions;
    final String name;
    final String label;
    protected int state;
    protected int errorCode;
    protected RequestInfo info;
    private ReadWriteLock lock;

    public AbstractRequest(@NonNull String name, @NonNull String label) {
        this.name = name;
        this.label = label;
        // State starts at -1 until the first setState call.
        this.state = -1;
        // The error code keeps this preset value until setErrorCode replaces it.
        this.errorCode = -2233;
        this.lock = new ReentrantReadWriteLock();
        this.exceptions = new ArrayList();
    }

    public int getState() {
        // The shared read lock lets several getState calls run at once but waits for any setState
        // that holds the write lock.
        this.lock.readLock().lock();

        int current;
        try {
            current = this.state;
        } finally {
            this.lock.readLock().unlock();
        }

        return current;
    }

    public void setState(int state) {
        this.lock.writeLock().lock();

        try {
            this.state = state;
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    public List<Exception> getExceptions() {
        // Returns the live list, so exceptions added later through addException show up to callers
        // already holding it.
        return this.exceptions;
    }

    @NonNull
    public String getLabel() {
        return this.label;
    }

    @NonNull
    public RequestInfo getInfo() {
        return this.info;
    }

    public abstract Presenter2<P> buildResult();

    @NonNull
    public String getName() {
        return this.name;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public AbstractRequest addException(@NonNull Exception exception) {
        this.exceptions.add(exception);
        return this;
    }

    public AbstractRequest setInfo(@NonNull RequestInfo info) {
        this.info = info;
        return this;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
