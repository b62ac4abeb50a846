/*
 * Single-method contract that returns an identity string chosen by a boolean flag.
 */
package app.core;

public interface IdentityProvider {
    String identity(boolean flag);
}
