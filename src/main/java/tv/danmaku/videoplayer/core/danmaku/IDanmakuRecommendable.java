/*
 * Danmaku data source that takes input streams and stores, returns or requests DmSegMobileReply
 * segments keyed by a long index.
 */
package tv.danmaku.videoplayer.core.danmaku;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrafen.bilibili.tv.DmSegMobileReply;

import java.io.InputStream;

public interface IDanmakuRecommendable {

    /**
     * 添加输入流
     */
    void addInputStream(InputStream is);

    /**
     * 移除输入流
     */
    void removeInputStream(InputStream is);

    /**
     * 添加弹幕片段
     */
    void addDanmakuSegment(long segmentIndex, @NonNull DmSegMobileReply reply);

    /**
     * 获取弹幕片段
     */
    @Nullable
    DmSegMobileReply getDanmakuSegment(long segmentIndex);

    /**
     * 请求弹幕片段数据
     */
    @Nullable
    DmSegMobileReply requestDanmakuSegment(IDanmakuParams params, long segmentIndex);

    /**
     * Ids are passed as strings; the segment methods take only an index.
     */
    void setAidCid(String aid, String cid);
}
