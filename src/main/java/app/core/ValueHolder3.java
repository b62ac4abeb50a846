/*
 * Holds one final ResultCallback3 of String, set at construction.
 */
package app.core;

public class ValueHolder3 {
    public final ResultCallback3<String> value;
    public ValueHolder3(ResultCallback3<String> value) {
        this.value = value;
    }
}
