/*
 * Fetches encoded images for the Fresco image pipeline over one shared OkHttpClient.
 * createFetchState wraps Fresco's consumer in FormatCheckConsumer, and fetch creates a FetchTask,
 * ties it to the request's cancellation and queues fetchUri on the client dispatcher's executor.
 * There the URI may be remapped, a GET request with cache control, a tag and an optional Range
 * header is built and run synchronously, and the response stream goes to Fresco's callback. Status
 * and timing are kept in OkHttpFetchState: serverTime is stamped when the call starts and may move
 * to the timestamp header set by TimestampHeaderInterceptor, finish turns it into totalTime, and
 * getExtraMap reports it. Flags read from ConfigManager.ab() at class load choose the executor,
 * the connection pool and the disk cache.
 */
package app.core;

import com.bilibili.lib.rpc.track.model.CallType;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.lib.image2.ImageLogger;
import com.bilibili.lib.okhttp.OkHttpClientWrapper;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestTag;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.NamedRunnable;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class OkHttpNetworkFetcher extends BaseNetworkFetcher<OkHttpNetworkFetcher.OkHttpFetchState> {
    private static final String TAG = "NetworkFetcher";
    /**
     * Requests carry a 60 second max-age when the disk cache below is attached, and no-store when
     * it is not (see fetchUri).
     */
    private static final CacheControl NO_STORE_CACHE_CONTROL = new CacheControl.Builder().noStore().build();
    /**
     * Read once when the class loads, with a default of true. It decides both whether the client
     * gets the disk cache and which cache-control header each request sends.
     */
    private static final boolean mCacheEnabled = ConfigManager.ab().get("fresco_okhttp_cache_enable", true);
    private static final CacheControl MAX_AGE_CACHE_CONTROL = new CacheControl.Builder().maxAge(60, TimeUnit.SECONDS).build();
    /**
     * Set by the first getInstance call; later calls return the same object and ignore their
     * config.
     */
    private static OkHttpNetworkFetcher sInstance;
    /**
     * When true, the dispatcher runs on OkHttpManager.getExecutor() and the client keeps its
     * inherited connection pool. When false, DispatcherFactory builds a dedicated thread pool and
     * the client gets its own small connection pool.
     */
    private static final boolean mThreadOptimize = (boolean) ConfigManager.ab().get("enable_thread_optimize", true);
    /**
     * Created during class initialization even when caching is off, so
     * Foundation.instance().getApp() must already work when this class is first loaded.
     */
    private static Cache sHttpCache = new Cache(new File(Foundation.instance().getApp().getCacheDir(), "okhttp"), 10 * 1024 * 1024); // 10MB

    @NonNull
    private final OkHttpClient mClient;
    @NonNull
    private final ExecutorService mExecutor;
    @Nullable
    private FetchCallback mListener;
    @Nullable
    private UriMapper mUriMapper;

    /**
     * Timeouts of zero or less fall back to 10 seconds for connect and 15 for read.
     */
    private OkHttpNetworkFetcher(@NonNull FetcherConfig config) {
        final long connectTimeout = (config.mConnectTimeout > 0) ? config.mConnectTimeout : 10L;
        final long readTimeout = (config.mReadTimeout > 0) ? config.mReadTimeout : 15L;
        final Interceptor interceptor = config.getInterceptor() != null ? config.getInterceptor() : new PassThroughInterceptor();
        final Interceptor networkInterceptor = config.getNetworkInterceptor() != null ? config
                .getNetworkInterceptor() : new TimestampHeaderInterceptor();

        OkHttpClient.Builder builder = OkHttpClientWrapper.get()
                .newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .dispatcher(DispatcherFactory.createDispatcher(mThreadOptimize))
                .addNetworkInterceptor(networkInterceptor);
        // The builder comes from OkHttpClientWrapper's client and keeps its application
        // interceptors. Only when that list is empty are UserAgentInterceptor and
        // HostFallbackInterceptor added, and they run before the configured interceptor because
        // OkHttp runs interceptors in the order added.
        if (builder.interceptors().isEmpty()) {
            builder.addInterceptor(new UserAgentInterceptor());
            builder.addInterceptor(HostFallbackInterceptor.instance);
        }
        builder.addInterceptor(interceptor);
        if (!mThreadOptimize) {
            // Keeps at most 3 idle connections, each for up to one minute.
            builder.connectionPool(new ConnectionPool(3, 1, TimeUnit.MINUTES));
        }

        if (mCacheEnabled) {
            builder.cache(getCache());
        }
        mClient = builder.build();
        // Dispatcher.executorService() returns the executor the dispatcher was built with, so
        // FetchTask runs fetchUri on the same threads that OkHttp uses for this client.
        mExecutor = mClient.dispatcher().executorService();
    }

    /**
     * 提供网络配置的实例获取
     *
     * @param config 初始化网络相关的配置，比如拦截器之类
     * @return 网络请求的实例
     */
    public static OkHttpNetworkFetcher getInstance(@NonNull FetcherConfig config) {
        if (sInstance == null) {
            sInstance = new OkHttpNetworkFetcher(config);
        }
        return sInstance;
    }

    @Override
    public void fetch(OkHttpFetchState fetchState, NetworkFetcher.Callback callback) {
        //将网络请求和EncodedImage关联起来
        FetchTask fetchTask = new FetchTask(mClient, fetchState, callback, mExecutor, mListener, mUriMapper);
        // The cancellation hook is registered before start, so a cancel that arrives before the
        // worker runs sets the flag that fetchWithRequest checks first.
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                fetchTask.cancel();
            }
        });
        fetchTask.start();
    }

    @Override
    public Map<String, String> getExtraMap(OkHttpFetchState state, int imageSize) {
        Map<String, String> extraMap = new HashMap<>(2);
        // total_time is in milliseconds and stays 0 if finish ran on a cancelled task.
        extraMap.put("total_time", Long.toString(state.totalTime));
        extraMap.put("image_size", Integer.toString(imageSize));
        return extraMap;
    }

    public static Cache getCache() {
        return sHttpCache;
    }

    @Override
    public OkHttpFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        // The source URI is kept so FormatCheckConsumer can pass it along when it checks the
        // format again.
        return new OkHttpFetchState(new FormatCheckConsumer(consumer, context.getImageRequest().getSourceUri()), context);
    }

    @Override
    public void onFetchCompletion(OkHttpFetchState fetchState, int size) {
        // Replaces the header-based contentLength set in fetchWithRequest with the size Fresco
        // reports at completion.
        fetchState.contentLength = size;
    }

    public interface UriMapper {
        /**
         * A null or empty result falls back to the original URI in fetchUri.
         */
        Uri map(Uri uri);
    }

    public interface FetchCallback {
        void onFetched(OkHttpFetchState fetchState);
    }

    public static class FetcherConfig {
        private Interceptor mInterceptor;
        private Interceptor mNetworkInterceptor;
        private int mConnectTimeout;
        private int mReadTimeout;

        /**
         * 构造方法
         */
        public FetcherConfig(Interceptor interceptor) {

            mInterceptor = interceptor;
        }

        /**
         * 获取请求的拦截器
         *
         * @return 请求的拦截器
         */
        public Interceptor getInterceptor() {
            return mInterceptor;
        }

        /**
         * 获取网络返回的拦截器
         *
         * @return 网络返回的拦截器
         */
        public Interceptor getNetworkInterceptor() {
            return mNetworkInterceptor;
        }

        /**
         * 设置连接超时时间
         *
         * @param timeoutSeconds 超时时间
         */
        public void setConnectTimeout(int timeoutSeconds) {
            mConnectTimeout = timeoutSeconds;
        }

        /**
         * 设置网络拦截器
         *
         * @param interceptor 网络拦截器
         */
        public void setNetworkInterceptor(Interceptor interceptor) {
            mNetworkInterceptor = interceptor;
        }

        /**
         * 设置读取超时时间
         *
         * @param timeoutSeconds 超时时间
         */
        public void setReadTimeout(int timeoutSeconds) {
            mReadTimeout = timeoutSeconds;
        }

    }

    /**
     * statusCode is the HTTP code, or -100 when the call itself threw an IOException.
     */
    public static class OkHttpFetchState extends FetchState {
        public int statusCode;
        public long totalTime;
        public long contentLength;
        /**
         * Holds the elapsedRealtime start time in milliseconds, which finish subtracts to get
         * totalTime.
         */
        long serverTime;

        public OkHttpFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            super(consumer, context);
        }
    }

    /**
     * Each fetch gets one task. mCall is set when the request is created and cleared by finish on
     * a task that was not cancelled. The cancelled flag is guarded by the lock on mFetchState
     * because cancel can run on a different thread from the fetch.
     */
    private static class FetchTask {

        final OkHttpFetchState mFetchState;
        final NetworkFetcher.Callback mConsumer;
        final Call.Factory mCallFactory;
        final Executor mExecutor;
        final FetchCallback mListener;
        final UriMapper mUriMapper;
        @Nullable
        Call mCall;
        boolean mCancelled;

        FetchTask(Call.Factory callFactory,
                  OkHttpFetchState fetchState,
                  NetworkFetcher.Callback callback,
                  Executor executor,
                  FetchCallback listener,
                  UriMapper uriMapper) {
            mCallFactory = callFactory;
            mFetchState = fetchState;
            mConsumer = callback;
            mExecutor = executor;
            mListener = listener;
            mUriMapper = uriMapper;
        }

        void start() {
            mExecutor.execute(() -> fetchUri());
        }

        private void fetchUri() {
            // A task that still holds a call does nothing here.
            if (mCall == null) {
                Uri sourceUri = mFetchState.getUri();
                String tmpUrl = null;
                try {
                    if (mUriMapper != null) {
                        Uri mappedUri = mUriMapper.map(sourceUri);
                        if (mappedUri != null) {
                            tmpUrl = mappedUri.toString();
                        }
                    }
                } catch (Exception e) {
                    // A mapper exception is only logged, and the fetch goes on with the original
                    // URI.
                    ImageLogger.instance.error(TAG, "intercept exception: " + sourceUri.toString(), e);
                }

                try {
                    // Covers both a mapper that returned null and one that gave an empty string.
                    if (TextUtils.isEmpty(tmpUrl)) {
                        tmpUrl = sourceUri.toString();
                    }
                    RequestTag requestTag = RequestTag.obtain();
                    CallTagKt.attachCallTag(requestTag, new TypeHolder(CallType.IMAGE));
                    Request.Builder builder = new Request.Builder()
                            .cacheControl(mCacheEnabled ? MAX_AGE_CACHE_CONTROL : NO_STORE_CACHE_CONTROL)
                            .url(tmpUrl).tag(requestTag).get();

                    BytesRange bytesRange = mFetchState.getContext()
                            .getImageRequest().getBytesRange();
                    if (bytesRange != null) {
                        // Fresco's BytesRange becomes an HTTP Range header so the server can
                        // answer 206 with part of the image.
                        builder.addHeader("Range", bytesRange.toHttpRangeHeaderValue());
                    }
                    fetchWithRequest(builder.build());
                } catch (Exception e) {
                    // Catches failures before the call is created, such as OkHttp rejecting an
                    // invalid URL in Request.Builder.url, and reports them to Fresco.
                    mConsumer.onFailure(e);
                    ImageLogger.instance.error(TAG, "fetchWithRequest exception: " + tmpUrl, e);
                }
            }
        }

        private void fetchWithRequest(Request request) {
            String url = request.url().toString();

            // Returning here skips finish, so neither the listener nor totalTime is touched for a
            // fetch cancelled before its call was created.
            if (isCancelled()) {
                ImageLogger.instance.debugNoThrowable(TAG, "fetchWithRequest cancel: " + url);
                // Cancelled before fetch started.
                return;
            }

            mCall = mCallFactory.newCall(request);
            Response response = null;
            try {
                try {
                    mFetchState.serverTime = SystemClock.elapsedRealtime();
                    response = mCall.execute();
                } catch (IOException e) {
                    // -100 marks a transport failure, as opposed to an HTTP error code.
                    mFetchState.statusCode = -100;
                    handleException(e, url);
                    return;
                }
                int responseCode = response.code();

                // response.request() carries the header as TimestampHeaderInterceptor set it when
                // the request went to the network, which is later than the stamp above. Example: a
                // start stamp of 1000 and a header of 1030 move serverTime to 1030, and finishing
                // at 1200 gives a totalTime of 170. A non-numeric header makes parseLong throw;
                // finish still runs, and fetchUri's catch reports the failure.
                String startReceiveHeader = response.request().header("X-Bili-Img-Request");
                if (startReceiveHeader != null) {
                    long sTime = Long.parseLong(startReceiveHeader);
                    if (sTime > mFetchState.serverTime) {
                        mFetchState.serverTime = sTime;
                    }
                }

                mFetchState.statusCode = responseCode;
                // Only 200 and 206 are treated as success; any other code, such as 304 or 404, is
                // reported as a failure with the code recorded.
                if (responseCode != 200 && responseCode != 206) {
                    handleException(new IOException("Unexpected HTTP code " + response), url);
                    return;
                }
                if (isCancelled()) {
                    ImageLogger.instance.debugNoThrowable(TAG, "prase response canceled: " + url);
                    return;
                }

                if (responseCode == 206) {
                    BytesRange bytesRange = BytesRange.fromContentRangeHeader(response.header("Content-Range"));
                    if (bytesRange != null) {
                        // A Content-Range from 0 up to Integer.MAX_VALUE counts as the whole
                        // image, so it is not flagged as partial; a range such as bytes 0-499 sets
                        // the partial-result flag.
                        if (bytesRange.from != 0 || bytesRange.to != Integer.MAX_VALUE) {
                            mFetchState.setResponseBytesRange(bytesRange);
                            mFetchState.setOnNewResultStatusFlags(Consumer.IS_PARTIAL_RESULT);
                        }
                    }
                }

                ResponseBody body = response.body();
                long contentLength = body.contentLength();
                if (contentLength < 0) {
                    // OkHttp gives -1 when the length is unknown; any negative value is normalized
                    // to -1 before being passed on.
                    contentLength = -1;
                }
                mFetchState.contentLength = contentLength;
                try {
                    // Fresco's callback reads the body stream on this thread, so the body must
                    // stay open until it returns.
                    mConsumer.onResponse(body.byteStream(), (int) contentLength);
                } catch (IOException ioe) {
                    mConsumer.onFailure(ioe);
                    ImageLogger.instance.error(TAG, "request exception: " + url, ioe);
                } finally {
                    body.close();
                }
            } finally {
                // Every path after the call was created releases the response and reports completion.
                if (response != null) {
                    response.close();
                }
                // Runs on every path after the call was created, including HTTP errors and
                // cancellation.
                finish();
            }
        }

        void cancel() {
            // Setting the flag under the lock makes isCancelled on the fetch thread see it.
            synchronized (mFetchState) {
                mCancelled = true;
            }
            // Off the main thread, the consumer is notified and the call is cancelled at once; on
            // the main thread the same work is moved to the executor.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mConsumer.onCancellation();
                // mCall is null when the call has not been created yet or finish has cleared it;
                // the flag alone then stops the task at the isCancelled checks.
                Call tmpCall = mCall;
                if (tmpCall != null) {
                    tmpCall.cancel();
                }
            } else {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mConsumer.onCancellation();
                        Call tmpCall = mCall;
                        if (tmpCall != null) {
                            tmpCall.cancel();
                        }
                    }
                });
            }
        }

        /**
         * A cancelled task only logs, which leaves totalTime at 0, skips the listener and keeps
         * mCall.
         */
        void finish() {
            if (isCancelled()) {
                ImageLogger.instance.debugNoThrowable(TAG, "Finish on cancelled " + mFetchState.getUri());
            } else {
                mFetchState.totalTime = SystemClock.elapsedRealtime() - mFetchState.serverTime;
                FetchCallback listener = mListener;
                if (listener != null) {
                    listener.onFetched(mFetchState);
                }
                mCall = null;
            }
        }

        boolean isCancelled() {
            synchronized (mFetchState) {
                return mCancelled;
            }
        }

        private void handleException(Exception e, String url) {
            // Reads the flag without the lock; after a cancel, the call's failure is logged at
            // debug level instead of being sent to the consumer as an error.
            if (!mCancelled) {
                ImageLogger.instance.error(TAG, "request exception: " + url, e);
                mConsumer.onFailure(e);
            } else {
                ImageLogger.instance.debugNoThrowable(TAG, "cancel request exception: " + url);
            }
        }
    }

    /**
     * Added as a network interceptor, so the header holds elapsedRealtime at the moment each
     * request goes to the network and is also sent to the server. header() replaces any earlier
     * value.
     */
    static class TimestampHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.header("X-Bili-Img-Request", String.valueOf(SystemClock.elapsedRealtime()));
            return chain.proceed(builder.build());
        }
    }

    static class PassThroughInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }

    private static class DispatcherFactory {
        private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        private static final boolean sUseAdaptiveThreadCount = ConfigManager.ab().get("thread_control", true);
        /**
         * For example, with 8 cores this gives 4 threads when thread_control is on and 8 when it
         * is off; with 2 cores it gives 2 or 4.
         */
        private static final int sThreadCount = sUseAdaptiveThreadCount ? Math.min(CPU_COUNT, 4) : Math.max(CPU_COUNT, 4);


        private static Dispatcher createDispatcher(boolean optimize) {
            ExecutorService executorService;
            // Up to 96 requests run at once in total and 12 per host; further calls wait in the
            // dispatcher.
            int maxRequests = 96;
            int maxRequestsPerHost = 12;
            if (!optimize) {
                // The pool keeps sThreadCount core threads. Extra threads up to twice that many
                // are created only when the 108-slot queue is full, and they end after 30 idle
                // seconds; a task is rejected only when both the queue and the threads are
                // exhausted.
                executorService = new ThreadPoolExecutor(sThreadCount, sThreadCount * 2,
                                                                            30, TimeUnit.SECONDS,
                                                                            new LinkedBlockingQueue<>(108), new ThreadFactory() {
                    private final AtomicInteger threadCounter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        // Thread numbers start at 1 and count up across the life of the pool.
                        return new Thread(r, "ImageLoaderDispatcher #" + threadCounter.getAndIncrement());
                    }
                }, (r, executor) -> onTaskRejected(r, executor));
            } else {
                executorService = OkHttpManager.getExecutor();
            }
            final Dispatcher dispatcher = new Dispatcher(executorService);
            dispatcher.setMaxRequests(maxRequests);
            dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
            return dispatcher;
        }

        // Takes the oldest queued task out to run the rejected one, logs its url and runs it on
        // the calling thread.
        private static void onTaskRejected(Runnable r, ThreadPoolExecutor executor) {
            // After a shutdown, the rejected task is dropped without running.
            if (!executor.isShutdown()) {
                // The polled task runs on the calling thread below.
                Runnable queuedTask = executor.getQueue().poll();
                executor.execute(r);
                // OkHttp's queued calls extend NamedRunnable. The request method is looked up by
                // reflection on the task's own class, and any lookup or call failure is only
                // logged at verbose level.
                if (queuedTask instanceof NamedRunnable) {
                    try {
                        Class<?> clazz = queuedTask.getClass();
                        Method method = clazz.getDeclaredMethod("request");
                        method.setAccessible(true);
                        Request request = (Request) method.invoke(queuedTask);
                        String url = request.url().toString();
                        ImageLogger.instance.verboseNoThrowable(TAG, "rejected request url = " + url);
                    } catch (Exception e) {
                        ImageLogger.instance.verbose(TAG, "rejected request exception", e);
                    }
                }
                if (queuedTask != null) {
                    // Running the oldest task on the submitting thread slows that thread down
                    // while the pool is saturated.
                    queuedTask.run();
                }
            }
        }
    }

    private static class FormatCheckConsumer extends DelegatingConsumer<EncodedImage, EncodedImage> {
        private Uri mUri;

        FormatCheckConsumer(Consumer<EncodedImage> consumer, Uri uri) {
            super(consumer);
            mUri = uri;
        }

        @Override
        protected void onNewResultImpl(EncodedImage newResult, int status) {

            // Only the last result with an UNKNOWN format is checked again; intermediate results
            // and results with a known format pass straight through.
            if (newResult != null && isLast(status) && newResult.getImageFormat() == ImageFormat
                    .UNKNOWN) {
                InnerImageFormatChecker.checkFormat(ImageFormatChecker.getInstance(), newResult, mUri);
                ImageFormat imageFormat = newResult.getImageFormat();
                // If the format is still UNKNOWN after InnerImageFormatChecker.checkFormat,
                // Fresco's consumer gets a failure instead of the result.
                if (imageFormat == ImageFormat.UNKNOWN) {
                    Exception ex = new IllegalArgumentException("unknown image format");
                    ImageLogger.instance.verbose(TAG, "Unsupported format!", ex);
                    getConsumer().onFailure(ex);
                    return;
                }
            }
            getConsumer().onNewResult(newResult, status);
        }
    }

}
