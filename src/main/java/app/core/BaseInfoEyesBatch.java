package app.core;

import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesCore;
import com.bilibili.lib.infoeyes.InfoEyesEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * A request whose body is its events' text, encrypted by the InfoEyes delegate and, under
 * {@link #REPORT_POLICY_GZIP}, gzipped.
 */
public abstract class BaseInfoEyesBatch extends InfoEyesRequest {
    public static final int REPORT_POLICY_PLAIN = 0;
    public static final int REPORT_POLICY_GZIP = 1;

    protected final StringBuilder content = new StringBuilder();
    private int reportPolicy = REPORT_POLICY_PLAIN;

    protected BaseInfoEyesBatch(String url) {
        super(url);
    }

    public void setReportPolicy(int reportPolicy) {
        this.reportPolicy = reportPolicy;
    }

    public abstract void addEvent(CharSequence prefix, CharSequence content, InfoEyesEvent event);

    public abstract boolean canAddEvent(CharSequence event, CharSequence prefix);

    @Override
    public boolean isGzip() {
        return reportPolicy == REPORT_POLICY_GZIP;
    }

    @Nullable
    @Override
    public byte[] getBody() {
        if (events.isEmpty()) {
            return null;
        }
        InfoEyesCore core = InfoEyesCore.getInstance();
        byte[] data = core.encryptBytes(events.get(0).getTaskId(), core.getBuvid(), content.toString());
        if (data == null || !isGzip()) {
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
