/*
 * Static guards that throw IllegalArgumentException, IllegalStateException,
 * IndexOutOfBoundsException or NullPointerException when a condition fails. Their messages come
 * from a small formatter that understands only %s placeholders.
 */
package app.core;

import javax.annotation.Nullable;

public final class Preconditions2 {
    /**
     * A negative index produces "index (-1) must not be negative". checkIndex(5, 3, "index")
     * produces "index (5) must be less than size (3)". A negative size with a non-negative index
     * throws IllegalArgumentException right here, so the caller's IndexOutOfBoundsException is
     * never built.
     */
    private static String formatIndexMessage(int index, int size, @Nullable String desc) {
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            return format("%s (%s) must be less than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        return format("%s (%s) must not be negative", desc, Integer.valueOf(index));
    }

    public static void checkTrue(@Nullable Boolean value) {
        if ((value == null || !value.booleanValue()) && value != null) {
            throw new IllegalArgumentException();
        }
    }

    // Replaces each "%s" in order; arguments left over are appended in square brackets.
    static String format(@Nullable String template, Object... args) {
        // A null template becomes the text "null". Examples: format("%s of %s", 1) gives "1 of
        // %s", and format("a", 1, 2) gives "a [1, 2]".
        String text = String.valueOf(template);
        // Sixteen characters per argument is only a starting capacity; the builder grows as
        // needed.
        StringBuilder sb = new StringBuilder(text.length() + (args.length * 16));
        int length = args.length;
        int i = 0;
        int start = 0;
        while (i < length) {
            int indexOf = text.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append((CharSequence) text, start, indexOf);
            sb.append(args[i]);
            start = indexOf + 2;
            i++;
        }
        sb.append((CharSequence) text, start, text.length());
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            for (int j = i + 1; j < args.length; j++) {
                sb.append(", ");
                sb.append(args[j]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static void checkArgumentMessage(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentFormat(boolean expression, @Nullable String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(format(template, args));
        }
    }

    public static int checkElementIndex(int index, int size) {
        return checkIndex(index, size, "index");
    }

    public static int checkIndex(int index, int size, @Nullable String desc) {
        // Accepts 0 through size - 1, so with size 0 every index fails.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(formatIndexMessage(index, size, desc));
        }
        return index;
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        // Throws NullPointerException when the reference is null.
        reference.getClass();
        return reference;
    }

    public static <T> T checkNotNullMessage(@Nullable T reference, @Nullable Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
