/*
 * Maps the protobuf lite enum's wire integers 0 to 3 to constants and back. getNumber returns a
 * constant's number. forNumber looks a number up. The value map hands that same lookup to the
 * protobuf runtime.
 */
package com.bilibili.lib.p2p;

import com.google.protobuf.Internal;

public enum ErrorCode implements Internal.EnumLite {
	/**
	 * OK = 0;
	 */
	OK(0),
	/**
	 * OVERLOAD = 1;
	 */
	OVERLOAD(1),
	/**
	 * BadRequest = 2;
	 */
	BadRequest(2),
	/**
	 * VersionNotSupported = 3;
	 */
	VersionNotSupported(3),
	/**
	 * Carries -1 and is never returned by forNumber, so it only appears if code assigns it
	 * directly.
	 */
	UNRECOGNIZED(-1),
	;

	/**
	 * OK = 0;
	 */
	public static final int OK_VALUE = 0;
	/**
	 * OVERLOAD = 1;
	 */
	public static final int OVERLOAD_VALUE = 1;
	/**
	 * BadRequest = 2;
	 */
	public static final int BadRequest_VALUE = 2;
	/**
	 * VersionNotSupported = 3;
	 */
	public static final int VersionNotSupported_VALUE = 3;


	/**
	 * Returns -1 for UNRECOGNIZED.
	 */
	public final int getNumber() {
		return value;
	}

	/**
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static ErrorCode valueOf(int value) {
		return forNumber(value);
	}

	public static ErrorCode forNumber(int value) {
		switch (value) {
			case 0: return OK;
			case 1: return OVERLOAD;
			case 2: return BadRequest;
			case 3: return VersionNotSupported;
			// Any number outside 0 to 3, including -1, gives null rather than UNRECOGNIZED, so
			// callers must check for null.
			default: return null;
		}
	}

	public static Internal.EnumLiteMap<ErrorCode>
			internalGetValueMap() {
		return internalValueMap;
	}

	private static final Internal.EnumLiteMap<
			ErrorCode> internalValueMap =
			new Internal.EnumLiteMap<ErrorCode>() {
				public ErrorCode findValueByNumber(int number) {
					return ErrorCode.forNumber(number);
				}
			};


	private final int value;

	private ErrorCode(int value) {
		this.value = value;
	}
}
