package com.bilibili.okretro;

import androidx.annotation.NonNull;

/**
 * The older entry point of {@link ServiceGenerator}.
 */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    /** The retrofit service for the interface, on the base URL it names. */
    public static <T> T createService(@NonNull Class<T> service) {
        return ServiceGenerator.createService(service);
    }
}
