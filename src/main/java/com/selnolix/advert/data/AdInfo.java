/*
 * Base model for an ad, holding materials keyed by type, click settings and three groups of
 * tracking URLs: show, click and progress keyed by flag. Each add method passes a monitor URL
 * through MonitorUrlHelper macro replacement and parameter append, then through the subclass hook
 * replaceFeatureField, before storing it; getMonitorUrls maps one flag to one stored list. The
 * markable and progress-monitoring fields take effect only when the concrete subclass implements
 * MarkableAd or ProgressMonitorableAd; otherwise the setters ignore writes and the getters return
 * false or 0. recordIncreaseShowCountTiming reads the progress URL keys, so it belongs after
 * progress URLs are added.
 */
package com.selnolix.advert.data;

import android.util.SparseArray;

import bl.AdMaterial;
import bl.MarkableAd;
import bl.MonitorUrlHelper;
import bl.ProgressMonitorableAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告的基类
 */

public abstract class AdInfo {

    private String adId;
    private String description;
    private int adPosId;
    /**
     * Zero means no time limit; isDurationLimited is true only for values above 0.
     */
    private int duration = 0;

    /**
     * 素材map
     */
    private SparseArray<AdMaterial> materials;

    /**
     * 播放上报链接：曝光、进度、结束
     */
    private List<String> showMonitorUrls;
    /**
     * Keyed by progress flag: addProgressMonitorUrl treats keys 0 and 1 specially, and
     * getMonitorUrls reads keys 0, 1 and -1.
     */
    private SparseArray<List<String>> progressMonitorUrls;

    /**
     * 点击事件相关
     */
    private boolean clickable;
    private int clickType;
    private String clickUrl;
    private String clickPackage;
    private String clickAppName;
    private String clickExtras;
    private List<String> clickMonitorUrls;

    private boolean markable;

    /**
     * 标记能否在某个时机进行上报
     */
    private boolean progressMonitorable;
    /**
     * Stored only for ProgressMonitorableAd subclasses; it is baked into flag-1 URLs at add time,
     * so it must be set before those URLs are added.
     */
    private int middleMonitorTiming; // 中间位置上报的时机

    /**
     * 曝光数的增加点，0：一次机会，2：开始，3：中间，4：结束
     */
    private int increaseShowCountTiming;

    /**
     * 当天显示的上限次数，0：表示不限制
     */
    private int dayShowLimit = 0;

    /**
     * 是否限时显示
     */
    public boolean isDurationLimited() {
        return duration > 0;
    }

    /**
     * 主素材的类型
     */
    public abstract int getMainMaterialType();

    public String getSource() {
        return getSource(getMainMaterialType());
    }

    public final String getSource(int type) {
        // Prefers the local cached file path over the remote URL; returns null when there is no
        // materials map or no material under this type.
        AdMaterial material = materials != null ? materials.get(type) : null;
        return material != null ? material.hasLocalFile() ? material.getLocalPath() : material.getUrl() : null;
    }

    /**
     * 根据特征替换url中的字段
     */
    public String replaceFeatureField(String url) {
        // Default leaves the URL unchanged; subclasses override it to substitute their own feature
        // value.
        return url;
    }

    /**
     * 特征，在不同的广告中具有不同的含义
     */
    public abstract String getFeature();

    public void setMaterial(int type, AdMaterial material) {
        if (materials == null) {
            materials = new SparseArray<>();
        }
        materials.put(type, material);
    }

    public SparseArray<AdMaterial> getMaterials() {
        return materials;
    }

    // region 曝光上报链接

    public void setShowMonitorUrls(List<String> showMonitorUrls) {
        this.showMonitorUrls = showMonitorUrls;
    }

    /**
     * 添加参数拼接后的链接
     */
    public void addShowMonitorUrl(String monitorUrl, String url) {
        // A null monitorUrl is ignored, and the list is created lazily, so getShowMonitorUrls
        // returns null until a URL is added or a list is set.
        if (monitorUrl != null) {
            if (showMonitorUrls == null) {
                showMonitorUrls = new ArrayList<>();
            }
            String urlT = MonitorUrlHelper.replaceMacros(monitorUrl);
            urlT = MonitorUrlHelper.appendParams(urlT, url);

            // Applied last, so the subclass hook works on a URL whose macros are already replaced
            // and parameters already appended.
            urlT = replaceFeatureField(urlT);

            showMonitorUrls.add(urlT);
        }
    }

    public List<String> getShowMonitorUrls() {
        return showMonitorUrls;
    }
    // endregion

    // region 点击上报链接
    /**
     * 添加参数拼接后的链接
     */
    public void addClickMonitorUrl(String monitorUrl, String url) {
        if (monitorUrl != null) {
            if (clickMonitorUrls == null) {
                clickMonitorUrls = new ArrayList<>();
            }
            String urlT = MonitorUrlHelper.replaceMacros(monitorUrl);
            urlT = MonitorUrlHelper.appendParams(urlT, url);
            urlT = replaceFeatureField(urlT);
            clickMonitorUrls.add(urlT);
        }
    }
    // endregion

