/*
 * Holds three long ids that fastjson fills from the JSON keys mid, aid and sid.
 */
package com.galrator.tv.yst.api.history;

import com.alibaba.fastjson.annotation.JSONField;

public class UpspaceHistory {

    @JSONField(name = "mid")
    public long mid;

    @JSONField(name = "aid")
    public long aid;

    @JSONField(name = "sid")
    public long sid;
}
