package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view of a fold module. foldType is exposed only as its raw wire number, while foldTypeV2
 * also has an enum accessor.
 */
public interface ModuleFoldOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for foldType.
     */
    int getFoldType();

    List<UserInfo> getFoldUsersList();

    /**
     * Valid indexes run from 0 to getFoldUsersCount() minus 1.
     */
    UserInfo getFoldUsers(int index);

    int getFoldUsersCount();

    /**
     * @return The text.
     */
    String getText();

    /**
     * @return The bytes for text.
     */
    ByteString getTextBytes();

    /**
     * @return The foldIds.
     */
    String getFoldIds();

    /**
     * @return The bytes for foldIds.
     */
    ByteString getFoldIdsBytes();

    /**
     * @return The enum numeric value on the wire for foldTypeV2.
     */
    int getFoldTypeV2Value();

    /**
     * @return The foldTypeV2.
     */
    FoldType getFoldTypeV2();
}
