/*
 * Singleton that picks which carrier free-data service applies and turns a URL into a
 * FreeDataResult through it. The two check methods probe the carrier helpers in a fixed order
 * (unicom, cmobile, telecom), report the first match and cache it in the shared serviceType field.
 * fetchFreeData reuses that cached type, or detects one if none is cached, then hands the URL to
 * the matching helper. conditionLock guards serviceType and resultLock serializes fetches;
 * fetchFreeData takes conditionLock inside resultLock, and no shown path takes them in the reverse
 * order.
 */
package com.bilibili.fd_service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import bl.CmobileHelper;
import bl.ContextHelper;
import bl.TelecomHelper;
import bl.UnicomHelper;

public class FreeDataManager {

    public enum ServiceType {
        UNICOM, CMOBILE, TElECOM
    }

    /**
     * Cached carrier type shared by all methods; it is only written by updateCondition and
     * detectServiceType, both of which run under conditionLock.
     */
    private ServiceType serviceType;

    private final Object conditionLock = new Object();
    private final Object resultLock = new Object();

    private FreeDataManager() {
    }

    public static FreeDataManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns the cached type if one is set; otherwise probes in the same order as checkCondition
     * and caches the first hit. If nothing matches, the field stays null and the next call probes
     * again.
     */
    private ServiceType detectServiceType(Context context) {
        context = ContextHelper.resolve(context);
        if (serviceType == null) {
            if (UnicomHelper.isAvailable(context)) {
                serviceType = ServiceType.UNICOM;
            } else if (CmobileHelper.isAvailable(context)) {
                serviceType = ServiceType.CMOBILE;
            } else if (TelecomHelper.isAvailable(context)) {
                serviceType = ServiceType.TElECOM;
            }
        }
        return serviceType;
    }

    /**
     * Probes on every call instead of reading the cache, then overwrites the cache with the
     * outcome, including null when no carrier is available.
     */
    public FreeDataCondition checkCondition(Context context) {
        FreeDataCondition condition = new FreeDataCondition();
        synchronized (conditionLock) {
            context = ContextHelper.resolve(context);
            if (UnicomHelper.isAvailable(context)) {
                updateCondition(condition, true, ServiceType.UNICOM);
            } else if (CmobileHelper.isAvailable(context)) {
                updateCondition(condition, true, ServiceType.CMOBILE);
            } else if (TelecomHelper.isAvailable(context)) {
                updateCondition(condition, true, ServiceType.TElECOM);
            } else {
                updateCondition(condition, false, null);
            }
            return condition;
        }
    }

    /**
     * Same probe as checkCondition, but a cmobile match is reported as unavailable while CMOBILE
     * is still cached, so a later fetchFreeData takes the cmobile branch.
     */
    public FreeDataCondition checkConditionCmobileOff(Context context) {
        FreeDataCondition condition = new FreeDataCondition();
        synchronized (conditionLock) {
            context = ContextHelper.resolve(context);
            if (UnicomHelper.isAvailable(context)) {
                updateCondition(condition, true, ServiceType.UNICOM);
            } else if (CmobileHelper.isAvailable(context)) {
                updateCondition(condition, false, ServiceType.CMOBILE);
            } else if (TelecomHelper.isAvailable(context)) {
                updateCondition(condition, true, ServiceType.TElECOM);
            } else {
                updateCondition(condition, false, null);
            }
            return condition;
        }
    }

    /**
     * Holds both locks and may call carrier helpers, so it is meant for worker threads. With no
     * detected type, no branch runs and the fresh result, whose resultType is null, is returned,
     * so isSuccess is false.
     */
    @WorkerThread
    public FreeDataResult fetchFreeData(Context context, String url) {
        FreeDataResult result = new FreeDataResult();
        synchronized (resultLock) {
            context = ContextHelper.resolve(context);
            // The branches below read the type taken here under the condition lock.
            ServiceType type;
            synchronized (conditionLock) {
                type = detectServiceType(context);
            }
            if (type == ServiceType.UNICOM) {
                result = UnicomHelper.process(context, url);
            } else if (type == ServiceType.TElECOM) {
                result = TelecomHelper.process(url);
            } else if (type == ServiceType.CMOBILE) {
                // Cmobile gets no conversion: transUrl is the input url and the type is FAILED.
                fillResult(result, url, url, false);
            }
            return result;
        }
    }

    private void updateCondition(@NonNull FreeDataCondition condition, boolean available, ServiceType serviceType) {
        this.serviceType = serviceType;
        condition.available = available;
        condition.serviceType = serviceType;
    }

    private void fillResult(@NonNull FreeDataResult result, String originUrl, String transUrl, boolean success) {
        result.originUrl = originUrl;
        result.transUrl = transUrl;
        result.resultType = success ? FreeDataResult.ResultType.SUCCESS : FreeDataResult.ResultType.FAILED;
    }

    /**
     * Holder idiom: the instance is created when Holder is first loaded on the first getInstance
     * call, and class initialization makes that creation thread-safe.
     */
    static class Holder {
        public static FreeDataManager instance = new FreeDataManager();
    }

}
