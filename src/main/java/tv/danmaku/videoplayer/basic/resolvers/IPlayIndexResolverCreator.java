/*
 * Builds a segment resolver from resolve params and a PlayIndex; that resolver returns a Segment
 * for a given quality.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import com.bilibili.lib.media.resource.PlayIndex;

import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;

public interface IPlayIndexResolverCreator {

    SegmentResolverAdapter.IPlayIndexResolver create(ResolveResourceParams params, PlayIndex playIndex);
}
