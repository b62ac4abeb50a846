/*
 * Shared read-only view of RuleRequest and its Builder; it declares no accessors, as RuleRequest
 * has no fields.
 */
package com.fenrafen.bilibili.app.wall.v1;

public interface RuleRequestOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

}
