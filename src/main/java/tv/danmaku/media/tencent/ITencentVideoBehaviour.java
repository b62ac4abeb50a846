/*
 * Plugin behaviour contract: an implementation builds an IMediaPlayer from a context and a
 * container view, and creates a View from a context.
 */
package tv.danmaku.media.tencent;

import android.content.Context;
import android.view.View;

import com.bilibili.lib.plugin.model.behavior.PluginBehavior;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ITencentVideoBehaviour extends PluginBehavior {

    IMediaPlayer createMediaPlayer(Context context, View container);

    View createVideoView(Context context);
}
