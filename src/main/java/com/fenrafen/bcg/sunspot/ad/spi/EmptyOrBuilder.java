/*
 * Marker view for the field-less Empty message and its builder.
 */
package com.fenrafen.bcg.sunspot.ad.spi;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EmptyOrBuilder extends MessageLiteOrBuilder {
}
