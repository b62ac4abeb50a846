/*
 * Index-based lookup that returns either a source entry or a resolved integer id.
 */
package app.core;

public interface ValueProvider {
    QualityInfo3 getSource(int index);

    int resolveId(int index);
}
