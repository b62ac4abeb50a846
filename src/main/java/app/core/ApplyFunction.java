/*
 * Single-method function from an input to a result; callers may ignore the result.
 */
package app.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public abstract interface ApplyFunction<F, T>
{
  @CanIgnoreReturnValue
  public abstract T apply(F input);
}
