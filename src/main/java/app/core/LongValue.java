/*
 * Immutable holder for one long, created and read only within app.core.
 */
package app.core;

public final class LongValue {

  final long value;

  LongValue(long value) {
    this.value = value;
  }
}
