/*
 * Holds a protobuf-lite message with a repeated keyword string list, a single url string and a
 * repeated list of nested Period messages, and converts it to and from the protobuf wire format.
 * Instances are built through the nested Builder, which calls copyOnWrite before each change and
 * then calls the message's own public mutators. Parsing goes through the static parseFrom methods,
 * which reach the MERGE_FROM_STREAM branch of dynamicMethod through the shared parser. Both lists
 * start as a shared empty list and are copied into a mutable list on first write, and
 * MAKE_IMMUTABLE freezes them. Serialization writes fields in number order and skips an empty url.
 */
package com.fenrafen.bilibili.tv.interfaces.dm.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class Expression extends GeneratedMessageLite<Expression, Expression.Builder> implements ExpressionOrBuilder {
    public static final int KEYWORD_FIELD_NUMBER = 1;
    /**
     * Created lazily in the GET_PARSER branch with double-checked locking; volatile so that a
     * thread seeing it non-null also sees a fully built parser.
     */
    private static volatile Parser<Expression> PARSER = null;
    public static final int PERIOD_FIELD_NUMBER = 3;
    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Shared empty message: the starting point of every Builder, the prototype for every parse
     * call, and the source of the empty url used by clearUrl.
     */
    private static final Expression DEFAULT_INSTANCE = new Expression();
    private int bitField0_;
    /**
     * Starts as the shared empty list, which cannot be changed; ensureKeywordIsMutable swaps in a
     * private mutable copy before the first write.
     */
    private Internal.ProtobufList<String> keyword_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * The empty string means unset: writeTo and getSerializedSize both skip it, and a merge
     * replaces this value only when the other url is non-empty.
     */
    private String url_ = "";
    private Internal.ProtobufList<Period> period_ = GeneratedMessageLite.emptyProtobufList();

    static {
        // Frozen at class load so that the shared default can never be changed through its lists.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Expression() {
    }

    /**
     * Copy-on-first-write: a list that cannot be modified, such as the shared empty list, is
     * replaced by a mutable copy, so the change never reaches whoever else holds the old list.
     */
    private void ensureKeywordIsMutable() {
        Internal.ProtobufList<String> tmp = this.keyword_;
        if (!tmp.isModifiable()) {
            this.keyword_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * Same copy-on-first-write rule as ensureKeywordIsMutable, applied to the period list.
     */
    private void ensurePeriodIsMutable() {
        Internal.ProtobufList<Period> tmp = this.period_;
        if (!tmp.isModifiable()) {
            this.period_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static Expression getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Starts from the empty default, so a new builder has no keywords, no periods and an empty
        // url.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix first, then reads exactly that many bytes as one message.
     */
    public static Expression parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Expression parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Expression> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Appends every element of values in iteration order after the list has been made mutable.
     */
    public void addAllKeyword(Iterable<String> values) {
        ensureKeywordIsMutable();
        AbstractMessageLite.addAll(values, this.keyword_);
    }

    public void addAllPeriod(Iterable<? extends Period> values) {
        ensurePeriodIsMutable();
        AbstractMessageLite.addAll(values, this.period_);
    }

    public void addKeyword(String value) {
        // getClass() serves as a null check: a null value throws NullPointerException before the
        // list is touched.
        value.getClass();
        ensureKeywordIsMutable();
        this.keyword_.add(value);
    }

    public void addKeywordBytes(ByteString value) {
        value.getClass();
        // Rejects bytes that are not valid UTF-8 with an exception, so the list only ever holds
        // text that encodes back to the same bytes.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureKeywordIsMutable();
        this.keyword_.add(value.toStringUtf8());
    }

    public void addPeriod(Period value) {
        value.getClass();
        ensurePeriodIsMutable();
        this.period_.add(value);
    }

    public void addPeriod(int index, Period value) {
        value.getClass();
        ensurePeriodIsMutable();
        // Inserts at index and shifts later periods up by one; an index equal to the size appends.
        this.period_.add(index, value);
    }

    public void clearKeyword() {
        // Points the field back at the shared empty list instead of clearing in place, so a list
        // that another message still holds is left untouched.
        this.keyword_ = GeneratedMessageLite.emptyProtobufList();
    }

    public void clearPeriod() {
        this.period_ = GeneratedMessageLite.emptyProtobufList();
    }

    public void clearUrl() {
        // Resets to the default instance's url, which is the empty string, so the field is again
        // treated as unset.
        this.url_ = getDefaultInstance().getUrl();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Expression();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes both lists; url is an immutable String and needs no step here.
                this.keyword_.makeImmutable();
                this.period_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // With the merge visitor, other's keywords and periods are appended after this
                // message's entries, and a non-empty url from other replaces this one.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Expression other = (Expression) arg1;
                this.keyword_ = visitor.visitList(this.keyword_, other.keyword_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.period_ = visitor.visitList(this.period_, other.period_);
                // Presence bits are combined only on a merge, not on other visits.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until tag 0, which marks the end of input, or until skipField returns
                // false for an end-group tag; unknown fields are skipped and the loop continues.
                while (!done) {
                    try {
                        try {
                            // Tags: 10 = keyword, 18 = url, 26 = period.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Each keyword entry appends one element, so repeated entries keep
                                // their stream order; invalid UTF-8 throws.
                                if (tag == 10) {
                                    String value = input.readStringRequireUtf8();
                                    if (!this.keyword_.isModifiable()) {
                                        this.keyword_ = GeneratedMessageLite.mutableCopy(this.keyword_);
                                    }
                                    this.keyword_.add(value);
                                    continue;
                                }
                                if (tag == 18) {
                                    // A later url entry overwrites an earlier one, so the last
                                    // value in the stream wins.
                                    this.url_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 26) {
                                    if (!this.period_.isModifiable()) {
                                        this.period_ = GeneratedMessageLite.mutableCopy(this.period_);
                                    }
                                    // Each nested Period is read from its length-delimited bytes
                                    // with Period's parser, given the same extension registry, and
                                    // then appended.
                                    this.period_.add(input.readMessage(Period.parser(), extensionRegistry));
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches this partly filled message to the exception through
                            // setUnfinishedMessage before wrapping it, so the fields read before
                            // the failure travel with the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException with the same message, so both kinds
                            // of failure are wrapped in the same form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the outer test avoids the lock once the parser exists,
                // and the inner test stops two threads from both creating it.
                if (PARSER == null) {
                    synchronized (Expression.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after a stream merge and for GET_DEFAULT_INSTANCE; both return the shared
        // default.
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getKeyword(int index) {
        return this.keyword_.get(index);
    }

    @Override
    public ByteString getKeywordBytes(int index) {
        // Encodes a new ByteString on each call; an index out of range throws from the list.
        return ByteString.copyFromUtf8(this.keyword_.get(index));
    }

    @Override
    public int getKeywordCount() {
        return this.keyword_.size();
    }

    @Override
    public List<String> getKeywordList() {
        // Returns the live list; once it has been frozen by MAKE_IMMUTABLE it rejects changes. The
        // Builder wraps it as unmodifiable before handing it out.
        return this.keyword_;
    }

    @Override
    public Period getPeriod(int index) {
        return this.period_.get(index);
    }

    @Override
    public int getPeriodCount() {
        return this.period_.size();
    }

    @Override
    public List<Period> getPeriodList() {
        return this.period_;
    }

    /**
     * Period implements PeriodOrBuilder, so the stored message is returned directly.
     */
    public PeriodOrBuilder getPeriodOrBuilder(int index) {
        return this.period_.get(index);
    }

    public List<? extends PeriodOrBuilder> getPeriodOrBuilderList() {
        return this.period_;
    }

    @Override
    public int getSerializedSize() {
        // Cached in memoizedSerializedSize after the first call; -1 means not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.keyword_.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.keyword_.get(i));
        }
        // Each keyword carries a one-byte tag. For example, keywords "ab" and "c" give data sizes
        // 1+2 and 1+1, which is 5, plus 2 tag bytes for a total of 7.
        int size2 = dataSize + 0 + getKeywordList().size() * 1;
        // An empty url is not written, so it adds nothing here, which matches writeTo.
        if (!this.url_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getUrl());
        }
        for (int i2 = 0; i2 < this.period_.size(); i2++) {
            // computeMessageSize counts the tag, the length prefix and the nested Period's own
            // serialized size.
            size2 += CodedOutputStream.computeMessageSize(3, this.period_.get(i2));
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public String getUrl() {
        return this.url_;
    }

    @Override
    public ByteString getUrlBytes() {
        // Encodes a new ByteString on each call.
        return ByteString.copyFromUtf8(this.url_);
    }

    public void removePeriod(int index) {
        ensurePeriodIsMutable();
        // Shifts later periods down by one; an index out of range throws.
        this.period_.remove(index);
    }

    public void setKeyword(int index, String value) {
        value.getClass();
        ensureKeywordIsMutable();
        this.keyword_.set(index, value);
    }

    public void setPeriod(int index, Period value) {
        value.getClass();
        ensurePeriodIsMutable();
        this.period_.set(index, value);
    }

    public void setUrl(String value) {
        value.getClass();
        // No UTF-8 check is needed because a Java String is stored as is and is encoded on write.
        this.url_ = value;
    }

    public void setUrlBytes(ByteString value) {
        value.getClass();
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in number order 1, 2, 3, with each keyword as its own tagged entry. The
        // fields and the empty-url condition here must match getSerializedSize exactly.
        for (int i = 0; i < this.keyword_.size(); i++) {
            output.writeString(1, this.keyword_.get(i));
        }
        if (!this.url_.isEmpty()) {
            output.writeString(2, getUrl());
        }
        for (int i2 = 0; i2 < this.period_.size(); i2++) {
            output.writeMessage(3, this.period_.get(i2));
        }
    }

    /**
     * Mutable front end for an Expression: every changing method calls copyOnWrite first, so a
     * message already returned by build is not altered by later builder calls. It then delegates
     * to the message's own mutator.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Expression, Builder> implements ExpressionOrBuilder {
        private Builder() {
            super(Expression.DEFAULT_INSTANCE);
        }

        @Override
        public List<String> getKeywordList() {
            // Wraps the live list as unmodifiable so callers cannot edit it directly and get
            // around copyOnWrite.
            return Collections.unmodifiableList(((Expression) this.instance).getKeywordList());
        }

        @Override
        public int getKeywordCount() {
            return this.instance.getKeywordCount();
        }

        @Override
        public String getKeyword(int index) {
            return this.instance.getKeyword(index);
        }

        @Override
        public ByteString getKeywordBytes(int index) {
            return this.instance.getKeywordBytes(index);
        }

        public Builder setKeyword(int index, String value) {
            copyOnWrite();
            this.instance.setKeyword(index, value);
            return this;
        }

        public Builder addKeyword(String value) {
            copyOnWrite();
            this.instance.addKeyword(value);
            return this;
        }

        public Builder addAllKeyword(Iterable<String> values) {
            copyOnWrite();
            ((Expression) this.instance).addAllKeyword(values);
            return this;
        }

        public Builder clearKeyword() {
            copyOnWrite();
            this.instance.clearKeyword();
            return this;
        }

        public Builder addKeywordBytes(ByteString value) {
            copyOnWrite();
            this.instance.addKeywordBytes(value);
            return this;
        }

        @Override
        public String getUrl() {
            return this.instance.getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return this.instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            this.instance.setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            this.instance.clearUrl();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setUrlBytes(value);
            return this;
        }

        @Override
        public List<Period> getPeriodList() {
            return Collections.unmodifiableList(((Expression) this.instance).getPeriodList());
        }

        @Override
        public int getPeriodCount() {
            return this.instance.getPeriodCount();
        }

        @Override
        public Period getPeriod(int index) {
            return this.instance.getPeriod(index);
        }

        public Builder setPeriod(int index, Period value) {
            copyOnWrite();
            this.instance.setPeriod(index, value);
            return this;
        }

        /**
         * Calls build on the given Period builder now, so later changes to that builder are not
         * seen here.
         */
        public Builder setPeriod(int index, Period.Builder value) {
            copyOnWrite();
            this.instance.setPeriod(index, value);
            return this;
        }

        public Builder addPeriod(Period value) {
            copyOnWrite();
            this.instance.addPeriod(value);
            return this;
        }

        public Builder addPeriod(int index, Period value) {
            copyOnWrite();
            this.instance.addPeriod(index, value);
            return this;
        }

        public Builder addPeriod(Period.Builder value) {
            copyOnWrite();
            this.instance.addPeriod(value);
            return this;
        }

        public Builder addPeriod(int index, Period.Builder value) {
            copyOnWrite();
            this.instance.addPeriod(index, value);
            return this;
        }

        public Builder addAllPeriod(Iterable<? extends Period> values) {
            copyOnWrite();
            ((Expression) this.instance).addAllPeriod(values);
            return this;
        }

        public Builder clearPeriod() {
            copyOnWrite();
            this.instance.clearPeriod();
            return this;
        }

        public Builder removePeriod(int index) {
            copyOnWrite();
            this.instance.removePeriod(index);
            return this;
        }
    }

    /**
     * Stores the Period built at the time of insertion, not the builder itself.
     */
    public void addPeriod(Period.Builder builderForValue) {
        ensurePeriodIsMutable();
        this.period_.add(builderForValue.build());
    }

    public void setPeriod(int index, Period.Builder builderForValue) {
        ensurePeriodIsMutable();
        this.period_.set(index, builderForValue.build());
    }

    public void addPeriod(int index, Period.Builder builderForValue) {
        ensurePeriodIsMutable();
        this.period_.add(index, builderForValue.build());
    }

    public static Builder newBuilder(Expression prototype) {
        // Starts from an empty builder and merges prototype into it, which yields a copy of its
        // keywords, url and periods.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Every parse overload delegates to the library with DEFAULT_INSTANCE as the prototype. The
     * registry variants pass extensionRegistry down to the parsing of nested Periods.
     */
    public static Expression parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Expression parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Expression parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Expression parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Expression parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Expression parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Expression parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Expression parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
