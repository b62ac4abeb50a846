/*
 * Maps the NAT types numbered 0 to 7 in a protobuf lite enum to constants and back. getNumber
 * returns the stored number. forNumber switches over the known numbers. The static value map
 * delegates to forNumber so the protobuf runtime resolves numbers the same way.
 */
package com.bilibili.lib.p2p;

import com.google.protobuf.Internal;

public enum NATType implements Internal.EnumLite {
	/**
	 * NAT_TYPE_INVALID = 0;
	 */
	NAT_TYPE_INVALID(0),
	/**
	 * NAT_TYPE_ERROR = 1;
	 */
	NAT_TYPE_ERROR(1),
	/**
	 * NAT_TYPE_PUBLIC = 2;
	 */
	NAT_TYPE_PUBLIC(2),
	/**
	 * NAT_TYPE_FULLCONENAT = 3;
	 */
	NAT_TYPE_FULLCONENAT(3),
	/**
	 * NAT_TYPE_IP_RESTRICTEDNAT = 4;
	 */
	NAT_TYPE_IP_RESTRICTEDNAT(4),
	/**
	 * NAT_TYPE_IP_PORT_RESTRICTEDNAT = 5;
	 */
	NAT_TYPE_IP_PORT_RESTRICTEDNAT(5),
	/**
	 * NAT_TYPE_SYMNAT = 6;
	 */
	NAT_TYPE_SYMNAT(6),
	/**
	 * NAT_TYPE_SYMNAT_INCREMENT = 7;
	 */
	NAT_TYPE_SYMNAT_INCREMENT(7),
	/**
	 * Holds -1 and is not reachable through forNumber, so a decoded number with no case never
	 * turns into this constant here.
	 */
	UNRECOGNIZED(-1),
	;

	/**
	 * NAT_TYPE_INVALID = 0;
	 */
	public static final int NAT_TYPE_INVALID_VALUE = 0;
	/**
	 * NAT_TYPE_ERROR = 1;
	 */
	public static final int NAT_TYPE_ERROR_VALUE = 1;
	/**
	 * NAT_TYPE_PUBLIC = 2;
	 */
	public static final int NAT_TYPE_PUBLIC_VALUE = 2;
	/**
	 * NAT_TYPE_FULLCONENAT = 3;
	 */
	public static final int NAT_TYPE_FULLCONENAT_VALUE = 3;
	/**
	 * NAT_TYPE_IP_RESTRICTEDNAT = 4;
	 */
	public static final int NAT_TYPE_IP_RESTRICTEDNAT_VALUE = 4;
	/**
	 * NAT_TYPE_IP_PORT_RESTRICTEDNAT = 5;
	 */
	public static final int NAT_TYPE_IP_PORT_RESTRICTEDNAT_VALUE = 5;
	/**
	 * NAT_TYPE_SYMNAT = 6;
	 */
	public static final int NAT_TYPE_SYMNAT_VALUE = 6;
	/**
	 * NAT_TYPE_SYMNAT_INCREMENT = 7;
	 */
	public static final int NAT_TYPE_SYMNAT_INCREMENT_VALUE = 7;


	/**
	 * Returns the number given in the constructor, which is -1 for UNRECOGNIZED.
	 */
	public final int getNumber() {
		return value;
	}

	/**
	 * @deprecated Use {@link #forNumber(int)} instead.
	 */
	@Deprecated
	public static NATType valueOf(int value) {
		return forNumber(value);
	}

	/**
	 * Example: 6 returns NAT_TYPE_SYMNAT. A number added to the enum list needs its own case here
	 * and a matching _VALUE constant, or lookups for it return null.
	 */
	public static NATType forNumber(int value) {
		switch (value) {
			case 0: return NAT_TYPE_INVALID;
			case 1: return NAT_TYPE_ERROR;
			case 2: return NAT_TYPE_PUBLIC;
			case 3: return NAT_TYPE_FULLCONENAT;
			case 4: return NAT_TYPE_IP_RESTRICTEDNAT;
			case 5: return NAT_TYPE_IP_PORT_RESTRICTEDNAT;
			case 6: return NAT_TYPE_SYMNAT;
			case 7: return NAT_TYPE_SYMNAT_INCREMENT;
			// Negative numbers and anything above 7 land here and yield null.
			default: return null;
		}
	}

	public static Internal.EnumLiteMap<NATType>
			internalGetValueMap() {
		return internalValueMap;
	}

	/**
	 * Built once in static initialisation; findValueByNumber shares forNumber's null result for
	 * unknown numbers.
	 */
	private static final Internal.EnumLiteMap<
			NATType> internalValueMap =
			new Internal.EnumLiteMap<NATType>() {
				public NATType findValueByNumber(int number) {
					return NATType.forNumber(number);
				}
			};


	private final int value;

	private NATType(int value) {
		this.value = value;
	}
}
