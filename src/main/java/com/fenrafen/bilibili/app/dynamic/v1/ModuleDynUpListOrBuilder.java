package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ModuleDynUpListOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The moduleTitle.
     */
    String getModuleTitle();

    /**
     * @return The bytes for moduleTitle.
     */
    ByteString getModuleTitleBytes();

    /**
     * @return The showAll.
     */
    String getShowAll();

    /**
     * @return The bytes for showAll.
     */
    ByteString getShowAllBytes();

    /**
     * On the Builder this is an unmodifiable view of the list.
     */
    List<UpListItem>
    getListList();

    /**
     * Index runs from zero to getListCount() minus one.
     */
    UpListItem getList(int index);

    int getListCount();
}
