package tv.danmaku.biliplayerv2.service;

/**
 * How the function widget service treats one widget: its priority (higher shows above), whether
 * it survives hideAllWidget (persistent), how it is launched (launchType 1: a new instance each
 * time; otherwise the shown instance of the class is reused), when it is hidden by itself, and
 * its layer relative to the interactive (chronos) layer.
 */
public final class FunctionWidgetConfig {
    public static final int LAUNCH_TYPE_STANDARD = 1;

    private final int priority;
    private final boolean persistent;
    private final int launchType;
    private final long showTimeLength;
    private final boolean dismissWhenActivityStop;
    private final boolean dismissWhenScreenModeChange;
    private final boolean dismissWhenVideoChange;
    private final boolean dismissWhenVideoCompleted;
    private final boolean changeOrientationDisableWhenShow;
    private final boolean forceNewInstance;
    private final int chronosLevel;
    private final int maxShowCount;

    private FunctionWidgetConfig(Builder builder) {
        priority = builder.priority;
        persistent = builder.persistent;
        launchType = builder.launchType;
        showTimeLength = builder.showTimeLength;
        dismissWhenActivityStop = builder.dismissWhenActivityStop;
        dismissWhenScreenModeChange = builder.dismissWhenScreenModeChange;
        dismissWhenVideoChange = builder.dismissWhenVideoChange;
        dismissWhenVideoCompleted = builder.dismissWhenVideoCompleted;
        changeOrientationDisableWhenShow = builder.changeOrientationDisableWhenShow;
        forceNewInstance = builder.forceNewInstance;
        chronosLevel = builder.chronosLevel;
        maxShowCount = builder.maxShowCount;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public int getLaunchType() {
        return launchType;
    }

    public long getShowTimeLength() {
        return showTimeLength;
    }

    public boolean getDismissWhenActivityStop() {
        return dismissWhenActivityStop;
    }

    public boolean getDismissWhenScreenModeChange() {
        return dismissWhenScreenModeChange;
    }

    public boolean getDismissWhenVideoChange() {
        return dismissWhenVideoChange;
    }

    public boolean getDismissWhenVideoCompleted() {
        return dismissWhenVideoCompleted;
    }

    public boolean getChangeOrientationDisableWhenShow() {
        return changeOrientationDisableWhenShow;
    }

    public boolean getForceNewInstance() {
        return forceNewInstance;
    }

    public int getChronosLevel() {
        return chronosLevel;
    }

    /** 0: no limit. */
    public int getMaxShowCount() {
        return maxShowCount;
    }

    public static final class Builder {
        private int priority;
        private boolean persistent;
        private int launchType = LAUNCH_TYPE_STANDARD;
        private long showTimeLength;
        private boolean dismissWhenActivityStop;
        private boolean dismissWhenScreenModeChange;
        private boolean dismissWhenVideoChange;
        private boolean dismissWhenVideoCompleted;
        private boolean changeOrientationDisableWhenShow;
        private boolean forceNewInstance;
        private int chronosLevel;
        private int maxShowCount;

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder persistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Builder launchType(int launchType) {
            this.launchType = launchType;
            return this;
        }

        /** Hides the widget by itself this many milliseconds after it shows; 0 keeps it. */
        public Builder setShowTimeLength(long showTimeLength) {
            this.showTimeLength = showTimeLength;
            return this;
        }

        public Builder dismissWhenActivityStop(boolean dismiss) {
            this.dismissWhenActivityStop = dismiss;
            return this;
        }

        public Builder dismissWhenScreenModeChange(boolean dismiss) {
            this.dismissWhenScreenModeChange = dismiss;
            return this;
        }

        public Builder dismissWhenVideoChange(boolean dismiss) {
            this.dismissWhenVideoChange = dismiss;
            return this;
        }

        public Builder dismissWhenVideoCompleted(boolean dismiss) {
            this.dismissWhenVideoCompleted = dismiss;
            return this;
        }

        public Builder changeOrientationDisableWhenShow(boolean disable) {
            this.changeOrientationDisableWhenShow = disable;
            return this;
        }

        public Builder forceNewInstance(boolean force) {
            this.forceNewInstance = force;
            return this;
        }

        public Builder setChronosLevel(int level) {
            this.chronosLevel = level;
            return this;
        }

        public Builder setMaxShowCount(int count) {
            this.maxShowCount = count;
            return this;
        }

        public FunctionWidgetConfig build() {
            return new FunctionWidgetConfig(this);
        }
    }
}
