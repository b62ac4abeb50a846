package tv.danmaku.biliplayerv2;

import androidx.lifecycle.LifecycleOwner;

import tv.danmaku.biliplayerv2.service.PlayerDataSource;

/**
 * What a player container is made with: its configuration, the data source of the videos it
 * plays, and the lifecycle owner of its host (set by the container when its context is one).
 */
public class PlayerParamsV2 {
    private PlayerConfiguration config = new PlayerConfiguration();
    private PlayerDataSource playerDataSource;
    private LifecycleOwner playerLifecycleOwner;

    public PlayerConfiguration getConfig() {
        return config;
    }

    public void setConfig(PlayerConfiguration config) {
        this.config = config;
    }

    public PlayerDataSource getPlayerDataSource() {
        return playerDataSource;
    }

    public void setPlayerDataSource(PlayerDataSource playerDataSource) {
        this.playerDataSource = playerDataSource;
    }

    public LifecycleOwner getPlayerLifecycleOwner() {
        return playerLifecycleOwner;
    }

    public void setPlayerLifecycleOwner(LifecycleOwner owner) {
        this.playerLifecycleOwner = owner;
    }
}
