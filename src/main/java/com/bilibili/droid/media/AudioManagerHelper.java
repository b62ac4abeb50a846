package com.bilibili.droid.media;

import android.content.Context;
import android.media.AudioManager;

/**
 * AudioManager辅助类
 */
public class AudioManagerHelper {

    /**
     * 获取当前音量百分比表现值
     *
     * @param context    用于获取AudioManager实例
     * @param streamType 流类型
     * @return 音量百分比表现值, 返回值范围为 0 ~ 1
     * @see AudioManager#getStreamVolume(int)
     * @see AudioManager#getStreamMaxVolume(int)
     */
    public static float getPercentageStreamVolumeValue(Context context, int streamType) {
        // Each read looks up the AudioManager separately and gets 0 when the service is
        // unavailable.
        final int currentVolume = getStreamVolume(context, streamType);
        final int maxVolume = getStreamMaxVolume(context, streamType);
        if (maxVolume == 0) {
            return 0;
        }
        // The division is done in float before clamping. For example, volume 7 of a maximum of 15
        // gives about 0.47.
        return Math.min(Math.max((float) currentVolume / maxVolume, 0), 1);
    }

    /**
     * 获取当前streamType支持的最大音量
     *
     * @param context    用于获取AudioManager实例
     * @param streamType The type of stream
     * @return 当前streamType支持的最大音量
     */
    public static int getStreamMaxVolume(Context context, int streamType) {
        // getSystemService can return null, so callers get 0 instead of an exception.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }

        return audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * 获取当前streamType的音量值
     *
     * @param context    用于获取AudioManager实例
     * @param streamType The type of stream
     * @return 当前streamType的音量值
     */
    public static int getStreamVolume(Context context, int streamType) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }

        return audioManager.getStreamVolume(streamType);
    }

    /**
     * 设置当前streamType的音量值
     *
     * @param context    用于获取AudioManager实例
     * @param streamType The type of stream
     * @param volume     音量值
     */
    public static void setStreamVolume(Context context, int streamType, int volume) {
        // Flags 0 asks for neither the system volume panel nor a feedback sound.
        setStreamVolume(context, streamType, volume, 0);
    }

    /**
     * 设置当前streamType的音量值
     *
     * @param context    用于获取AudioManager实例
     * @param streamType The type of stream
     * @param volume     音量值
     * @param flags      Flags controlling volume change
     */
    public static void setStreamVolume(Context context, int streamType, int volume, int flags) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager, the call does nothing.
        if (audioManager == null) {
            return;
        }

        audioManager.setStreamVolume(streamType, volume, flags);
    }
}
