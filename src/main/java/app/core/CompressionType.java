package app.core;

/**
 * The enum of compression type.
 */
public enum CompressionType {
    /**
     * Default deflate compression.
     */
    DEFAULT_DEFLATE((byte) 0);

    /**
     * The field which controls the compression type.
     */
    public final byte patchValue;

    /**
     * The standard constructor of enum.
     */
    CompressionType(byte value) {
        patchValue = value;
    }

    /**
     * Gets the normal enum instance by the byte patch value.
     *
     * @param value The byte patch of compression type.
     * @return The compression type.
     */
    public static CompressionType fromPatchValue(byte value) {
        // An unknown byte returns null instead of throwing, so callers must check the result
        // before reading patchValue.
        switch (value) {
            case 0:
                return DEFAULT_DEFLATE;
            default:
                return null;
        }
    }
}
