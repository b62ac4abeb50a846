package com.bilibili.datacenter.hakase.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final  class AndroidDeviceInfo$DeviceInfo extends
        GeneratedMessageLite<
            AndroidDeviceInfo$DeviceInfo, AndroidDeviceInfo$DeviceInfo.Builder> implements
        MessageLiteOrBuilder {
  private AndroidDeviceInfo$DeviceInfo() {
    props_ = com.google.protobuf.MapFieldLite.emptyMapField();
    sys_ = com.google.protobuf.MapFieldLite.emptyMapField();
    sdkver_ = "";
    appId_ = "";
    appVersion_ = "";
    appVersionCode_ = "";
    mid_ = "";
    chid_ = "";
    buvidLocal_ = "";
    proc_ = "";
    net_ = "";
    band_ = "";
    osver_ = "";
    model_ = "";
    brand_ = "";
    screen_ = "";
    cpuModel_ = "";
    btmac_ = "";
    emu_ = "";
    oid_ = "";
    network_ = "";
    sensor_ = "";
    cpuVendor_ = "";
    sim_ = "";
    wifimac_ = "";
    adid_ = "";
    os_ = "";
    imei_ = "";
    cell_ = "";
    imsi_ = "";
    iccid_ = "";
    campx_ = "";
    axposed_ = "";
    maps_ = "";
    files_ = "";
    virtual_ = "";
    virtualproc_ = "";
    gadid_ = "";
    glimit_ = "";
    apps_ = "";
    guid_ = "";
    uid_ = "";
    camzoom_ = "";
    camlight_ = "";
  }
  public static final int SDKVER_FIELD_NUMBER = 1;
  private java.lang.String sdkver_;
  public java.lang.String getSdkver() {
    return sdkver_;
  }
  public com.google.protobuf.ByteString
      getSdkverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sdkver_);
  }
  private void setSdkver(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    sdkver_ = value;
  }
  private void clearSdkver() {
    
    sdkver_ = getDefaultInstance().getSdkver();
  }
  private void setSdkverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sdkver_ = value.toStringUtf8();

  }

  public static final int APP_ID_FIELD_NUMBER = 2;
  private java.lang.String appId_;
  public java.lang.String getAppId() {
    return appId_;
  }
  public com.google.protobuf.ByteString
      getAppIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appId_);
  }
  private void setAppId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    appId_ = value;
  }
  private void clearAppId() {
    
    appId_ = getDefaultInstance().getAppId();
  }
  private void setAppIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    appId_ = value.toStringUtf8();

  }

  public static final int APP_VERSION_FIELD_NUMBER = 3;
  private java.lang.String appVersion_;
  public java.lang.String getAppVersion() {
    return appVersion_;
  }
  public com.google.protobuf.ByteString
      getAppVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVersion_);
  }
  private void setAppVersion(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    appVersion_ = value;
  }
  private void clearAppVersion() {
    
    appVersion_ = getDefaultInstance().getAppVersion();
  }
  private void setAppVersionBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    appVersion_ = value.toStringUtf8();

  }

  public static final int APP_VERSION_CODE_FIELD_NUMBER = 4;
  private java.lang.String appVersionCode_;
  public java.lang.String getAppVersionCode() {
    return appVersionCode_;
  }
  public com.google.protobuf.ByteString
      getAppVersionCodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVersionCode_);
  }
  private void setAppVersionCode(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    appVersionCode_ = value;
  }
  private void clearAppVersionCode() {
    
    appVersionCode_ = getDefaultInstance().getAppVersionCode();
  }
  private void setAppVersionCodeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    appVersionCode_ = value.toStringUtf8();

  }

  public static final int MID_FIELD_NUMBER = 5;
  private java.lang.String mid_;
  public java.lang.String getMid() {
    return mid_;
  }
  public com.google.protobuf.ByteString
      getMidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mid_);
  }
  private void setMid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    mid_ = value;
  }
  private void clearMid() {
    
    mid_ = getDefaultInstance().getMid();
  }
  private void setMidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    mid_ = value.toStringUtf8();

  }

  public static final int CHID_FIELD_NUMBER = 6;
  private java.lang.String chid_;
  public java.lang.String getChid() {
    return chid_;
  }
  public com.google.protobuf.ByteString
      getChidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(chid_);
  }
  private void setChid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    chid_ = value;
  }
  private void clearChid() {
    
    chid_ = getDefaultInstance().getChid();
  }
  private void setChidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    chid_ = value.toStringUtf8();

  }

  public static final int FTS_FIELD_NUMBER = 7;
  private long fts_;
  public long getFts() {
    return fts_;
  }
  private void setFts(long value) {
    
    fts_ = value;
  }
  private void clearFts() {
    
    fts_ = 0L;
  }

  public static final int BUVID_LOCAL_FIELD_NUMBER = 8;
  private java.lang.String buvidLocal_;
  public java.lang.String getBuvidLocal() {
    return buvidLocal_;
  }
  public com.google.protobuf.ByteString
      getBuvidLocalBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(buvidLocal_);
  }
  private void setBuvidLocal(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    buvidLocal_ = value;
  }
  private void clearBuvidLocal() {
    
    buvidLocal_ = getDefaultInstance().getBuvidLocal();
  }
  private void setBuvidLocalBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    buvidLocal_ = value.toStringUtf8();

  }

  public static final int FIRST_FIELD_NUMBER = 9;
  private int first_;
  public int getFirst() {
    return first_;
  }
  private void setFirst(int value) {
    
    first_ = value;
  }
  private void clearFirst() {
    
    first_ = 0;
  }

  public static final int PROC_FIELD_NUMBER = 10;
  private java.lang.String proc_;
  public java.lang.String getProc() {
    return proc_;
  }
  public com.google.protobuf.ByteString
      getProcBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(proc_);
  }
  private void setProc(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    proc_ = value;
  }
  private void clearProc() {
    
    proc_ = getDefaultInstance().getProc();
  }
  private void setProcBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    proc_ = value.toStringUtf8();

  }

  public static final int NET_FIELD_NUMBER = 11;
  private java.lang.String net_;
  public java.lang.String getNet() {
    return net_;
  }
  public com.google.protobuf.ByteString
      getNetBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(net_);
  }
  private void setNet(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    net_ = value;
  }
  private void clearNet() {
    
    net_ = getDefaultInstance().getNet();
  }
  private void setNetBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    net_ = value.toStringUtf8();

  }

  public static final int BAND_FIELD_NUMBER = 12;
  private java.lang.String band_;
  public java.lang.String getBand() {
    return band_;
  }
  public com.google.protobuf.ByteString
      getBandBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(band_);
  }
  private void setBand(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    band_ = value;
  }
  private void clearBand() {
    
    band_ = getDefaultInstance().getBand();
  }
  private void setBandBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    band_ = value.toStringUtf8();

  }

  public static final int OSVER_FIELD_NUMBER = 13;
  private java.lang.String osver_;
  public java.lang.String getOsver() {
    return osver_;
  }
  public com.google.protobuf.ByteString
      getOsverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(osver_);
  }
  private void setOsver(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    osver_ = value;
  }
  private void clearOsver() {
    
    osver_ = getDefaultInstance().getOsver();
  }
  private void setOsverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    osver_ = value.toStringUtf8();

  }

  public static final int T_FIELD_NUMBER = 14;
  private long t_;
  public long getT() {
    return t_;
  }
  private void setT(long value) {
    
    t_ = value;
  }
  private void clearT() {
    
    t_ = 0L;
  }

  public static final int CPUCOUNT_FIELD_NUMBER = 15;
  private int cpuCount_;
  public int getCpuCount() {
    return cpuCount_;
  }
  private void setCpuCount(int value) {
    
    cpuCount_ = value;
  }
  private void clearCpuCount() {
    
    cpuCount_ = 0;
  }

  public static final int MODEL_FIELD_NUMBER = 16;
  private java.lang.String model_;
  public java.lang.String getModel() {
    return model_;
  }
  public com.google.protobuf.ByteString
      getModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(model_);
  }
  private void setModel(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    model_ = value;
  }
  private void clearModel() {
    
    model_ = getDefaultInstance().getModel();
  }
  private void setModelBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    model_ = value.toStringUtf8();

  }

  public static final int BRAND_FIELD_NUMBER = 17;
  private java.lang.String brand_;
  public java.lang.String getBrand() {
    return brand_;
  }
  public com.google.protobuf.ByteString
      getBrandBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(brand_);
  }
  private void setBrand(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    brand_ = value;
  }
  private void clearBrand() {
    
    brand_ = getDefaultInstance().getBrand();
  }
  private void setBrandBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    brand_ = value.toStringUtf8();

  }

  public static final int SCREEN_FIELD_NUMBER = 18;
  private java.lang.String screen_;
  public java.lang.String getScreen() {
    return screen_;
  }
  public com.google.protobuf.ByteString
      getScreenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(screen_);
  }
  private void setScreen(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    screen_ = value;
  }
  private void clearScreen() {
    
    screen_ = getDefaultInstance().getScreen();
  }
  private void setScreenBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    screen_ = value.toStringUtf8();

  }

  public static final int CPUMODEL_FIELD_NUMBER = 19;
  private java.lang.String cpuModel_;
  public java.lang.String getCpuModel() {
    return cpuModel_;
  }
  public com.google.protobuf.ByteString
      getCpuModelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cpuModel_);
  }
  private void setCpuModel(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    cpuModel_ = value;
  }
  private void clearCpuModel() {
    
    cpuModel_ = getDefaultInstance().getCpuModel();
  }
  private void setCpuModelBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cpuModel_ = value.toStringUtf8();

  }

  public static final int BTMAC_FIELD_NUMBER = 20;
  private java.lang.String btmac_;
  public java.lang.String getBtmac() {
    return btmac_;
  }
  public com.google.protobuf.ByteString
      getBtmacBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(btmac_);
  }
  private void setBtmac(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    btmac_ = value;
  }
  private void clearBtmac() {
    
    btmac_ = getDefaultInstance().getBtmac();
  }
  private void setBtmacBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    btmac_ = value.toStringUtf8();

  }

  public static final int BOOT_FIELD_NUMBER = 21;
  private long boot_;
  public long getBoot() {
    return boot_;
  }
  private void setBoot(long value) {
    
    boot_ = value;
  }
  private void clearBoot() {
    
    boot_ = 0L;
  }

  public static final int EMU_FIELD_NUMBER = 22;
  private java.lang.String emu_;
  public java.lang.String getEmu() {
    return emu_;
  }
  public com.google.protobuf.ByteString
      getEmuBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(emu_);
  }
  private void setEmu(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    emu_ = value;
  }
  private void clearEmu() {
    
    emu_ = getDefaultInstance().getEmu();
  }
  private void setEmuBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    emu_ = value.toStringUtf8();

  }

  public static final int OID_FIELD_NUMBER = 23;
  private java.lang.String oid_;
  public java.lang.String getOid() {
    return oid_;
  }
  public com.google.protobuf.ByteString
      getOidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(oid_);
  }
  private void setOid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    oid_ = value;
  }
  private void clearOid() {
    
    oid_ = getDefaultInstance().getOid();
  }
  private void setOidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    oid_ = value.toStringUtf8();

  }

  public static final int NETWORK_FIELD_NUMBER = 24;
  private java.lang.String network_;
  public java.lang.String getNetwork() {
    return network_;
  }
  public com.google.protobuf.ByteString
      getNetworkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(network_);
  }
  private void setNetwork(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    network_ = value;
  }
  private void clearNetwork() {
    
    network_ = getDefaultInstance().getNetwork();
  }
  private void setNetworkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    network_ = value.toStringUtf8();

  }

  public static final int MEM_FIELD_NUMBER = 25;
  private long mem_;
  public long getMem() {
    return mem_;
  }
  private void setMem(long value) {
    
    mem_ = value;
  }
  private void clearMem() {
    
    mem_ = 0L;
  }

  public static final int SENSOR_FIELD_NUMBER = 26;
  private java.lang.String sensor_;
  public java.lang.String getSensor() {
    return sensor_;
  }
  public com.google.protobuf.ByteString
      getSensorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sensor_);
  }
  private void setSensor(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    sensor_ = value;
  }
  private void clearSensor() {
    
    sensor_ = getDefaultInstance().getSensor();
  }
  private void setSensorBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sensor_ = value.toStringUtf8();

  }

  public static final int CPUFREQ_FIELD_NUMBER = 27;
  private long cpuFreq_;
  public long getCpuFreq() {
    return cpuFreq_;
  }
  private void setCpuFreq(long value) {
    
    cpuFreq_ = value;
  }
  private void clearCpuFreq() {
    
    cpuFreq_ = 0L;
  }

  public static final int CPUVENDOR_FIELD_NUMBER = 28;
  private java.lang.String cpuVendor_;
  public java.lang.String getCpuVendor() {
    return cpuVendor_;
  }
  public com.google.protobuf.ByteString
      getCpuVendorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cpuVendor_);
  }
  private void setCpuVendor(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    cpuVendor_ = value;
  }
  private void clearCpuVendor() {
    
    cpuVendor_ = getDefaultInstance().getCpuVendor();
  }
  private void setCpuVendorBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cpuVendor_ = value.toStringUtf8();

  }

  public static final int SIM_FIELD_NUMBER = 29;
  private java.lang.String sim_;
  public java.lang.String getSim() {
    return sim_;
  }
  public com.google.protobuf.ByteString
      getSimBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sim_);
  }
  private void setSim(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    sim_ = value;
  }
  private void clearSim() {
    
    sim_ = getDefaultInstance().getSim();
  }
  private void setSimBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sim_ = value.toStringUtf8();

  }

  public static final int BRIGHTNESS_FIELD_NUMBER = 30;
  private int brightness_;
  public int getBrightness() {
    return brightness_;
  }
  private void setBrightness(int value) {
    
    brightness_ = value;
  }
  private void clearBrightness() {
    
    brightness_ = 0;
  }

  public static final int PROPS_FIELD_NUMBER = 31;
  private static final class PropsDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.String> props_;
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetProps() {
    return props_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetMutableProps() {
    if (!props_.isMutable()) {
      props_ = props_.mutableCopy();
    }
    return props_;
  }

  public int getPropsCount() {
    return internalGetProps().size();
  }
  public boolean containsProps(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetProps().containsKey(key);
  }
  /**
   * Use {@link #getPropsMap()} instead.
   */
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getProps() {
    return getPropsMap();
  }

  public java.util.Map<java.lang.String, java.lang.String> getPropsMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetProps());
  }

  public java.lang.String getPropsOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetProps();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  public java.lang.String getPropsOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetProps();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  private java.util.Map<java.lang.String, java.lang.String>
  getMutablePropsMap() {
    return internalGetMutableProps();
  }

  public static final int SYS_FIELD_NUMBER = 32;
  private static final class SysDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, java.lang.String> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, java.lang.String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, java.lang.String> sys_;
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetSys() {
    return sys_;
  }
  private com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String>
  internalGetMutableSys() {
    if (!sys_.isMutable()) {
      sys_ = sys_.mutableCopy();
    }
    return sys_;
  }

  public int getSysCount() {
    return internalGetSys().size();
  }
  public boolean containsSys(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetSys().containsKey(key);
  }
  /**
   * Use {@link #getSysMap()} instead.
   */
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getSys() {
    return getSysMap();
  }

  public java.util.Map<java.lang.String, java.lang.String> getSysMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetSys());
  }

  public java.lang.String getSysOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetSys();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  public java.lang.String getSysOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetSys();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  private java.util.Map<java.lang.String, java.lang.String>
  getMutableSysMap() {
    return internalGetMutableSys();
  }

  public static final int WIFIMAC_FIELD_NUMBER = 33;
  private java.lang.String wifimac_;
  public java.lang.String getWifimac() {
    return wifimac_;
  }
  public com.google.protobuf.ByteString
      getWifimacBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(wifimac_);
  }
  private void setWifimac(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    wifimac_ = value;
  }
  private void clearWifimac() {
    
    wifimac_ = getDefaultInstance().getWifimac();
  }
  private void setWifimacBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    wifimac_ = value.toStringUtf8();

  }

  public static final int ADID_FIELD_NUMBER = 34;
  private java.lang.String adid_;
  public java.lang.String getAdid() {
    return adid_;
  }
  public com.google.protobuf.ByteString
      getAdidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adid_);
  }
  private void setAdid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    adid_ = value;
  }
  private void clearAdid() {
    
    adid_ = getDefaultInstance().getAdid();
  }
  private void setAdidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    adid_ = value.toStringUtf8();

  }

  public static final int OS_FIELD_NUMBER = 35;
  private java.lang.String os_;
  public java.lang.String getOs() {
    return os_;
  }
  public com.google.protobuf.ByteString
      getOsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(os_);
  }
  private void setOs(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    os_ = value;
  }
  private void clearOs() {
    
    os_ = getDefaultInstance().getOs();
  }
  private void setOsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    os_ = value.toStringUtf8();

  }

  public static final int IMEI_FIELD_NUMBER = 36;
  private java.lang.String imei_;
  public java.lang.String getImei() {
    return imei_;
  }
  public com.google.protobuf.ByteString
      getImeiBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(imei_);
  }
  private void setImei(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    imei_ = value;
  }
  private void clearImei() {
    
    imei_ = getDefaultInstance().getImei();
  }
  private void setImeiBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    imei_ = value.toStringUtf8();

  }

  public static final int CELL_FIELD_NUMBER = 37;
  private java.lang.String cell_;
  public java.lang.String getCell() {
    return cell_;
  }
  public com.google.protobuf.ByteString
      getCellBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cell_);
  }
  private void setCell(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    cell_ = value;
  }
  private void clearCell() {
    
    cell_ = getDefaultInstance().getCell();
  }
  private void setCellBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cell_ = value.toStringUtf8();

  }

  public static final int IMSI_FIELD_NUMBER = 38;
  private java.lang.String imsi_;
  public java.lang.String getImsi() {
    return imsi_;
  }
  public com.google.protobuf.ByteString
      getImsiBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(imsi_);
  }
  private void setImsi(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    imsi_ = value;
  }
  private void clearImsi() {
    
    imsi_ = getDefaultInstance().getImsi();
  }
  private void setImsiBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    imsi_ = value.toStringUtf8();

  }

  public static final int ICCID_FIELD_NUMBER = 39;
  private java.lang.String iccid_;
  public java.lang.String getIccid() {
    return iccid_;
  }
  public com.google.protobuf.ByteString
      getIccidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(iccid_);
  }
  private void setIccid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    iccid_ = value;
  }
  private void clearIccid() {
    
    iccid_ = getDefaultInstance().getIccid();
  }
  private void setIccidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    iccid_ = value.toStringUtf8();

  }

  public static final int CAMCNT_FIELD_NUMBER = 40;
  private int camcnt_;
  public int getCamcnt() {
    return camcnt_;
  }
  private void setCamcnt(int value) {
    
    camcnt_ = value;
  }
  private void clearCamcnt() {
    
    camcnt_ = 0;
  }

  public static final int CAMPX_FIELD_NUMBER = 41;
  private java.lang.String campx_;
  public java.lang.String getCampx() {
    return campx_;
  }
  public com.google.protobuf.ByteString
      getCampxBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(campx_);
  }
  private void setCampx(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    campx_ = value;
  }
  private void clearCampx() {
    
    campx_ = getDefaultInstance().getCampx();
  }
  private void setCampxBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    campx_ = value.toStringUtf8();

  }

  public static final int TOTALSPACE_FIELD_NUMBER = 42;
  private long totalSpace_;
  public long getTotalSpace() {
    return totalSpace_;
  }
  private void setTotalSpace(long value) {
    
    totalSpace_ = value;
  }
  private void clearTotalSpace() {
    
    totalSpace_ = 0L;
  }

  public static final int AXPOSED_FIELD_NUMBER = 43;
  private java.lang.String axposed_;
  public java.lang.String getAxposed() {
    return axposed_;
  }
  public com.google.protobuf.ByteString
      getAxposedBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(axposed_);
  }
  private void setAxposed(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    axposed_ = value;
  }
  private void clearAxposed() {
    
    axposed_ = getDefaultInstance().getAxposed();
  }
  private void setAxposedBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    axposed_ = value.toStringUtf8();

  }

  public static final int MAPS_FIELD_NUMBER = 44;
  private java.lang.String maps_;
  public java.lang.String getMaps() {
    return maps_;
  }
  public com.google.protobuf.ByteString
      getMapsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(maps_);
  }
  private void setMaps(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    maps_ = value;
  }
  private void clearMaps() {
    
    maps_ = getDefaultInstance().getMaps();
  }
  private void setMapsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    maps_ = value.toStringUtf8();

  }

  public static final int FILES_FIELD_NUMBER = 45;
  private java.lang.String files_;
  public java.lang.String getFiles() {
    return files_;
  }
  public com.google.protobuf.ByteString
      getFilesBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(files_);
  }
  private void setFiles(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    files_ = value;
  }
  private void clearFiles() {
    
    files_ = getDefaultInstance().getFiles();
  }
  private void setFilesBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    files_ = value.toStringUtf8();

  }

  public static final int VIRTUAL_FIELD_NUMBER = 46;
  private java.lang.String virtual_;
  public java.lang.String getVirtual() {
    return virtual_;
  }
  public com.google.protobuf.ByteString
      getVirtualBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(virtual_);
  }
  private void setVirtual(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    virtual_ = value;
  }
  private void clearVirtual() {
    
    virtual_ = getDefaultInstance().getVirtual();
  }
  private void setVirtualBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    virtual_ = value.toStringUtf8();

  }

  public static final int VIRTUALPROC_FIELD_NUMBER = 47;
  private java.lang.String virtualproc_;
  public java.lang.String getVirtualproc() {
    return virtualproc_;
  }
  public com.google.protobuf.ByteString
      getVirtualprocBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(virtualproc_);
  }
  private void setVirtualproc(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    virtualproc_ = value;
  }
  private void clearVirtualproc() {
    
    virtualproc_ = getDefaultInstance().getVirtualproc();
  }
  private void setVirtualprocBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    virtualproc_ = value.toStringUtf8();

  }

  public static final int GADID_FIELD_NUMBER = 48;
  private java.lang.String gadid_;
  public java.lang.String getGadid() {
    return gadid_;
  }
  public com.google.protobuf.ByteString
      getGadidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gadid_);
  }
  private void setGadid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    gadid_ = value;
  }
  private void clearGadid() {
    
    gadid_ = getDefaultInstance().getGadid();
  }
  private void setGadidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gadid_ = value.toStringUtf8();

  }

  public static final int GLIMIT_FIELD_NUMBER = 49;
  private java.lang.String glimit_;
  public java.lang.String getGlimit() {
    return glimit_;
  }
  public com.google.protobuf.ByteString
      getGlimitBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(glimit_);
  }
  private void setGlimit(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    glimit_ = value;
  }
  private void clearGlimit() {
    
    glimit_ = getDefaultInstance().getGlimit();
  }
  private void setGlimitBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    glimit_ = value.toStringUtf8();

  }

  public static final int APPS_FIELD_NUMBER = 50;
  private java.lang.String apps_;
  public java.lang.String getApps() {
    return apps_;
  }
  public com.google.protobuf.ByteString
      getAppsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(apps_);
  }
  private void setApps(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    apps_ = value;
  }
  private void clearApps() {
    
    apps_ = getDefaultInstance().getApps();
  }
  private void setAppsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    apps_ = value.toStringUtf8();

  }

  public static final int GUID_FIELD_NUMBER = 51;
  private java.lang.String guid_;
  public java.lang.String getGuid() {
    return guid_;
  }
  public com.google.protobuf.ByteString
      getGuidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(guid_);
  }
  private void setGuid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    guid_ = value;
  }
  private void clearGuid() {
    
    guid_ = getDefaultInstance().getGuid();
  }
  private void setGuidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    guid_ = value.toStringUtf8();

  }

  public static final int UID_FIELD_NUMBER = 52;
  private java.lang.String uid_;
  public java.lang.String getUid() {
    return uid_;
  }
  public com.google.protobuf.ByteString
      getUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_);
  }
  private void setUid(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    uid_ = value;
  }
  private void clearUid() {
    
    uid_ = getDefaultInstance().getUid();
  }
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uid_ = value.toStringUtf8();

  }

  public static final int ROOT_FIELD_NUMBER = 53;
  private int root_;
  public int getRoot() {
    return root_;
  }
  private void setRoot(int value) {
    
    root_ = value;
  }
  private void clearRoot() {
    
    root_ = 0;
  }

  public static final int CAMZOOM_FIELD_NUMBER = 54;
  private java.lang.String camzoom_;
  public java.lang.String getCamzoom() {
    return camzoom_;
  }
  public com.google.protobuf.ByteString
      getCamzoomBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(camzoom_);
  }
  private void setCamzoom(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    camzoom_ = value;
  }
  private void clearCamzoom() {
    
    camzoom_ = getDefaultInstance().getCamzoom();
  }
  private void setCamzoomBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    camzoom_ = value.toStringUtf8();

  }

  public static final int CAMLIGHT_FIELD_NUMBER = 55;
  private java.lang.String camlight_;
  public java.lang.String getCamlight() {
    return camlight_;
  }
  public com.google.protobuf.ByteString
      getCamlightBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(camlight_);
  }
  private void setCamlight(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    camlight_ = value;
  }
  private void clearCamlight() {
    
    camlight_ = getDefaultInstance().getCamlight();
  }
  private void setCamlightBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    camlight_ = value.toStringUtf8();

  }

  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AndroidDeviceInfo$DeviceInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AndroidDeviceInfo$DeviceInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AndroidDeviceInfo$DeviceInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AndroidDeviceInfo$DeviceInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
              AndroidDeviceInfo$DeviceInfo, Builder> implements
          MessageLiteOrBuilder {
    // Construct using AndroidDeviceInfo$DeviceInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setSdkver(java.lang.String value) {
      copyOnWrite();
      instance.setSdkver(value);
      return this;
    }
    public Builder setAppId(java.lang.String value) {
      copyOnWrite();
      instance.setAppId(value);
      return this;
    }
    public Builder setAppVersion(java.lang.String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }
    public Builder setAppVersionCode(java.lang.String value) {
      copyOnWrite();
      instance.setAppVersionCode(value);
      return this;
    }
    public Builder setMid(java.lang.String value) {
      copyOnWrite();
      instance.setMid(value);
      return this;
    }
    public Builder setChid(java.lang.String value) {
      copyOnWrite();
      instance.setChid(value);
      return this;
    }
    public Builder setFts(long value) {
      copyOnWrite();
      instance.setFts(value);
      return this;
    }
    public Builder setBuvidLocal(java.lang.String value) {
      copyOnWrite();
      instance.setBuvidLocal(value);
      return this;
    }
    public Builder setFirst(int value) {
      copyOnWrite();
      instance.setFirst(value);
      return this;
    }
    public Builder setProc(java.lang.String value) {
      copyOnWrite();
      instance.setProc(value);
      return this;
    }
    public Builder setNet(java.lang.String value) {
      copyOnWrite();
      instance.setNet(value);
      return this;
    }
    public Builder setBand(java.lang.String value) {
      copyOnWrite();
      instance.setBand(value);
      return this;
    }
    public Builder setOsver(java.lang.String value) {
      copyOnWrite();
      instance.setOsver(value);
      return this;
    }
    public Builder setT(long value) {
      copyOnWrite();
      instance.setT(value);
      return this;
    }
    public Builder setCpuCount(int value) {
      copyOnWrite();
      instance.setCpuCount(value);
      return this;
    }
    public Builder setModel(java.lang.String value) {
      copyOnWrite();
      instance.setModel(value);
      return this;
    }
    public Builder setBrand(java.lang.String value) {
      copyOnWrite();
      instance.setBrand(value);
      return this;
    }
    public Builder setScreen(java.lang.String value) {
      copyOnWrite();
      instance.setScreen(value);
      return this;
    }
    public Builder setCpuModel(java.lang.String value) {
      copyOnWrite();
      instance.setCpuModel(value);
      return this;
    }
    public Builder setBtmac(java.lang.String value) {
      copyOnWrite();
      instance.setBtmac(value);
      return this;
    }
    public Builder setBoot(long value) {
      copyOnWrite();
      instance.setBoot(value);
      return this;
    }
    public Builder setEmu(java.lang.String value) {
      copyOnWrite();
      instance.setEmu(value);
      return this;
    }
    public Builder setOid(java.lang.String value) {
      copyOnWrite();
      instance.setOid(value);
      return this;
    }
    public Builder setNetwork(java.lang.String value) {
      copyOnWrite();
      instance.setNetwork(value);
      return this;
    }
    public Builder setMem(long value) {
      copyOnWrite();
      instance.setMem(value);
      return this;
    }
    public Builder setSensor(java.lang.String value) {
      copyOnWrite();
      instance.setSensor(value);
      return this;
    }
    public Builder setCpuFreq(long value) {
      copyOnWrite();
      instance.setCpuFreq(value);
      return this;
    }
    public Builder setCpuVendor(java.lang.String value) {
      copyOnWrite();
      instance.setCpuVendor(value);
      return this;
    }
    public Builder setSim(java.lang.String value) {
      copyOnWrite();
      instance.setSim(value);
      return this;
    }
    public Builder setBrightness(int value) {
      copyOnWrite();
      instance.setBrightness(value);
      return this;
    }

    public Builder putAllProps(
        java.util.Map<java.lang.String, java.lang.String> values) {
      copyOnWrite();
      instance.getMutablePropsMap().putAll(values);
      return this;
    }

    public Builder putAllSys(
        java.util.Map<java.lang.String, java.lang.String> values) {
      copyOnWrite();
      instance.getMutableSysMap().putAll(values);
      return this;
    }

    public Builder setWifimac(java.lang.String value) {
      copyOnWrite();
      instance.setWifimac(value);
      return this;
    }
    public Builder setAdid(java.lang.String value) {
      copyOnWrite();
      instance.setAdid(value);
      return this;
    }
    public Builder setOs(java.lang.String value) {
      copyOnWrite();
      instance.setOs(value);
      return this;
    }
    public Builder setImei(java.lang.String value) {
      copyOnWrite();
      instance.setImei(value);
      return this;
    }
    public Builder setCell(java.lang.String value) {
      copyOnWrite();
      instance.setCell(value);
      return this;
    }
    public Builder setImsi(java.lang.String value) {
      copyOnWrite();
      instance.setImsi(value);
      return this;
    }
    public Builder setIccid(java.lang.String value) {
      copyOnWrite();
      instance.setIccid(value);
      return this;
    }
    public Builder setCamcnt(int value) {
      copyOnWrite();
      instance.setCamcnt(value);
      return this;
    }
    public Builder setCampx(java.lang.String value) {
      copyOnWrite();
      instance.setCampx(value);
      return this;
    }
    public Builder setTotalSpace(long value) {
      copyOnWrite();
      instance.setTotalSpace(value);
      return this;
    }
    public Builder setAxposed(java.lang.String value) {
      copyOnWrite();
      instance.setAxposed(value);
      return this;
    }
    public Builder setMaps(java.lang.String value) {
      copyOnWrite();
      instance.setMaps(value);
      return this;
    }
    public Builder setFiles(java.lang.String value) {
      copyOnWrite();
      instance.setFiles(value);
      return this;
    }
    public Builder setVirtual(java.lang.String value) {
      copyOnWrite();
      instance.setVirtual(value);
      return this;
    }
    public Builder setVirtualproc(java.lang.String value) {
      copyOnWrite();
      instance.setVirtualproc(value);
      return this;
    }
    public Builder setGadid(java.lang.String value) {
      copyOnWrite();
      instance.setGadid(value);
      return this;
    }
    public Builder setGlimit(java.lang.String value) {
      copyOnWrite();
      instance.setGlimit(value);
      return this;
    }
    public Builder setApps(java.lang.String value) {
      copyOnWrite();
      instance.setApps(value);
      return this;
    }
    public Builder setGuid(java.lang.String value) {
      copyOnWrite();
      instance.setGuid(value);
      return this;
    }
    public Builder setUid(java.lang.String value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    public Builder setRoot(int value) {
      copyOnWrite();
      instance.setRoot(value);
      return this;
    }
    public Builder setCamzoom(java.lang.String value) {
      copyOnWrite();
      instance.setCamzoom(value);
      return this;
    }
    public Builder setCamlight(java.lang.String value) {
      copyOnWrite();
      instance.setCamlight(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AndroidDeviceInfo$DeviceInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "sdkver_",
            "appId_",
            "appVersion_",
            "appVersionCode_",
            "mid_",
            "chid_",
            "fts_",
            "buvidLocal_",
            "first_",
            "proc_",
            "net_",
            "band_",
            "osver_",
            "t_",
            "cpuCount_",
            "model_",
            "brand_",
            "screen_",
            "cpuModel_",
            "btmac_",
            "boot_",
            "emu_",
            "oid_",
            "network_",
            "mem_",
            "sensor_",
            "cpuFreq_",
            "cpuVendor_",
            "sim_",
            "brightness_",
            "props_",
            PropsDefaultEntryHolder.defaultEntry,
            "sys_",
            SysDefaultEntryHolder.defaultEntry,
            "wifimac_",
            "adid_",
            "os_",
            "imei_",
            "cell_",
            "imsi_",
            "iccid_",
            "camcnt_",
            "campx_",
            "totalSpace_",
            "axposed_",
            "maps_",
            "files_",
            "virtual_",
            "virtualproc_",
            "gadid_",
            "glimit_",
            "apps_",
            "guid_",
            "uid_",
            "root_",
            "camzoom_",
            "camlight_",
          };
          java.lang.String info =
              "\u00007\0\0\u000177\u0002\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0208\t\u0004\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0002\u000f\u0004\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0002\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0002\u001a\u0208\u001b\u0002\u001c\u0208\u001d\u0208\u001e\u0004\u001f2 2!\u0208\"\u0208#\u0208$\u0208%\u0208&\u0208'\u0208(\u0004)\u0208*\u0002+\u0208,\u0208-\u0208.\u0208/\u02080\u02081\u02082\u02083\u02084\u02085\u00046\u02087\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AndroidDeviceInfo$DeviceInfo> parser = PARSER;
        if (parser == null) {
          synchronized (AndroidDeviceInfo$DeviceInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AndroidDeviceInfo$DeviceInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final AndroidDeviceInfo$DeviceInfo DEFAULT_INSTANCE;
  static {
    AndroidDeviceInfo$DeviceInfo defaultInstance = new AndroidDeviceInfo$DeviceInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AndroidDeviceInfo$DeviceInfo.class, defaultInstance);
  }

  public static AndroidDeviceInfo$DeviceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AndroidDeviceInfo$DeviceInfo> PARSER;

  public static com.google.protobuf.Parser<AndroidDeviceInfo$DeviceInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
