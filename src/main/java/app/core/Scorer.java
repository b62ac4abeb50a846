package app.core;

public interface Scorer<V> {

    /**
     * Returns a score for a given object.
     *
     * @param value an input value
     */
    int score(V value);
}
