/*
 * Checked exception whose message is either given directly or taken from a JSONException's
 * toString.
 */
package app.core;

import org.json.JSONException;

public final class JsonException extends Exception {

    private static final long serialVersionUID = 7349228166377147140L;

    public JsonException(String message) {
        super(message);
    }

    public JsonException(JSONException e) {
        super(e.toString());
    }

}
