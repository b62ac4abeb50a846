/*
 * Converts media objects to and from DIDL-Lite strings and offers helpers for time stamps, MIME
 * types and protocol info. Bit masks choose which fields a serialization writes. MediaObject holds
 * the editable core fields and a resource list. newMediaItem and newMediaResource create fresh
 * instances, and lists go out through toDidl and come back through fromDiDl.
 */
package com.bilibili.lib.nirvana.api

interface Didl {

    companion object {
        /**
         * Each mask is a single bit, and masks are ORed to select fields; for example TITLE | RES
         * | RES_DURATION = 0x8000 | 0x10000 | 0x20000 = 0x38000.
         */
        const val DIDL_MASK_CREATOR = 0x00000001L
        const val DIDL_MASK_ARTIST = 0x00000002L
        const val DIDL_MASK_ALBUM = 0x00000004L
        const val DIDL_MASK_GENRE = 0x00000008L
        const val DIDL_MASK_ALBUMARTURI = 0x00000010L
        const val DIDL_MASK_DESCRIPTION = 0x00000020L
        const val DIDL_MASK_SEARCHABLE = 0x00000040L
        const val DIDL_MASK_CHILDCOUNT = 0x00000080L
        const val DIDL_MASK_ORIGINALTRACK = 0x00000100L
        const val DIDL_MASK_ACTOR = 0x00000200L
        const val DIDL_MASK_AUTHOR = 0x00000400L
        const val DIDL_MASK_DATE = 0x00000800L
        const val DIDL_MASK_PROGRAMTITLE = 0x00001000L
        const val DIDL_MASK_SERIESTITLE = 0x00002000L
        const val DIDL_MASK_EPISODE = 0x00004000L
        const val DIDL_MASK_TITLE = 0x00008000L
        const val DIDL_MASK_RES = 0x00010000L
        const val DIDL_MASK_RES_DURATION = 0x00020000L
        const val DIDL_MASK_RES_SIZE = 0x00040000L
        const val DIDL_MASK_RES_PROTECTION = 0x00080000L
        const val DIDL_MASK_RES_RESOLUTION = 0x00100000L
        const val DIDL_MASK_RES_BITRATE = 0x00200000L
        const val DIDL_MASK_RES_BITSPERSAMPLE = 0x00400000L
        const val DIDL_MASK_RES_NRAUDIOCHANNELS = 0x00800000L
        const val DIDL_MASK_RES_SAMPLEFREQUENCY = 0x01000000L
        const val DIDL_MASK_TOC = 0x02000000L
        const val DIDL_MASK_LONGDESCRIPTION = 0x02000000L
        const val DIDL_MASK_ICON = 0x04000000L
        const val DIDL_MASK_SEARCHCLASS = 0x04000000L
        const val DIDL_MASK_REFID = 0x08000000L
        const val DIDL_MASK_STORAGEMEDIUM = 0x10000000L
        const val DIDL_MASK_WRITESTATUS = 0x20000000L
        const val DIDL_MASK_NEWHEADER = 0x40000000L
        const val DIDL_MASK_PUBLISHER = 0x80000000L
        /**
         * Sets all 32 low bits, which selects every mask above.
         */
        const val DIDL_MASK_ALL = 0xFFFFFFFFL
    }

    interface MediaObject {

        /**
         * Serializes only this object, writing the fields that masks selects.
         */
        fun toDidl(masks: Int): String

        /**
         * Fills this object from a DIDL string, the reverse direction of toDidl.
         */
        fun fromDidl(didl: String)

        fun reset()

        val resources: ResourceList

        var objectId: String

        var parentId: String

        var objectClass: String

        var title: String

        var longDescription: String

        var publisher: String
    }

    interface ResourceList {

    }

    interface MediaItem2 : MediaObject {

    }

    interface MediaResource2 {

    }

    /**
     * Serializes the whole list into one string, using the same mask for every object.
     */
    fun toDidl(objects: List<MediaObject>, masks: Long): String

    /**
     * Parses one DIDL string back into a list of media objects.
     */
    fun fromDiDl(didl: String): List<MediaObject>

    fun newMediaItem(): MediaItem2

    fun newMediaResource(): MediaResource2

    /**
     * Takes whole seconds as an Int, and parseTimeStamp turns a time-stamp string back into
     * seconds.
     */
    fun formatTimeStamp(second: Int): String

    fun parseTimeStamp(timestamp: String): Int

    fun getMineTypeFromExtension(ext: String): String

    /**
     * Builds a protocol info string for the MIME type, and withDlnaExtension chooses whether to
     * include the DLNA extension.
     */
    fun getProtocolInfoFromMimeType(mineType: String, withDlnaExtension: Boolean): String
}
