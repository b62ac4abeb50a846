/*
 * Declares two int32 custom options that can be attached to protobuf enum definitions, under field
 * numbers 1001 and 1002, each reading as 0 when unset. registerAllExtensions adds both to a
 * registry, and that registry must be used when parsing so the values come back as typed
 * extensions.
 */
package com.fenrafen.extension.ecode;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;

public final class Ecode {
    private Ecode() {
    }

    public static final int RANGE_BEGIN_FIELD_NUMBER = 1001;
    /**
     * The two null arguments mean there is no message default and no enum value map, which fits a
     * plain INT32 field; 0 is what getExtension returns when the option is absent.
     */
    public static final GeneratedMessageLite.GeneratedExtension<com.google.protobuf.DescriptorProtos.EnumOptions, java.lang.Integer> rangeBegin = GeneratedMessageLite.newSingularGeneratedExtension(com.google.protobuf.DescriptorProtos.EnumOptions.getDefaultInstance(), 0, null, null, RANGE_BEGIN_FIELD_NUMBER, WireFormat.FieldType.INT32, Integer.class);
    public static final int RANGE_END_FIELD_NUMBER = 1002;
    public static final GeneratedMessageLite.GeneratedExtension<com.google.protobuf.DescriptorProtos.EnumOptions, java.lang.Integer> rangeEnd = GeneratedMessageLite.newSingularGeneratedExtension(com.google.protobuf.DescriptorProtos.EnumOptions.getDefaultInstance(), 0, null, null, RANGE_END_FIELD_NUMBER, WireFormat.FieldType.INT32, Integer.class);

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        registry.add(rangeBegin);
        registry.add(rangeEnd);
    }
}
