/*
 * Read-only accessors shared by Expression and its Builder: indexed and whole-list access to
 * keywords and periods, plus the url as text or as UTF-8 bytes.
 */
package com.fenrafen.bilibili.tv.interfaces.dm.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ExpressionOrBuilder extends MessageLiteOrBuilder {
    String getKeyword(int i);

    ByteString getKeywordBytes(int i);

    int getKeywordCount();

    List<String> getKeywordList();

    Period getPeriod(int i);

    int getPeriodCount();

    List<Period> getPeriodList();

    String getUrl();

    ByteString getUrlBytes();
}
