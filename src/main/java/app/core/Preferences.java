package app.core;

/** The operator SDK's store under the name its config and http classes use: SharedPrefs. */
public final class Preferences {
    private Preferences() {
    }

    public static SharedPrefs getInstance() {
        return SharedPrefs.getInstance();
    }
}
