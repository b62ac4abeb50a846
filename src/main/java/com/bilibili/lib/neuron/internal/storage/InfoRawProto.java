/*
 * Defines protocol-buffer lite message types for an event record and its nested parts, plus two
 * number-backed enums. The nested parts are device details, app and screen details, stats, a list
 * of named entries with string maps, and a field-less marker. Each message keeps a frozen default
 * instance and is built only through a builder that copies on write. Runtime requests such as
 * parsing, merging, freezing and parser lookup all go through one dynamicMethod switch per type.
 * Output is split between writeTo and a cached getSerializedSize, which must test the same
 * conditions and field numbers so length prefixes match the bytes written. Fields at their default
 * (empty string, zero, null sub-message) are left off the wire, and readers restore them as
 * defaults.
 */
package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holder class only: it has no fields or methods of its own and groups the message types, their
 * marker interfaces and the two enums under one outer name.
 */
public final class InfoRawProto {
    /**
     * Empty marker interfaces, each shared by a message class and its builder; none adds accessor
     * methods, so reads go through the concrete message getters.
     */
    public interface DeviceOrBuilder extends MessageLiteOrBuilder {
    }

    public interface InfoOrBuilder extends MessageLiteOrBuilder {
    }

    public interface InfoListOrBuilder extends MessageLiteOrBuilder {
    }

    public interface EmptyOrBuilder extends MessageLiteOrBuilder {
    }

    public interface EventOrBuilder extends MessageLiteOrBuilder {
    }

    public interface StatsOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Top-level message with eighteen numbered fields: strings, 32- and 64-bit integers, a
     * boolean, a raw enum number, five sub-messages and a string-to-string map. A built instance
     * is not changed afterwards. New values come from EventBuilder, and parsed ones are filled in
     * by the MERGE_FROM_STREAM case of dynamicMethod.
     */
    public static final class Event extends GeneratedMessageLite<Event, Event.EventBuilder> implements EventOrBuilder {
        /**
         * toBuilder on the frozen default instance gives a builder whose fields all start at their
         * defaults. The default instance itself is never written to.
         */
        public static EventBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Event parseFrom(
                byte[] data
        ) throws InvalidProtocolBufferException {
            // Uses the default instance as the template for the parser. Malformed or truncated
            // bytes end in InvalidProtocolBufferException. An empty array parses to an Event with
            // every field at its default, because reading starts at tag 0, which means end of
            // input.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * Private, so instances come only from the builder, the parser or the static default. The
         * field initializers set every string to empty and the attribute map to the shared empty
         * map.
         */
        private Event() {
        }

        /**
         * Built on first use in the GET_PARSER case under the class lock. It is volatile so a
         * thread that reads it as non-null also sees a fully built parser.
         */
        private static volatile Parser<Event> PARSER;

        /**
         * Shared template for builders and parsers. It must stay unchanged after the static block
         * freezes it, because every new builder and every default getter depends on it.
         */
        private static final Event DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Event();
            // makeImmutable runs the MAKE_IMMUTABLE case below, which freezes the attribute map.
            // After that, no builder working from this template can add entries to the shared
            // default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Each setter first calls copyOnWrite, then forwards to the private setter on the
         * builder's working instance and returns the builder for chaining. copyOnWrite gives the
         * builder a fresh instance when a message has already been built from it, so messages
         * already handed out keep their values.
         */
        public static final class EventBuilder extends
                GeneratedMessageLite.Builder<Event, EventBuilder>
                implements EventOrBuilder {
            private EventBuilder() {
                // Hands the frozen default instance to the base builder as the template for its
                // own working instance.
                super(DEFAULT_INSTANCE);
            }


            /**
             * A null value reaches the instance setter after copyOnWrite has run and throws
             * NullPointerException there, leaving the field's previous value in place.
             */
            public EventBuilder setEventId(String value) {
                copyOnWrite();
                instance.setEventId(value);
                return this;
            }


            /**
             * Takes a Device builder rather than a Device and stores the result of its build(). A
             * null argument fails on that build call with NullPointerException.
             */
            public EventBuilder setDevice(Device.DeviceBuilder builderForValue) {
                copyOnWrite();
                instance.setDevice(builderForValue);
                return this;
            }


            public EventBuilder setSessionId(String value) {
                copyOnWrite();
                instance.setSessionId(value);
                return this;
            }


            /**
             * Any long is accepted. Zero is indistinguishable from unset: writeTo skips it and a
             * merge does not copy it over another value.
             */
            public EventBuilder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }


            public EventBuilder setPage(String value) {
                copyOnWrite();
                instance.setPage(value);
                return this;
            }


            /**
             * Negative values are kept, but a negative int32 is sign-extended on the wire and
             * costs ten bytes plus its tag.
             */
            public EventBuilder setSequence(int value) {
                copyOnWrite();
                instance.setSequence(value);
                return this;
            }


            public EventBuilder setDuration(long value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }


            public EventBuilder setAction(String value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }


            /**
             * The instance stores the constant's number rather than the constant. Choosing OTHER
             * stores 0, which writeTo treats as unset and omits.
             */
            public EventBuilder setCategory(
                    EventCategory value) {
                copyOnWrite();
                instance.setCategory(value);
                return this;
            }


            /**
             * Replaces any earlier stats outright. Only stream parsing merges a second stats
             * record into an existing one.
             */
            public EventBuilder setStats(Stats value) {
                copyOnWrite();
                instance.setStats(value);
                return this;
            }


            /**
             * Replaces the whole entry list with the given message; null throws
             * NullPointerException in the instance setter.
             */
            public EventBuilder setInfoList(InfoList value) {
                copyOnWrite();
                instance.setInfoList(value);
                return this;
            }


            /**
             * Copies every pair into the instance's own map after making it mutable. A key already
             * present takes the new value, and keys not named in the argument stay as they were.
             */
            public EventBuilder putAllAttributes(
                    java.util.Map<String, String> values) {
                copyOnWrite();
                instance.getMutableAttributes().putAll(values);
                return this;
            }


            public EventBuilder setPriority(int value) {
                copyOnWrite();
                instance.setPriority(value);
                return this;
            }


            /**
             * Stored as a 64-bit signed integer; because this is field 16, a non-zero value always
             * costs at least one extra tag byte compared with fields 1 to 15.
             */
            public EventBuilder setValue(long value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }


            /**
             * Replaces any earlier Info outright. A null value throws NullPointerException after
             * copyOnWrite has already run.
             */
            public EventBuilder setInfo(Info value) {
                copyOnWrite();
                instance.setInfo(value);
                return this;
            }


            public EventBuilder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

        }

