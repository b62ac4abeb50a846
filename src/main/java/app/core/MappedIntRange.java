/*
 * Holds an integer range from min to max, with an optional sparse mapping and offset, limit and
 * step values, all fixed at construction. A single mutable enabled flag starts false.
 */
package app.core;

import android.util.SparseIntArray;

import javax.annotation.Nullable;

public class MappedIntRange {

  @Nullable public final SparseIntArray mapping;
  public final int min;
  public final int max;
  public final int offset;
  public final int limit;
  public final int step;

  public boolean enabled;

  public MappedIntRange(int min, int max, @Nullable SparseIntArray mapping) {
    // The short form uses offset 0, limit Integer.MAX_VALUE and step -1.
    this(min, max, mapping, 0, Integer.MAX_VALUE, -1);
  }

  public MappedIntRange(
      int min, int max, @Nullable SparseIntArray mapping, int offset, int limit, int step) {
    // Requires min >= 0 and max >= min; this is checked through Checks.checkState before any field
    // is set.
    Checks.checkState(min >= 0 && max >= min);
    this.min = min;
    this.max = max;
    this.mapping = mapping;
    this.offset = offset;
    this.limit = limit;
    this.step = step;
  }
}
