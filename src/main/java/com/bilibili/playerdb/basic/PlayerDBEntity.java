package com.bilibili.playerdb.basic;

import androidx.annotation.Nullable;

/**
 * One play record of the local player DB: the typed data (its keys and display fields), where the
 * play stopped and how long the item is, its type tag and when it was saved (ms).
 */
public class PlayerDBEntity<T extends IPlayerDBData> {
    @Nullable
    public T data;

    public String dataType;

    public long duration;

    public long currentPos;

    public long timeStamp;

    /** dataClass names T, the class the data is read back into (PlayerDBStorage.read takes it again). */
    public PlayerDBEntity(Class<T> dataClass) {
    }
}
