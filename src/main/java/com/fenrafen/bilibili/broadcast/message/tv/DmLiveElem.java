package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class DmLiveElem extends GeneratedMessageLite<DmLiveElem, DmLiveElem.Builder> implements DmLiveElemOrBuilder {
    public static final int AREA_ID_FIELD_NUMBER = 11;
    public static final int COLOR_FIELD_NUMBER = 6;
    public static final int CONTENT_FIELD_NUMBER = 7;
    public static final int DM_ACTIVITY_FIELD_NUMBER = 17;
    public static final int DM_TYPE_FIELD_NUMBER = 13;
    private static final DmLiveElem DEFAULT_INSTANCE;
    public static final int EMOTICONS_FIELD_NUMBER = 16;
    public static final int EMOTS_FIELD_NUMBER = 15;
    public static final int ID_STR_FIELD_NUMBER = 14;
    public static final int MSG_ID_FIELD_NUMBER = 9;
    public static final int MSG_TYPE_FIELD_NUMBER = 10;
    public static final int PARENT_AREA_ID_FIELD_NUMBER = 12;
    private static volatile Parser<DmLiveElem> PARSER = null;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    public static final int ROOM_UID_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 8;
    public static final int UID_FIELD_NUMBER = 3;
    public static final int UNAME_FIELD_NUMBER = 4;
    public static final int USER_LEVEL_FIELD_NUMBER = 5;
    private int areaId_;
    private int color_;
    private DMActivityOTT dmActivity_;
    private int dmType_;
    private Emoticons emoticons_;
    private int msgType_;
    private int parentAreaId_;
    private long roomId_;
    private long roomUid_;
    private long time_;
    private long uid_;
    private int userLevel_;
    private String uname_ = "";
    private String content_ = "";
    private String msgId_ = "";
    private String idStr_ = "";
    private MapFieldLite<String, Emoji> emots_ = MapFieldLite.emptyMapField();

    private DmLiveElem() {
    }

    private static final class EmotsDefaultEntryHolder {
        static final MapEntryLite<String, Emoji> defaultEntry;

        static {
            defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Emoji.getDefaultInstance());
        }
    }

    private MapFieldLite<String, Emoji> internalGetEmots() {
        return this.emots_;
    }

    private MapFieldLite<String, Emoji> internalGetMutableEmots() {
        if (!this.emots_.isMutable()) {
            this.emots_ = this.emots_.mutableCopy();
        }
        return this.emots_;
    }

    public static DmLiveElem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DmLiveElem, Builder> implements DmLiveElemOrBuilder {
        private Builder() {
            super(DmLiveElem.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public long getRoomId() {
            return this.instance.getRoomId();
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setRoomId(value);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearRoomId();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public long getRoomUid() {
            return this.instance.getRoomUid();
        }

        public Builder setRoomUid(long value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setRoomUid(value);
            return this;
        }

        public Builder clearRoomUid() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearRoomUid();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public long getUid() {
            return this.instance.getUid();
        }

        public Builder setUid(long value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setUid(value);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearUid();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public String getUname() {
            return this.instance.getUname();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public ByteString getUnameBytes() {
            return this.instance.getUnameBytes();
        }

        public Builder setUname(String value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setUname(value);
            return this;
        }

        public Builder clearUname() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearUname();
            return this;
        }

        public Builder setUnameBytes(ByteString value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setUnameBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getUserLevel() {
            return this.instance.getUserLevel();
        }

        public Builder setUserLevel(int value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setUserLevel(value);
            return this;
        }

        public Builder clearUserLevel() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearUserLevel();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getColor() {
            return this.instance.getColor();
        }

        public Builder setColor(int value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setColor(value);
            return this;
        }

        public Builder clearColor() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearColor();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public String getContent() {
            return this.instance.getContent();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public ByteString getContentBytes() {
            return this.instance.getContentBytes();
        }

        public Builder setContent(String value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearContent();
            return this;
        }

        public Builder setContentBytes(ByteString value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setContentBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public long getTime() {
            return this.instance.getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearTime();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public String getMsgId() {
            return this.instance.getMsgId();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public ByteString getMsgIdBytes() {
            return this.instance.getMsgIdBytes();
        }

        public Builder setMsgId(String value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setMsgId(value);
            return this;
        }

        public Builder clearMsgId() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearMsgId();
            return this;
        }

        public Builder setMsgIdBytes(ByteString value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setMsgIdBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getMsgType() {
            return this.instance.getMsgType();
        }

        public Builder setMsgType(int value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setMsgType(value);
            return this;
        }

        public Builder clearMsgType() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearMsgType();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getAreaId() {
            return this.instance.getAreaId();
        }

        public Builder setAreaId(int value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setAreaId(value);
            return this;
        }

        public Builder clearAreaId() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearAreaId();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getParentAreaId() {
            return this.instance.getParentAreaId();
        }

        public Builder setParentAreaId(int value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setParentAreaId(value);
            return this;
        }

        public Builder clearParentAreaId() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearParentAreaId();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getDmType() {
            return this.instance.getDmType();
        }

        public Builder setDmType(int value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setDmType(value);
            return this;
        }

        public Builder clearDmType() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearDmType();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public String getIdStr() {
            return this.instance.getIdStr();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public ByteString getIdStrBytes() {
            return this.instance.getIdStrBytes();
        }

        public Builder setIdStr(String value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setIdStr(value);
            return this;
        }

        public Builder clearIdStr() {
            copyOnWrite();
            ((DmLiveElem) this.instance).clearIdStr();
            return this;
        }

        public Builder setIdStrBytes(ByteString value) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setIdStrBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public int getEmotsCount() {
            return ((DmLiveElem) this.instance).getEmotsMap().size();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public boolean containsEmots(String str) {
            str.getClass();
            return ((DmLiveElem) this.instance).getEmotsMap().containsKey(str);
        }

        public Builder clearEmots() {
            copyOnWrite();
            ((DmLiveElem) this.instance).getMutableEmotsMap().clear();
            return this;
        }

        public Builder removeEmots(String str) {
            str.getClass();
            copyOnWrite();
            ((DmLiveElem) this.instance).getMutableEmotsMap().remove(str);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        @Deprecated
        public Map<String, Emoji> getEmots() {
            return getEmotsMap();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public Map<String, Emoji> getEmotsMap() {
            return Collections.unmodifiableMap(((DmLiveElem) this.instance).getEmotsMap());
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public Emoji getEmotsOrDefault(String str, Emoji emoji) {
            str.getClass();
            Map<String, Emoji> emotsMap = ((DmLiveElem) this.instance).getEmotsMap();
            return emotsMap.containsKey(str) ? emotsMap.get(str) : emoji;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public Emoji getEmotsOrThrow(String str) {
            str.getClass();
            Map<String, Emoji> emotsMap = ((DmLiveElem) this.instance).getEmotsMap();
            if (emotsMap.containsKey(str)) {
                return emotsMap.get(str);
            }
            throw new IllegalArgumentException();
        }

        public Builder putEmots(String str, Emoji emoji) {
            str.getClass();
            emoji.getClass();
            copyOnWrite();
            ((DmLiveElem) this.instance).getMutableEmotsMap().put(str, emoji);
            return this;
        }

        public Builder putAllEmots(Map<String, Emoji> map) {
            copyOnWrite();
            ((DmLiveElem) this.instance).getMutableEmotsMap().putAll(map);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public boolean hasEmoticons() {
            return this.instance.hasEmoticons();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public Emoticons getEmoticons() {
            return this.instance.getEmoticons();
        }

        public Builder setEmoticons(Emoticons emoticons) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setEmoticons(emoticons);
            return this;
        }

        public Builder setEmoticons(Emoticons.Builder builder) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setEmoticons(builder.build());
            return this;
        }

        public Builder mergeEmoticons(Emoticons emoticons) {
            copyOnWrite();
            ((DmLiveElem) this.instance).mergeEmoticons(emoticons);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public boolean hasDmActivity() {
            return this.instance.hasDmActivity();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
        public DMActivityOTT getDmActivity() {
            return this.instance.getDmActivity();
        }

        public Builder setDmActivity(DMActivityOTT activity) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setDmActivity(activity);
            return this;
        }

        public Builder setDmActivity(DMActivityOTT.Builder builder) {
            copyOnWrite();
            ((DmLiveElem) this.instance).setDmActivity(builder.build());
            return this;
        }

        public Builder mergeDmActivity(DMActivityOTT activity) {
            copyOnWrite();
            ((DmLiveElem) this.instance).mergeDmActivity(activity);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DmLiveElem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"roomId_", "roomUid_", "uid_", "uname_", "userLevel_", "color_", "content_", "time_", "msgId_", "msgType_", "areaId_", "parentAreaId_", "dmType_", "idStr_", "emots_", EmotsDefaultEntryHolder.defaultEntry, "emoticons_", "dmActivity_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0001\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0004\u0006\u000b\u0007\u0208\b\u0002\t\u0208\n\u0004\u000b\u0004\f\u0004\r\u0004\u000e\u0208\u000f2\u0010\t\u0011\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DmLiveElem> parser = PARSER;
                if (parser == null) {
                    synchronized (DmLiveElem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public long getRoomUid() {
        return this.roomUid_;
    }

    private void setRoomUid(long value) {
        this.roomUid_ = value;
    }

    private void clearRoomUid() {
        this.roomUid_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public long getUid() {
        return this.uid_;
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void clearUid() {
        this.uid_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public String getUname() {
        return this.uname_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public ByteString getUnameBytes() {
        return ByteString.copyFromUtf8(this.uname_);
    }

    private void setUname(String value) {
        value.getClass();
        this.uname_ = value;
    }

    private void clearUname() {
        this.uname_ = getDefaultInstance().getUname();
    }

    private void setUnameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.uname_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getUserLevel() {
        return this.userLevel_;
    }

    private void setUserLevel(int value) {
        this.userLevel_ = value;
    }

    private void clearUserLevel() {
        this.userLevel_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getColor() {
        return this.color_;
    }

    private void setColor(int value) {
        this.color_ = value;
    }

    private void clearColor() {
        this.color_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public String getContent() {
        return this.content_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
    }

    private void setContent(String value) {
        value.getClass();
        this.content_ = value;
    }

    private void clearContent() {
        this.content_ = getDefaultInstance().getContent();
    }

    private void setContentBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.content_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public long getTime() {
        return this.time_;
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    private void clearTime() {
        this.time_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public String getMsgId() {
        return this.msgId_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public ByteString getMsgIdBytes() {
        return ByteString.copyFromUtf8(this.msgId_);
    }

    private void setMsgId(String value) {
        value.getClass();
        this.msgId_ = value;
    }

    private void clearMsgId() {
        this.msgId_ = getDefaultInstance().getMsgId();
    }

    private void setMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msgId_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getMsgType() {
        return this.msgType_;
    }

    private void setMsgType(int value) {
        this.msgType_ = value;
    }

    private void clearMsgType() {
        this.msgType_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getAreaId() {
        return this.areaId_;
    }

    private void setAreaId(int value) {
        this.areaId_ = value;
    }

    private void clearAreaId() {
        this.areaId_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getParentAreaId() {
        return this.parentAreaId_;
    }

    private void setParentAreaId(int value) {
        this.parentAreaId_ = value;
    }

    private void clearParentAreaId() {
        this.parentAreaId_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getDmType() {
        return this.dmType_;
    }

    private void setDmType(int value) {
        this.dmType_ = value;
    }

    private void clearDmType() {
        this.dmType_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public String getIdStr() {
        return this.idStr_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public ByteString getIdStrBytes() {
        return ByteString.copyFromUtf8(this.idStr_);
    }

    private void setIdStr(String value) {
        value.getClass();
        this.idStr_ = value;
    }

    private void clearIdStr() {
        this.idStr_ = getDefaultInstance().getIdStr();
    }

    private void setIdStrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.idStr_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public Map<String, Emoji> getEmotsMap() {
        return Collections.unmodifiableMap(internalGetEmots());
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public boolean containsEmots(String str) {
        str.getClass();
        return internalGetEmots().containsKey(str);
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public int getEmotsCount() {
        return internalGetEmots().size();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    @Deprecated
    public Map<String, Emoji> getEmots() {
        return getEmotsMap();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public Emoji getEmotsOrDefault(String str, Emoji emoji) {
        str.getClass();
        MapFieldLite<String, Emoji> map = internalGetEmots();
        return map.containsKey(str) ? map.get(str) : emoji;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public Emoji getEmotsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Emoji> map = internalGetEmots();
        if (map.containsKey(str)) {
            return map.get(str);
        }
        throw new IllegalArgumentException();
    }

    private Map<String, Emoji> getMutableEmotsMap() {
        return internalGetMutableEmots();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public boolean hasEmoticons() {
        return this.emoticons_ != null;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public Emoticons getEmoticons() {
        Emoticons emoticons = this.emoticons_;
        return emoticons == null ? Emoticons.getDefaultInstance() : emoticons;
    }

    private void setEmoticons(Emoticons emoticons) {
        emoticons.getClass();
        this.emoticons_ = emoticons;
    }

    private void mergeEmoticons(Emoticons emoticons) {
        emoticons.getClass();
        Emoticons current = this.emoticons_;
        if (current == null || current == Emoticons.getDefaultInstance()) {
            this.emoticons_ = emoticons;
        } else {
            this.emoticons_ = Emoticons.newBuilder(this.emoticons_).mergeFrom(emoticons).buildPartial();
        }
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public boolean hasDmActivity() {
        return this.dmActivity_ != null;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveElemOrBuilder
    public DMActivityOTT getDmActivity() {
        DMActivityOTT activity = this.dmActivity_;
        return activity == null ? DMActivityOTT.getDefaultInstance() : activity;
    }

    private void setDmActivity(DMActivityOTT activity) {
        activity.getClass();
        this.dmActivity_ = activity;
    }

    private void mergeDmActivity(DMActivityOTT activity) {
        activity.getClass();
        DMActivityOTT current = this.dmActivity_;
        if (current == null || current == DMActivityOTT.getDefaultInstance()) {
            this.dmActivity_ = activity;
        } else {
            this.dmActivity_ = DMActivityOTT.newBuilder(this.dmActivity_).mergeFrom(activity).buildPartial();
        }
    }

    public static DmLiveElem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DmLiveElem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DmLiveElem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DmLiveElem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DmLiveElem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveElem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DmLiveElem parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DmLiveElem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DmLiveElem parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DmLiveElem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DmLiveElem parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DmLiveElem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmLiveElem dmLiveElem) {
        return DEFAULT_INSTANCE.createBuilder(dmLiveElem);
    }

    public static Parser<DmLiveElem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DmLiveElem dmLiveElem = new DmLiveElem();
        DEFAULT_INSTANCE = dmLiveElem;
        GeneratedMessageLite.registerDefaultInstance(DmLiveElem.class, dmLiveElem);
    }
}
