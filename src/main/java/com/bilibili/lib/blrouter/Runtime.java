/*
 * Enumerates four runtime kinds a route can target, each an Ordinaler.
 */
package com.bilibili.lib.blrouter;

public enum Runtime implements Ordinaler {
    NATIVE, WEB, MINI, FLUTTER
}
