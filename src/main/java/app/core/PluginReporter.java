/*
 * Builds analytics records for plugin requests and sends them. Each public report method funnels
 * into reportEvent, which fills a PluginReport from the request's label and state plus the given
 * code and message. report then logs the record and submits its JSON form. All events from one
 * reporter share its session id, while every event gets a fresh event id.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesManager;

import java.util.UUID;

import tv.danmaku.android.log.BLog;

public class PluginReporter {
    /**
     * Created once in the constructor and copied into every report this instance sends.
     */
    private final String sessionId;

    public PluginReporter() {
        this.sessionId = UUID.randomUUID().toString();
    }

    private void report(@NonNull PluginReport pluginReport) {
        BLog.v("plugin.pluginreporter", pluginReport.toString());
        InfoEyesManager.getInstance().report2(false, "001155", pluginReport.toJson());
    }

    public void reportEvent(@NonNull AbstractRequest abstractRequest, int resultCode, @Nullable String message) {
        PluginReport pluginReport = new PluginReport();
        pluginReport.sessionId = this.sessionId;
        pluginReport.label = abstractRequest.getLabel();
        pluginReport.state = String.valueOf(abstractRequest.getState());
        pluginReport.code = resultCode;
        pluginReport.message = message;
        pluginReport.eventId = UUID.randomUUID().toString();
        report(pluginReport);
    }

    public void reportDefault(@NonNull AbstractRequest abstractRequest) {
        reportEvent(abstractRequest, 0, null);
    }

    /**
     * The value travels as the message string with code 0, e.g. 1.5f becomes "1.5".
     */
    public void reportValue(@NonNull AbstractRequest abstractRequest, float value) {
        reportEvent(abstractRequest, 0, String.valueOf(value));
    }

    public void reportError(@NonNull AbstractRequest abstractRequest, @NonNull BaseException error) {
        reportEvent(abstractRequest, error.getCode(), error.getMessage());
    }
}
