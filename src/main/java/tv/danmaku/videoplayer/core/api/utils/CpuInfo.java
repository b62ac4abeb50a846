package tv.danmaku.videoplayer.core.api.utils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What /proc/cpuinfo says about the CPU: the raw "key : value" pairs (the first of each key, as
 * keys repeat per core) and the facts the player picks its libraries by.
 */
public class CpuInfo {
    private static final String CPU_INFO_PATH = "/proc/cpuinfo";
    private static final int IMPLEMENTER_ARM = 0x41;
    private static final int IMPLEMENTER_QUALCOMM = 0x51;
    private static final int PART_CORTEX_A5 = 0xc05;
    private static final int PART_CORTEX_A8 = 0xc08;
    private static final int PART_SCORPION = 0x00f;

    public final Map<String, String> mRawInfoMap = new HashMap<>();

    /**
     * Reads /proc/cpuinfo; null when it cannot be read.
     */
    @Nullable
    public static CpuInfo parseCpuInfo() {
        CpuInfo info = new CpuInfo();
        try (BufferedReader reader = new BufferedReader(new FileReader(CPU_INFO_PATH))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (!key.isEmpty() && !info.mRawInfoMap.containsKey(key)) {
                    info.mRawInfoMap.put(key, value);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return info;
    }

    private String features() {
        String features = mRawInfoMap.get("Features");
        return features == null ? "" : " " + features.toLowerCase(Locale.US) + " ";
    }

    private int hexValue(String key) {
        String value = mRawInfoMap.get(key);
        if (value == null) {
            return -1;
        }
        try {
            return Integer.decode(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean supportNeon() {
        String features = features();
        return features.contains(" neon ") || features.contains(" asimd ");
    }

    public boolean supportVfp() {
        return features().contains(" vfp");
    }

    /**
     * ARMv6 or later, by the architecture number or the processor name.
     */
    public boolean hasArmv6() {
        String arch = mRawInfoMap.get("CPU architecture");
        if (arch != null) {
            String digits = arch.replaceAll("[^0-9].*$", "");
            try {
                if (!digits.isEmpty() && Integer.parseInt(digits) >= 6) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // not a number; fall through to the name
            }
        }
        String processor = mRawInfoMap.get("Processor");
        if (processor == null) {
            processor = mRawInfoMap.get("model name");
        }
        if (processor == null) {
            return false;
        }
        String p = processor.toLowerCase(Locale.US);
        return p.contains("armv6") || p.contains("armv7") || p.contains("armv8") || p.contains("aarch64");
    }

    public boolean isCortexA5() {
        return hexValue("CPU implementer") == IMPLEMENTER_ARM && hexValue("CPU part") == PART_CORTEX_A5;
    }

    public boolean isCortexA8() {
        return hexValue("CPU implementer") == IMPLEMENTER_ARM && hexValue("CPU part") == PART_CORTEX_A8;
    }

    /**
     * The first Snapdragon generation (Qualcomm's Scorpion core).
     */
    public boolean isSnapdragon_S1() {
        return hexValue("CPU implementer") == IMPLEMENTER_QUALCOMM && hexValue("CPU part") == PART_SCORPION;
    }
}
