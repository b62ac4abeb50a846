/*
 * Converts the player's media resource model into the IjkMediaAsset objects the ijk player
 * consumes. A DASH resource becomes one DASH_VIDEO stream per video entry, then DASH_AUDIO
 * streams: a Dolby EAC3 stream first when one exists, then the ordinary audio entries. A play
 * index without DASH but with a segment list becomes a single NORMAL stream that holds every
 * segment in order. Along the way, codec ids map to codec enums, and a DRM key id is attached when
 * the DRM type is 3. A positive backupIndex picks which backup URL replaces the base URL. Every
 * method is static and keeps no state; null is returned whenever nothing can be built.
 */
package tv.danmaku.videoplayer.coreV2.adapter.ijk;

import android.util.Log;

import com.bilibili.lib.media.resource.DashMediaIndex;
import com.bilibili.lib.media.resource.DashResource;
import com.bilibili.lib.media.resource.DolbyItem;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.Segment;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IjkMediaAsset;

public class MediaAssetTranslator {
    private static final String TAG = "MediaAssetTranslator";

    /**
     * Builds one single-segment DASH_VIDEO stream per video entry, in list order, into an array
     * sized to the list. The segment uses the base URL, with the full backup list attached. No
     * segment size is set and no backup rotation is applied. Returns null for a null resource or a
     * null or empty video list.
     */
    public static IjkMediaAsset.MediaAssetStream[] getIjkVideoMediaStreamList(final DashResource resource, final int defaultDrmType) {
        if (resource != null) {
            List<DashMediaIndex> videoList = resource.getVideoList();
            if (videoList != null && !videoList.isEmpty()) {
                IjkMediaAsset.MediaAssetStream[] streams = new IjkMediaAsset.MediaAssetStream[videoList.size()];
                for (int i = 0; i < videoList.size(); i++) {
                    DashMediaIndex item = videoList.get(i);
                    List<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<>();
                    segmentList.add(
                            new IjkMediaAsset.MediaAssertSegment.Builder(item.getBaseUrl(), 0).setBackupUrls(item.getBackupUrl()).build()
                    );
                    // Codec id 7 becomes H264, 12 becomes H265 and 13 becomes AV1; any other id
                    // leaves the stream as UNKNOWN.
                    IjkMediaAsset.VideoCodecType codecType = IjkMediaAsset.VideoCodecType.UNKNOWN;
                    if (item.getCodecId() == 7) {
                        codecType = IjkMediaAsset.VideoCodecType.H264;
                    } else if (item.getCodecId() == 12) {
                        codecType = IjkMediaAsset.VideoCodecType.H265;
                    } else if (item.getCodecId() == 13) {
                        codecType = IjkMediaAsset.VideoCodecType.AV1;
                    }
                    // Only DRM type 3 carries a per-stream key id; for any other type the key id
                    // is null.
                    String kid = defaultDrmType == 3 ? item.getBiliDrmKid() : null;
                    streams[i] = new IjkMediaAsset.MediaAssetStream.Builder(IjkMediaAsset.StreamType.DASH_VIDEO, codecType, item.getId(), defaultDrmType, kid).setMediaAssertSegments(segmentList).setBandWith(item.getBandWidth()).build();
                }
                return streams;
            }
        }

        return null;
    }

    /**
     * Takes the DRM type, the Dolby switch and the target quality from the resource and its play
     * index, then delegates to the full overload.
     */
    public static IjkMediaAsset translateToIjkMediaAsset(MediaResource resource, final int defaultDrmType) {
        PlayIndex playIndex = resource.getPlayIndex();
        return MediaAssetTranslator.translateToIjkMediaAsset(playIndex, resource.getDashResource(), resource.getDrmType(), resource.isOpenDolby(), playIndex.mQuality, defaultDrmType);
    }

