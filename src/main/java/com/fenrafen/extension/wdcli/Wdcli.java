/*
 * Declares one string custom option on protobuf file definitions, with field number 1000, and
 * registerAllExtensions adds it to a registry used for parsing.
 */
package com.fenrafen.extension.wdcli;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;

public final class Wdcli {
    private Wdcli() {
    }

    public static final int APPID_FIELD_NUMBER = 1000;
    /**
     * Holds a single string value; the default passed here is what getExtension returns when the
     * option is absent.
     */
    public static final GeneratedMessageLite.GeneratedExtension<DescriptorProtos.FileOptions, java.lang.String> appid = GeneratedMessageLite.newSingularGeneratedExtension(DescriptorProtos.FileOptions.getDefaultInstance(), "", null, null, APPID_FIELD_NUMBER, WireFormat.FieldType.STRING, String.class);

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(appid);
    }
}
