/*
 * Interface that adds no members to protobuf's MessageLiteOrBuilder and serves as a common
 * supertype.
 */
package app.core;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {}
