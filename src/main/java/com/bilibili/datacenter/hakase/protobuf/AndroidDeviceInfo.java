// Stand-in for the data center's device-info protobuf message (the maker's own, no registry serves it), written from its one caller (app.core.DeviceInfoMapper): fields numbered in the order the caller fills them, proto3 wire encoding.
package com.bilibili.datacenter.hakase.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public final class AndroidDeviceInfo {
    private AndroidDeviceInfo() {
    }

    /** A device's fingerprint data: strings, integers and two string maps (props, sys). */
    public static final class DeviceInfo {
        /** Field number to value (String, Integer, Long or Map of String to String). */
        private final TreeMap<Integer, Object> values;

        private DeviceInfo(TreeMap<Integer, Object> values) {
            this.values = values;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** The proto3 wire encoding; fields at their default value (empty, 0) are left out. */
        @SuppressWarnings("unchecked")
        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            try {
                for (Map.Entry<Integer, Object> field : values.entrySet()) {
                    int number = field.getKey();
                    Object value = field.getValue();
                    if (value instanceof String) {
                        if (!((String) value).isEmpty()) out.writeString(number, (String) value);
                    } else if (value instanceof Integer) {
                        if ((Integer) value != 0) out.writeInt32(number, (Integer) value);
                    } else if (value instanceof Long) {
                        if ((Long) value != 0L) out.writeInt64(number, (Long) value);
                    } else if (value instanceof Map) {
                        for (Map.Entry<String, String> entry : ((Map<String, String>) value).entrySet()) {
                            String key = entry.getKey() == null ? "" : entry.getKey();
                            String val = entry.getValue() == null ? "" : entry.getValue();
                            out.writeTag(number, WireFormat.WIRETYPE_LENGTH_DELIMITED);
                            out.writeUInt32NoTag(CodedOutputStream.computeStringSize(1, key)
                                    + CodedOutputStream.computeStringSize(2, val));
                            out.writeString(1, key);
                            out.writeString(2, val);
                        }
                    }
                }
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException("Writing to a byte array threw an IOException", e);
            }
            return bytes.toByteArray();
        }

        public static final class Builder {
            private final TreeMap<Integer, Object> values = new TreeMap<>();

            private Builder() {
            }

            private Builder set(int number, Object value) {
                if (value == null) throw new NullPointerException("field " + number);
                values.put(number, value);
                return this;
            }

            /** Map fields add to what is there; a key already present takes the new value. */
            @SuppressWarnings("unchecked")
            private Builder putAll(int number, Map<String, String> entries) {
                Object current = values.get(number);
                TreeMap<String, String> map = current == null ? new TreeMap<>() : new TreeMap<>((Map<String, String>) current);
                map.putAll(entries);
                values.put(number, map);
                return this;
            }

            public Builder setSdkver(String value) {
                return set(1, value);
            }

            public Builder setAppId(String value) {
                return set(2, value);
            }

            public Builder setAppVersion(String value) {
                return set(3, value);
            }

            public Builder setAppVersionCode(String value) {
                return set(4, value);
            }

            public Builder setMid(String value) {
                return set(5, value);
            }

            public Builder setChid(String value) {
                return set(6, value);
            }

            public Builder setFts(long value) {
                return set(7, value);
            }

            public Builder setBuvidLocal(String value) {
                return set(8, value);
            }

            public Builder setFirst(int value) {
                return set(9, value);
            }

            public Builder setGuid(String value) {
                return set(10, value);
            }

            public Builder setT(long value) {
                return set(11, value);
            }

            public Builder setUid(String value) {
                return set(12, value);
            }

            public Builder setOs(String value) {
                return set(13, value);
            }

            public Builder setOsver(String value) {
                return set(14, value);
            }

            public Builder setBrand(String value) {
                return set(15, value);
            }

            public Builder setModel(String value) {
                return set(16, value);
            }

            public Builder setBand(String value) {
                return set(17, value);
            }

            public Builder putAllProps(Map<String, String> values) {
                return putAll(18, values);
            }

            public Builder putAllSys(Map<String, String> values) {
                return putAll(19, values);
            }

            public Builder setApps(String value) {
                return set(20, value);
            }

            public Builder setEmu(String value) {
                return set(21, value);
            }

            public Builder setBoot(long value) {
                return set(22, value);
            }

            public Builder setAdid(String value) {
                return set(23, value);
            }

            public Builder setProc(String value) {
                return set(24, value);
            }

            public Builder setFiles(String value) {
                return set(25, value);
            }

            public Builder setAxposed(String value) {
                return set(26, value);
            }

            public Builder setMaps(String value) {
                return set(27, value);
            }

            public Builder setVirtual(String value) {
                return set(28, value);
            }

            public Builder setVirtualproc(String value) {
                return set(29, value);
            }

            public Builder setRoot(int value) {
                return set(30, value);
            }

            public Builder setBtmac(String value) {
                return set(31, value);
            }

            public Builder setCamcnt(int value) {
                return set(32, value);
            }

            public Builder setCampx(String value) {
                return set(33, value);
            }

            public Builder setCamzoom(String value) {
                return set(34, value);
            }

            public Builder setCamlight(String value) {
                return set(35, value);
            }

            public Builder setCpuModel(String value) {
                return set(36, value);
            }

            public Builder setCpuCount(int value) {
                return set(37, value);
            }

            public Builder setCpuFreq(long value) {
                return set(38, value);
            }

            public Builder setCpuVendor(String value) {
                return set(39, value);
            }

            public Builder setMem(long value) {
                return set(40, value);
            }

            public Builder setTotalSpace(long value) {
                return set(41, value);
            }

            public Builder setNetwork(String value) {
                return set(42, value);
            }

            public Builder setNet(String value) {
                return set(43, value);
            }

            public Builder setOid(String value) {
                return set(44, value);
            }

            public Builder setSim(String value) {
                return set(45, value);
            }

            public Builder setWifimac(String value) {
                return set(46, value);
            }

            public Builder setImei(String value) {
                return set(47, value);
            }

            public Builder setCell(String value) {
                return set(48, value);
            }

            public Builder setImsi(String value) {
                return set(49, value);
            }

            public Builder setIccid(String value) {
                return set(50, value);
            }

            public Builder setScreen(String value) {
                return set(51, value);
            }

            public Builder setBrightness(int value) {
                return set(52, value);
            }

            public Builder setSensor(String value) {
                return set(53, value);
            }

            public Builder setGadid(String value) {
                return set(54, value);
            }

            public Builder setGlimit(String value) {
                return set(55, value);
            }

            public DeviceInfo build() {
                return new DeviceInfo(new TreeMap<>(values));
            }
        }
    }
}
