package app.core;

import com.fenrerex.instantstats.model.CrashConfig;
import com.fenrerex.instantstats.model.Result;

import java.util.List;

/**
 * The answer of the control-config request (ReportCenter.fetchControlConfig): the crash configs
 * that decide which crashes get a log file (ReportCenter.shouldLogCrash).
 */
final class ConfigResponseCallback extends ResultCallback6<ConfigResponseCallback.ControlResult> {

    /** The control config: status plus the crash configs in data. */
    static class ControlResult extends Result {
        List<CrashConfig> data;
    }

    @Override
    protected void onSuccess(ControlResult result) {
        if (result.data != null) {
            ReportCenter.crashConfigs = result.data;
        }
        TraceLogger.info("control config: " + (result.data == null ? 0 : result.data.size()) + " crash configs");
    }

    @Override
    protected void onStatusError(int code, String msg) {
        TraceLogger.warn("get control config failed, code: " + code + ", msg: " + msg);
    }
}
