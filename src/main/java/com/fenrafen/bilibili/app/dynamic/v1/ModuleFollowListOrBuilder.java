package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Shared by ModuleFollowList and its Builder. viewAllLink defaults to empty, and its setters
 * reject null. The builder's getListList is a read-only view, so entries are changed only through
 * its add, set and remove methods.
 */
public interface ModuleFollowListOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList)
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     * @return The viewAllLink.
     */
    String getViewAllLink();
    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     * @return The bytes for viewAllLink.
     */
    ByteString
    getViewAllLinkBytes();

    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    List<FollowListItem>
    getListList();
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    FollowListItem getList(int index);
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    int getListCount();
}
