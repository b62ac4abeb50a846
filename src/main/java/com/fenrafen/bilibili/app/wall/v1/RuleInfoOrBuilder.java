package com.fenrafen.bilibili.app.wall.v1;

/**
 * Shared read view of a built RuleInfo and its Builder; each string field also has a getter
 * returning its UTF-8 bytes.
 */
public interface RuleInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The tf.
     */
    boolean getTf();

    /**
     * @return The m.
     */
    String getM();

    /**
     * @return The bytes for m.
     */
    com.google.protobuf.ByteString
    getMBytes();

    /**
     * @return The a.
     */
    String getA();

    /**
     * @return The bytes for a.
     */
    com.google.protobuf.ByteString
    getABytes();

    /**
     * @return The p.
     */
    String getP();

    /**
     * @return The bytes for p.
     */
    com.google.protobuf.ByteString
    getPBytes();
}
