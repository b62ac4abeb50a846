/*
 * Declares one operation that turns a ResolveRequest into a ResolveResult.
 */
package app.core;

public interface Mapper {
    ResolveResult transform(ResolveRequest req);
}
