package app.core;

public interface StringMatcher {

    /**
     * This is the only abstract method, so any String-to-boolean lambda satisfies the interface.
     */
    boolean matches(String pkgName);
}