        /**
         * Single entry point through which the lite runtime asks for per-type work, chosen by
         * MethodToInvoke. The signature declares no checked exceptions, so read failures in
         * MERGE_FROM_STREAM are wrapped in RuntimeException. Any method kind without a case falls
         * out of the switch to UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh instance with all defaults, used by the runtime whenever it needs a
                    // mutable instance to parse or merge into.
                    return new Event();
                }
                case IS_INITIALIZED: {
                    // No field is checked here. The non-null default instance is returned for
                    // every call, so the runtime treats every Event as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // The attribute map is the only container field in Event, so it is the only
                    // thing frozen. Later writes must go through a copy, as
                    // internalGetMutableAttributes and the tag 114 case make.
                    attributes.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new EventBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Event other = (Event) arg1;
                    // Each scalar passes presence flags derived from its default value, so a merge
                    // takes other's value only when it is non-empty or non-zero. For example,
                    // merging an other eventId of "" into "a" keeps "a", while an other value of
                    // "b" replaces it.
                    eventId = visitor.visitString(
                            !eventId.isEmpty(), eventId,
                            !other.eventId.isEmpty(), other.eventId);
                    // A boolean's own value serves as its presence flag, so a merge can turn flag
                    // on but never back off.
                    flag = visitor.visitBoolean(
                            flag, flag,
                            other.flag, other.flag);
                    // For a merge, visitMessage combines two non-null sub-messages field by field,
                    // and keeps whichever side is non-null when only one is.
                    device = visitor.visitMessage(device, other.device);
                    sessionId = visitor.visitString(!sessionId.isEmpty(), sessionId, !other.sessionId.isEmpty(), other.sessionId);
                    timestamp = visitor.visitLong(timestamp != 0L, timestamp, other.timestamp != 0L, other.timestamp);
                    page = visitor.visitString(!page.isEmpty(), page, !other.page.isEmpty(), other.page);
                    sequence = visitor.visitInt(sequence != 0, sequence, other.sequence != 0, other.sequence);
                    duration = visitor.visitLong(duration != 0L, duration, other.duration != 0L, other.duration);
                    action = visitor.visitString(!action.isEmpty(), action, !other.action.isEmpty(), other.action);
                    category = visitor.visitInt(category != 0, category, other.category != 0, other.category);
                    stats = visitor.visitMessage(stats, other.stats);
                    extra = visitor.visitMessage(extra, other.extra);
                    infoList = visitor.visitMessage(infoList, other.infoList);
                    // For a merge, the maps are combined key by key, and other's entries overwrite
                    // equal keys here.
                    attributes = visitor.visitMap(
                            attributes, other.internalGetAttributes());
                    priority = visitor.visitInt(priority != 0, priority, other.priority != 0, other.priority);
                    value = visitor.visitLong(value != 0L, value, other.value != 0, other.value);
                    info = visitor.visitMessage(info, other.info);
                    version = visitor.visitInt(version != 0, version, other.version != 0, other.version);
                    // Presence bits are ORed in only when the visitor is the merge visitor; other
                    // visitors leave them alone.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until tag 0, which marks the end of input, or until skipField reports
                // an end-group tag. A tag is the field number shifted left three bits plus the
                // wire type, so 10 is field 1 length-delimited and 16 is field 2 varint. Tags with
                // no case, including a known field sent with another wire type, are skipped and
                // not kept. After the loop the case falls through into GET_DEFAULT_INSTANCE, hence
                // the suppressed fallthrough warning.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // skipField returns false only for an end-group tag, which
                                    // ends this message's fields.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // Bytes that are not valid UTF-8 raise
                                    // InvalidProtocolBufferException, which the catch below wraps.
                                    // If field 1 appears twice, the later value overwrites the
                                    // earlier.
                                    String s = input.readStringRequireUtf8();

                                    eventId = s;
                                    break;
                                }
                                case 16: {
                                    // Tag 16 is field 2 as a varint; any non-zero varint reads as
                                    // true.
                                    flag = input.readBool();
                                    break;
                                }
                                case 26: {
                                    // Tag 26 is field 3, length-delimited. If a device was already
                                    // read earlier in the same stream, the new one is merged onto
                                    // the old through a builder, so fields missing from the second
                                    // copy keep their first values. For example, an earlier ssid
                                    // survives a later copy that carries only ipAddress.
                                    Device.DeviceBuilder subBuilder = null;
                                    if (device != null) {
                                        subBuilder = device.toBuilder();
                                    }
                                    device = input.readMessage(Device.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(device);
                                        device = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    sessionId = s;
                                    break;
                                }
                                case 40: {
                                    // Tag 40 is field 5 as a varint; readInt64 accepts the full
                                    // signed 64-bit range.
                                    timestamp = input.readInt64();
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    page = s;
                                    break;
                                }
                                case 56: {

                                    // Tag 56 is field 7 as a varint. A value wider than 32 bits is
                                    // truncated to its low 32 bits by readInt32.
                                    sequence = input.readInt32();
                                    break;
                                }
                                case 64: {

                                    duration = input.readInt64();
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    action = s;
                                    break;
                                }
                                case 80: {
                                    // Tag 80 is field 10. readEnum keeps the raw number even when
                                    // EventCategory has no constant for it, so getCategoryValue
                                    // can return 6 while getCategory reports UNRECOGNIZED.
                                    category = input.readEnum();

                                    break;
                                }
                                case 90: {
                                    // Tag 90 is field 11: 11 shifted left three gives 88, plus
                                    // wire type 2. A repeated stats record merges onto the earlier
                                    // one, as for device.
                                    Stats.StatsBuilder subBuilder = null;
                                    if (stats != null) {
                                        subBuilder = stats.toBuilder();
                                    }
                                    stats =
                                            input.readMessage(Stats.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(stats);
                                        stats = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 98: {
                                    // Tag 98 is field 12. Empty carries no fields, so merging two
                                    // copies changes nothing; the step only matters for making
                                    // extra non-null.
                                    Empty.EmptyBuilder subBuilder = null;
                                    if (extra != null) {
                                        subBuilder = extra.toBuilder();
                                    }
                                    extra =
                                            input.readMessage(Empty.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(extra);
                                        extra = subBuilder.buildPartial();
                                    }

                                    break;
                                }

                                case 106: {
                                    // Tag 106 is field 13. A second infoList record merges onto
                                    // the first, which for its repeated items means the new
                                    // entries are appended after the old ones.
                                    InfoList.InfoListBuilder subBuilder = null;
                                    if (infoList != null) {
                                        subBuilder = infoList.toBuilder();
                                    }
                                    infoList =
                                            input.readMessage(InfoList.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(infoList);
                                        infoList = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 114: {
                                    // Each tag 114 record is one key/value pair of field 14, so a
                                    // map with three pairs arrives as three records. The map is
                                    // copied to a mutable one when it is still the shared empty
                                    // map or a frozen map. A repeated key keeps the last value
                                    // read.
                                    if (!attributes.isMutable()) {
                                        attributes = attributes.mutableCopy();
                                    }
                                    AttributesDefaults.DEFAULT_ENTRY.parseInto(attributes, input, extensionRegistry);
                                    break;
                                }
                                case 120: {
                                    // Tag 120 is field 15 as a varint, the highest field number
                                    // whose tag still fits in one byte (15 shifted left three is
                                    // 120, below 128).
                                    priority = input.readInt32();
                                    break;
                                }

                                case 128: {

                                    // Tag 128 is field 16 as a varint. At 128 the tag no longer
                                    // fits in seven bits, so it takes two bytes on the wire.
                                    value = input.readInt64();
                                    break;
                                }
                                case 138: {
                                    // Tag 138 is field 17 length-delimited: 136 plus wire type 2.
                                    // A repeated Info record merges onto the earlier one.
                                    Info.InfoBuilder subBuilder = null;
                                    if (info != null) {
                                        subBuilder = info.toBuilder();
                                    }
                                    info =
                                            input.readMessage(Info.getParser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(info);
                                        info = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 144: {

                                    // Tag 144 is field 18 as a varint.
                                    version = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaching this partly filled Event lets whoever unwraps the
                            // exception see the fields read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are first converted into
                            // InvalidProtocolBufferException with the same message. Callers then
                            // see one exception type, with the partial Event attached, for any
                            // read failure.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the unlocked test skips synchronization once the
                    // parser exists, and the second test inside the lock stops two threads from
                    // each building one.
                    if (PARSER == null) {
                        synchronized (Event.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Event>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value with no case above.
            throw new UnsupportedOperationException();
        }

        // Default key/value entry used to read and write the attributes map.
        static final class AttributesDefaults {
            /**
             * Key and value are both strings with empty defaults. parseInto and serializeTo use
             * this entry to encode each map pair as its own nested record under field 14.
             */
            static final MapEntryLite<String, String> DEFAULT_ENTRY =
                    MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }

        /**
         * Combined only during a merge in the VISIT case.
         */
        private int bitField0_;

        private String eventId = "";

        /**
         * Field 2. Here it is set only by parsing or merging, and it is written only when true.
         */
        private boolean flag;

        /**
         * Null means unset. getDevice substitutes the default instance, while writeTo tests this
         * field itself, so an unset device writes nothing.
         */
        private Device device;

        private String sessionId = "";

        /**
         * Field 5; the stored long is written as given, with zero treated as unset.
         */
        private long timestamp;

        private String page = "";

        private int sequence;

        private long duration;

        private String action = "";

        /**
         * Raw enum number kept as an int, so numbers outside EventCategory survive a parse and are
         * written back unchanged.
         */
        private int category;

        private Stats stats;

        /**
         * Field 12. Its only information is whether it is null. When set, it writes an empty
         * nested record of two bytes: tag 98 and a zero length.
         */
        private Empty extra;

        private InfoList infoList;

        /**
         * Starts as the shared empty map field. Every path that changes it must first swap in a
         * mutable copy.
         */
        private MapFieldLite<String, String> attributes =
                MapFieldLite.emptyMapField();

