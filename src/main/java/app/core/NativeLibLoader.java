package app.core;

public class NativeLibLoader
        implements NativeLoader
{
    @Override
    public boolean load(String libraryName, int flags)
    {
        // flags is ignored. A failure surfaces as an error from System.loadLibrary, never as
        // false.
        System.loadLibrary(libraryName);
        return true;
    }
}
