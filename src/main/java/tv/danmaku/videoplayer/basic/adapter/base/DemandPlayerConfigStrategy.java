/*
 * Chooses player codec configs for playback: an initial one from the codec mode and media
 * resource, then fallback configs on retry. Each choice sets a bit in mRetryFlag, and
 * getNextPlayerCodecConfig returns the first RETRY_STRATEGY entry whose bit is still clear.
 * getFirstPlayerCodecConfig clears all bits, so it has to be called before the retries.
 */
package tv.danmaku.videoplayer.basic.adapter.base;

import android.content.Context;
import android.util.SparseArray;

import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.PlayerCodecConfig;

import tv.danmaku.videoplayer.basic.context.IPlayerCodecConfigStrategy;
import tv.danmaku.videoplayer.basic.context.VideoViewParams;

public class DemandPlayerConfigStrategy implements IPlayerCodecConfigStrategy {

    /**
     * Bit flags that are also the keys of RETRY_STRATEGY. SparseArray keeps its keys sorted, so
     * retries are tried in the order 0x01, 0x02, 0x04.
     */
    protected static final int RETRY_FLAG_IJK_HW     = 0x01;
    protected static final int RETRY_FLAG_IJK_SW     = 0x02;
    protected static final int RETRY_FLAG_ANDROID_HW = 0x04;

    private static final SparseArray<PlayerCodecConfig> RETRY_STRATEGY;

    static {
        RETRY_STRATEGY = new SparseArray<PlayerCodecConfig>();
        RETRY_STRATEGY.put(RETRY_FLAG_IJK_HW, buildPlayer(PlayerCodecConfig.Player.IJK_PLAYER, true));
        RETRY_STRATEGY.put(RETRY_FLAG_IJK_SW, buildPlayer(PlayerCodecConfig.Player.IJK_PLAYER, false));
        RETRY_STRATEGY.put(RETRY_FLAG_ANDROID_HW, buildPlayer(PlayerCodecConfig.Player.ANDROID_PLAYER, false));
    }

    private static PlayerCodecConfig buildPlayer(final PlayerCodecConfig.Player player, final boolean isHw) {
        final PlayerCodecConfig config = new PlayerCodecConfig();
        // Copies only fields a and c; all other fields keep their defaults.
        config.a = player;
        config.c = isHw;
        return config;
    }

    private int mRetryFlag = 0;

    public DemandPlayerConfigStrategy() {
        reset();
    }

    @Override
    public PlayerCodecConfig getFirstPlayerCodecConfig(Context context, VideoViewParams params) {
        // Clears the retry bits so each new playback starts a fresh retry sequence.
        reset();

        if (params == null) {
            return new PlayerCodecConfig();
        }

        return getFirstPlayerConfig(context, params);
    }

    public PlayerCodecConfig getFirstPlayerConfig(Context context, VideoViewParams params) {
        MediaResource mediaResource = params.getMediaResource();
        if (mediaResource == null) {
            return new PlayerCodecConfig();
        }
        PlayIndex playIndex = mediaResource.d();
        PlayerCodecConfig config = new PlayerCodecConfig();
        // Modes 1 and 2 mark 0x02, mode 3 marks 0x04, and any other mode marks 0x01, so the first
        // retry skips the config already in use.
        switch (params.mCodecMode) {
            case 1:
            case 2:
                config.a = PlayerCodecConfig.Player.IJK_PLAYER;
                setRetried(RETRY_FLAG_IJK_SW, RETRY_FLAG_IJK_SW);
                break;
            case 3:
                config.a = PlayerCodecConfig.Player.ANDROID_PLAYER;
                setRetried(RETRY_FLAG_ANDROID_HW, RETRY_FLAG_ANDROID_HW);
                break;
            default:
                config.a = PlayerCodecConfig.Player.IJK_PLAYER;
                config.c = true;
                // Writes back into the caller's params as a side effect.
                params.mCodecIJKMediaCodec = true;
                setRetried(RETRY_FLAG_IJK_HW, RETRY_FLAG_IJK_HW);
                break;
        }

        // With ANDROID_PLAYER, when neither playIndex check matches, a is changed to IJK_PLAYER,
        // but the 0x04 bit stays set.
        if (playIndex.e()) {
            config.b = false;
        } else if (playIndex.f != null && !playIndex.f.isEmpty()) {
            config.b = true;
        } else if (config.a == PlayerCodecConfig.Player.ANDROID_PLAYER) {
            config.a = PlayerCodecConfig.Player.IJK_PLAYER;
        }

        return config;
    }

    @Override
    public PlayerCodecConfig getNextPlayerCodecConfig(VideoViewParams params, PlayerCodecConfig last) {
        if (params == null || params.getMediaResource() == null) {
            return new PlayerCodecConfig();
        }
        if (last == null) {
            return new PlayerCodecConfig();
        }
        PlayerCodecConfig config = new PlayerCodecConfig();
        // pick the first strategy that has not been tried yet
        for (int i = 0; i < RETRY_STRATEGY.size(); i++) {
            final int flag = RETRY_STRATEGY.keyAt(i);
            if (hasRetried(flag)) {
                continue;
            }
            final PlayerCodecConfig strategy = RETRY_STRATEGY.valueAt(i);
            config = buildPlayer(strategy.a, strategy.c);
            setRetried(flag, flag);
            break;
        }

        if (config.a == PlayerCodecConfig.Player.ANDROID_PLAYER) {
            PlayIndex playIndex = params.getMediaResource().d();
            if (playIndex.e()) {
                config.b = false;
            } else if (playIndex.f != null && !playIndex.f.isEmpty()) {
                config.b = true;
            }
        }

        return config;
    }

    protected void setRetried(int state, int value) {
        // With state equal to value, this sets those bits and keeps the others; for example 0x01
        // with flag 0x04 gives 0x05.
        mRetryFlag = (state & value) | (mRetryFlag & ~value);
    }

    private boolean hasRetried(int state) {
        // True only when every bit in state is set.
        return (mRetryFlag & state) == state;
    }

    private void reset() {
        mRetryFlag = 0;
    }
}
