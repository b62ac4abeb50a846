/*
 * Parameters a provider reads to choose a media resolver: getType returns one of the TYPE_ codes,
 * and getFrom returns one of the FROM_ source strings.
 */
package tv.danmaku.videoplayer.basic.resolvers;

/**
 * 外界解析MediaResource参数
 *
 */
public interface IMediaResourceResolverParams {
    int TYPE_DEMAND = 0;
    int TYPE_LIVE = 1;
    int TYPE_CLIP = 2;

    String FROM_LIVE = "live";
    String FROM_VUPLOAD = "vupload";
    String FROM_MOVIE = "movie";
    String FROM_BANGUMI = "bangumi";
    String FROM_BILI = "bili";

    int getType();

    String getFrom();
}
