package com.bilibili.dynamicview2.dyenginewrapper;

/**
 * Hands out the engine interface. The interface keeps no state of its own (the native side holds
 * the trees and the callback), so every caller may take a new one.
 */
public final class RustLib {
    private RustLib() {
    }

    public static DyEngineInterface newDyEngineInterface() {
        return new DyEngineInterface();
    }
}
