/*
 * Counts, once when the class loads, how many parameters of IMediaResolver's public
 * resolveMediaResource methods are not a Context or a Context subclass. getNonContextParamCount
 * exposes that count.
 */
package app.core;

import android.content.Context;

import com.bilibili.lib.media.resolver.resolve.IMediaResolver;

import java.lang.reflect.Method;

public class MediaResolverFactory {
    private static final int nonContextParamCount;

    // Counts the parameters of resolveMediaResource that are not a Context.
    static {
        int i = 0;
        for (Method method : IMediaResolver.class.getMethods()) {
            // Overloads are summed: two overloads shaped (Context, String, int) would give 4.
            if (method.getName().equals("resolveMediaResource")) {
                for (int paramIndex = 0; paramIndex < method.getParameterTypes().length; paramIndex++) {
                    if (!Context.class.isAssignableFrom(method.getParameterTypes()[paramIndex])) {
                        i++;
                    }
                }
            }
        }
        nonContextParamCount = i;
    }

    public static int getNonContextParamCount() {
        return nonContextParamCount;
    }

    public static IMediaResolver createResolver(String str) {
        throw new UnsupportedOperationException("Not support now!!!");
    }
}
