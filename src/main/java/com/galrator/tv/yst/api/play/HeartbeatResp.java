/*
 * Holds a heartbeat response as four public fields; both strings start empty rather than null,
 * while the list stays null until set.
 */
package com.galrator.tv.yst.api.play;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HeartbeatResp {
    public String edno = "";
    public String reye = "";
    public List<Integer> urcs;
    public int ufhud;

    @Override
    public String toString() {
        return "HeartbeatResp{" +
                "edno='" + edno + '\'' +
                ", reye='" + reye + '\'' +
                ", urcs=" + urcs +
                ", ufhud=" + ufhud +
                '}';
    }
}
