/*
 * Final class with one static report method that takes a delegate and a non-null map.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.infoeyes.InfoEyesCore;

import java.util.Map;

public final class InfoEyesReporter {
    public static void report(InfoEyesCore.Delegate delegate, @NonNull final Map data) {
    }
}
