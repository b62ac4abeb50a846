/*
 * Declares read access to a single boolean flag, getShouldReportAtEnd.
 */
package com.fenrafen.bilibili.tv.interfaces.dm.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExpoReportOrBuilder extends MessageLiteOrBuilder {
    boolean getShouldReportAtEnd();
}
