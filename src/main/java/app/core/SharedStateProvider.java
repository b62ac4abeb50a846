/*
 * Static holder for one StateSource. Each getter forwards to the current source and returns null,
 * or false for isActive, when none is set. setProvider replaces the source, and passing null
 * clears it.
 */
package app.core;

public class SharedStateProvider {
    private static StateSource provider;


    public static int[] getSecondaryValues() {
        return provider != null ? provider.getSecondaryValues() : null;
    }

    public static int[] getPrimaryValues() {
        return provider != null ? provider.getPrimaryValues() : null;
    }

    public static boolean isActive() {
        return provider != null && provider.isEnabled();
    }

    public static void setProvider(StateSource newProvider) {
        provider = newProvider;
    }

    public interface StateSource {
        int[] getSecondaryValues();
        int[] getPrimaryValues();
        boolean isEnabled();
    }
}
