// Stand-in for the ijk player engine's peer-to-peer client (the process side the engine talks to), written from its callers.
package tv.danmaku.ijk.media.player.services;

import android.os.Bundle;

public class P2PClient {
    private final Bundle mConfigs;

    public P2PClient(Bundle configs) {
        mConfigs = configs;
    }

    public Bundle getConfigs() {
        return mConfigs;
    }
}
