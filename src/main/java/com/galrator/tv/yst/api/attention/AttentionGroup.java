/*
 * Groups the followed accounts under a named tag, holding a JSON count and a list filled in
 * separately.
 */
package com.galrator.tv.yst.api.attention;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AttentionGroup {
    @JSONField(name = "name")
    public String name; // 分组名称
    @JSONField(name = "tag_id")
    public String tagId; // 分组id
    @JSONField(name = "count")
    public int count; // 每个分组的关注数

    public List<AttentionResult> groupList; // 存储分组列表的关注数据

    /**
     * Groups start expanded.
     */
    public boolean isExpand = true;
}
