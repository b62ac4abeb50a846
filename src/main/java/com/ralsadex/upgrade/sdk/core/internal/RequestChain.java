/*
 * Runs ChainProcessor steps in list order, one per proceed call; the index advances before the
 * step runs, and calls past the end do nothing.
 */
package com.ralsadex.upgrade.sdk.core.internal;

import java.util.ArrayList;
import java.util.List;

public class RequestChain {
    private List<ChainProcessor<?>> requests = new ArrayList<>();

    private int index;

    public <T> void proceed() {
        if (index < requests.size()) {
            int nextIndex = index++;
            ChainProcessor proc = requests.get(nextIndex);
            proc.consume(proc.produce());
        }
    }

    public int getCurrentIndex() {
        return index;
    }
}
