/*
 * Checked exception for JSON parse failures. The JSONException constructor keeps only that
 * exception's toString text, not the exception as its cause.
 */
package app.core;

import org.json.JSONException;

public final class JsonParseException2 extends Exception {

    private static final long serialVersionUID = 7349228166377147140L;

    public JsonParseException2(String message) {
        super(message);
    }

    public JsonParseException2(JSONException e) {
        super(e.toString());
    }
}
