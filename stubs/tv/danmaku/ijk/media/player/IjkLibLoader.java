// Stand-in for the ijk player engine's native library loader interface, written from its callers.
package tv.danmaku.ijk.media.player;

import java.io.File;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;

    File findLibrary(String libName);
}
