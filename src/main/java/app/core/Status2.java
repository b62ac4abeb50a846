/*
 * Immutable wrapper around an integer code, printed as "Status: " followed by the code.
 */
package app.core;

public class Status2 {
    private final int code;

    public Status2(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return String.format((java.util.Locale) null, "Status: %d", code);
    }
}
