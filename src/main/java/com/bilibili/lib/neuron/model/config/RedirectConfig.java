/*
 * Holds a list of domain-to-IP overrides together with a uuid, checks that the list is complete,
 * and looks up the IP for a domain. Parceling writes the uuid and then the proxy list, and reads
 * them back in the same order, with each entry handled by the CREATOR of Proxy.
 */
package com.bilibili.lib.neuron.model.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public final class RedirectConfig implements Parcelable {

    @Nullable
    public java.util.List<Proxy> proxy;
    @Nullable
    public String uuid;

    public RedirectConfig() {
    }

    /**
     * Valid only when uuid is non-empty and the list has at least one entry, with every entry
     * valid. A null or empty list is invalid even when a uuid is present.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        if (proxy != null && proxy.size() > 0) {
            for (Proxy p : proxy) {
                if (!p.isValid()) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Nullable
    public String redirect(@NonNull String domain) {
        if (proxy != null) {
            for (Proxy p : proxy) {
                if (domain.equalsIgnoreCase(p.domain)) {
                    return p.ip;
                }
            }
        }

        return null;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only domain and ip pairs, each ending with "; ". The uuid is left out, and a null
        // list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (proxy != null) {
            for (Proxy p : proxy) {
                sb.append("domain=").append(p.domain).append(", ip=").append(p.ip).append("; ");
            }
        }

        return sb.toString();
    }

    public static final Creator<RedirectConfig> CREATOR = new Creator<RedirectConfig>() {
        @Override
        public RedirectConfig createFromParcel(Parcel in) {
            return new RedirectConfig(in);
        }

        @Override
        public RedirectConfig[] newArray(int size) {
            return new RedirectConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        // Android writes a null list as a marker that createTypedArrayList turns back into null,
        // so a missing list stays missing after the round trip.
        dest.writeTypedList(proxy);
    }

    public RedirectConfig(Parcel in) {
        uuid = in.readString();
        proxy = in.createTypedArrayList(Proxy.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Keep
    public static final class Proxy implements Parcelable {
        @Nullable
        public String domain;
        @Nullable
        public String ip;

        public Proxy() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(domain);
            dest.writeString(ip);
        }

        protected Proxy(Parcel in) {
            domain = in.readString();
            ip = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Proxy> CREATOR = new Creator<Proxy>() {
            @Override
            public Proxy createFromParcel(Parcel in) {
                return new Proxy(in);
            }

            @Override
            public Proxy[] newArray(int size) {
                return new Proxy[size];
            }
        };

        /**
         * Both domain and ip must be non-empty. RedirectConfig.isValid requires this of every
         * entry.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(ip);
        }
    }
}
