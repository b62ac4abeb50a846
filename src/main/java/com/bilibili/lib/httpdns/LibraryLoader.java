package com.bilibili.lib.httpdns;

/** Loads a native library by name, for apps that ship it in their own way. */
public abstract class LibraryLoader {
    public abstract void loadLibrary(String libName);
}