    // region 进度上报链接
    /**
     * 添加参数拼接后的链接
     */
    public void addProgressMonitorUrl(int flag, String monitorUrl, String url) {
        if (monitorUrl != null) {
            if (progressMonitorUrls == null) {
                progressMonitorUrls = new SparseArray<>();
            }
            // One list per flag, created on the first add for that flag.
            List<String> monitorUrls = progressMonitorUrls.get(flag);
            if (monitorUrls == null) {
                monitorUrls = new ArrayList<>();
                progressMonitorUrls.put(flag, monitorUrls);
            }
            String urlT = MonitorUrlHelper.replaceMacros(monitorUrl);
            urlT = MonitorUrlHelper.appendParams(urlT, url);

            // Flag 0 gets progress timing 0 and flag 1 gets middleMonitorTiming; any other flag,
            // such as -1, is stored with no timing applied.
            if (flag == 0) {
                urlT = MonitorUrlHelper.applyProgressTiming(urlT, 0);
            } else if(flag == 1) {
                urlT = MonitorUrlHelper.applyProgressTiming(urlT, middleMonitorTiming);
            }
            urlT = replaceFeatureField(urlT);

            monitorUrls.add(urlT);
        }
    }
    // endregion

    // 0：曝光，1：点击，2/3/4 对应进度链接的键 0/1/-1
    public List<String> getMonitorUrls(int flag) {
        // Example: flag 3 returns the progress list under key 1, and flag 4 the one under -1;
        // flags outside 0 to 4, or progress flags before any progress URL was added, give null.
        if (flag == 0) {
            return showMonitorUrls;
        } else if (flag == 1) {
            return clickMonitorUrls;
        } else if (progressMonitorUrls != null) {
            if (flag == 2) {
                return progressMonitorUrls.get(0);
            } else if (flag == 3) {
                return progressMonitorUrls.get(1);
            } else if (flag == 4) {
                return progressMonitorUrls.get(-1);
            }
        }
        return null;
    }

    public boolean isClickToApp() {
        return clickType == 1;
    }

    public abstract int getAdType();

    public int getMiddleMonitorTiming() {
        // Returns the stored value only for ProgressMonitorableAd subclasses and 0 for every other
        // type.
        return this instanceof ProgressMonitorableAd ? middleMonitorTiming : 0;
    }

    public boolean isMarkable() {
        return this instanceof MarkableAd ? markable : false;
    }

    public boolean isProgressMonitorable() {
        return this instanceof ProgressMonitorableAd ? progressMonitorable : false;
    }

    public void setMiddleMonitorTiming(int middleMonitorTiming) {
        // Writes are dropped for types that do not implement ProgressMonitorableAd, so a later get
        // returns 0.
        if (this instanceof ProgressMonitorableAd) {
            this.middleMonitorTiming = middleMonitorTiming;
        }
    }

    public void setMarkable(boolean markable) {
        // Writes are dropped unless the subclass implements MarkableAd.
        if (this instanceof MarkableAd) {
            this.markable = markable;
        }
    }

    public void setProgressMonitorable(boolean progressMonitorable) {
        if (this instanceof ProgressMonitorableAd) {
            this.progressMonitorable = progressMonitorable;
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdPosId(int adPosId) {
        this.adPosId = adPosId;
    }

    public int getAdPosId() {
        return adPosId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickPackage(String clickPackage) {
        this.clickPackage = clickPackage;
    }

    public String getClickPackage() {
        return clickPackage;
    }

    public void setDayShowLimit(int dayShowLimit) {
        this.dayShowLimit = dayShowLimit;
    }

    public int getDayShowLimit() {
        return dayShowLimit;
    }

    public boolean isDayShowLimited() {
        // Zero or a negative value means no daily limit.
        return dayShowLimit > 0;
    }

    public String getClickAppName() {
        return clickAppName;
    }

    public void setClickAppName(String clickAppName) {
        this.clickAppName = clickAppName;
    }

    public String getClickExtras() {
        return clickExtras;
    }

    public void setClickExtras(String clickExtras) {
        this.clickExtras = clickExtras;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void recordIncreaseShowCountTiming() {
        // Picks the latest progress stage that has URLs: key -1 gives 4, else key 1 gives 3, else
        // 2; ads that are not progress-monitorable get 0. Example: URLs under keys 0 and 1 only
        // give 3. When progressMonitorable is true, at least one progress URL must already have
        // been added, because progressMonitorUrls is created only then.
        if (isProgressMonitorable()) {
            if (progressMonitorUrls.indexOfKey(-1) >= 0) {
                increaseShowCountTiming = 4;
            } else if(progressMonitorUrls.indexOfKey(1) >= 0) {
                increaseShowCountTiming = 3;
            } else {
                increaseShowCountTiming = 2;
            }
        } else {
            increaseShowCountTiming = 0;
        }
    }

    public boolean isIncreaseShowCountTiming(int timing) {
        // Compares against the value recorded above, which stays 0 until
        // recordIncreaseShowCountTiming runs.
        return timing == increaseShowCountTiming;
    }
}
