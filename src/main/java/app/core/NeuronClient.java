package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.internal.storage.EventSerializer;
import com.bilibili.lib.neuron.model.config.RedirectConfig;
import com.bilibili.lib.okhttp.OkHttpClientWrapper;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tv.danmaku.android.log.BLog;

/**
 * Sends the events that the Neuron services hand in. Every event gets the next serial number, is
 * kept in memory (and in the database when the host enables the disk cache) and goes out in
 * batches: realtime events (policy 1) at once, the others every TrafficPolicy interval. A batch is
 * POSTed to the ReportUrls address of its policy through the app's OkHttp client as a gzipped
 * protobuf stream (field 1 repeated: one AppEvent per event). Accepted batches are deleted; on a
 * retryable answer the events are kept with their retry count raised and the interval grows.
 */
public final class NeuronClient {
    private static final String TAG = "neuron.client";
    private static final MediaType PROTOBUF = MediaType.parse("application/octet-stream");
    /** A batch that keeps failing with a retryable answer is dropped after this many tries. */
    private static final int MAX_RETRY = 20;

    private static volatile NeuronClient instance;

    private final Handler handler;
    private final NeuronEventMemory memory;
    private final TrafficPolicy traffic;
    private final NeuronStatsPrefs prefs;
    @Nullable
    private final NeuronEventStore store;
    private final boolean debugEnabled;
    private long sn;
    private boolean flushScheduled;
    @Nullable
    private volatile RedirectConfig redirectConfig;

    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flushScheduled = false;
            flush();
        }
    };

    private NeuronClient() {
        HandlerThread thread = new HandlerThread("neuron-client");
        thread.start();
        handler = new Handler(thread.getLooper());
        memory = NeuronEventMemory.getInstance();
        traffic = new TrafficPolicy();
        prefs = new NeuronStatsPrefs();
        debugEnabled = AnalyticsHost.getInstance().getConfig4().debug;
        // The host's isLoggedIn() answers the "neuron_enable_disk_cache" switch.
        store = AnalyticsHost.getInstance().isLoggedIn() ? new NeuronEventStore() : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                sn = prefs.readSerialNumber();
                if (store != null) {
                    sn = Math.max(sn, store.getSn());
                    // Events left from an earlier run go out with the next flush.
                    memory.fillTimed(store);
                    scheduleFlush(traffic.getInterval());
                }
            }
        });
    }

    public static NeuronClient getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (NeuronClient.class) {
                if (instance == null) {
                    instance = new NeuronClient();
                }
            }
        }
        return instance;
    }

    public static NeuronClient forContext(@NonNull Context context) {
        return getInstance(context);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public void sendEvent(@NonNull NeuronEvent event) {
        sendEvents(Collections.singletonList(event));
    }

    /** The reporter's own tracks (NeuronMonitor) come in here. */
    public void submit(@NonNull NeuronEvent event) {
        sendEvent(event);
    }

    public void sendEvents(@NonNull List<NeuronEvent> events) {
        final List<NeuronEvent> copy = new ArrayList<>(events);
        handler.post(new Runnable() {
            @Override
            public void run() {
                accept(copy);
            }
        });
    }

    /** Sends later batches to the redirect's hosts (a test server); an invalid config ends it. */
    public void setRedirectConfig(@NonNull RedirectConfig config) {
        redirectConfig = config.isValid() ? config : null;
        BLog.ifmt(TAG, "Redirect config %s.", config);
    }

    @WorkerThread
    private void accept(List<NeuronEvent> events) {
        long now = System.currentTimeMillis();
        List<NeuronEvent> timed = new ArrayList<>();
        List<NeuronEvent> others = new ArrayList<>();
        boolean realtime = false;
        for (NeuronEvent event : events) {
            event.setSn(++sn);
            event.setSnGenTime(now);
            if (event.policy == EventPolicy.TIMED) {
                timed.add(event);
            } else {
                others.add(event);
                realtime |= event.policy == EventPolicy.FORCE;
            }
        }
        prefs.writeSerialNumber(sn);
        if (store != null) {
            store.insertEvents(events);
            store.saveSn(sn);
        }
        memory.addTimed(timed);
        memory.addMemories(others);
        if (debugEnabled) {
            BLog.v(TAG, "Accepted " + events.size() + " events, last sn=" + sn + ".");
        }
        if (realtime) {
            handler.removeCallbacks(flushTask);
            flushScheduled = false;
            flush();
        } else {
            scheduleFlush(traffic.getInterval());
        }
    }

    private void scheduleFlush(long delayMs) {
        if (!flushScheduled) {
            flushScheduled = true;
            handler.postDelayed(flushTask, delayMs);
        }
    }

    /**
     * Sends realtime events first, then up to TrafficPolicy.batchCount batches of the others, then
     * one batch of timed events. Schedules the next round while events remain.
     */
    @WorkerThread
    private void flush() {
        if (!ConnectivityMonitor.getInstance().isNetworkActive()) {
            scheduleFlush(traffic.getInterval());
            return;
        }
        boolean pending = sendBatch(EventPolicy.FORCE, memory.queryByPolicy(traffic.getBatchSize(), EventPolicy.FORCE));
        if (pending) {
            scheduleFlush(traffic.getInterval());
            return;
        }
        int rounds = traffic.getBatchCount();
        for (int i = 0; i < rounds && !pending; i++) {
            ArrayList<NeuronEvent> batch = memory.queryByPolicy(traffic.getBatchSize(), EventPolicy.BATCH);
            if (batch.isEmpty()) {
                break;
            }
            pending = sendBatch(EventPolicy.BATCH, batch);
        }
        pending |= sendBatch(EventPolicy.TIMED, memory.queryTimed(traffic.getBatchSize()));
        if (store != null) {
            memory.fillTimed(store);
        }
        if (pending || !memory.queryByPolicy(1, EventPolicy.BATCH).isEmpty()
                || !memory.queryByPolicy(1, EventPolicy.FORCE).isEmpty()
                || !memory.queryTimed(1).isEmpty()) {
            scheduleFlush(traffic.getInterval());
        }
    }

    /**
     * Uploads one batch and settles its events. Returns true when the batch is still to be sent
     * (no answer, or a retryable one).
     */
    @WorkerThread
    private boolean sendBatch(int policy, List<NeuronEvent> events) {
        if (events.isEmpty()) {
            return false;
        }
        NeuronEventBatch named = new NeuronEventBatch(RefreshModeNames.getRefreshModeName(policy), events,
                policy == EventPolicy.FORCE);
        EventBatch result = upload(policy, events);
        int count = result.getEventCount();
        if (debugEnabled) {
            BLog.vfmt(TAG, "Batch %s sn=%s answered %d.", named.getName(), named.describeEvents(),
                    result.getStatusCode());
        }
        if (result.isAcceptable()) {
            settle(policy, events);
            traffic.onCongestion(false, count);
            NeuronMonitor.getInstance().onStatistics(policy, true, count);
            return false;
        }
        NeuronMonitor.getInstance().onStatistics(policy, false, count);
        if (result.getStatusCode() == 0 || result.isRetryable()) {
            traffic.onCongestion(true, count);
            List<NeuronEvent> kept = new ArrayList<>();
            List<NeuronEvent> dropped = new ArrayList<>();
            for (NeuronEvent event : events) {
                event.setRetry(event.getRetry() + 1);
                (event.getRetry() > MAX_RETRY ? dropped : kept).add(event);
            }
            if (policy == EventPolicy.TIMED) {
                memory.updateTimed(kept);
            } else {
                memory.updateMemories(kept);
            }
            if (store != null) {
                store.updateEvents(kept);
            }
            settle(policy, dropped);
            return !kept.isEmpty();
        }
        // Any other answer (a 4xx) refuses the batch as it is: sending it again would not help.
        BLog.w(TAG, "Report refused with " + result.getStatusCode() + ", drop " + count + " events.");
        settle(policy, events);
        return false;
    }

    private void settle(int policy, List<NeuronEvent> events) {
        if (events.isEmpty()) {
            return;
        }
        if (policy == EventPolicy.TIMED) {
            memory.removeAllTimed(events);
        } else {
            memory.removeAllMemories(events);
        }
        if (store != null) {
            store.deleteEvents(events);
        }
    }

    @WorkerThread
    @NonNull
    private EventBatch upload(int policy, List<NeuronEvent> events) {
        byte[] body;
        try {
            body = encode(events);
        } catch (IOException e) {
            BLog.e(TAG, "Encode events failed", e);
            return new EventBatch(events, 400);
        }
        HttpUrl url = reportUrl(policy);
        if (url == null) {
            BLog.e(TAG, "Bad report url for policy " + policy);
            return new EventBatch(events, 400);
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Content-Encoding", "gzip")
                .post(RequestBody.create(PROTOBUF, body))
                .build();
        int code;
        try (Response response = OkHttpClientWrapper.get().newCall(request).execute()) {
            code = response.code();
        } catch (IOException e) {
            BLog.w(TAG, "Report failed: " + e.getMessage());
            code = 0;
        }
        boolean mobile = ConnectivityMonitor.getInstance().isMobileActive();
        MobileTrafficStats.getInstance().recordRequest(code, !StatusCodes.isError(code), mobile ? body.length : 0);
        return new EventBatch(events, code);
    }

    @Nullable
    private HttpUrl reportUrl(int policy) {
        String address = ReportUrls.getReportUrl(policy);
        if (!address.contains("://")) {
            address = "https://" + address;
        }
        HttpUrl url = HttpUrl.parse(address);
        RedirectConfig redirect = redirectConfig;
        if (url != null && redirect != null) {
            String host = redirect.redirect(url.host());
            HttpUrl.Builder builder = url.newBuilder().addQueryParameter("uuid", redirect.uuid);
            if (host != null) {
                builder.host(host);
            }
            url = builder.build();
        }
        return url;
    }

    private static byte[] encode(List<NeuronEvent> events) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            CodedOutputStream out = CodedOutputStream.newInstance(gzip);
            for (NeuronEvent event : events) {
                out.writeByteArray(1, EventSerializer.toBytes(event));
            }
            out.flush();
        }
        return bytes.toByteArray();
    }
}