        private MapFieldLite<String, String>
        internalGetAttributes() {
            // Returns the current map as is, which may be frozen or the shared empty one; callers
            // here only read from it.
            return attributes;
        }

        private MapFieldLite<String, String>
        internalGetMutableAttributes() {
            // Copies only when the map is frozen or the shared empty one, then keeps the copy in
            // the field, so repeated calls reuse one mutable map.
            if (!attributes.isMutable()) {
                attributes = attributes.mutableCopy();
            }
            return attributes;
        }


        /**
         * A read-only view over the live map, not a snapshot. Writes through it throw
         * UnsupportedOperationException.
         */
        public java.util.Map<String, String> getAttributesMap() {
            return java.util.Collections.unmodifiableMap(
                    internalGetAttributes());
        }

        /**
         * Used only by the builder after copyOnWrite, so the map it changes belongs to the
         * builder's own instance.
         */
        private java.util.Map<String, String>
        getMutableAttributes() {
            return internalGetMutableAttributes();
        }

        /**
         * Fields 15 to 18 follow. A zero or null value means unset and is not written.
         */
        private int priority;

        private long value;

        private Info info;

        private int version;

        /**
         * Never null: an unset eventId reads back as the empty string.
         */
        public String getEventId() {
            return eventId;
        }

        /**
         * Reached only through EventBuilder, which copies first. Null is rejected because the
         * empty string, not null, is the unset value, and writeTo calls isEmpty on it.
         */
        private void setEventId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            eventId = value;
        }


        /**
         * Field 2; false both when it was never set and when it was sent as false.
         */
        public boolean getFlag() {
            return flag;
        }


        /**
         * Never returns null; an unset device yields the shared frozen Device default.
         */
        public Device getDevice() {
            return device == null ? Device.getDefaultInstance() : device;
        }

        private void setDevice(Device.DeviceBuilder builderForValue) {
            // Stores whatever the builder produces at this moment; a Device builder with no fields
            // set yields an all-default Device that is still non-null and so still written as
            // field 3.
            device = builderForValue.build();
        }


        public String getSessionId() {
            return sessionId;
        }

        private void setSessionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId = value;
        }


        public long getTimestamp() {
            return timestamp;
        }

        /**
         * No range check; any long is stored, and zero behaves as unset.
         */
        private void setTimestamp(long value) {

            timestamp = value;
        }


        public String getPage() {
            return page;
        }

        private void setPage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            page = value;
        }


        public int getSequence() {
            return sequence;
        }

        private void setSequence(int value) {

            sequence = value;
        }


        public long getDuration() {
            return duration;
        }

        private void setDuration(long value) {

            duration = value;
        }


        public String getAction() {
            return action;
        }

        private void setAction(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            action = value;
        }


        /**
         * Raw stored number, including numbers EventCategory does not name.
         */
        public int getCategoryValue() {
            return category;
        }


        public EventCategory getCategory() {
            // Maps the raw number through forNumber and turns its null into UNRECOGNIZED. For
            // example, a stored 6 gives UNRECOGNIZED, while a stored 2 gives CLICK.
            EventCategory result = EventCategory.forNumber(category);
            return result == null ? EventCategory.UNRECOGNIZED : result;
        }

        private void setCategory(EventCategory value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores getNumber(). For UNRECOGNIZED that is -1, which writeTo would then send as a
            // negative enum value.
            category = value.getNumber();
        }


        public Stats getStats() {
            // Falls back to the shared frozen default when stats was never set, so callers need
            // not check for null.
            return stats == null ? Stats.getDefaultInstance() : stats;
        }


        private void setStats(Stats value) {
            if (value == null) {
                throw new NullPointerException();
            }

            stats = value;
        }


        public Empty getExtra() {
            // Same fallback as getStats; callers cannot tell an unset extra from a set one through
            // this getter.
            return extra == null ? Empty.getDefaultInstance() : extra;
        }


        public InfoList getInfoList() {
            // Falls back to the shared frozen default, whose item list is empty.
            return infoList == null ? InfoList.getDefaultInstance() : infoList;
        }


        private void setInfoList(InfoList value) {
            if (value == null) {
                throw new NullPointerException();
            }

            infoList = value;
        }


        public int getPriority() {
            return priority;
        }

        private void setPriority(int value) {


            priority = value;
        }


        public long getValue() {
            return value;
        }

        /**
         * The parameter has the same name as the field, which is why the assignment below needs
         * this.
         */
        private void setValue(long value) {


            this.value = value;
        }


        public Info getInfo() {
            // Falls back to the shared frozen Info default when no Info was set.
            return info == null ? Info.getDefaultInstance() : info;
        }


        private void setInfo(Info value) {
            if (value == null) {
                throw new NullPointerException();
            }

            info = value;
        }


        public int getVersion() {
            return version;
        }

        private void setVersion(int value) {


            version = value;
        }


        /**
         * Writes fields in ascending number order and skips each one at its default, so an
         * all-default Event writes zero bytes. Every condition here has a twin in
         * getSerializedSize. Changing one without the other makes the cached size disagree with
         * the bytes written, which breaks the length prefix when this Event is nested.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!eventId.isEmpty()) {
                // Field 1 as a string: tag 10, a length varint, then the UTF-8 bytes, so "abc"
                // takes five bytes.
                output.writeString(1, getEventId());
            }
            if (flag) {
                output.writeBool(2, flag);
            }
            if (device != null) {
                // getDevice is safe here because the null test above tests the field itself;
                // getDevice alone could never be null.
                output.writeMessage(3, getDevice());
            }
            if (!sessionId.isEmpty()) {
                output.writeString(4, getSessionId());
            }
            if (timestamp != 0L) {
                output.writeInt64(5, timestamp);
            }
            if (!page.isEmpty()) {
                output.writeString(6, getPage());
            }
            if (sequence != 0) {
                output.writeInt32(7, sequence);
            }
            if (duration != 0L) {
                output.writeInt64(8, duration);
            }
            if (!action.isEmpty()) {
                output.writeString(9, getAction());
            }
            // The unset value is compared through OTHER, whose number is 0. A category of CLICK
            // writes tag 80 followed by the varint 2.
            if (category != EventCategory.OTHER.getNumber()) {
                output.writeEnum(10, category);
            }
            if (stats != null) {
                output.writeMessage(11, getStats());
            }
            if (extra != null) {
                output.writeMessage(12, getExtra());
            }
            if (infoList != null) {
                output.writeMessage(13, getInfoList());
            }
            // One nested record per map pair under field 14, in the map's iteration order. An
            // empty map writes nothing.
            for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                    : internalGetAttributes().entrySet()) {
                AttributesDefaults.DEFAULT_ENTRY.serializeTo(output, 14, entry.getKey(), entry.getValue());
            }
            if (priority != 0) {
                output.writeInt32(15, priority);
            }
            if (value != 0L) {
                // Field 16 needs a two-byte tag, so a value of 1 costs three bytes in all.
                output.writeInt64(16, value);
            }
            if (info != null) {
                output.writeMessage(17, getInfo());
            }
            if (version != 0) {
                output.writeInt32(18, version);
            }
        }

        /**
         * Cached in memoizedSerializedSize, where -1 means not yet computed. A built Event does
         * not change, so the first result stays valid for later calls.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!eventId.isEmpty()) {
                // For a string, the size is tag plus length varint plus UTF-8 bytes; "abc" under
                // field 1 gives 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeStringSize(1, getEventId());
            }
            if (flag) {
                size += CodedOutputStream
                        .computeBoolSize(2, flag);
            }
            if (device != null) {
                size += CodedOutputStream
                        .computeMessageSize(3, getDevice());
            }
            if (!sessionId.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getSessionId());
            }
            if (timestamp != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(5, timestamp);
            }
            if (!page.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getPage());
            }
            if (sequence != 0) {
                // A negative int32 is sign-extended to ten varint bytes, so a sequence of -1 adds
                // 1 + 10 = 11.
                size += CodedOutputStream
                        .computeInt32Size(7, sequence);
            }
            if (duration != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(8, duration);
            }
            if (!action.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(9, getAction());
            }
            if (category != EventCategory.OTHER.getNumber()) {
                // Must use the same unset test as writeTo; the enum is sized as its raw varint
                // number.
                size += CodedOutputStream
                        .computeEnumSize(10, category);
            }
            if (stats != null) {
                size += CodedOutputStream
                        .computeMessageSize(11, getStats());
            }
            if (extra != null) {
                // An extra that is set always adds exactly 2: one tag byte and a zero length byte.
                size += CodedOutputStream
                        .computeMessageSize(12, getExtra());
            }
            if (infoList != null) {
                size += CodedOutputStream
                        .computeMessageSize(13, getInfoList());
            }
            for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                    : internalGetAttributes().entrySet()) {
                // Each map pair adds its own tag, length and nested key/value bytes, so the total
                // grows with the number of pairs even when keys and values are short.
                size += AttributesDefaults.DEFAULT_ENTRY.computeMessageSize(14, entry.getKey(), entry.getValue());
            }
            if (priority != 0) {
                size += CodedOutputStream
                        .computeInt32Size(15, priority);
            }
            if (value != 0L) {
                // Fields 16 to 18 pay a two-byte tag; a value of 1 under field 16 adds 3.
                size += CodedOutputStream
                        .computeInt64Size(16, value);
            }
            if (info != null) {
                size += CodedOutputStream
                        .computeMessageSize(17, getInfo());
            }
            if (version != 0) {
                size += CodedOutputStream
                        .computeInt32Size(18, version);
            }
            // Stored only after the full sum, so a concurrent reader either sees -1 and recomputes
            // or sees the finished value.
            memoizedSerializedSize = size;
            return size;
        }

    }

    /**
     * Category numbers stored in Event field 10. Number 6 has no constant. UNRECOGNIZED, with -1,
     * is what getCategory reports for any number forNumber does not know.
     */
    public enum EventCategory
            implements Internal.EnumLite {
        OTHER(0),
        PAGEVIEW(1),
        CLICK(2),
        EXPOSURE(3),
        SYSTEM(4),
        TRACKER(5),
        CUSTOM(7),
        COMPATIBLE(8),
        PLAYER(9),
        UNRECOGNIZED(-1),
        ;

        /**
         * The _VALUE constants repeat the constructor numbers as compile-time ints for use in
         * switch labels and other constant expressions.
         */
        public static final int OTHER_VALUE = 0;
        public static final int PAGEVIEW_VALUE = 1;
        public static final int CLICK_VALUE = 2;
        public static final int EXPOSURE_VALUE = 3;
        public static final int SYSTEM_VALUE = 4;
        public static final int TRACKER_VALUE = 5;
        public static final int CUSTOM_VALUE = 7;
        public static final int COMPATIBLE_VALUE = 8;
        public static final int PLAYER_VALUE = 9;


        @Override
        public final int getNumber() {
            // Returns the constructor number; for UNRECOGNIZED that is -1.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static EventCategory valueOf(int value) {
            // Delegates unchanged, so it also returns null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Maps wire numbers back to constants. Any number without a case, such as 6 or -1, gives
         * null rather than UNRECOGNIZED, so callers must handle null.
         */
        public static EventCategory forNumber(int value) {
            switch (value) {
                case 0:
                    return OTHER;
                case 1:
                    return PAGEVIEW;
                case 2:
                    return CLICK;
                case 3:
                    return EXPOSURE;
                case 4:
                    return SYSTEM;
                case 5:
                    return TRACKER;
                case 7:
                    return CUSTOM;
                case 8:
                    return COMPATIBLE;
                case 9:
                    return PLAYER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<EventCategory>
        internalGetValueMap() {
            // Exposes the number lookup as a runtime map object; it gives the same answers as
            // forNumber.
            return internalValueMap;
        }

        /**
         * One shared stateless instance; findValueByNumber just forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<
                EventCategory> internalValueMap =
                new Internal.EnumLiteMap<EventCategory>() {
                    @Override
                    public EventCategory findValueByNumber(int number) {
                        return EventCategory.forNumber(number);
                    }
                };


        /**
         * Fixed per constant at class load and never changed.
         */
        private final int value;

        EventCategory(int value) {
            this.value = value;
        }
    }

    /**
     * Five-field message for a named count with a time span. Field numbers are 1, 4, 5, 6 and 7,
     * so its varint tags 32, 40, 48 and 56 come from numbers 4 to 7 shifted left three.
     */
    public static final class Stats extends GeneratedMessageLite<Stats, Stats.StatsBuilder> implements StatsOrBuilder {
        /**
         * Starts from the frozen default, so every field of the new builder is at its default.
         */
        public static StatsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Stats getDefaultInstance() {
            // Shared frozen instance that Event.getStats returns when no stats were set.
            return DEFAULT_INSTANCE;
        }

        public static Parser<Stats> getParser() {
            // Obtains the parser through the default instance, which reaches the GET_PARSER case
            // below.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private Stats() {
        }

        private static volatile Parser<Stats> PARSER;

        private static final Stats DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Stats();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Same copy-then-forward pattern as EventBuilder.
         */
        public static final class StatsBuilder extends
                GeneratedMessageLite.Builder<Stats, StatsBuilder>
                implements StatsOrBuilder {
            private StatsBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public StatsBuilder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }


            public StatsBuilder setCount(int value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }


            public StatsBuilder setStartTime(long value) {
                copyOnWrite();
                instance.setStartTime(value);
                return this;
            }


            /**
             * End time is stored on its own. Nothing here checks it against startTime or duration,
             * so the three can disagree.
             */
            public StatsBuilder setEndTime(long value) {
                copyOnWrite();
                instance.setEndTime(value);
                return this;

            }


            public StatsBuilder setDuration(long value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;

            }

        }

        /**
         * Same dispatch as Event.dynamicMethod, over Stats' five fields.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Stats();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Stats has no list or map fields, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new StatsBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Stats other = (Stats) arg1;
                    // For a merge, each of the five fields is taken from other only when other's
                    // value is non-empty or non-zero.
                    name = visitor.visitString(
                            !name.isEmpty(), name,
                            !other.name.isEmpty(), other.name);
                    count = visitor.visitInt(
                            count != 0, count,
                            other.count != 0, other.count);
                    startTime = visitor.visitLong(
                            startTime != 0L, startTime,
                            other.startTime != 0L, other.startTime);
                    endTime = visitor.visitLong(
                            endTime != 0L, endTime,
                            other.endTime != 0L, other.endTime);
                    duration = visitor.visitLong(
                            duration != 0L, duration,
                            other.duration != 0L, other.duration);
                    return this;
                }
                // Same read loop as Event. Fields 2 and 3 have no cases, so if present they are
                // skipped and lost.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    name = s;
                                    break;
                                }
                                // Tag 32 is field 4 as a varint.
                                case 32: {

                                    count = input.readInt32();
                                    break;
                                }
                                case 40: {

                                    // Tags 40, 48 and 56 are fields 5, 6 and 7, all varint-encoded
                                    // 64-bit values.
                                    startTime = input.readInt64();
                                    break;
                                }
                                case 48: {

                                    endTime = input.readInt64();
                                    break;
                                }
                                case 56: {

                                    duration = input.readInt64();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Stats.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Stats>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Field 1; the empty string means unset.
         */
        private String name = "";

        private int count;

        private long startTime;

        private long endTime;

        private long duration;


        /**
         * Never null; unset reads back as the empty string.
         */
        public String getName() {
            return name;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name = value;
        }


        public int getCount() {
            return count;
        }

        private void setCount(int value) {

            count = value;
        }


        public long getStartTime() {
            return startTime;
        }

        private void setStartTime(long value) {

            startTime = value;
        }


        public long getEndTime() {
            return endTime;
        }

        private void setEndTime(long value) {

            endTime = value;
        }


        public long getDuration() {
            return duration;
        }

        private void setDuration(long value) {
            duration = value;
        }

        /**
         * Writes name, then fields 4 to 7, each only when not at its default. A Stats with name
         * "x" and count 3 writes 3 + 2 = 5 bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!name.isEmpty()) {
                output.writeString(1, getName());
            }
            if (count != 0) {
                output.writeInt32(4, count);
            }
            if (startTime != 0L) {
                output.writeInt64(5, startTime);
            }
            if (endTime != 0L) {
                output.writeInt64(6, endTime);
            }
            if (duration != 0L) {
                output.writeInt64(7, duration);
            }
        }

        /**
         * Cached like Event's size and must mirror writeTo's conditions. An all-default Stats is 0
         * bytes, so as a sub-message it costs only its tag and a zero length.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!name.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (count != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, count);
            }
            if (startTime != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(5, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(6, endTime);
            }
            if (duration != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(7, duration);
            }
            memoizedSerializedSize = size;
            return size;
        }

    }

    /**
     * Wraps an ordered list of Entry messages under field 1. Each element is written as its own
     * length-delimited record, so the order is kept across a write and a read.
     */
    public static final class InfoList extends GeneratedMessageLite<InfoList, InfoList.InfoListBuilder> implements InfoListOrBuilder {
        /**
         * Starts from the frozen default, whose list is empty.
         */
        public static InfoListBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static InfoList getDefaultInstance() {
            // Shared frozen instance that Event.getInfoList returns when no list was set.
            return DEFAULT_INSTANCE;
        }

        public static Parser<InfoList> getParser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private InfoList() {
        }

        private static volatile Parser<InfoList> PARSER;

        private static final InfoList DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new InfoList();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Marker shared by Entry and its builder; like the other marker interfaces, it adds no
         * methods.
         */
        public interface EntryOrBuilder extends MessageLiteOrBuilder {
        }

        /**
         * Only offers appending; there is no way here to remove or replace an item once added.
         */
        public static final class InfoListBuilder extends GeneratedMessageLite.Builder<InfoList, InfoListBuilder>
                implements InfoListOrBuilder {
            private InfoListBuilder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Appends one entry at the end after copyOnWrite. A null entry throws
             * NullPointerException.
             */
            public InfoListBuilder addItems(Entry value) {
                copyOnWrite();
                instance.addItems(value);
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InfoList();
                }
                // No entry is inspected; the non-null default instance is returned.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the list makes later adds fail, which is why ensureItemsIsMutable
                    // and the tag 10 case copy it first.
                    items.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new InfoListBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    InfoList other = (InfoList) arg1;
                    // For a merge, other's items are appended after this message's own items.
                    items = visitor.visitList(items, other.items);
                    return this;
                }
                // Reads tags until the end of input. Every tag other than 10 is skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // Each tag 10 adds one Entry, so a list of three entries
                                    // arrives as three records. The first record copies the list
                                    // when it is still frozen or the shared empty list.
                                    if (!items.isModifiable()) {
                                        items =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(items);
                                    }
                                    items.add(
                                            input.readMessage(Entry.getParser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (InfoList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<InfoList>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Starts as the shared empty list and must be copied before any add.
         */
        private Internal.ProtobufList<Entry> items =
                emptyProtobufList();


        public List<Entry> getItemsList() {
            // Returns the backing list itself, not a copy. Once the message is frozen, the list
            // rejects changes.
            return items;
        }

        /**
         * Copies only when the list is not modifiable, so a builder adding many entries copies
         * once.
         */
        private void ensureItemsIsMutable() {
            if (!items.isModifiable()) {
                items =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items);
            }
        }

        /**
         * Null is rejected before the list is touched.
         */
        private void addItems(
                Entry value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(value);
        }

        /**
         * Writes the items in list order under field 1; an empty list writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(1, items.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each item adds tag, length varint and body. Two items with three-byte bodies add (1
            // + 1 + 3) × 2 = 10.
            for (int i = 0; i < items.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, items.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Element of InfoList: a name under field 1 and a string-to-string map under field 2.
         */
        public static final class Entry extends GeneratedMessageLite<Entry, Entry.EntryBuilder> implements EntryOrBuilder {
            /**
             * Starts from the frozen default, with an empty name and an empty map.
             */
            public static EntryBuilder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser<Entry> getParser() {
                // Used by InfoList's tag 10 case to parse each element.
                return DEFAULT_INSTANCE.getParserForType();
            }

            private Entry() {
            }

            private static volatile Parser<Entry> PARSER;

            private static final Entry DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new Entry();
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Same copy-then-forward pattern as the other builders.
             */
            public static final class EntryBuilder extends
                    GeneratedMessageLite.Builder<Entry, EntryBuilder>
                    implements EntryOrBuilder {
                private EntryBuilder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * A null name throws NullPointerException in the instance setter.
                 */
                public EntryBuilder setName(String value) {
                    copyOnWrite();
                    instance.setName(value);
                    return this;
                }


                /**
                 * Adds every pair into the entry's own map after making it mutable. Existing keys
                 * take the new value, and other keys stay.
                 */
                public EntryBuilder putAllExtras(
                        java.util.Map<String, String> values) {
                    copyOnWrite();
                    instance.getMutableExtras().putAll(values);
                    return this;
                }

            }

            // Default key/value entry used to read and write the extras map.
            static final class EntryDefaults {
                /**
                 * Same string-to-string shape as Event's attribute entry, kept separately for the
                 * extras field.
                 */
                static final MapEntryLite<String, String> DEFAULT_ENTRY =
                        MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
            }

            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Entry();
                    }
                    case IS_INITIALIZED: {
                        // No field is checked; the non-null default instance is returned.
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        // The extras map is the only container field in Entry, so it is the only
                        // thing frozen.
                        extras.makeImmutable();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new EntryBuilder();
                    }
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        Entry other = (Entry) arg1;
                        // For a merge, name is taken from other only when it is non-empty; extras
                        // are combined key by key, with other winning on equal keys.
                        name = visitor.visitString(
                                !name.isEmpty(), name,
                                !other.name.isEmpty(), other.name);
                        extras = visitor.visitMap(
                                extras, other.internalGetExtras());
                        // Presence bits are ORed in only for a merge.
                        if (visitor == MergeFromVisitor
                                .INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Same read loop as Event, covering field 1 (tag 10) and the map field 2 (tag
                    // 18).
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry =
                                (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    case 10: {
                                        String s = input.readStringRequireUtf8();

                                        name = s;
                                        break;
                                    }
                                    case 18: {

                                        // Tag 18 is field 2 length-delimited; each record carries
                                        // one key/value pair. The map is copied first when frozen
                                        // or shared, and a repeated key keeps the last value read.
                                        if (!extras.isMutable()) {
                                            extras = extras.mutableCopy();
                                        }
                                        EntryDefaults.DEFAULT_ENTRY.parseInto(extras, input, extensionRegistry);
                                        break;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (Entry.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<Entry>(
                                            DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                }
                throw new UnsupportedOperationException();
            }


            /**
             * Combined only during a merge in the VISIT case.
             */
            private int bitField0_;

            private String name = "";

            /**
             * Starts as the shared empty map field and must be copied before any write.
             */
            private MapFieldLite<String, String> extras =
                    MapFieldLite.emptyMapField();

            private MapFieldLite<String, String>
            internalGetExtras() {
                // Returns the map as is, possibly frozen; only read from here.
                return extras;
            }

            private MapFieldLite<String, String>
            internalGetMutableExtras() {
                // Copies once when frozen or shared, then reuses the copy stored in the field.
                if (!extras.isMutable()) {
                    extras = extras.mutableCopy();
                }
                return extras;
            }


            public java.util.Map<String, String> getExtrasMap() {
                // A read-only view over the live map, not a snapshot.
                return java.util.Collections.unmodifiableMap(
                        internalGetExtras());
            }

            private java.util.Map<String, String>
            getMutableExtras() {
                // Used only by EntryBuilder after copyOnWrite, so the map it changes belongs to
                // the builder's own instance.
                return internalGetMutableExtras();
            }


            /**
             * Never null; unset reads back as the empty string.
             */
            public String getName() {
                return name;
            }

            private void setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                name = value;
            }

            /**
             * Writes name when non-empty, then one field 2 record per map pair. An all-default
             * Entry writes zero bytes.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (!name.isEmpty()) {
                    output.writeString(1, getName());
                }
                for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                        : internalGetExtras().entrySet()) {
                    EntryDefaults.DEFAULT_ENTRY.serializeTo(output, 2, entry.getKey(), entry.getValue());
                }
            }

            /**
             * Must mirror writeTo. Each map pair adds its own tag and length on top of the key and
             * value bytes.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (!name.isEmpty()) {
                    size += CodedOutputStream
                            .computeStringSize(1, getName());
                }
                for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                        : internalGetExtras().entrySet()) {
                    size += EntryDefaults.DEFAULT_ENTRY.computeMessageSize(2, entry.getKey(), entry.getValue());
                }
                memoizedSerializedSize = size;
                return size;
            }

        }

    }

    /**
     * Message with no fields. Its only information is whether a containing message holds a
     * non-null instance.
     */
    public static final class Empty extends GeneratedMessageLite<Empty, Empty.EmptyBuilder> implements EmptyOrBuilder {

        /**
         * Shared frozen instance that Event.getExtra returns when extra is null.
         */
        public static Empty getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Empty> getParser() {
            // Used by Event's tag 98 case to parse field 12.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private Empty() {
        }

        private static volatile Parser<Empty> PARSER;

        private static final Empty DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Empty();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Has no setters; it only supports the merge in Event's parse step.
         */
        public static final class EmptyBuilder extends
                GeneratedMessageLite.Builder<Empty, EmptyBuilder>
                implements EmptyOrBuilder {
            private EmptyBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Empty();
                }
                case IS_INITIALIZED: {
                    // Nothing to check; the non-null default instance is returned.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze, since there are no fields.
                    return null;
                }
                case NEW_BUILDER: {
                    return new EmptyBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Empty other = (Empty) arg1;
                    // No fields to visit, so merging or comparing two Empty values changes
                    // nothing.
                    return this;
                }
                // Reads and discards every field until the end. Any bytes under Event field 12
                // therefore parse to an instance that keeps none of them.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Empty.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Empty>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Writes nothing; only the containing message's tag and zero length appear on the wire.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Always 0, cached like the other sizes.
            memoizedSerializedSize = size;
            return size;
        }

    }

    /**
     * Eighteen-field message of app, device and screen details. All fields are strings or int32
     * values, numbered 1 to 18, with no sub-messages or containers.
     */
    public static final class Info extends GeneratedMessageLite<Info, Info.InfoBuilder> implements InfoOrBuilder {
        /**
         * Starts from the frozen default, with all strings empty and all numbers zero.
         */
        public static InfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Info getDefaultInstance() {
            // Shared frozen instance that Event.getInfo returns when no Info was set.
            return DEFAULT_INSTANCE;
        }

        public static Parser<Info> getParser() {
            // Used by Event's tag 138 case to parse field 17.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private Info() {
        }

        private static volatile Parser<Info> PARSER;

        private static final Info DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Info();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Same copy-then-forward pattern as the other builders. The string setters reject null,
         * while the int setters accept any value.
         */
        public static final class InfoBuilder extends
                GeneratedMessageLite.Builder<Info, InfoBuilder>
                implements InfoOrBuilder {
            private InfoBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public InfoBuilder setAppKey(String value) {
                copyOnWrite();
                instance.setAppKey(value);
                return this;
            }


            public InfoBuilder setAppVersion(String value) {
                copyOnWrite();
                instance.setAppVersion(value);
                return this;
            }


            /**
             * Takes a plain int with no range or enum check.
             */
            public InfoBuilder setOsType(int value) {
                copyOnWrite();
                instance.setOsType(value);
                return this;
            }


            public InfoBuilder setSdkVersion(int value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }


            public InfoBuilder setDeviceId(String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }


            public InfoBuilder setBuildId(String value) {
                copyOnWrite();
                instance.setBuildId(value);
                return this;
            }


            public InfoBuilder setModel(String value) {
                copyOnWrite();
                instance.setModel(value);
                return this;
            }


            public InfoBuilder setBrand(String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }


            /**
             * Any int is kept. Zero means unset, so a real width of 0 cannot be told apart from a
             * missing one.
             */
            public InfoBuilder setScreenWidth(int value) {
                copyOnWrite();
                instance.setScreenWidth(value);
                return this;
            }


            public InfoBuilder setScreenHeight(int value) {
                copyOnWrite();
                instance.setScreenHeight(value);
                return this;
            }


            public InfoBuilder setDensity(int value) {
                copyOnWrite();
                instance.setDensity(value);
                return this;
            }


            public InfoBuilder setDpi(int value) {
                copyOnWrite();
                instance.setDpi(value);
                return this;
            }


            public InfoBuilder setOrientation(int value) {
                copyOnWrite();
                instance.setOrientation(value);
                return this;
            }


            public InfoBuilder setUserAgent(String value) {
                copyOnWrite();
                instance.setUserAgent(value);
                return this;
            }


            public InfoBuilder setLocale(String value) {
                copyOnWrite();
                instance.setLocale(value);
                return this;
            }

            public InfoBuilder setMemory(int value) {
                copyOnWrite();
                instance.setMemory(value);
                return this;
            }

            public InfoBuilder setTimezone(String value) {
                copyOnWrite();
                instance.setTimezone(value);
                return this;
            }

            public InfoBuilder setStorage(int value) {
                copyOnWrite();
                instance.setStorage(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Info();
                }
                case IS_INITIALIZED: {
                    // No field is checked; the non-null default instance is returned.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Info holds no lists or maps, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new InfoBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Info other = (Info) arg1;
                    // For a merge, each field is taken from other only when other's value is
                    // non-empty or non-zero. An Info carrying only model therefore changes only
                    // model in the merged result.
                    appKey = visitor.visitString(
                            !appKey.isEmpty(), appKey,
                            !other.appKey.isEmpty(), other.appKey);
                    appVersion = visitor.visitString(
                            !appVersion.isEmpty(), appVersion,
                            !other.appVersion.isEmpty(), other.appVersion);
                    osType = visitor.visitInt(
                            osType != 0, osType,
                            other.osType != 0, other.osType);
                    sdkVersion = visitor.visitInt(
                            sdkVersion != 0, sdkVersion,
                            other.sdkVersion != 0, other.sdkVersion);
                    deviceId = visitor.visitString(
                            !deviceId.isEmpty(), deviceId,
                            !other.deviceId.isEmpty(), other.deviceId);
                    buildId = visitor.visitString(
                            !buildId.isEmpty(), buildId,
                            !other.buildId.isEmpty(), other.buildId);
                    model = visitor.visitString(
                            !model.isEmpty(), model,
                            !other.model.isEmpty(), other.model);
                    brand = visitor.visitString(
                            !brand.isEmpty(), brand,
                            !other.brand.isEmpty(), other.brand);
                    screenWidth = visitor.visitInt(
                            screenWidth != 0, screenWidth,
                            other.screenWidth != 0, other.screenWidth);
                    screenHeight = visitor.visitInt(
                            screenHeight != 0, screenHeight,
                            other.screenHeight != 0, other.screenHeight);
                    density = visitor.visitInt(
                            density != 0, density,
                            other.density != 0, other.density);
                    dpi = visitor.visitInt(
                            dpi != 0, dpi,
                            other.dpi != 0, other.dpi);
                    orientation = visitor.visitInt(
                            orientation != 0, orientation,
                            other.orientation != 0, other.orientation);
                    userAgent = visitor.visitString(
                            !userAgent.isEmpty(), userAgent,
                            !other.userAgent.isEmpty(), other.userAgent);
                    locale = visitor.visitString(
                            !locale.isEmpty(), locale,
                            !other.locale.isEmpty(), other.locale);
                    timezone = visitor.visitString(
                            !timezone.isEmpty(), timezone,
                            !other.timezone.isEmpty(), other.timezone);
                    memory = visitor.visitInt(
                            memory != 0, memory,
                            other.memory != 0, other.memory);
                    storage = visitor.visitInt(
                            storage != 0, storage,
                            other.storage != 0, other.storage);
                    return this;
                }
                // Same read loop as Event. String fields use wire type 2 and int fields wire type
                // 0, matching the tags in each case.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    appKey = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    appVersion = s;
                                    break;
                                }
                                // Tag 24 is field 3 as a varint: 3 shifted left three is 24.
                                case 24: {

                                    osType = input.readInt32();
                                    break;
                                }
                                case 32: {

                                    sdkVersion = input.readInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    deviceId = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    buildId = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    model = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    brand = s;
                                    break;
                                }
                                case 72: {

                                    screenWidth = input.readInt32();
                                    break;
                                }
                                case 80: {

                                    screenHeight = input.readInt32();
                                    break;
                                }
                                case 88: {

                                    density = input.readInt32();
                                    break;
                                }
                                case 96: {

                                    dpi = input.readInt32();
                                    break;
                                }
                                case 104: {

                                    orientation = input.readInt32();
                                    break;
                                }
                                // Tag 114 is field 14 length-delimited. It matches the number
                                // Event uses for its map, but tags are read per message, so they
                                // do not clash.
                                case 114: {
                                    String s = input.readStringRequireUtf8();

                                    userAgent = s;
                                    break;
                                }
                                case 122: {
                                    String s = input.readStringRequireUtf8();

                                    locale = s;
                                    break;
                                }
                                // Tag 130 is field 16 length-delimited: 128 plus wire type 2, a
                                // two-byte tag.
                                case 130: {
                                    String s = input.readStringRequireUtf8();

                                    timezone = s;
                                    break;
                                }
                                case 136: {

                                    // Tags 136 and 144 are fields 17 and 18 as varints, both with
                                    // two-byte tags.
                                    memory = input.readInt32();
                                    break;
                                }
                                case 144: {

                                    storage = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Info.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Info>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Field 1; the string fields of Info all default to empty, and the int fields to zero.
         */
        private String appKey = "";

        private String appVersion = "";

        private int osType;

        private int sdkVersion;

        private String deviceId = "";

        private String buildId = "";

        private String model = "";

        private String brand = "";

        private int screenWidth;

        private int screenHeight;

        private int density;

        private int dpi;

        private int orientation;

        private String userAgent = "";

        private String locale = "";

        private String timezone = "";

        private int memory;

        private int storage;


        /**
         * Never null; unset reads back as the empty string.
         */
        public String getAppKey() {
            return appKey;
        }

        /**
         * Reached only through InfoBuilder. Null is rejected because writeTo calls isEmpty on the
         * value.
         */
        private void setAppKey(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appKey = value;
        }


        public String getAppVersion() {
            return appVersion;
        }

        private void setAppVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appVersion = value;
        }


        public int getOsType() {
            return osType;
        }

        private void setOsType(int value) {

            osType = value;
        }


        public int getSdkVersion() {
            return sdkVersion;
        }

        private void setSdkVersion(int value) {

            sdkVersion = value;
        }


        public String getDeviceId() {
            return deviceId;
        }

        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId = value;
        }


        public String getBuildId() {
            return buildId;
        }

        private void setBuildId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            buildId = value;
        }


        public String getModel() {
            return model;
        }

        private void setModel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            model = value;
        }


        public String getBrand() {
            return brand;
        }

        private void setBrand(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            brand = value;
        }


        public int getScreenWidth() {
            return screenWidth;
        }

        private void setScreenWidth(int value) {

            screenWidth = value;
        }


        public int getScreenHeight() {
            return screenHeight;
        }

        private void setScreenHeight(int value) {

            screenHeight = value;
        }


        public int getDensity() {
            return density;
        }

        private void setDensity(int value) {

            density = value;
        }


        public int getDpi() {
            return dpi;
        }

        private void setDpi(int value) {

            dpi = value;
        }


        public int getOrientation() {
            return orientation;
        }

        private void setOrientation(int value) {

            orientation = value;
        }


        public String getUserAgent() {
            return userAgent;
        }

        private void setUserAgent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userAgent = value;
        }


        public String getLocale() {
            return locale;
        }

        private void setLocale(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            locale = value;
        }


        public String getTimezone() {
            return timezone;
        }

        private void setTimezone(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            timezone = value;
        }


        public int getMemory() {
            return memory;
        }

        private void setMemory(int value) {

            memory = value;
        }


        public int getStorage() {
            return storage;
        }

        private void setStorage(int value) {

            storage = value;
        }

        /**
         * Writes fields 1 to 18 in order, each only when non-default. A screenWidth of 1080 writes
         * tag 72 plus a two-byte varint, three bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!appKey.isEmpty()) {
                output.writeString(1, getAppKey());
            }
            if (!appVersion.isEmpty()) {
                output.writeString(2, getAppVersion());
            }
            if (osType != 0) {
                // A negative osType would be written as ten varint bytes after its tag, as with
                // any negative int32.
                output.writeInt32(3, osType);
            }
            if (sdkVersion != 0) {
                output.writeInt32(4, sdkVersion);
            }
            if (!deviceId.isEmpty()) {
                output.writeString(5, getDeviceId());
            }
            if (!buildId.isEmpty()) {
                output.writeString(6, getBuildId());
            }
            if (!model.isEmpty()) {
                output.writeString(7, getModel());
            }
            if (!brand.isEmpty()) {
                output.writeString(8, getBrand());
            }
            if (screenWidth != 0) {
                output.writeInt32(9, screenWidth);
            }
            if (screenHeight != 0) {
                output.writeInt32(10, screenHeight);
            }
            if (density != 0) {
                output.writeInt32(11, density);
            }
            if (dpi != 0) {
                output.writeInt32(12, dpi);
            }
            if (orientation != 0) {
                output.writeInt32(13, orientation);
            }
            if (!userAgent.isEmpty()) {
                // Field 14, tag 114; the string is written as its UTF-8 bytes behind a length
                // varint.
                output.writeString(14, getUserAgent());
            }
            if (!locale.isEmpty()) {
                output.writeString(15, getLocale());
            }
            if (!timezone.isEmpty()) {
                // Field 16 needs a two-byte tag, so "abc" costs 2 + 1 + 3 = 6 bytes.
                output.writeString(16, getTimezone());
            }
            if (memory != 0) {
                output.writeInt32(17, memory);
            }
            if (storage != 0) {
                output.writeInt32(18, storage);
            }
        }

        /**
         * Cached like the other sizes and must mirror writeTo's eighteen conditions one for one.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!appKey.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getAppKey());
            }
            if (!appVersion.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getAppVersion());
            }
            if (osType != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, osType);
            }
            if (sdkVersion != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, sdkVersion);
            }
            if (!deviceId.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getDeviceId());
            }
            if (!buildId.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getBuildId());
            }
            if (!model.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getModel());
            }
            if (!brand.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(8, getBrand());
            }
            if (screenWidth != 0) {
                // 1080 fits in two varint bytes because it is below 16384, so screenWidth 1080
                // adds 1 + 2 = 3.
                size += CodedOutputStream
                        .computeInt32Size(9, screenWidth);
            }
            if (screenHeight != 0) {
                size += CodedOutputStream
                        .computeInt32Size(10, screenHeight);
            }
            if (density != 0) {
                size += CodedOutputStream
                        .computeInt32Size(11, density);
            }
            if (dpi != 0) {
                size += CodedOutputStream
                        .computeInt32Size(12, dpi);
            }
            if (orientation != 0) {
                size += CodedOutputStream
                        .computeInt32Size(13, orientation);
            }
            if (!userAgent.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(14, getUserAgent());
            }
            if (!locale.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(15, getLocale());
            }
            if (!timezone.isEmpty()) {
                // Sized the same way as writeTo writes it: a two-byte tag, then length and UTF-8
                // bytes.
                size += CodedOutputStream
                        .computeStringSize(16, getTimezone());
            }
            if (memory != 0) {
                size += CodedOutputStream
                        .computeInt32Size(17, memory);
            }
            if (storage != 0) {
                size += CodedOutputStream
                        .computeInt32Size(18, storage);
            }
            memoizedSerializedSize = size;
            return size;
        }

    }

    /**
     * Network and identity details carried in Event field 3. It has a raw network number, two
     * doubles and six strings.
     */
    public static final class Device extends GeneratedMessageLite<Device, Device.DeviceBuilder> implements DeviceOrBuilder {
        /**
         * Starts from the frozen default; getNetwork then reads 0, the UNKNOWN number.
         */
        public static DeviceBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Device getDefaultInstance() {
            // Shared frozen instance that Event.getDevice returns when no device was set.
            return DEFAULT_INSTANCE;
        }

        public static Parser<Device> getParser() {
            // Used by Event's tag 26 case to parse field 3.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private Device() {
        }

        private static volatile Parser<Device> PARSER;

        private static final Device DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Device();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Same copy-then-forward pattern as the other builders. The string setters reject null.
         */
        public static final class DeviceBuilder extends
                GeneratedMessageLite.Builder<Device, DeviceBuilder>
                implements DeviceOrBuilder {
            private DeviceBuilder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Takes a raw int; any number is stored, including ones RuntimeNetWork does not name.
             */
            public DeviceBuilder setNetwork(int value) {
                copyOnWrite();
                instance.setNetwork(value);
                return this;
            }


            public DeviceBuilder setIpAddress(String value) {
                copyOnWrite();
                instance.setIpAddress(value);
                return this;
            }


            public DeviceBuilder setSsid(String value) {
                copyOnWrite();
                instance.setSsid(value);
                return this;
            }


            public DeviceBuilder setMac(String value) {
                copyOnWrite();
                instance.setMac(value);
                return this;
            }


            public DeviceBuilder setImei(String value) {
                copyOnWrite();
                instance.setImei(value);
                return this;
            }


            public DeviceBuilder setImsi(String value) {
                copyOnWrite();
                instance.setImsi(value);
                return this;
            }


            public DeviceBuilder setAndroidId(String value) {
                copyOnWrite();
                instance.setAndroidId(value);
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Device();
                }
                case IS_INITIALIZED: {
                    // No field is checked; the non-null default instance is returned.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Device holds no lists or maps, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new DeviceBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Device other = (Device) arg1;
                    // For a merge, each field is taken from other only when other's value is
                    // non-default.
                    network = visitor.visitInt(
                            network != 0, network,
                            other.network != 0, other.network);
                    ipAddress = visitor.visitString(
                            !ipAddress.isEmpty(), ipAddress,
                            !other.ipAddress.isEmpty(), other.ipAddress);
                    // Presence is the value compared with zero, so -0.0 counts as unset because it
                    // equals 0.0, while NaN counts as set.
                    latitude = visitor.visitDouble(
                            latitude != 0, latitude,
                            other.latitude != 0, other.latitude);
                    longitude = visitor.visitDouble(
                            longitude != 0, longitude,
                            other.longitude != 0, other.longitude);
                    ssid = visitor.visitString(
                            !ssid.isEmpty(), ssid,
                            !other.ssid.isEmpty(), other.ssid);
                    mac = visitor.visitString(
                            !mac.isEmpty(), mac,
                            !other.mac.isEmpty(), other.mac);
                    imei = visitor.visitString(
                            !imei.isEmpty(), imei,
                            !other.imei.isEmpty(), other.imei);
                    imsi = visitor.visitString(
                            !imsi.isEmpty(), imsi,
                            !other.imsi.isEmpty(), other.imsi);
                    androidId = visitor.visitString(
                            !androidId.isEmpty(), androidId,
                            !other.androidId.isEmpty(), other.androidId);
                    return this;
                }
                // Same read loop as Event, with two fixed-width double fields among the varint and
                // string fields.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    // Tag 8 is field 1 as a varint; readEnum keeps the raw number
                                    // whether or not RuntimeNetWork names it.
                                    network = input.readEnum();

                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    ipAddress = s;
                                    break;
                                }
                                case 25: {

                                    // Tag 25 is field 3 with wire type 1, an eight-byte
                                    // little-endian double.
                                    latitude = input.readDouble();
                                    break;
                                }
                                case 33: {

                                    // Tag 33 is field 4 with wire type 1, the same eight-byte form
                                    // as latitude.
                                    longitude = input.readDouble();
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    ssid = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    mac = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    imei = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    imsi = s;
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    androidId = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Device.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Device>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Raw network number; getNetwork returns it without mapping it to RuntimeNetWork.
         */
        private int network;

        private String ipAddress = "";

        /**
         * Fields 3 and 4. In this class they are set only by parsing or merging.
         */
        private double latitude;

        private double longitude;

        private String ssid = "";

        private String mac = "";

        private String imei = "";

        private String imsi = "";

        private String androidId = "";


        /**
         * Raw number, which may lie outside RuntimeNetWork's range; RuntimeNetWork.forNumber
         * returns null for such values.
         */
        public int getNetwork() {
            return network;
        }

        private void setNetwork(int value) {

            network = value;
        }


        public String getIpAddress() {
            return ipAddress;
        }

        /**
         * Reached only through DeviceBuilder. Null is rejected because writeTo calls isEmpty on
         * the value.
         */
        private void setIpAddress(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ipAddress = value;
        }


        public String getSsid() {
            return ssid;
        }

        private void setSsid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ssid = value;
        }


        public String getMac() {
            return mac;
        }

        private void setMac(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            mac = value;
        }


        public String getImei() {
            return imei;
        }

        private void setImei(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            imei = value;
        }


        public String getImsi() {
            return imsi;
        }

        private void setImsi(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            imsi = value;
        }


        public String getAndroidId() {
            return androidId;
        }

        private void setAndroidId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            androidId = value;
        }

        /**
         * Writes fields 1 to 9 in order, each only when non-default. An all-default Device writes
         * zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The unset value is compared through UNKNOWN, whose number is 0. WIFI writes tag 8
            // followed by the varint 1.
            if (network != RuntimeNetWork.UNKNOWN.getNumber()) {
                output.writeEnum(1, network);
            }
            if (!ipAddress.isEmpty()) {
                output.writeString(2, getIpAddress());
            }
            // A NaN latitude is not equal to zero and is written, while -0.0 equals zero and is
            // skipped.
            if (latitude != 0D) {
                output.writeDouble(3, latitude);
            }
            if (longitude != 0D) {
                output.writeDouble(4, longitude);
            }
            if (!ssid.isEmpty()) {
                output.writeString(5, getSsid());
            }
            if (!mac.isEmpty()) {
                output.writeString(6, getMac());
            }
            if (!imei.isEmpty()) {
                output.writeString(7, getImei());
            }
            if (!imsi.isEmpty()) {
                output.writeString(8, getImsi());
            }
            if (!androidId.isEmpty()) {
                output.writeString(9, getAndroidId());
            }
        }

        /**
         * Cached like the other sizes and must mirror writeTo's conditions.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (network != RuntimeNetWork.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, network);
            }
            if (!ipAddress.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getIpAddress());
            }
            if (latitude != 0D) {
                // A double always adds 1 + 8 = 9: one tag byte and eight fixed bytes.
                size += CodedOutputStream
                        .computeDoubleSize(3, latitude);
            }
            if (longitude != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(4, longitude);
            }
            if (!ssid.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getSsid());
            }
            if (!mac.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getMac());
            }
            if (!imei.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getImei());
            }
            if (!imsi.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(8, getImsi());
            }
            if (!androidId.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(9, getAndroidId());
            }
            memoizedSerializedSize = size;
            return size;
        }

    }

    /**
     * Network kinds for Device field 1, numbered 0 to 5. UNRECOGNIZED (-1) is the constant
     * reserved for numbers with no name.
     */
    public enum RuntimeNetWork
            implements Internal.EnumLite {
        UNKNOWN(0),
        WIFI(1),
        CELLULAR(2),
        OFFLINE(3),
        OTHERNET(4),
        ETHERNET(5),
        UNRECOGNIZED(-1),
        ;

        /**
         * The _VALUE constants repeat the constructor numbers as compile-time ints for switch
         * labels.
         */
        public static final int UNKNOWN_VALUE = 0;
        public static final int WIFI_VALUE = 1;
        public static final int CELLULAR_VALUE = 2;
        public static final int OFFLINE_VALUE = 3;
        public static final int OTHERNET_VALUE = 4;
        public static final int ETHERNET_VALUE = 5;


        @Override
        public final int getNumber() {
            // Returns the constructor number; for UNRECOGNIZED that is -1.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static RuntimeNetWork valueOf(int value) {
            // Delegates unchanged, so it also returns null for unknown numbers.
            return forNumber(value);
        }

        /**
         * Maps 0 to 5 to their constants. Any other number, including -1 and 6, gives null, so
         * callers must handle null.
         */
        public static RuntimeNetWork forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return WIFI;
                case 2:
                    return CELLULAR;
                case 3:
                    return OFFLINE;
                case 4:
                    return OTHERNET;
                case 5:
                    return ETHERNET;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<RuntimeNetWork>
        internalGetValueMap() {
            // Exposes the number lookup as a runtime map object; it gives the same answers as
            // forNumber.
            return internalValueMap;
        }

        /**
         * One shared stateless instance that forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<
                RuntimeNetWork> internalValueMap =
                new Internal.EnumLiteMap<RuntimeNetWork>() {
                    @Override
                    public RuntimeNetWork findValueByNumber(int number) {
                        return RuntimeNetWork.forNumber(number);
                    }
                };


        private final int value;

        RuntimeNetWork(int value) {
            // Fixed per constant at class load and never changed.
            this.value = value;
        }
    }
}
