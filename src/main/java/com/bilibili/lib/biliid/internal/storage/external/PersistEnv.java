package com.bilibili.lib.biliid.internal.storage.external;

import androidx.annotation.Keep;

/**
 * Holds the persisted device identifiers as plain public fields. clone gives a shallow field copy;
 * because the class implements Cloneable, the catch is not reached.
 */
@Keep
public class PersistEnv implements Cloneable {
    public String buvid;
    public String guid;
    public String buvidServer;
    public String buvidLocal;
    public String buvid2;
    public String buvidBackup;
    public String did;
    public int fiv;
    public long fts;

    public String androidid;

    public String imei;

    @Override
    public PersistEnv clone() {
        try {
            return (PersistEnv) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
