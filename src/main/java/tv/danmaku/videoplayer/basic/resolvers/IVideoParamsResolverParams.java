/*
 * Supplies the ResolveResourceParams that a video params resolver works on.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;

public interface IVideoParamsResolverParams {

    ResolveResourceParams obtainResolveParams();
}
