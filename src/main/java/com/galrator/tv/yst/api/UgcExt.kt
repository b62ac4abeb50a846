/*
 * Holds the extra data attached to an uploaded video entry. fastjson fills it from the JSON keys
 * named in each @JSONField, and it is declared Parcelable so it can be passed between Android
 * components. Subtitles, uploader extras, rights and interaction buttons are nested types read
 * from the same object.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class UgcExt() : Parcelable {
    @JSONField(name = "search_subtitles") var searchSubTitles: MutableList<SubTitle>? = null
    @JSONField(name = "view_subtitles") var subTitles: MutableList<SubTitle>? = null
    @JSONField(name = "list_subtitle") var listSubtitle: SubTitle? = null
    @JSONField(name = "up_ext") var upExt: UpExt? = null
    @JSONField(name = "favorites") var favorites: String? = null
    @JSONField(name = "likes") var likes: String? = null
    @JSONField(name = "archive_view") var archiveView: String? = null
    /**
     * subscribeFlag is a non-null Int, so it stays 0 when the key is absent.
     */
    @JSONField(name = "subscribe_flag") var subscribeFlag: Int = 0
    @JSONField(name = "rights") var rights: Right? = null
    @JSONField(name = "actions") var actions: MutableList<Interaction>? = null
    @JSONField(name = "has_like") var hasLike: Boolean = false
    /**
     * Unlike hasLike this is a nullable Boolean, so readers must handle null as well as false. The
     * key view_close_uploader maps to the name hideUploader.
     */
    @JSONField(name = "view_close_uploader") var hideUploader: Boolean? = false
    @JSONField(name = "duration") var duration: Long = 0
    @JSONField(name = "ugc_interaction") var ugcInteractions: MutableList<UgcInteraction>? = null
}
