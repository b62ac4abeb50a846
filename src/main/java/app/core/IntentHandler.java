/*
 * Contract: handle an Intent given an int and a Context, returning a boolean.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler {
    boolean handleIntent(Intent intent, int i, Context context);
}
