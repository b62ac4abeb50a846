package com.fenrafen.bilibili.web.interfaces.v1;

/**
 * Read view shared by SeasonSection and its Builder, so either can be inspected. Unset fields read
 * as 0, an empty title or an empty episode list. getEpisodes expects an index from 0 to
 * getEpisodesCount() - 1.
 */
public interface SeasonSectionOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.fenrafen.bilibili.web.interfaces.v1.SeasonSection)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int64 season_id = 1;</code>
   * @return The seasonId.
   */
  long getSeasonId();

  /**
   * <code>int64 id = 2;</code>
   * @return The id.
   */
  long getId();

  /**
   * <code>string title = 3;</code>
   * @return The title.
   */
  java.lang.String getTitle();
  /**
   * <code>string title = 3;</code>
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <code>int64 type = 4;</code>
   * @return The type.
   */
  long getType();

  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  java.util.List<SeasonEpisode> 
      getEpisodesList();
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  SeasonEpisode getEpisodes(int index);
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  int getEpisodesCount();
}
