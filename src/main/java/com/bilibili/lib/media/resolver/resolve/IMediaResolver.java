package com.bilibili.lib.media.resolver.resolve;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.params.DeviceInfo;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resource.MediaResource;

/**
 * <p> Interface for resolve media resources request.
 *
 */
public interface IMediaResolver {


    String USER_AGENT = "Bilibili Freedoooooom/MarkII";
    /**
     * Normal request.
     */
    int FROM_NORMAL = 1;
    /**
     * Request from DLNA.
     *
     */
    int FROM_DLNA = 2;

    /**
     *  Request from media tv
     */
    int FROM_TV = 3;

    /**
     * Content type codes. They are separate from the FROM_* request-source values, even though
     * both sets start at 1.
     */
    int TYPE_UGC = 1;
    int TYPE_PGC = 2;
    int TYPE_CLASS = 3;
    int TYPE_LIVE = 4;
    int TYPE_HIGHLIGHT = 5;

    /**
     * <p>Resolve media resource.</p>
     *
     * @param context        context
     * @param resolveParams  resolveParams
     * @param deviceInfo     deviceInfo
     * @param biliAccount    biliAccount
     * @param extra          extra
     * @return resolve result
     * @throws ResolveException resolve exception
     */
    MediaResource resolveMediaResource(Context context,
                                       ResolveMediaResourceParams resolveParams,
                                       DeviceInfo deviceInfo,
                                       TokenParam biliAccount,
                                       ResolveResourceExtra extra) throws ResolveException;
}
