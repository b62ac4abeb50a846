/*
 * Provides null-tolerant equality, varargs hashing and a builder for strings shaped like Name{a=1,
 * b=2}. ToStringHelper keeps name and value pairs in a linked list with an empty head node and
 * appends each new pair at tail. toString renders the pairs in insertion order.
 */
package app.core;

import java.util.Arrays;

import javax.annotation.Nullable;

public final class Objects2 {
  public static boolean equal(@Nullable Object first, @Nullable Object second) {
    // True for the same reference, including two nulls; otherwise first's equals decides, and a
    // null first with a non-null second gives false.
    return (first == second) || ((first != null) && (first.equals(second)));
  }

  public static int hashCodeOf(@Nullable Object... values) {
    return Arrays.hashCode(values);
  }

  public static ToStringHelper toStringHelperForClass(Object object) {
    return new ToStringHelper(object.getClass().getSimpleName());
  }

  public static ToStringHelper toStringHelperNamed(String className) {
    return new ToStringHelper(className);
  }

  public static final class ToStringHelper {
    private final String className;
    /**
     * This node never holds an entry; real entries start at head.next.
     */
    private final ValueNode head = new ValueNode();
    private boolean omitNullValues = false;
    private ValueNode tail = head;

    private ToStringHelper(String className) {
      this.className = Preconditions2.checkNotNull(className);
    }

    private ValueNode appendNode() {
      ValueNode node = new ValueNode();
      this.tail.next = node;
      this.tail = node;
      return node;
    }

    private ToStringHelper addValue(String name, @Nullable Object value) {
      ValueNode node = appendNode();
      node.value = value;
      node.name = Preconditions2.checkNotNull(name);
      return this;
    }

    public ToStringHelper addBoolean(String name, boolean value) {
      return addValue(name, String.valueOf(value));
    }

    public ToStringHelper addDouble(String name, double value) {
      return addValue(name, String.valueOf(value));
    }

    public ToStringHelper addInt(String name, int value) {
      return addValue(name, String.valueOf(value));
    }

    public ToStringHelper addObject(String name, @Nullable Object value) {
      return addValue(name, value);
    }

    @Override
    public String toString() {
      boolean omitNulls = this.omitNullValues;
      String separator = "";
      StringBuilder builder = new StringBuilder(32);
      builder.append(this.className).append('{');
      for (ValueNode node = this.head.next; node != null; node = node.next) {
        Object value = node.value;
        // A null value prints as null unless omitNullValues is true, in which case the whole entry
        // and its separator are skipped.
        if ((!omitNulls) || (value != null)) {
          builder.append(separator);
          String name = node.name;
          if (name != null) {
            builder.append(name).append('=');
          }
          if ((value != null) && (value.getClass().isArray())) {
            // Wrapping in Object[] lets deepToString render primitive and nested arrays; for
            // example int[]{1, 2} gives "[[1, 2]]", and trimming the outer brackets leaves "[1,
            // 2]".
            String arrayString = Arrays.deepToString(new Object[]{value});
            // strip the brackets of the wrapping array
            builder.append(arrayString, 1, arrayString.length() - 1);
          } else {
            builder.append(value);
          }
          separator = ", ";
        }
      }
      return builder.append('}').toString();
    }

    private static final class ValueNode {
      @Nullable
      String name;
      @Nullable
      ValueNode next;
      @Nullable
      Object value;
    }
  }
}
