/*
 * Reports statistics and internal exceptions of the event-reporting library itself. The
 * constructor reads four flags once from AnalyticsHost's config and from NeuronManager's test
 * mode, so later config changes do not reach the singleton. onStatistics and onInternalException
 * send events through NeuronClient by way of sendEvent. onRuntimeError reports through the host
 * config instead.
 */
package app.core;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bilibili.base.BiliContext;
import com.bilibili.lib.neuron.api.NeuronManager;
import com.bilibili.lib.neuron.internal.exception.NeuronException;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;

import java.util.Map;

import tv.danmaku.android.log.BLog;

public class NeuronMonitor {
    private final AnalyticsHost config;
    private final boolean debugLog;
    private final boolean traceEnabled;
    private final boolean neuronEnabled;
    private final boolean statsEnabled;

    /**
     * debug controls logging, enableCache gates onRuntimeError, and enableCompression gates
     * sending in the other two reporters.
     */
    private NeuronMonitor() {
        this.config = AnalyticsHost.getInstance();
        this.debugLog = this.config.getConfig4().debug;
        this.traceEnabled = this.config.getConfig4().enableCache;
        this.neuronEnabled = NeuronManager.getInstance().isTestMode();
        this.statsEnabled = this.config.getConfig4().enableCompression;
    }

    public static final NeuronMonitor getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Drops the event without error when there is no application yet or NeuronClient is not
     * initialized.
     */
    private void sendEvent(@NonNull final String action, @NonNull final Map<String, String> params) {
        final Application application = BiliContext.application();
        if (application != null && NeuronClient.isInitialized()) {
            final NetworkConfig2 model = new NetworkConfig2(false, 5, action, params, 1);
            NeuronClient.getInstance(application).submit(new NeuronEvent(model, true));
        }
    }

    /**
     * The whole call is skipped in test mode. The refresh mode is turned into a name only for the
     * log line, and the raw int goes to the params builder.
     */
    public void onStatistics(final int refreshMode, final boolean successful, final int count) {
        if (this.neuronEnabled) {
            return;
        }
        if (this.debugLog) {
            BLog.vfmt("neuron.monitor", "Add statistics event, policy=%s, success=%b, count=%d.", RefreshModeNames.getRefreshModeName(refreshMode), successful, count);
        }
        if (this.statsEnabled) {
            this.sendEvent("app.neuron.statistics.track", StatsEventFactory.buildStatisticsParams(refreshMode, successful, count));
        }
    }

    /**
     * Unlike onStatistics, this is not skipped in test mode.
     */
    public void onInternalException(@NonNull final NeuronException ex) {
        if (this.debugLog) {
            BLog.vfmt("neuron.monitor", "Add internal exception event, code=%d, msg=%s, count=%d.", ex.getCode(), ex.getMessage(), ex.getCount());
        }
        if (this.statsEnabled) {
            this.sendEvent("app.neruon.internal.track", StatsEventFactory.buildExceptionParams(ex));
        }
    }

    /**
     * Goes through config.reportEvent rather than NeuronClient, so it does not depend on
     * NeuronClient being initialized. It reuses the same exception params builder as
     * onInternalException.
     */
    public void onRuntimeError(@NonNull final NeuronException ex) {
        if (!this.traceEnabled) {
            return;
        }
        if (this.debugLog) {
            BLog.vfmt("neuron.monitor", "Runtime trace error, code=%d, msg=%s.", ex.getCode(), ex.getMessage());
        }
        this.config.reportEvent("app.neruon.internal.track", 5, StatsEventFactory.buildExceptionParams(ex));
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, which makes
     * creation lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final NeuronMonitor instance;

        static {
            instance = new NeuronMonitor();
        }
    }
}
