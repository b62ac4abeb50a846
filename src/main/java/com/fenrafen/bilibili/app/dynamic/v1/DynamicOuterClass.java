/*
 * Offers an extension-registration hook that registers nothing, and cannot be instantiated.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class DynamicOuterClass {
	private DynamicOuterClass() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
}
