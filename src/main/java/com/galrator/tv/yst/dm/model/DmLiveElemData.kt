/*
 * Holds one live message element as a mutable record that can be filled in two ways: from a
 * protobuf DmLiveElem through convertFromProto, or from JSON through the fastjson field names. It
 * crosses process and component boundaries as an Android Parcelable. writeToParcel and readFrom
 * must handle the fields in the same order. Each nested type (Emoji, Emoticon, Emoticons, Icon and
 * Prefix) writes and reads its own fields, so the outer class passes them along through writeMap
 * or writeParcelable.
 */
package com.galrator.tv.yst.dm.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.fenrafen.bilibili.broadcast.message.tv.DmLiveElem

import tv.danmaku.android.log.BLog

@Keep
class DmLiveElemData():Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. apply returns this instance, so
     * createFromParcel can build and fill an object in one expression. Null strings become "" for
     * uname, content and userHash, but idStr keeps null.
     */
    private fun readFrom(parcel: Parcel) = apply {
        roomId = parcel.readLong()
        uname = parcel.readString()?:""
        color = parcel.readInt()
        content = parcel.readString()?:""
        time = parcel.readLong()
        dmType = parcel.readInt()
        idStr = parcel.readString()
        // The map comes back as a raw HashMap, and the Emoji class loader lets its values be
        // rebuilt as Emoji. The as? cast gives null when the read value is not a Map, and the
        // generic types are not checked.
        emots = parcel.readHashMap(Emoji::class.java.classLoader) as? Map<String,Emoji?>
        emoticons = parcel.readParcelable(Emoticons::class.java.classLoader)
        emoticon = parcel.readParcelable(Emoticon::class.java.classLoader)
        mode = parcel.readLong()
        fontSize = parcel.readLong()
        playerMode = parcel.readLong()
        userHash = parcel.readString()?:""
        bulgeDisplay = parcel.readLong()
        val animationStr = parcel.readString()
        // A null or empty string gives a fresh empty JSONObject. writeToParcel always writes
        // toJSONString of a non-null object, so an empty object written as "{}" parses back to an
        // empty object.
        animation = if (animationStr.isNullOrEmpty()) JSONObject() else JSON.parseObject(animationStr)
        icon = parcel.readParcelable(Icon::class.java.classLoader)
        // The boolean travels as an int: 1 means true and any other value means false.
        sendFromMe = parcel.readInt() == 1
    }

    @JSONField(name = "uname")
    var uname: String = ""

    @JSONField(name = "content")
    var content: String = ""

    @JSONField(name = "room_id")
    var roomId: Long = 0

    @JSONField(name = "color")
    var color: Int = 0

    @JSONField(name = "time")
    var time: Long = 0

    @JSONField(name = "dm_type")
    var dmType: Int = 0

    @JSONField(name = "id_str")
    var idStr: String? = ""

    @JSONField(name = "emots")
    var emots: Map<String, Emoji?>? = null

    @JSONField(name = "emoticons")
    var emoticons: Emoticons? = null

    @JSONField(name = "emoticon")
    var emoticon: Emoticon? = null

    @JSONField(name = "mode")//来自proto
    var mode: Long = 0

    /**
     * When the proto has no activity block, convertFromProto leaves fontSize at 25 and playerMode
     * at 1 rather than 0.
     */
    @JSONField(name = "font_size")
    var fontSize: Long = 25

    @JSONField(name = "player_mode")
    var playerMode: Long = 1

    @JSONField(name = "user_hash")
    var userHash: String = ""

    @JSONField(name = "animation")
    var animation: JSONObject = JSONObject()

    @JSONField(name = "bulge_display")
    var bulgeDisplay: Long = 0

    @JSONField(name = "icon")
    var icon: Icon? = null

    @JSONField(name = "send_from_me")
    var sendFromMe :Boolean = false

    companion object CREATOR : Parcelable.Creator<DmLiveElemData> {
        /**
         * Copies the proto fields into a new instance. emoticon and sendFromMe are never set here
         * and keep their defaults. Any exception is logged and the partly filled object is still
         * returned. Fields assigned before the failure keep their proto values, and fields after
         * it keep their defaults.
         */
        fun convertFromProto(dm:DmLiveElem):DmLiveElemData {
            val data = DmLiveElemData()
            try {
                data.roomId = dm.roomId
                data.uname = dm.uname
                data.color = dm.color
                data.content = dm.content
                data.time = dm.time
                data.dmType = dm.dmType
                data.idStr = dm.idStr
                // mapValues keeps every key of the proto map. A null proto value maps to a null
                // Emoji, so keys are never dropped.
                data.emots = dm.emotsMap?.mapValues { entry ->
                    entry.value?.let {
                        Emoji(it.url)
                    }
                }
                data.emoticons = dm.emoticons?.let { em ->
                    Emoticons(em.id,em.text,em.url,em.inPlayerArea)
                }
                // Without this check, mode, fontSize, playerMode, userHash, bulgeDisplay,
                // animation and icon all stay at their defaults.
                if (dm.hasDmActivity()) {
                    val dm_a = dm.dmActivity
                    dm_a?.let { dm_a ->
                        data.mode = dm_a.mode
                        data.fontSize = dm_a.fontSize
                        data.playerMode = dm_a.playerMode
                        data.userHash = dm_a.userHash
                        data.bulgeDisplay = dm_a.bulgeDisplay
                        // Only a non-empty string is parsed; otherwise the empty JSONObject stays.
                        // If parsing throws, control jumps to the catch block, and icon is left
                        // unset.
                        if (!dm_a.animation.isNullOrEmpty() ) {
                            data.animation = JSON.parseObject(dm_a.animation)
                        }
                        // A proto icon without a prefix still gives a non-null Icon whose prefix
                        // is null. A missing proto icon gives a null icon.
                        data.icon = dm_a.icon?.let { protoIcon ->
                            Icon(protoIcon.prefix?.let {
                                Prefix(it.typeValue,it.resource)
                            })
                        }
                    }
                }
            } catch (e:Exception) {
                BLog.i("convertFromProto e: $e")
            }
            return data
        }

        /**
         * Starts from default values and overwrites every field from the parcel in write order.
         */
        override fun createFromParcel(parcel: Parcel): DmLiveElemData {
            return DmLiveElemData().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<DmLiveElemData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Write order is the contract for readFrom. Change both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeString(uname)
        parcel.writeInt(color)
        parcel.writeString(content)
        parcel.writeLong(time)
        parcel.writeInt(dmType)
        parcel.writeString(idStr)
        parcel.writeMap(emots)
        parcel.writeParcelable(emoticons, flags)
        parcel.writeParcelable(emoticon, flags)
        parcel.writeLong(mode)
        parcel.writeLong(fontSize)
        parcel.writeLong(playerMode)
        parcel.writeString(userHash)
        parcel.writeLong(bulgeDisplay)
        // The animation object goes over the parcel as JSON text and is parsed again in readFrom.
        parcel.writeString(animation.toJSONString())
        parcel.writeParcelable(icon, flags)
        parcel.writeInt(if (sendFromMe) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only five identifying fields are printed; emoji, icon and activity data are left out.
     */
    override fun toString(): String {
        return "DmLiveElemData(roomId=$roomId, uname='$uname', color=$color, content='$content', time=$time)"
    }


    /**
     * Parcels its url as a single string, which createFromParcel reads back as the only field.
     */
    @Keep
    data class Emoji(@field:JSONField(name = "url") var url:String=""):Parcelable{
        companion object CREATOR : Parcelable.Creator<Emoji>
        {
            override fun createFromParcel(parcel: Parcel): Emoji
            {
                // Assumes a non-null string was written, which holds when url has its non-null
                // type.
                return Emoji(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Emoji?>
            {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }
    }

    /**
     * Its single path string round-trips the same way as Emoji's url.
     */
    @Keep
    data class Emoticon(@field:JSONField(name = "path") var path:String=""):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(path)
        }

        companion object CREATOR : Parcelable.Creator<Emoticon>
        {
            override fun createFromParcel(parcel: Parcel): Emoticon
            {
                return Emoticon(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Emoticon?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fields are written as three strings followed by one long, and createFromParcel must read
     * them in that same id, text, url, inPlayerArea order.
     */
    @Keep
    data class Emoticons(@field:JSONField(name = "id") var id:String="",
                         @field:JSONField(name = "text") var text:String="",
                         @field:JSONField(name = "url") var url:String="",
                         @field:JSONField(name = "in_player_area") var inPlayerArea:Long=0
    ) :Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(text)
            out.writeString(url)
            out.writeLong(inPlayerArea)
        }

        companion object CREATOR : Parcelable.Creator<Emoticons>
        {
            override fun createFromParcel(parcel: Parcel): Emoticons
            {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in the
                // order they were written.
                return Emoticons(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readLong())
            }

            override fun newArray(size: Int): Array<Emoticons?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * convertFromProto fills this from the proto icon, and only the prefix is carried.
     */
    @Keep
    data class Icon(@field:JSONField(name = "prefix") var prefix: Prefix? = null) :Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A presence flag comes first, 0 for no prefix and 1 for a prefix, so the reader knows
            // whether Prefix fields follow.
            if (prefix == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                prefix!!.writeToParcel(out, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Icon>
        {
            override fun createFromParcel(parcel: Parcel): Icon
            {
                // Flag 0 gives a null prefix. Any other value reads the Prefix fields inline
                // through its CREATOR rather than through readParcelable, so no class name appears
                // in the stream.
                val icon =  Icon(if (parcel.readInt() == 0) null else Prefix.CREATOR.createFromParcel(parcel))
                return icon
            }

            override fun newArray(size: Int): Array<Icon?>
            {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * convertFromProto sets type from the proto enum's typeValue and resource from its string.
     */
    @Keep
    data class Prefix(@field:JSONField(name = "type") var type:Int=0,
                      @field:JSONField(name = "resource") var resource:String=""
    ) :Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the int before the string, and createFromParcel reads them back in that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(type)
            out.writeString(resource)
        }

        companion object CREATOR : Parcelable.Creator<Prefix>
        {
            override fun createFromParcel(parcel: Parcel): Prefix
            {
                return Prefix(parcel.readInt(),parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Prefix?>
            {
                return arrayOfNulls(size)
            }

        }
    }

}
