/*
 * Abstract component for voice-driven playback, with one method per media command (pause, play,
 * next or previous item or page, episode, page jump, seek, seek to position), each returning a
 * string reply that VoiceScenesClient passes back.
 */
package com.obbetia.angel.voice.api;

import app.core.ComponentInjection;

public abstract class MediaControl extends ComponentInjection {
    /**
     * native播放控制接口
     */

    abstract public String mediaPause();

    abstract public String mediaPlay();

    abstract public String mediaNext();

    abstract public String mediaPrevious();

    abstract public String mediaSeek(long offset);

    abstract public String mediaGoToEpisode(long sn);

    abstract public String mediaNextPage();

    abstract public String mediaPreviousPage();

    abstract public String mediaGoToPage(long page);

    abstract public String mediaSeekTo(long position);
}
