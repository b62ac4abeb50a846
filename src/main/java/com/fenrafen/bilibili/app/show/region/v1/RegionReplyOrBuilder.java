package com.fenrafen.bilibili.app.show.region.v1;

/**
 * Read access shared by RegionReply and its Builder. An unset regions list is empty, never null,
 * and getRegions throws for an index outside zero to getRegionsCount() minus one.
 */
public interface RegionReplyOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.app.show.region.v1.RegionReply)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    java.util.List<com.fenrafen.bilibili.app.show.region.v1.RegionInfo>
    getRegionsList();
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    com.fenrafen.bilibili.app.show.region.v1.RegionInfo getRegions(int index);
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    int getRegionsCount();
}
