/*
 * Returns a fresh random UUID as its 36-character hyphenated text.
 */
package com.galrator.tv.yst.blink.utils;

import java.util.UUID;

public class UUIDUtils {
    public static String getRandomUUID(){
        return UUID.randomUUID().toString();
    }
}