    /**
     * mQn becomes the default video quality of the asset and the id of the NORMAL stream.
     * backupIndex selects a backup URL: zero or less keeps each base URL. The DASH branch takes
     * precedence over the segment list when both exist.
     */
    public static IjkMediaAsset translateToIjkMediaAsset(PlayIndex mPlayIndex, DashResource dashResource, final int drmType, boolean openDolby, int mQn, final int backupIndex) {
        if (mPlayIndex == null) {
            return null;
        }
        if (dashResource != null) {
            List<IjkMediaAsset.MediaAssetStream> streams = new ArrayList<>();
            {
                List<DashMediaIndex> videoList = dashResource.getVideoList();
                if (videoList != null && !videoList.isEmpty()) {
                    for (DashMediaIndex item : videoList) {

                        // For an HDR play index, only the video entry whose id equals mQn is kept,
                        // so the asset offers just that quality. If no id matches, the asset has
                        // no video stream.
                        if (mPlayIndex.isHdr) {
                            int currentQn = (int) item.getId();
                            if (currentQn != mQn) {
                                continue;
                            }
                        }

                        String url = item.getBaseUrl();
                        // Rotation example: backupIndex 5 with 2 backups uses backup 5 % 2 = 1.
                        // The complete backup list still goes onto the segment as its backups.
                        int backupUrlCount = item.getBackupUrl() != null ? item.getBackupUrl().size() : 0;
                        if (backupIndex > 0 && backupUrlCount > 0) {
                            url = item.getBackupUrl().get(backupIndex % backupUrlCount);
                        }

                        IjkMediaAsset.MediaAssetStream stream = null;

                        List<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<>();
                        segmentList.add(
                                new IjkMediaAsset.MediaAssertSegment.Builder(url, 0)
                                        .setBackupUrls(item.getBackupUrl())
                                        .setSize((int) item.getBytes())
                                        .build()
                        );

                        IjkMediaAsset.VideoCodecType codecType = IjkMediaAsset.VideoCodecType.UNKNOWN;
                        if (item.getCodecId() == 7) {
                            codecType = IjkMediaAsset.VideoCodecType.H264;
                        } else if (item.getCodecId() == 12) {
                            codecType = IjkMediaAsset.VideoCodecType.H265;
                        } else if (item.getCodecId() == 13) {
                            codecType = IjkMediaAsset.VideoCodecType.AV1;
                        }

                        String kid = drmType == 3 ? item.getBiliDrmKid() : null;
                        stream = new IjkMediaAsset.MediaAssetStream.Builder(IjkMediaAsset.StreamType.DASH_VIDEO, codecType, item.getId(), drmType, kid)
                                .setMediaAssertSegments(segmentList)
                                .setBandWith(item.getBandWidth())
                                .build();
                        streams.add(stream);
                    }
                }

            }

            // Zero here means no default audio chosen yet; the audio list's first entry fills it
            // later if it stays zero.
            int defaultAudioQuality = 0;
            {
                List<DashMediaIndex> audioList = dashResource.getAudioList();
                DolbyItem dolbyItem = dashResource.getDolby();
                // The Dolby stream is added before any ordinary audio and always uses its base
                // URL, with no backup rotation. It becomes the default audio only when openDolby
                // is set; otherwise the default stays 0.
                if (dashResource.existDolby()) {
                    if (openDolby) {
                        Log.d(TAG, "start dolby");
                        defaultAudioQuality = dolbyItem.getFirstAudio().getId();
                    } else {
                        defaultAudioQuality = 0;
                    }
                    String kid = drmType == 3 ? dolbyItem.getFirstAudio().getBiliDrmKid() : "";
                    List<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<>();
                    segmentList.add(
                            new IjkMediaAsset.MediaAssertSegment.Builder(dolbyItem.getFirstAudio().getBaseUrl(), 0)
                                    .setBackupUrls(dolbyItem.getFirstAudio().getBackupUrl())
                                    .setSize((int) dolbyItem.getFirstAudio().getBytes())
                                    .build()
                    );
                    IjkMediaAsset.MediaAssetStream dolbyAudioStream = new IjkMediaAsset.MediaAssetStream.Builder(IjkMediaAsset.StreamType.DASH_AUDIO, IjkMediaAsset.AudioCodecType.EAC3, dolbyItem.getFirstAudio().getId(), drmType, kid)
                            .setMediaAssertSegments(segmentList)
                            .setBandWith(dolbyItem.getFirstAudio().getBandWidth())
                            .build();
                    streams.add(dolbyAudioStream);
                }

                if (audioList != null && !audioList.isEmpty()) {
                    DashMediaIndex item;
                    // With Dolby off or absent, the first audio entry's id becomes the default.
                    // For example, ids [A, B] give default A.
                    if (defaultAudioQuality == 0) {
                        defaultAudioQuality = audioList.get(0).getId();
                    }
                    for (int i = 0; i < audioList.size(); i++) {
                        IjkMediaAsset.MediaAssetStream aStream = null;
                        item = audioList.get(i);

                        String url = item.getBaseUrl();
                        int backupUrlCount = item.getBackupUrl() != null ? item.getBackupUrl().size() : 0;
                        if (backupIndex > 0 && backupUrlCount > 0) {
                            url = item.getBackupUrl().get(backupIndex % backupUrlCount);
                        }

                        List<IjkMediaAsset.MediaAssertSegment> aSegmentList = new ArrayList<>();
                        aSegmentList.add(
                                new IjkMediaAsset.MediaAssertSegment.Builder(url, 0)
                                        .setBackupUrls(item.getBackupUrl())
                                        .setSize((int) item.getBytes())
                                        .build()
                        );
                        // Audio streams get an empty key id, rather than null, when the DRM type
                        // is not 3.
                        String kid = drmType == 3 ? item.getBiliDrmKid() : "";
                        aStream = new IjkMediaAsset.MediaAssetStream.Builder(IjkMediaAsset.StreamType.DASH_AUDIO, IjkMediaAsset.AudioCodecType.UNKNOWN, item.getId(), drmType, kid)
                                .setMediaAssertSegments(aSegmentList)
                                .setBandWith(item.getBandWidth())
                                .build();
                        streams.add(aStream);
                    }
                }
            }
            BLog.ifmt("MediaResource", "set IjkMediaAsset qn=%d  audioId=%d", mQn, defaultAudioQuality);
            // The stream list order here is: video entries, then the Dolby stream if present, then
            // ordinary audio.
            return new IjkMediaAsset.Builder(streams, mQn, defaultAudioQuality).build();
        } else if (mPlayIndex.mSegmentList != null) {
            List<IjkMediaAsset.MediaAssetStream> streams = new ArrayList<>();
            {
                List<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<>();
                for (Segment item : mPlayIndex.mSegmentList) {
                    String url = item.mUrl;
                    int backupUrlCount = item.mBackupUrls != null ? item.mBackupUrls.size() : 0;
                    if (backupIndex > 0 && backupUrlCount > 0) {
                        url = item.mBackupUrls.get(backupIndex % backupUrlCount);
                    }
                    IjkMediaAsset.MediaAssertSegment _seg = new IjkMediaAsset.MediaAssertSegment.Builder(url, (int) item.mDuration)
                            .setBackupUrls(item.mBackupUrls)
                            .setSize((int) item.mBytes)
                            .build();
                    segmentList.add(_seg);
                }

                // H264 is assumed unless the play index's videoType is 12, which selects H265.
                IjkMediaAsset.VideoCodecType codecType = IjkMediaAsset.VideoCodecType.H264;
                if (mPlayIndex.videoType == 12) {
                    codecType = IjkMediaAsset.VideoCodecType.H265;
                }
                // The key id comes from the play index whatever drmType is, and the stream id is
                // the requested quality mQn.
                IjkMediaAsset.MediaAssetStream stream = new IjkMediaAsset.MediaAssetStream.Builder(IjkMediaAsset.StreamType.NORMAL, codecType, mQn, drmType, mPlayIndex.getDrmKid())
                        .setMediaAssertSegments(segmentList)
                        .build();
                streams.add(stream);
            }
            // No separate audio streams exist on this path, so the default audio id is 0.
            return new IjkMediaAsset.Builder(streams, mQn, 0).build();
        }

        return null;
    }


}
