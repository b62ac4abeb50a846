/*
 * Joins the package and class names from getComponentName into a "package/class" token. Here
 * getComponentName returns null, so getToken always logs and falls back to an empty token.
 */
package app.core;

import android.content.ComponentName;
import android.util.Log;

import com.obbetia.angel.voice.api.Injection;

public class ComponentInjection implements Injection {
    private static final String TAG = "fb6";

    @Override
    public ComponentName getComponentName() {
        return null;
    }

    @Override
    public String getToken() {
        ComponentName name = getComponentName();
        if (name != null) {
            return name.getPackageName() + "/" + name.getClassName();
        } else {
            Log.d(TAG, "componentName is null");
            return "";
        }
    }
}
