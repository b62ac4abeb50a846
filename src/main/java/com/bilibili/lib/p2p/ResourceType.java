/*
 * Maps the live and on-demand stream formats numbered 0 to 4 in a protobuf lite enum to constants
 * and back. forNumber switches over those five numbers and returns null otherwise. Both valueOf
 * and the runtime value map go through it.
 */
package com.bilibili.lib.p2p;

import com.google.protobuf.Internal;

public enum ResourceType implements Internal.EnumLite {
	/**
	 * Numbers run 0 to 4 in declaration order and must match the _VALUE constants and the cases in
	 * forNumber.
	 */
	LIVE_DASH(0),
	LIVE_FLV(1),
	LIVE_HLS(2),
	VOD_DASH(3),
	VOD_FLV(4),
	UNRECOGNIZED(-1),
	;

	public static final int LIVE_DASH_VALUE = 0;
	public static final int LIVE_FLV_VALUE = 1;
	public static final int LIVE_HLS_VALUE = 2;
	public static final int VOD_DASH_VALUE = 3;
	public static final int VOD_FLV_VALUE = 4;


	public final int getNumber() {
		return value;
	}

	/**
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static ResourceType valueOf(int value) {
		return forNumber(value);
	}

	public static ResourceType forNumber(int value) {
		switch (value) {
			case 0: return LIVE_DASH;
			case 1: return LIVE_FLV;
			case 2: return LIVE_HLS;
			case 3: return VOD_DASH;
			case 4: return VOD_FLV;
			// Covers -1 as well, so UNRECOGNIZED is never returned.
			default: return null;
		}
	}

	public static Internal.EnumLiteMap<ResourceType>
			internalGetValueMap() {
		return internalValueMap;
	}

	private static final Internal.EnumLiteMap<
			ResourceType> internalValueMap =
			new Internal.EnumLiteMap<ResourceType>() {
				public ResourceType findValueByNumber(int number) {
					return ResourceType.forNumber(number);
				}
			};


	private final int value;

	private ResourceType(int value) {
		this.value = value;
	}
}
