/*
 * Holds the process-wide resolver configuration and runs resolution either locally or through
 * MediaResolveProvider. init stores the options once and installs the report, device-info and
 * resolver-factory delegates from a ResolveConfig, and getOptions checks that this has happened.
 * resolveRemote turns the request objects into JSON strings and sends them through the provider.
 * On the provider side, device info is added and resolveInProcess rebuilds the objects, then hands
 * them to a resolver chosen by request origin.
 */
package com.bilibili.lib.media.resolver.resolve;

import android.content.Context;

import app.core.Logger8;
import app.core.MediaResolverFactory;
import app.core.Preconditions3;
import app.core.SharedStateProvider;

import com.bilibili.lib.media.ResolveConfig;
import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.params.DeviceInfo;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.util.MediaResolveReportWrapper;

import org.json.JSONObject;

public class ResolveApi {

    public static class ResolveOptions {
        public final boolean debug;
        /**
         * label is filled from the config's httpUserAgent.
         */
        public final String label;

        public ResolveOptions(boolean debug, String label) {
            this.debug = debug;
            this.label = label;
        }
    }

    /**
     * Null until init runs; init is the only place that assigns it.
     */
    private static ResolveOptions options;

    public static ResolveOptions getOptions() {
        // Fails through Preconditions3 when init has not run. MediaResolveProvider.initialize
        // catches a NullPointerException here to detect that case.
        Preconditions3.checkNotNull(options, "Initialize MediaResolveProvider at first!");
        return options;
    }

    /**
     * Synchronized and guarded by the null check, so only the first config takes effect and any
     * later call, including a repeat through initLua, does nothing.
     */
    static synchronized void init(ResolveConfig config) {
        if (options == null) {
            options = new ResolveOptions(config.debug, config.httpUserAgent);
            MediaResolveReportWrapper.setDelegate(config.newReportWrapper());
            DeviceInfo.setDelegate(config.newDeviceInfoDelegate());
            SharedStateProvider.setProvider(config.newResolverFactory());
            if (config.debug)
                Logger8.debug("ResolveApi", "ensured sConfig-> " + config.toString());
        }
    }

    static MediaResource resolveInProcess(Context context, Object... args) throws ResolveException {
        // The argument count has to equal the factory's non-context parameter count. The casts
        // below read indices 0 to 3, and each must be a JSON string.
        if (args == null || args.length != MediaResolverFactory.getNonContextParamCount()) {
            throw new ResolveException("invalid resolve media resource params");
        }
        ResolveMediaResourceParams params = new ResolveMediaResourceParams();
        try {
            params.fromJsonObject(new JSONObject((String) args[0]));
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.fromJsonObject(new JSONObject((String) args[1]));
            TokenParam token = new TokenParam();
            token.fromJsonObject(new JSONObject((String) args[2]));
            ResolveResourceExtra extra = new ResolveResourceExtra();
            extra.fromJsonObject(new JSONObject((String) args[3]));
            // The resolver implementation is chosen by the factory from the origin value in
            // params.
            IMediaResolver resolver = MediaResolverFactory.createResolver(params.getFrom());
            return resolver.resolveMediaResource(context, params, deviceInfo, token, extra);
        } catch (ResolveException re) {
            throw re;
        } catch (Exception rawE) {
            throw new ResolveException(rawE);
        }
    }

    public static String resolveRemote(Context context,
                         final ResolveMediaResourceParams resolveParams,
                         final TokenParam biliAccount,
                         final ResolveResourceExtra extra) throws ResolveException {
        // Only resolveParams is required. A null token or extra is sent as "{}", which the
        // provider side parses into an object holding the opt defaults.
        if (resolveParams == null) {
            throw new NullPointerException("try resolve media resource, but resolveParams is null");
        }
        try {
            return MediaResolveProvider.callRemote(context, "resolveMediaResource",
                    resolveParams.toJsonString(),
                    biliAccount == null ? "{}" : biliAccount.toJsonString(),
                    extra == null ? "{}" : extra.toJsonString());
        } catch (ResolveException re) {
            throw re;
        } catch (Exception rawE) {
            // Other errors are printed and the method returns null, which differs from the empty
            // string callRemote returns when no bundle comes back.
            rawE.printStackTrace();
        }
        return null;
    }
}
