/*
 * Carries the channel code passed to the self-update query calls in ThirdPartyUpgradeService.
 */
package com.ralsadex.upgrade.sdk.core;

public class QuerySelfRequest {
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
