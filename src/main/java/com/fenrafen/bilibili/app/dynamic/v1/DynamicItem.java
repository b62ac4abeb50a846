package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DynamicItem extends GeneratedMessageLite<DynamicItem, DynamicItem.Builder> implements DynamicItemOrBuilder {
	public static final int CARD_TYPE_FIELD_NUMBER = 1;
	private String cardType_ = "";
	public static final int DYN_ID_STR_FIELD_NUMBER = 4;
	private String dynIdStr_ = "";
	public static final int HAS_FOLD_FIELD_NUMBER = 7;
	private int hasFold_;
	public static final int ITEM_TYPE_FIELD_NUMBER = 2;
	private String itemType_ = "";
	public static final int MODULES_FIELD_NUMBER = 3;
	private Internal.ProtobufList<Module> modules_ = GeneratedMessageLite.emptyProtobufList();
	public static final int ORIG_DYN_ID_STR_FIELD_NUMBER = 5;
	private String origDynIdStr_ = "";
	public static final int R_TYPE_FIELD_NUMBER = 6;
	private int rType_;
	private static final DynamicItem DEFAULT_INSTANCE;
	private static volatile Parser<DynamicItem> PARSER;

	private DynamicItem() {
	}

	public String getCardType() {
		return cardType_;
	}

	public ByteString getCardTypeBytes() {
		return ByteString.copyFromUtf8(cardType_);
	}

	private void setCardType(String value) {
		value.getClass();
		cardType_ = value;
	}

	private void clearCardType() {
		cardType_ = getDefaultInstance().getCardType();
	}

	private void setCardTypeBytes(com.google.protobuf.ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		cardType_ = value.toStringUtf8();
	}

	public String getItemType() {
		return itemType_;
	}

	public ByteString getItemTypeBytes() {
		return ByteString.copyFromUtf8(itemType_);
	}

	private void setItemType(String value) {
		value.getClass();
		itemType_ = value;
	}

	private void clearItemType() {
		itemType_ = getDefaultInstance().getItemType();
	}

	private void setItemTypeBytes(com.google.protobuf.ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		itemType_ = value.toStringUtf8();
	}

	public List<Module> getModulesList() {
		return modules_;
	}

	public List<? extends ModuleOrBuilder> getModulesOrBuilderList() {
		return modules_;
	}

	public int getModulesCount() {
		return modules_.size();
	}

	public Module getModules(int index) {
		return modules_.get(index);
	}

	public ModuleOrBuilder getModulesOrBuilder(int index) {
		return modules_.get(index);
	}

	private void ensureModulesIsMutable() {
		Internal.ProtobufList<Module> tmp = modules_;
		if (!tmp.isModifiable()) {
			modules_ = GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	private void setModules(int index, Module value) {
		value.getClass();
		ensureModulesIsMutable();
		modules_.set(index, value);
	}

	private void addModules(Module value) {
		value.getClass();
		ensureModulesIsMutable();
		modules_.add(value);
	}

	private void addModules(int index, Module value) {
		value.getClass();
		ensureModulesIsMutable();
		modules_.add(index, value);
	}

	private void addAllModules(Iterable<? extends Module> values) {
		ensureModulesIsMutable();
		AbstractMessageLite.addAll(values, modules_);
	}

	private void clearModules() {
		modules_ = GeneratedMessageLite.emptyProtobufList();
	}

	private void removeModules(int index) {
		ensureModulesIsMutable();
		modules_.remove(index);
	}

	public String getDynIdStr() {
		return dynIdStr_;
	}

	public ByteString getDynIdStrBytes() {
		return ByteString.copyFromUtf8(dynIdStr_);
	}

	private void setDynIdStr(String value) {
		value.getClass();
		dynIdStr_ = value;
	}

	private void clearDynIdStr() {
		dynIdStr_ = getDefaultInstance().getDynIdStr();
	}

	private void setDynIdStrBytes(com.google.protobuf.ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		dynIdStr_ = value.toStringUtf8();
	}

	public String getOrigDynIdStr() {
		return origDynIdStr_;
	}

	public ByteString getOrigDynIdStrBytes() {
		return ByteString.copyFromUtf8(origDynIdStr_);
	}

	private void setOrigDynIdStr(String value) {
		value.getClass();
		origDynIdStr_ = value;
	}

	private void clearOrigDynIdStr() {
		origDynIdStr_ = getDefaultInstance().getOrigDynIdStr();
	}

	private void setOrigDynIdStrBytes(com.google.protobuf.ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		origDynIdStr_ = value.toStringUtf8();
	}

	public int getRType() {
		return rType_;
	}

	private void setRType(int value) {
		rType_ = value;
	}

	private void clearRType() {
		rType_ = 0;
	}

	public int getHasFold() {
		return hasFold_;
	}

	private void setHasFold(int value) {
		hasFold_ = value;
	}

	private void clearHasFold() {
		hasFold_ = 0;
	}

	public static DynamicItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static DynamicItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static DynamicItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static DynamicItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static DynamicItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static DynamicItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static DynamicItem parseFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static DynamicItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static DynamicItem parseDelimitedFrom(InputStream input) throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static DynamicItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static DynamicItem parseFrom(CodedInputStream input) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static DynamicItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static DynamicItem.Builder newBuilder() {
		return (DynamicItem.Builder)DEFAULT_INSTANCE.createBuilder();
	}

	public static DynamicItem.Builder newBuilder(DynamicItem prototype) {
		return (DynamicItem.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
	}

	@Override
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch(method){
		case NEW_MUTABLE_INSTANCE:
			return new DynamicItem();
		case NEW_BUILDER:
			return new DynamicItem.Builder();
		case BUILD_MESSAGE_INFO:
			Object[] objects = new Object[]{"cardType_", "itemType_", "modules_", Module.class, "dynIdStr_", "origDynIdStr_", "rType_", "hasFold_"};
			String info = "\0\u0007\0\0\u0001\u0007\u0007\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u001b\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0004";
			return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
		case GET_DEFAULT_INSTANCE:
			return DEFAULT_INSTANCE;
		case GET_PARSER:
			Parser<DynamicItem> tmpPARSER = PARSER;
			if (tmpPARSER == null) {
				synchronized(DynamicItem.class) {
					tmpPARSER = PARSER;
					if (tmpPARSER == null) {
						tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						PARSER = tmpPARSER;
					}
				}
			}

			return tmpPARSER;
		case GET_MEMOIZED_IS_INITIALIZED:
			return (byte)1;
		case SET_MEMOIZED_IS_INITIALIZED:
			return null;
		default:
			throw new UnsupportedOperationException();
		}
	}

	public static DynamicItem getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Parser<DynamicItem> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	static {
		DEFAULT_INSTANCE = new DynamicItem();
		GeneratedMessageLite.registerDefaultInstance(DynamicItem.class, DEFAULT_INSTANCE);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<DynamicItem, DynamicItem.Builder> implements DynamicItemOrBuilder {
		private Builder() {
			super(DynamicItem.DEFAULT_INSTANCE);
		}

		public String getCardType() {
			return ((DynamicItem)this.instance).getCardType();
		}

		public ByteString getCardTypeBytes() {
			return ((DynamicItem)this.instance).getCardTypeBytes();
		}

		public DynamicItem.Builder setCardType(String value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setCardType(value);
			return this;
		}

		public DynamicItem.Builder clearCardType() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearCardType();
			return this;
		}

		public DynamicItem.Builder setCardTypeBytes(com.google.protobuf.ByteString value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setCardTypeBytes(value);
			return this;
		}

		public String getItemType() {
			return ((DynamicItem)this.instance).getItemType();
		}

		public ByteString getItemTypeBytes() {
			return ((DynamicItem)this.instance).getItemTypeBytes();
		}

		public DynamicItem.Builder setItemType(String value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setItemType(value);
			return this;
		}

		public DynamicItem.Builder clearItemType() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearItemType();
			return this;
		}

		public DynamicItem.Builder setItemTypeBytes(com.google.protobuf.ByteString value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setItemTypeBytes(value);
			return this;
		}

		public List<Module> getModulesList() {
			return Collections.unmodifiableList(((DynamicItem)this.instance).getModulesList());
		}

		public int getModulesCount() {
			return ((DynamicItem)this.instance).getModulesCount();
		}

		public Module getModules(int index) {
			return ((DynamicItem)this.instance).getModules(index);
		}

		public DynamicItem.Builder setModules(int index, Module value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setModules(index, value);
			return this;
		}

		public DynamicItem.Builder setModules(int index, Module.Builder builderForValue) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setModules(index, (Module)builderForValue.build());
			return this;
		}

		public DynamicItem.Builder addModules(Module value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).addModules(value);
			return this;
		}

		public DynamicItem.Builder addModules(int index, Module value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).addModules(index, value);
			return this;
		}

		public DynamicItem.Builder addModules(Module.Builder builderForValue) {
			this.copyOnWrite();
			((DynamicItem)this.instance).addModules((Module)builderForValue.build());
			return this;
		}

		public DynamicItem.Builder addModules(int index, Module.Builder builderForValue) {
			this.copyOnWrite();
			((DynamicItem)this.instance).addModules(index, (Module)builderForValue.build());
			return this;
		}

		public DynamicItem.Builder addAllModules(Iterable<? extends Module> values) {
			this.copyOnWrite();
			((DynamicItem)this.instance).addAllModules(values);
			return this;
		}

		public DynamicItem.Builder clearModules() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearModules();
			return this;
		}

		public DynamicItem.Builder removeModules(int index) {
			this.copyOnWrite();
			((DynamicItem)this.instance).removeModules(index);
			return this;
		}

		public String getDynIdStr() {
			return ((DynamicItem)this.instance).getDynIdStr();
		}

		public ByteString getDynIdStrBytes() {
			return ((DynamicItem)this.instance).getDynIdStrBytes();
		}

		public DynamicItem.Builder setDynIdStr(String value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setDynIdStr(value);
			return this;
		}

		public DynamicItem.Builder clearDynIdStr() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearDynIdStr();
			return this;
		}

		public DynamicItem.Builder setDynIdStrBytes(com.google.protobuf.ByteString value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setDynIdStrBytes(value);
			return this;
		}

		public String getOrigDynIdStr() {
			return ((DynamicItem)this.instance).getOrigDynIdStr();
		}

		public ByteString getOrigDynIdStrBytes() {
			return ((DynamicItem)this.instance).getOrigDynIdStrBytes();
		}

		public DynamicItem.Builder setOrigDynIdStr(String value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setOrigDynIdStr(value);
			return this;
		}

		public DynamicItem.Builder clearOrigDynIdStr() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearOrigDynIdStr();
			return this;
		}

		public DynamicItem.Builder setOrigDynIdStrBytes(com.google.protobuf.ByteString value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setOrigDynIdStrBytes(value);
			return this;
		}

		public int getRType() {
			return ((DynamicItem)this.instance).getRType();
		}

		public DynamicItem.Builder setRType(int value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setRType(value);
			return this;
		}

		public DynamicItem.Builder clearRType() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearRType();
			return this;
		}

		public int getHasFold() {
			return ((DynamicItem)this.instance).getHasFold();
		}

		public DynamicItem.Builder setHasFold(int value) {
			this.copyOnWrite();
			((DynamicItem)this.instance).setHasFold(value);
			return this;
		}

		public DynamicItem.Builder clearHasFold() {
			this.copyOnWrite();
			((DynamicItem)this.instance).clearHasFold();
			return this;
		}
	}
}
