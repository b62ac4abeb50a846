package tv.danmaku.biliplayerv2.service.resolve;

import androidx.annotation.Nullable;

import tv.danmaku.biliplayerv2.cache.CachedSource;
import tv.danmaku.biliplayerv2.service.Video;
import tv.danmaku.biliplayerv2.service.history.IMediaHistoryStorage;
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry;

/**
 * The task that resolves the play source of one playable item. A failed run is tried again up to
 * the retry count while shouldRetry says so.
 */
public abstract class AbsMediaResourceResolveTask extends Task<CachedSource, AbsMediaResourceResolveTask.ErrorInfo> {

    private int retryCount;
    private int retried;

    @Nullable
    private HistoryProgressReader historyProgressReader;

    /**
     * Gives the task the position the item was left at, to start from. A task that starts from its
     * own position keeps it here unread.
     */
    public void setHistoryProgressReader(HistoryProgressReader reader) {
        this.historyProgressReader = reader;
    }

    @Nullable
    protected HistoryProgressReader getHistoryProgressReader() {
        return historyProgressReader;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Whether a failure with this error is worth another run.
     */
    public boolean shouldRetry(@Nullable ErrorInfo info) {
        return true;
    }

    @Override
    protected void dispatchTaskError() {
        if (retried < retryCount && shouldRetry(getError())) {
            retried++;
            dispatchTaskRetry();
            return;
        }
        super.dispatchTaskError();
    }

    /**
     * What to do after a failed resolve.
     */
    public enum ActionType {
        RELOAD
    }

    /**
     * Why a resolve failed.
     * (Java, so that callers may use both the setters and the property form.)
     */
    public static class ErrorInfo {
        private int errorCode;
        private int httpCode;
        private String hint;
        private String actionMsg;
        private ActionType actionType;

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getActionMsg() {
            return actionMsg;
        }

        public void setActionMsg(String actionMsg) {
            this.actionMsg = actionMsg;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public void setActionType(ActionType actionType) {
            this.actionType = actionType;
        }

        @Override
        public String toString() {
            return "ErrorInfo{code=" + errorCode + ", http=" + httpCode + ", hint=" + hint + ", action=" + actionType
                + ", msg=" + actionMsg + "}";
        }
    }

    /**
     * Reads where the user left the item from the play history.
     */
    public static class HistoryProgressReader {
        private final Video.PlayableParams params;
        private final IMediaHistoryStorage<MediaHistoryEntry> storage;

        public HistoryProgressReader(Video.PlayableParams params, IMediaHistoryStorage<MediaHistoryEntry> storage) {
            this.params = params;
            this.storage = storage;
        }

        /**
         * @return the position in ms, or 0 when the item has no history
         */
        public int read() {
            MediaHistoryEntry entry = storage.read(params);
            return entry != null ? entry.getProgress() : 0;
        }
    }
}
