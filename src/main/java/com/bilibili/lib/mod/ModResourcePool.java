/*
 * Holds the installed entries of one resource pool and carries them across process boundaries as a
 * Parcelable. Each Entry stores a module name, version and file, and getResources turns them into
 * ModResource objects tagged with the pool name. The parcel form is the pool name, then an entry
 * count with -1 for a null array, then each entry in order. The private parcel constructor reads
 * that same sequence back.
 */
package com.bilibili.lib.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 特定资源池（或者某一业务线）的所有正在使用的资源
 */
public final class ModResourcePool implements Parcelable {
    /**
     * 模块资源池的名称（如：offline_res_pool）
     */
    @NonNull
    private String poolName;
    /**
     * 资源池下已安装的资源项<br/>
     */
    @Nullable
    private Entry[] entries;

    public static final Creator<ModResourcePool> CREATOR = new Creator<ModResourcePool>() {
        @Override
        public ModResourcePool createFromParcel(Parcel in) {
            return new ModResourcePool(in);
        }

        @Override
        public ModResourcePool[] newArray(int size) {
            return new ModResourcePool[size];
        }
    };

    ModResourcePool(@NonNull String poolName, @Nullable Entry[] entries) {
        this.poolName = poolName;
        this.entries = entries;
    }

    /**
     * 创建不存在资源项的ResourcePool
     */
    ModResourcePool(@NonNull String poolName){
        this.poolName = poolName;
        this.entries = null;
    }


    /**
     * 判断是否是存在资源项的
     */
    public boolean hasEntries() {
        // False both for a pool with no entry array and for a zero-length one.
        return entries!=null && entries.length>0;
    }

    /**
     * poolName资源池的所有已安装的资源集合
     */
    @NonNull
    public List<ModResource> getResources() {
        // A fresh list is built on every call; a null array yields an empty list instead.
        if (entries == null) {
            return Collections.emptyList();
        }
        List<ModResource> collection = new ArrayList<>(entries.length);
        for (Entry entry: entries) {
            collection.add(new ModResource(entry.file, poolName, entry.name, entry.version));
        }
        return collection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poolName);
        if (entries == null) {
            // -1 keeps a null array distinct from an empty one: null writes -1, while a
            // zero-length array writes 0 and no entries.
            dest.writeInt(-1);
        } else {
            final int size = entries.length;
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                entries[i].writeToParcel(dest, flags);
            }
        }
    }

    private ModResourcePool(Parcel in) {
        poolName = in.readString();
        final int size = in.readInt();
        // Must mirror writeToParcel exactly; reading in any other order would shift every later
        // field.
        if (size == -1) {
            entries = null;
        } else {
            entries = new Entry[size];
            for (int i = 0; i < size; i++) {
                entries[i] = new Entry(in);
            }
        }
    }

    static final class Entry implements Parcelable {
        public static final Creator<Entry> CREATOR = new Creator<Entry>() {
            @Override
            public Entry createFromParcel(Parcel in) {
                return new Entry(in);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };
        @NonNull
        public final String name;
        @NonNull
        public final File file;
        @NonNull
        public final String version;

        Entry(@NonNull String name, @NonNull String version, @NonNull File file){
            this.name = name;
            this.file = file;
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as name, path, version; the Parcel constructor reads them in that order even
            // though the Java constructor takes name, version, file.
            dest.writeString(name);
            dest.writeString(file.getPath());
            dest.writeString(version);
        }

        Entry(Parcel in) {
            name = in.readString();
            // The file is rebuilt from its path alone.
            file = new File(in.readString());
            version = in.readString();
        }
    }
}
