/*
 * Resolves a media resource in one interceptor-chain step. It fetches raw JSON from
 * ResolveApi.resolveRemote with the chain's context, source, token and extra parameters, fills a
 * MediaResource from it, and checks that the resource is playable and has a non-empty VodIndex. It
 * then records the current network type on the resource and returns it, without passing the chain
 * on.
 */
package app.core;

import android.text.TextUtils;

import com.bilibili.lib.media.resolver.exception.MediaResolveException;
import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.exception.ResolveMediaSourceException;
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor;
import com.bilibili.lib.media.resolver.resolve.ResolveApi;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.VodIndex;

import org.json.JSONObject;

public final class MediaResolveInterceptor implements MediaResourceInterceptor {
   @Override
   public MediaResource intercept(MediaResourceInterceptor.MediaResourceChain chain) throws ResolveException {
      String raw;
      try {
         raw = ResolveApi.resolveRemote(chain.getContext(), chain.getSourceParams(), chain.getTokenParam(), chain.getResourceExtra());
      } catch (ResolveException e) {
         throw e;
      } catch (Exception e) {
         throw new ResolveMediaSourceException(e);
      }

      // Error codes: 1 for empty text, 2 for not playable, 3 for a missing or empty VodIndex, and
      // 4 for any other exception, e.g. malformed JSON thrown by the JSONObject constructor.
      try {
         if (TextUtils.isEmpty(raw)) {
            throw new MediaResolveException("raw media resource is null", 1);
         } else {
            MediaResource resource = new MediaResource();
            resource.fromJsonObject(new JSONObject(raw));
            if (!resource.isPlayable()) {
               throw new MediaResolveException("media resource is not playable", 2);
            } else {
               VodIndex vodIndex = resource.mVodIndex;
               if (vodIndex == null || vodIndex.isEmpty()) {
                  throw new MediaResolveException("vod index is empty", 3);
               } else {
                  // The network type is recorded only on a resource that passed every check.
                  resource.mNetworkState = NetworkUtils.getNetworkType(chain.getContext());
                  return resource;
               }
            }
         }
      } catch (ResolveException e) {
         throw e;
      } catch (Exception e) {
         throw new MediaResolveException(e, 4);
      }
   }
}
