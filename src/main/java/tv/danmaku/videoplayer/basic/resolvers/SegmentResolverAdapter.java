/*
 * Holder class whose only member is the nested IPlayIndexResolver contract, which resolves one
 * Segment at a given quality and may throw ResolveException.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resource.Segment;

public class SegmentResolverAdapter {

    public interface IPlayIndexResolver {

        Segment resolveSegment(Context context, int quality) throws ResolveException;
    }
}
