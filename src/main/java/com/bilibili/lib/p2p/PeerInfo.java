package com.bilibili.lib.p2p;

import app.core.EncryptType;
import app.core.MagicAndJsonEncryptLevel;
import app.core.NatType;
import app.core.NetworkType2;
import app.core.OverloadType;
import app.core.P2PStrategy;
import app.core.Platform;
import app.core.PeerInfoOrBuilder;
import app.core.ReflexAddrOrBuilder;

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
import java.util.List;

public final class PeerInfo extends GeneratedMessageLite<PeerInfo, PeerInfo.Builder> implements PeerInfoOrBuilder {
    public static final int CONFIG_VERSION_FIELD_NUMBER = 19;
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 2;
    public static final int ENCRYPT_TYPE_FIELD_NUMBER = 23;
    public static final int EXTRA_REFLEX_ADDR_FIELD_NUMBER = 17;
    public static final int EXTRA_TCP_ADDR_FIELD_NUMBER = 27;
    public static final int IPV6_IP_FIELD_NUMBER = 31;
    public static final int IPV6_PORT_FIELD_NUMBER = 32;
    public static final int LOCAL_IP_FIELD_NUMBER = 3;
    public static final int LOCAL_PORT_FIELD_NUMBER = 4;
    public static final int MAGIC_AND_JSON_ENCRYPT_LEVEL_FIELD_NUMBER = 28;
    public static final int NAT_TYPE_FIELD_NUMBER = 5;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 6;
    public static final int OVERLOAD_TYPE_FIELD_NUMBER = 18;
    public static final int P2P_STRATEGY_FIELD_NUMBER = 7;
    public static final int P2P_VERSION_FIELD_NUMBER = 8;
    private static volatile Parser<PeerInfo> PARSER;
    public static final int QUALITY_SCORE_FIELD_NUMBER = 25;
    public static final int REFLEX_IP_FIELD_NUMBER = 9;
    public static final int REFLEX_PORT_FIELD_NUMBER = 10;
    public static final int ROUTER_IP_FIELD_NUMBER = 15;
    public static final int ROUTER_PORT_FIELD_NUMBER = 16;
    public static final int STORAGE_CAP_FIELD_NUMBER = 11;
    public static final int SUB_STREAM_INDEX_FIELD_NUMBER = 12;
    public static final int TCP_LISTEN_IP_FIELD_NUMBER = 26;
    public static final int TCP_LISTEN_PORT_FIELD_NUMBER = 21;
    public static final int TOTAL_SUB_STREAMS_FIELD_NUMBER = 13;
    public static final int UPLOAD_LEVEL_FIELD_NUMBER = 20;
    public static final int UPLOAD_SPEED_FIELD_NUMBER = 14;
    public static final int VENDOR_ARCHITECTURE_FIELD_NUMBER = 22;
    private static final PeerInfo DEFAULT_INSTANCE = new PeerInfo();
    private int configVersion_;
    private int deviceType_;
    private int encryptType_;
    private int ipv6Port_;
    private int localPort_;
    private int magicAndJsonEncryptLevel_;
    private int natType_;
    private int networkType_;
    private int overloadType_;
    private int p2PStrategy_;
    private int p2PVersion_;
    private int qualityScore_;
    private int reflexPort_;
    private int routerPort_;
    private long storageCap_;
    private int subStreamIndex_;
    private int tcpListenPort_;
    private int totalSubStreams_;
    private int uploadLevel_;
    private int uploadSpeed_;
    private String deviceId_ = "";
    private String localIp_ = "";
    private String reflexIp_ = "";
    private String routerIp_ = "";
    private Internal.ProtobufList<ReflexAddr> extraReflexAddr_ = GeneratedMessageLite.emptyProtobufList();
    private String vendorArchitecture_ = "";
    private String tcpListenIp_ = "";
    private Internal.ProtobufList<ReflexAddr> extraTcpAddr_ = GeneratedMessageLite.emptyProtobufList();
    private String ipv6Ip_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(PeerInfo.class, DEFAULT_INSTANCE);
    }

    private PeerInfo() {
    }

    private void addAllExtraReflexAddr(Iterable<? extends ReflexAddr> iterable) {
        ensureExtraReflexAddrIsMutable();
        AbstractMessageLite.addAll(iterable, this.extraReflexAddr_);
    }

    private void addAllExtraTcpAddr(Iterable<? extends ReflexAddr> iterable) {
        ensureExtraTcpAddrIsMutable();
        AbstractMessageLite.addAll(iterable, this.extraTcpAddr_);
    }

    private void addExtraReflexAddr(ReflexAddr reflexAddr) {
        reflexAddr.getClass();
        ensureExtraReflexAddrIsMutable();
        this.extraReflexAddr_.add(reflexAddr);
    }

    private void addExtraTcpAddr(ReflexAddr reflexAddr) {
        reflexAddr.getClass();
        ensureExtraTcpAddrIsMutable();
        this.extraTcpAddr_.add(reflexAddr);
    }

    private void ensureExtraReflexAddrIsMutable() {
        Internal.ProtobufList<ReflexAddr> protobufList = this.extraReflexAddr_;
        if (!protobufList.isModifiable()) {
            this.extraReflexAddr_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureExtraTcpAddrIsMutable() {
        Internal.ProtobufList<ReflexAddr> protobufList = this.extraTcpAddr_;
        if (!protobufList.isModifiable()) {
            this.extraTcpAddr_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PeerInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PeerInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void removeExtraReflexAddr(int i) {
        ensureExtraReflexAddrIsMutable();
        this.extraReflexAddr_.remove(i);
    }

    private void removeExtraTcpAddr(int i) {
        ensureExtraTcpAddrIsMutable();
        this.extraTcpAddr_.remove(i);
    }

    private void setDeviceId(String str) {
        str.getClass();
        this.deviceId_ = str;
    }

    private void setDeviceIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.deviceId_ = byteString.toStringUtf8();
    }

    private void setExtraReflexAddr(int i,
                                    ReflexAddr reflexAddr) {
        reflexAddr.getClass();
        ensureExtraReflexAddrIsMutable();
        this.extraReflexAddr_.set(i, reflexAddr);
    }

    private void setExtraTcpAddr(int i,
                                 ReflexAddr reflexAddr) {
        reflexAddr.getClass();
        ensureExtraTcpAddrIsMutable();
        this.extraTcpAddr_.set(i, reflexAddr);
    }

    private void setIpv6Ip(String str) {
        str.getClass();
        this.ipv6Ip_ = str;
    }

    private void setIpv6IpBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ipv6Ip_ = byteString.toStringUtf8();
    }

    private void setLocalIp(String str) {
        str.getClass();
        this.localIp_ = str;
    }

    private void setLocalIpBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.localIp_ = byteString.toStringUtf8();
    }

    private void setReflexIp(String str) {
        str.getClass();
        this.reflexIp_ = str;
    }

    private void setReflexIpBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.reflexIp_ = byteString.toStringUtf8();
    }

    private void setRouterIp(String str) {
        str.getClass();
        this.routerIp_ = str;
    }

    private void setRouterIpBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.routerIp_ = byteString.toStringUtf8();
    }

    private void setTcpListenIp(String str) {
        str.getClass();
        this.tcpListenIp_ = str;
    }

    private void setTcpListenIpBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.tcpListenIp_ = byteString.toStringUtf8();
    }

    private void setVendorArchitecture(String str) {
        str.getClass();
        this.vendorArchitecture_ = str;
    }

    private void setVendorArchitectureBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.vendorArchitecture_ = byteString.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                         Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PeerInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001d\u0000\u0000\u0001 \u001d\u0000\u0002\u0000\u0001\u0208\u0002\f\u0003\u0208\u0004\u0004\u0005\f\u0006\f\u0007\f\b\u0004\t\u0208\n\u0004\u000b\u0002\f\u0004\r\u0004\u000e\u0004\u000f\u0208\u0010\u0004\u0011\u001b\u0012\f\u0013\u0004\u0014\u0004\u0015\u0004\u0016\u0208\u0017\f\u0019\u0004\u001a\u0208\u001b\u001b\u001c\f\u001f\u0208 \u0004", new Object[]{"deviceId_", "deviceType_", "localIp_", "localPort_", "natType_", "networkType_", "p2PStrategy_", "p2PVersion_", "reflexIp_", "reflexPort_", "storageCap_", "subStreamIndex_", "totalSubStreams_", "uploadSpeed_", "routerIp_", "routerPort_", "extraReflexAddr_", ReflexAddr.class, "overloadType_", "configVersion_", "uploadLevel_", "tcpListenPort_", "vendorArchitecture_", "encryptType_", "qualityScore_", "tcpListenIp_", "extraTcpAddr_", ReflexAddr.class, "magicAndJsonEncryptLevel_", "ipv6Ip_", "ipv6Port_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PeerInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PeerInfo.class) {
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

    public static Builder newBuilder(PeerInfo peerInfo) {
        return DEFAULT_INSTANCE.createBuilder(peerInfo);
    }

    public static PeerInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PeerInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PeerInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addExtraReflexAddr(int i, ReflexAddr reflexAddr) {
        reflexAddr.getClass();
        ensureExtraReflexAddrIsMutable();
        this.extraReflexAddr_.add(i, reflexAddr);
    }

    private void addExtraTcpAddr(int i, ReflexAddr reflexAddr) {
        reflexAddr.getClass();
        ensureExtraTcpAddrIsMutable();
        this.extraTcpAddr_.add(i, reflexAddr);
    }

    public static PeerInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PeerInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PeerInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PeerInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PeerInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PeerInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PeerInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private void clearConfigVersion() {
        this.configVersion_ = 0;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void clearDeviceType() {
        this.deviceType_ = 0;
    }

    private void clearEncryptType() {
        this.encryptType_ = 0;
    }

    private void clearExtraReflexAddr() {
        this.extraReflexAddr_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearExtraTcpAddr() {
        this.extraTcpAddr_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearIpv6Ip() {
        this.ipv6Ip_ = getDefaultInstance().getIpv6Ip();
    }

    private void clearIpv6Port() {
        this.ipv6Port_ = 0;
    }

    private void clearLocalIp() {
        this.localIp_ = getDefaultInstance().getLocalIp();
    }

    private void clearLocalPort() {
        this.localPort_ = 0;
    }

    private void clearMagicAndJsonEncryptLevel() {
        this.magicAndJsonEncryptLevel_ = 0;
    }

    private void clearNatType() {
        this.natType_ = 0;
    }

    private void clearNetworkType() {
        this.networkType_ = 0;
    }

    private void clearOverloadType() {
        this.overloadType_ = 0;
    }

    private void clearP2PStrategy() {
        this.p2PStrategy_ = 0;
    }

    private void clearP2PVersion() {
        this.p2PVersion_ = 0;
    }

    private void clearQualityScore() {
        this.qualityScore_ = 0;
    }

    private void clearReflexIp() {
        this.reflexIp_ = getDefaultInstance().getReflexIp();
    }

    private void clearReflexPort() {
        this.reflexPort_ = 0;
    }

    private void clearRouterIp() {
        this.routerIp_ = getDefaultInstance().getRouterIp();
    }

    private void clearRouterPort() {
        this.routerPort_ = 0;
    }

    private void clearStorageCap() {
        this.storageCap_ = 0L;
    }

    private void clearSubStreamIndex() {
        this.subStreamIndex_ = 0;
    }

    private void clearTcpListenIp() {
        this.tcpListenIp_ = getDefaultInstance().getTcpListenIp();
    }

    private void clearTcpListenPort() {
        this.tcpListenPort_ = 0;
    }

    private void clearTotalSubStreams() {
        this.totalSubStreams_ = 0;
    }

    private void clearUploadLevel() {
        this.uploadLevel_ = 0;
    }

    private void clearUploadSpeed() {
        this.uploadSpeed_ = 0;
    }

    private void clearVendorArchitecture() {
        this.vendorArchitecture_ = getDefaultInstance().getVendorArchitecture();
    }

    public static PeerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PeerInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConfigVersion(int i) {
        this.configVersion_ = i;
    }

    private void setDeviceType(Platform platform) {
        this.deviceType_ = platform.getNumber();
    }

    private void setDeviceTypeValue(int i) {
        this.deviceType_ = i;
    }

    private void setEncryptType(EncryptType encryptType) {
        this.encryptType_ = encryptType.getNumber();
    }

    private void setEncryptTypeValue(int i) {
        this.encryptType_ = i;
    }

    private void setIpv6Port(int i) {
        this.ipv6Port_ = i;
    }

    private void setLocalPort(int i) {
        this.localPort_ = i;
    }

    private void setMagicAndJsonEncryptLevel(MagicAndJsonEncryptLevel magicAndJsonEncryptLevel) {
        this.magicAndJsonEncryptLevel_ = magicAndJsonEncryptLevel.getNumber();
    }

    private void setMagicAndJsonEncryptLevelValue(int i) {
        this.magicAndJsonEncryptLevel_ = i;
    }

    private void setNatType(NatType natType) {
        this.natType_ = natType.getNumber();
    }

    private void setNatTypeValue(int i) {
        this.natType_ = i;
    }

    private void setNetworkType(NetworkType2 networkType2) {
        this.networkType_ = networkType2.getNumber();
    }

    private void setNetworkTypeValue(int i) {
        this.networkType_ = i;
    }

    private void setOverloadType(OverloadType overloadType) {
        this.overloadType_ = overloadType.getNumber();
    }

    private void setOverloadTypeValue(int i) {
        this.overloadType_ = i;
    }

    private void setP2PStrategy(P2PStrategy p2PStrategy) {
        this.p2PStrategy_ = p2PStrategy.getNumber();
    }

    private void setP2PStrategyValue(int i) {
        this.p2PStrategy_ = i;
    }

    private void setP2PVersion(int i) {
        this.p2PVersion_ = i;
    }

    private void setQualityScore(int i) {
        this.qualityScore_ = i;
    }

    private void setReflexPort(int i) {
        this.reflexPort_ = i;
    }

    private void setRouterPort(int i) {
        this.routerPort_ = i;
    }

    private void setStorageCap(long j) {
        this.storageCap_ = j;
    }

    private void setSubStreamIndex(int i) {
        this.subStreamIndex_ = i;
    }

    private void setTcpListenPort(int i) {
        this.tcpListenPort_ = i;
    }

    private void setTotalSubStreams(int i) {
        this.totalSubStreams_ = i;
    }

    private void setUploadLevel(int i) {
        this.uploadLevel_ = i;
    }

    private void setUploadSpeed(int i) {
        this.uploadSpeed_ = i;
    }

    public int getConfigVersion() {
        return this.configVersion_;
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    public Platform getDeviceType() {
        Platform forNumber = Platform.forNumber(this.deviceType_);
        return forNumber == null ? Platform.UNRECOGNIZED : forNumber;
    }

    public int getDeviceTypeValue() {
        return this.deviceType_;
    }

    public EncryptType getEncryptType() {
        EncryptType forNumber = EncryptType.forNumber(this.encryptType_);
        return forNumber == null ? EncryptType.UNRECOGNIZED : forNumber;
    }

    public int getEncryptTypeValue() {
        return this.encryptType_;
    }

    public ReflexAddr getExtraReflexAddr(int i) {
        return this.extraReflexAddr_.get(i);
    }

    public int getExtraReflexAddrCount() {
        return this.extraReflexAddr_.size();
    }

    public List<ReflexAddr> getExtraReflexAddrList() {
        return this.extraReflexAddr_;
    }

    public ReflexAddrOrBuilder getExtraReflexAddrOrBuilder(int i) {
        return this.extraReflexAddr_.get(i);
    }

    public List<? extends ReflexAddrOrBuilder> getExtraReflexAddrOrBuilderList() {
        return this.extraReflexAddr_;
    }

    public ReflexAddr getExtraTcpAddr(int i) {
        return this.extraTcpAddr_.get(i);
    }

    public int getExtraTcpAddrCount() {
        return this.extraTcpAddr_.size();
    }

    public List<ReflexAddr> getExtraTcpAddrList() {
        return this.extraTcpAddr_;
    }

    public ReflexAddrOrBuilder getExtraTcpAddrOrBuilder(int i) {
        return this.extraTcpAddr_.get(i);
    }

    public List<? extends ReflexAddrOrBuilder> getExtraTcpAddrOrBuilderList() {
        return this.extraTcpAddr_;
    }

    public String getIpv6Ip() {
        return this.ipv6Ip_;
    }

    public ByteString getIpv6IpBytes() {
        return ByteString.copyFromUtf8(this.ipv6Ip_);
    }

    public int getIpv6Port() {
        return this.ipv6Port_;
    }

    public String getLocalIp() {
        return this.localIp_;
    }

    public ByteString getLocalIpBytes() {
        return ByteString.copyFromUtf8(this.localIp_);
    }

    public int getLocalPort() {
        return this.localPort_;
    }

    public MagicAndJsonEncryptLevel getMagicAndJsonEncryptLevel() {
        MagicAndJsonEncryptLevel forNumber = MagicAndJsonEncryptLevel.forNumber(this.magicAndJsonEncryptLevel_);
        return forNumber == null ? MagicAndJsonEncryptLevel.UNRECOGNIZED : forNumber;
    }

    public int getMagicAndJsonEncryptLevelValue() {
        return this.magicAndJsonEncryptLevel_;
    }

    public NatType getNatType() {
        NatType forNumber = NatType.forNumber(this.natType_);
        return forNumber == null ? NatType.UNRECOGNIZED : forNumber;
    }

    public int getNatTypeValue() {
        return this.natType_;
    }

    public NetworkType2 getNetworkType() {
        NetworkType2 forNumber = NetworkType2.forNumber(this.networkType_);
        return forNumber == null ? NetworkType2.UNRECOGNIZED : forNumber;
    }

    public int getNetworkTypeValue() {
        return this.networkType_;
    }

    public OverloadType getOverloadType() {
        OverloadType forNumber = OverloadType.forNumber(this.overloadType_);
        return forNumber == null ? OverloadType.UNRECOGNIZED : forNumber;
    }

    public int getOverloadTypeValue() {
        return this.overloadType_;
    }

    public P2PStrategy getP2PStrategy() {
        P2PStrategy forNumber = P2PStrategy.forNumber(this.p2PStrategy_);
        return forNumber == null ? P2PStrategy.UNRECOGNIZED : forNumber;
    }

    public int getP2PStrategyValue() {
        return this.p2PStrategy_;
    }

    public int getP2PVersion() {
        return this.p2PVersion_;
    }

    public int getQualityScore() {
        return this.qualityScore_;
    }

    public String getReflexIp() {
        return this.reflexIp_;
    }

    public ByteString getReflexIpBytes() {
        return ByteString.copyFromUtf8(this.reflexIp_);
    }

    public int getReflexPort() {
        return this.reflexPort_;
    }

    public String getRouterIp() {
        return this.routerIp_;
    }

    public ByteString getRouterIpBytes() {
        return ByteString.copyFromUtf8(this.routerIp_);
    }

    public int getRouterPort() {
        return this.routerPort_;
    }

    public long getStorageCap() {
        return this.storageCap_;
    }

    public int getSubStreamIndex() {
        return this.subStreamIndex_;
    }

    public String getTcpListenIp() {
        return this.tcpListenIp_;
    }

    public ByteString getTcpListenIpBytes() {
        return ByteString.copyFromUtf8(this.tcpListenIp_);
    }

    public int getTcpListenPort() {
        return this.tcpListenPort_;
    }

    public int getTotalSubStreams() {
        return this.totalSubStreams_;
    }

    public int getUploadLevel() {
        return this.uploadLevel_;
    }

    public int getUploadSpeed() {
        return this.uploadSpeed_;
    }

    public String getVendorArchitecture() {
        return this.vendorArchitecture_;
    }

    public ByteString getVendorArchitectureBytes() {
        return ByteString.copyFromUtf8(this.vendorArchitecture_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PeerInfo, Builder> implements PeerInfoOrBuilder {
        public Builder addExtraReflexAddr(ReflexAddr reflexAddr) {
            copyOnWrite();
            ((PeerInfo) this.instance).addExtraReflexAddr(reflexAddr);
            return this;
        }

        public Builder setDeviceId(String str) {
            copyOnWrite();
            ((PeerInfo) this.instance).setDeviceId(str);
            return this;
        }

        public Builder setDeviceType(Platform platform) {
            copyOnWrite();
            ((PeerInfo) this.instance).setDeviceType(platform);
            return this;
        }

        public Builder setEncryptType(EncryptType encryptType) {
            copyOnWrite();
            ((PeerInfo) this.instance).setEncryptType(encryptType);
            return this;
        }

        public Builder setIpv6Ip(String str) {
            copyOnWrite();
            ((PeerInfo) this.instance).setIpv6Ip(str);
            return this;
        }

        public Builder setIpv6Port(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setIpv6Port(i);
            return this;
        }

        public Builder setLocalIp(String str) {
            copyOnWrite();
            ((PeerInfo) this.instance).setLocalIp(str);
            return this;
        }

        public Builder setLocalPort(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setLocalPort(i);
            return this;
        }

        public Builder setMagicAndJsonEncryptLevel(MagicAndJsonEncryptLevel magicAndJsonEncryptLevel) {
            copyOnWrite();
            ((PeerInfo) this.instance).setMagicAndJsonEncryptLevel(magicAndJsonEncryptLevel);
            return this;
        }

        public Builder setNatType(NatType natType) {
            copyOnWrite();
            ((PeerInfo) this.instance).setNatType(natType);
            return this;
        }

        public Builder setNetworkType(NetworkType2 networkType2) {
            copyOnWrite();
            ((PeerInfo) this.instance).setNetworkType(networkType2);
            return this;
        }

        public Builder setOverloadType(OverloadType overloadType) {
            copyOnWrite();
            ((PeerInfo) this.instance).setOverloadType(overloadType);
            return this;
        }

        public Builder setP2PStrategy(P2PStrategy p2PStrategy) {
            copyOnWrite();
            ((PeerInfo) this.instance).setP2PStrategy(p2PStrategy);
            return this;
        }

        public Builder setP2PVersion(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setP2PVersion(i);
            return this;
        }

        public Builder setQualityScore(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setQualityScore(i);
            return this;
        }

        public Builder setReflexIp(String str) {
            copyOnWrite();
            ((PeerInfo) this.instance).setReflexIp(str);
            return this;
        }

        public Builder setReflexPort(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setReflexPort(i);
            return this;
        }

        public Builder setRouterIp(String str) {
            copyOnWrite();
            ((PeerInfo) this.instance).setRouterIp(str);
            return this;
        }

        public Builder setRouterPort(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setRouterPort(i);
            return this;
        }

        public Builder setStorageCap(long j) {
            copyOnWrite();
            ((PeerInfo) this.instance).setStorageCap(j);
            return this;
        }

        public Builder setSubStreamIndex(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setSubStreamIndex(i);
            return this;
        }

        public Builder setTcpListenIp(String str) {
            copyOnWrite();
            ((PeerInfo) this.instance).setTcpListenIp(str);
            return this;
        }

        public Builder setTcpListenPort(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setTcpListenPort(i);
            return this;
        }

        public Builder setTotalSubStreams(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setTotalSubStreams(i);
            return this;
        }

        public Builder setUploadSpeed(int i) {
            copyOnWrite();
            ((PeerInfo) this.instance).setUploadSpeed(i);
            return this;
        }

        private Builder() {
            super(PeerInfo.DEFAULT_INSTANCE);
        }
    }
}
