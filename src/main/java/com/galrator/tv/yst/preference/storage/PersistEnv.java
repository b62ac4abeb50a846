/*
 * Holds one value per stored identifier in public mutable fields, and clone() returns a shallow
 * field-by-field copy, so changing the copy's fields leaves the original untouched.
 */
package com.galrator.tv.yst.preference.storage;

import androidx.annotation.Keep;

@Keep
public class PersistEnv implements Cloneable {
    public String androidid;
    public String buvid;
    public String did;
    public int fiv;
    public long fts;
    public String guid;
    public String imei;

    @Override
    public PersistEnv clone() {
        try {
            return (PersistEnv) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone() does not throw here; wrapping the
            // checked exception lets clone() declare no exceptions.
            throw new RuntimeException(e);
        }
    }
}
