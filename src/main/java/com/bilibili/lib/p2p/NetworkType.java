/*
 * Maps the network kinds numbered 0 to 3 in a protobuf lite enum to constants and back. getNumber
 * reads the stored number, forNumber switches over the known numbers, and the value map exposes
 * that lookup to the protobuf runtime.
 */
package com.bilibili.lib.p2p;

import com.google.protobuf.Internal;

public enum NetworkType implements Internal.EnumLite {
	/**
	 * NONE = 0;
	 */
	NONE(0),
	/**
	 * WIFI = 1;
	 */
	WIFI(1),
	/**
	 * MOBILE = 2;
	 */
	MOBILE(2),
	/**
	 * ETH = 3;
	 */
	ETH(3),
	/**
	 * Has -1 but no case in forNumber, so lookups never produce it.
	 */
	UNRECOGNIZED(-1),
	;

	/**
	 * NONE = 0;
	 */
	public static final int NONE_VALUE = 0;
	/**
	 * WIFI = 1;
	 */
	public static final int WIFI_VALUE = 1;
	/**
	 * MOBILE = 2;
	 */
	public static final int MOBILE_VALUE = 2;
	/**
	 * ETH = 3;
	 */
	public static final int ETH_VALUE = 3;


	public final int getNumber() {
		return value;
	}

	/**
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static NetworkType valueOf(int value) {
		return forNumber(value);
	}

	public static NetworkType forNumber(int value) {
		switch (value) {
			case 0: return NONE;
			case 1: return WIFI;
			case 2: return MOBILE;
			case 3: return ETH;
			// Every number other than 0 to 3 returns null, so -1 does not map back to
			// UNRECOGNIZED.
			default: return null;
		}
	}

	public static Internal.EnumLiteMap<NetworkType>
			internalGetValueMap() {
		return internalValueMap;
	}

	private static final Internal.EnumLiteMap<
			NetworkType> internalValueMap =
			new Internal.EnumLiteMap<NetworkType>() {
				public NetworkType findValueByNumber(int number) {
					return NetworkType.forNumber(number);
				}
			};


	private final int value;

	private NetworkType(int value) {
		this.value = value;
	}
}
