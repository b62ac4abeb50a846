/*
 * Joins the string forms of a sequence of parts with one fixed separator. join and joinIterator
 * fill a new StringBuilder through appendToBuilder, which calls appendTo and rethrows its
 * IOException as an AssertionError, because StringBuilder appends never throw it. appendTo writes
 * the first part and then a separator before each further part, so n parts get n-1 separators.
 */
package app.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public class Joiner {
    private final String separator;

    private Joiner(String separator) {
        this.separator = Preconditions3.checkNotNull(separator);
    }

    /**
     * An empty iterator appends nothing; the parts "a", 1, "b" joined on ',' write "a,1,b".
     */
    @CanIgnoreReturnValue
    public <A extends Appendable> A appendTo(A appendable, Iterator<? extends Object> parts)
            throws IOException {
        Preconditions3.checkNotNull(appendable);
        if (parts.hasNext()) {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                appendable.append(toCharSequence(parts.next()));
            }
        }
        return appendable;
    }

    @CanIgnoreReturnValue
    public final StringBuilder appendToBuilder(StringBuilder builder, Iterator<? extends Object> parts) {
        try {
            appendTo(builder, parts);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return builder;
    }

    /**
     * CharSequence parts are appended as they are; other parts go through toString.
     */
    CharSequence toCharSequence(@CheckForNull Object part) {
        part.getClass(); // rejects a null part
        return (part instanceof CharSequence) ? (CharSequence) part : part.toString();
    }

    /**
     * The constructor is private, so this is the only way to create a Joiner, and it takes a
     * single-char separator.
     */
    public static Joiner on(char separator) {
        return new Joiner(String.valueOf(separator));
    }

    public final String join(Iterable<? extends Object> parts) {
        return joinIterator(parts.iterator());
    }

    public final String joinIterator(Iterator<? extends Object> parts) {
        return appendToBuilder(new StringBuilder(), parts).toString();
    }
}
