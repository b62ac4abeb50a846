/*
 * Container, guarded by its own monitor, that owns a set of Disposables and disposes them when it
 * is itself disposed or cleared. Its state is a lazily created OpenHashSet plus a volatile
 * disposed flag, and each mutation checks that flag both before and after taking the lock. Once
 * disposed, it stays disposed: later adds dispose their argument at once and return false, and
 * removes return false. Members are disposed outside the lock, and errors are gathered and
 * rethrown after every member has been tried.
 */
package app.core;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    OpenHashSet<Disposable> disposables;
    volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        Comparisons.requireNonNull(disposable, "d is null");
        // The unlocked read of the volatile flag avoids locking once disposed. The second check
        // under the lock catches a dispose that ran in between.
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> disposableList = this.disposables;
                    if (disposableList == null) {
                        disposableList = new OpenHashSet<>();
                        this.disposables = disposableList;
                    }
                    disposableList.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the argument is disposed at once
        // instead of being held by nobody.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Unlike dispose, clear leaves the disposed flag false, so the container accepts new members
     * afterwards.
     */
    public void clear() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> disposableList;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            disposableList = this.disposables;
            // The set is detached under the lock and disposed after it is released, so member
            // dispose code never runs while the monitor is held. A concurrent add after this point
            // starts a fresh set.
            this.disposables = null;
        }
        disposeList(disposableList);
    }

    void disposeList(OpenHashSet<Disposable> disposableList) {
        if (disposableList == null) {
            return;
        }
        List errors = null;
        // instanceof is false for null, so empty slots in the key array are skipped. throwIfFatal
        // rethrows fatal errors at once, and other errors are collected so every member still gets
        // disposed.
        for (Object item : disposableList.keys()) {
            if (item instanceof Disposable) {
                try {
                    ((Disposable) item).dispose();
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(error);
                }
            }
        }
        // A single error is rethrown on its own through wrapOrThrow. Two or more are bundled into
        // one CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new io.reactivex.exceptions.CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> disposableList;
        synchronized (this) {
            if (!this.disposed) {
                // The flag is set under the lock before the set is taken, so only one caller ever
                // disposes the members.
                this.disposed = true;
                disposableList = this.disposables;
                this.disposables = null;
            } else {
                return;
            }
        }
        disposeList(disposableList);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Comparisons.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> disposableList = this.disposables;
            if (disposableList != null && disposableList.remove(disposable)) {
                return true;
            }
            return false;
        }
    }
}
