/*
 * Factory that builds a thumbnail loader as a ThumbnailPlayHandle driven by a new
 * ThumbnailVisibilityHandler on each call.
 */
package app.core

import com.galrator.tv.yst.video.thumbnail.ThumbnailPlayHandle

class ThumbnailManager {
    companion object {
      fun createThumbnailLoader():AbsThumbnailController{
          return ThumbnailPlayHandle(ThumbnailVisibilityHandler())
      }
    }

}
