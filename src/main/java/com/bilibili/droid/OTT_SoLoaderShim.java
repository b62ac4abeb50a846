/*
 * A process-wide, swappable indirection for loading and locating native libraries: the static
 * loadLibrary and findLibrary forward to whichever LibraryHandler was last installed. The default
 * handler calls System.loadLibrary and finds nothing, and setInTestMode swaps in a handler that
 * does nothing at all.
 */
package com.bilibili.droid;

import androidx.annotation.Nullable;

import java.io.File;

public class OTT_SoLoaderShim {
    public interface LibraryHandler {

        void loadLibrary(String library);

        @Nullable
        File findLibrary(String library);
    }

    public static class DefaultHandler implements LibraryHandler {

        @Override
        public void loadLibrary(String library) {
            System.loadLibrary(library);
        }

        @Nullable
        @Override
        public File findLibrary(String library) {
            return null;
        }
    }

    /**
     * Volatile, so a handler set on one thread is seen by loads on other threads; it starts as
     * DefaultHandler and setHandler rejects null, so it is never null.
     */
    private static volatile LibraryHandler handler = new DefaultHandler();

    public static void setHandler(LibraryHandler handler) {
        if (handler == null) {
            throw new NullPointerException("Handler cannot be null");
        }
        OTT_SoLoaderShim.handler = handler;
    }

    @Nullable
    public static File findLibrary(String library) {
        return handler.findLibrary(library);
    }

    public static void loadLibrary(String library) {
        handler.loadLibrary(library);
    }

    /**
     * Installs a handler that loads no native library and finds none.
     */
    public static void setInTestMode() {
        setHandler(new LibraryHandler() {
            @Override
            public void loadLibrary(String library) {
            }

            @Nullable
            @Override
            public File findLibrary(String library) {
                return null;
            }
        });
    }
}
