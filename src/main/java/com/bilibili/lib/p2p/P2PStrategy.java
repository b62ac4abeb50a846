/*
 * Maps the upload and download strategies numbered 0 to 3 in a protobuf lite enum to constants and
 * back. getNumber returns the constructor value. forNumber is the one lookup, used directly,
 * through the deprecated valueOf, and through the static value map the protobuf runtime reads.
 */
package com.bilibili.lib.p2p;

import com.google.protobuf.Internal;

public enum P2PStrategy implements Internal.EnumLite {
	/**
	 * STRATEGY_UPLOAD_DOWNLOAD = 0;
	 */
	STRATEGY_UPLOAD_DOWNLOAD(0),
	/**
	 * STRATEGY_DOWNLOAD_NO_UPLOAD = 1;
	 */
	STRATEGY_DOWNLOAD_NO_UPLOAD(1),
	/**
	 * STRATEGY_UPLOAD_NO_DOWNLOAD = 2;
	 */
	STRATEGY_UPLOAD_NO_DOWNLOAD(2),
	/**
	 * STRATEGY_HOT_PUSH = 3;
	 */
	STRATEGY_HOT_PUSH(3),
	/**
	 * Uses -1, which forNumber does not list, so it is never the result of a lookup.
	 */
	UNRECOGNIZED(-1),
	;

	/**
	 * STRATEGY_UPLOAD_DOWNLOAD = 0;
	 */
	public static final int STRATEGY_UPLOAD_DOWNLOAD_VALUE = 0;
	/**
	 * STRATEGY_DOWNLOAD_NO_UPLOAD = 1;
	 */
	public static final int STRATEGY_DOWNLOAD_NO_UPLOAD_VALUE = 1;
	/**
	 * STRATEGY_UPLOAD_NO_DOWNLOAD = 2;
	 */
	public static final int STRATEGY_UPLOAD_NO_DOWNLOAD_VALUE = 2;
	/**
	 * STRATEGY_HOT_PUSH = 3;
	 */
	public static final int STRATEGY_HOT_PUSH_VALUE = 3;


	public final int getNumber() {
		return value;
	}

	/**
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static P2PStrategy valueOf(int value) {
		return forNumber(value);
	}

	/**
	 * Example: 3 returns STRATEGY_HOT_PUSH, while 4 or -1 fall to the default and return null.
	 */
	public static P2PStrategy forNumber(int value) {
		switch (value) {
			case 0: return STRATEGY_UPLOAD_DOWNLOAD;
			case 1: return STRATEGY_DOWNLOAD_NO_UPLOAD;
			case 2: return STRATEGY_UPLOAD_NO_DOWNLOAD;
			case 3: return STRATEGY_HOT_PUSH;
			default: return null;
		}
	}

	public static Internal.EnumLiteMap<P2PStrategy>
			internalGetValueMap() {
		return internalValueMap;
	}

	private static final Internal.EnumLiteMap<
			P2PStrategy> internalValueMap =
			new Internal.EnumLiteMap<P2PStrategy>() {
				// Delegates so both lookup paths agree, including returning null for unknown
				// numbers.
				public P2PStrategy findValueByNumber(int number) {
					return P2PStrategy.forNumber(number);
				}
			};


	private final int value;

	private P2PStrategy(int value) {
		this.value = value;
	}
}
