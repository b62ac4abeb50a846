package app.core;

/**
 * Holds disposables (CompositeDisposable): add one, remove one and dispose it, or delete one without disposing it.
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
