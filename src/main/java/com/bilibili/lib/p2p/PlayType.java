/*
 * Maps the play types numbered 0 to 2 in a protobuf lite enum to constants and back. forNumber
 * does the lookup, returns null for other numbers, and backs both valueOf and the runtime value
 * map.
 */
package com.bilibili.lib.p2p;

import com.google.protobuf.Internal;

public enum PlayType implements Internal.EnumLite {
	/**
	 * UNKNOWN = 0;
	 */
	UNKNOWN(0),
	/**
	 * HOT_PUSH = 1;
	 */
	HOT_PUSH(1),
	/**
	 * USER_PLAY = 2;
	 */
	USER_PLAY(2),
	/**
	 * Numbered -1 and absent from forNumber, so it never comes out of a lookup.
	 */
	UNRECOGNIZED(-1),
	;

	/**
	 * UNKNOWN = 0;
	 */
	public static final int UNKNOWN_VALUE = 0;
	/**
	 * HOT_PUSH = 1;
	 */
	public static final int HOT_PUSH_VALUE = 1;
	/**
	 * USER_PLAY = 2;
	 */
	public static final int USER_PLAY_VALUE = 2;


	public final int getNumber() {
		return value;
	}

	/**
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static PlayType valueOf(int value) {
		return forNumber(value);
	}

	/**
	 * Example: 1 returns HOT_PUSH; 3 returns null.
	 */
	public static PlayType forNumber(int value) {
		switch (value) {
			case 0: return UNKNOWN;
			case 1: return HOT_PUSH;
			case 2: return USER_PLAY;
			default: return null;
		}
	}

	public static Internal.EnumLiteMap<PlayType>
			internalGetValueMap() {
		return internalValueMap;
	}

	private static final Internal.EnumLiteMap<
			PlayType> internalValueMap =
			new Internal.EnumLiteMap<PlayType>() {
				public PlayType findValueByNumber(int number) {
					return PlayType.forNumber(number);
				}
			};


	private final int value;

	private PlayType(int value) {
		this.value = value;
	}
}
