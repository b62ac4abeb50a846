package app.core;

/**
 * Single-method contract that turns a ResolveRequest into a Resolution.
 */
public interface Resolver2 {
  Resolution resolve(ResolveRequest request);
}
