package app.core;

import com.facebook.soloader.nativeloader.NativeLoaderDelegate;

public class NativeLibLoader
        implements NativeLoaderDelegate
{
    @Override
    public boolean loadLibrary(String libraryName, int flags)
    {
        // flags is ignored. A failure surfaces as an error from System.loadLibrary, never as
        // false.
        System.loadLibrary(libraryName);
        return true;
    }

    /** Libraries come from the system's library path, so no file path is known here. */
    @Override
    public String getLibraryPath(String libraryName)
    {
        return null;
    }

    /** No SoSources are in play, so their version never changes. */
    @Override
    public int getSoSourcesVersion()
    {
        return 0;
    }
}
