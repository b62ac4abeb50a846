/*
 * String keys naming playback track statistics, such as decoder name, video size, cache time and
 * size, bitrate, frame rates and DASH stream details; the class holds only these constants and
 * nothing else.
 */
package tv.danmaku.videoplayer.core.api.media;

public final class TrackInfo {
	/**
	 * The key text here differs from the constant name, so match by constant rather than by
	 * assumed string.
	 */
	public static final String TRACK_INFO_VIDEO_DECODER_NAME = "track_info_decoder_name";
	public static final String TRACK_INFO_VIDEO_HEIGHT = "track_info_video_height";
	public static final String TRACK_INFO_VIDEO_WIDTH = "track_info_video_width";
	/**
	 * The cache, speed and bitrate keys lack the track_info_ prefix that several other keys carry.
	 */
	public static final String TRACK_INFO_VIDEO_CACHE_TIME = "video_cache_time";
	public static final String TRACK_INFO_AUDIO_CACHE_TIME = "audio_cache_time";
	public static final String TRACK_INFO_TCP_SPEED	= "tcp_speed";
	public static final String TRACK_INFO_VIDEO_CACHE_SIZE = "video_cache_size";
	public static final String TRACK_INFO_AUDIO_CACHE_SIZE = "audio_cache_size";
	public static final String TRACK_INFO_SEEK_LOAD_DURATION = "seek_load_duration";
	public static final String TRACK_INFO_BITRATE = "bitrate";
	public static final String TRACK_INFO_VIDEO_PACKAGE_FORMAT = "track_info_video_package_format";
	/**
	 * The key text ends in error_code although the constant name does not.
	 */
	public static final String TRACK_INFO_VIDEO_RENDER_ERROR = "video_render_error_code";
	public static final String TRACK_INFO_LIVE_SKIP_FRAME = "track_info_live_skip_frame";
	public static final String TRACK_INFO_DECODE_FRAME_RATE = "decode_frame_rate";
    public static final String TRACK_INFO_DISPLAY_FRAME_RATE = "display_frame_rate";
    public static final String TRACK_INFO_DROP_FRAME_RATE = "drop_frame_rate";

	/**
	 * The DASH keys below use text shorter than their constant names, so compare by constant.
	 */
	public static final String TRACK_INFO_DASH_VIDEO_STREAM_COUNT = "video_stream_nb";
	public static final String TRACK_INFO_DASH_AUDIO_STREAM_COUNT = "audio_stream_nb";
	public static final String TRACK_INFO_DASH_CURR_VIDEO_ID = "cur_video_id";
	public static final String TRACK_INFO_DASH_CURR_VIDEO_DECODER = "cur_video_decoder";
}
