package app.core;

import androidx.annotation.NonNull;

/**
 * Class lookups by name and the check for values that store as their plain text.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    @NonNull
    public static Class<?> loadClass(@NonNull String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * Primitives and their wrappers, numbers, character sequences and enums: values whose
     * toString is their whole content.
     */
    public static boolean isSimpleType(@NonNull Class<?> clazz) {
        return clazz.isPrimitive()
                || clazz == Boolean.class
                || clazz == Character.class
                || Number.class.isAssignableFrom(clazz)
                || CharSequence.class.isAssignableFrom(clazz)
                || clazz.isEnum();
    }
}
