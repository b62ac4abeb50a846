package app.core;

/**
 * Makes the elements of a FinitePool when it has none free, and hears when one leaves the pool (onAcquired) or is handed back
 * to it (onReleased, also when the full pool drops it).
 */
public interface PoolableFactory<T extends Poolable<T>> {
    T newInstance();

    void onAcquired(T element);

    void onReleased(T element);
}
