/*
 * Supplies a ProviderResult on demand through its single get method.
 */
package app.core;

public interface ProgramProvider {

    ProviderResult get();
}
