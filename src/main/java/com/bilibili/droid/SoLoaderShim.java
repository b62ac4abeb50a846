package com.bilibili.droid;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Routes native library loading through a replaceable handler, so tests or other loaders can take
 * over from System.loadLibrary.
 */
public class SoLoaderShim {

    /**
     * Handler that finds and loads native libraries.
     */
    public interface LibraryHandler {
        void loadLibrary(String libraryName);

        @Nullable
        File findLibrary(String libraryName);
    }

    /**
     * volatile so a handler set on one thread is seen by loads on other threads.
     */
    private static volatile LibraryHandler handler = new DefaultLibraryHandler();

    /**
     * Specify the handler to be used for library loading.
     *
     * @param newHandler the new handler to use
     * @throws NullPointerException if a null handler is provided
     */
    public static void setHandler(LibraryHandler newHandler) {
        if (newHandler == null) {
            throw new NullPointerException("Handler cannot be null");
        }
        handler = newHandler;
    }

    /**
     * Returns the library, if any, that the current handler finds for the given library.
     *
     * @param shortName the short name of the library
     * @return the library file, or null
     */
    @Nullable
    public static File findLibrary(String shortName) {
        return handler.findLibrary(shortName);
    }

    /**
     * Loads the given native library.
     *
     * @param shortName The short name of the library to load.
     */
    public static void loadLibrary(String shortName) {
        handler.loadLibrary(shortName);
    }

    /**
     * Use a special handler for unit tests that does no actual loads but allows library loading
     * through SoLoaderShim to succeed.
     */
    public static void setInTestMode() {
        // In test mode, loads succeed without loading anything, and findLibrary always reports no
        // file.
        setHandler(new LibraryHandler() {
            @Override
            public void loadLibrary(String shortName) {
                // Do nothing in test mode.
            }

            @Nullable
            @Override
            public File findLibrary(String shortName) {
                return null;
            }
        });
    }

    /**
     * Default library handler just forwards to System.loadLibrary.
     */
    public static class DefaultLibraryHandler implements LibraryHandler {
        @Override
        public void loadLibrary(String shortName) {
            // System.loadLibrary maps a short name like "foo" to the platform file name, e.g.
            // libfoo.so.
            System.loadLibrary(shortName);
        }

        @Nullable
        @Override
        public File findLibrary(String shortName) {
            return null;
        }
    }
}
