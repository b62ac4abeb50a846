/*
 * A Writer that collects everything written into a StringBuilder, either its own or one passed in.
 * getBuffer exposes that builder directly, so callers holding it see later writes.
 */
package app.core;

import java.io.Writer;

public class StringBuilderWriter extends Writer {

    private final StringBuilder stringBuilder;

    public StringBuilderWriter() {
        this.stringBuilder = new StringBuilder();
    }

    public StringBuilderWriter(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder != null ? stringBuilder : new StringBuilder();
    }

    @Override
    public Writer append(char c) {
        stringBuilder.append(c);
        return this;
    }

    @Override
    public Writer append(CharSequence charSequence) {
        stringBuilder.append(charSequence);
        return this;
    }

    @Override
    public Writer append(CharSequence charSequence, int start, int end) {
        stringBuilder.append(charSequence, start, end);
        return this;
    }

    /**
     * Close and flush do nothing, so the writer keeps accepting text after close and the buffer
     * stays readable.
     */
    @Override
    public void close() {}

    @Override
    public void flush() {}

    public StringBuilder getBuffer() {
        return stringBuilder;
    }

    @Override
    public String toString() {
        return stringBuilder.toString();
    }

    /**
     * Null strings and arrays are ignored here. By contrast, append with a null CharSequence
     * passes it to StringBuilder, which adds the text null.
     */
    @Override
    public void write(String str) {
        if (str != null) {
            stringBuilder.append(str);
        }
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        if (chars != null) {
            stringBuilder.append(chars, offset, length);
        }
    }
}
