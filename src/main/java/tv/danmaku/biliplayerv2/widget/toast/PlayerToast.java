package tv.danmaku.biliplayerv2.widget.toast;

import android.os.Bundle;

/**
 * A message the toast service shows over the player: its kind (toastItemType), where it shows
 * (location), for how long (duration, ms) and its texts and numbers by key ("extra_title", ...).
 */
public final class PlayerToast {
    private final int toastItemType;
    private final int location;
    private final long duration;
    private final Bundle extras;
    private final MessageClickListener clickListener;

    private PlayerToast(Builder builder) {
        this.toastItemType = builder.toastItemType;
        this.location = builder.location;
        this.duration = builder.duration;
        this.extras = new Bundle(builder.extras);
        this.clickListener = builder.clickListener;
    }

    public int getToastItemType() {
        return toastItemType;
    }

    public int getLocation() {
        return location;
    }

    public long getDuration() {
        return duration;
    }

    public MessageClickListener getClickListener() {
        return clickListener;
    }

    public String getExtraString(String key) {
        return extras.getString(key);
    }

    public int getExtraIntValue(String key) {
        return extras.getInt(key, 0);
    }

    public boolean getExtraBooleanValue(String key, boolean defValue) {
        return extras.getBoolean(key, defValue);
    }

    public static final class Builder {
        private int toastItemType;
        private int location;
        private long duration = 3000L;
        private final Bundle extras = new Bundle();
        private MessageClickListener clickListener;

        public Builder toastItemType(int type) {
            this.toastItemType = type;
            return this;
        }

        public Builder location(int location) {
            this.location = location;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setExtraString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Builder setExtraIntValue(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Builder setExtraBooleanValue(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Builder clickListener(MessageClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public PlayerToast build() {
            return new PlayerToast(this);
        }
    }

    /** Told which action of a toast the user chose. */
    public interface MessageClickListener {
        int CLICK_ID1 = 1;
        int CLICK_ID2 = 2;

        void onAction(int clickId);

        /** The toast was closed without its action being taken. */
        void onDismiss();
    }
}
