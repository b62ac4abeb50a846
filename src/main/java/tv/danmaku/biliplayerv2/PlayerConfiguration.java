package tv.danmaku.biliplayerv2;

import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer;

/**
 * How one player container is set up: the control container it starts with, its render layer,
 * which business services it runs (businessServiceType) and the feature switches that services
 * and widgets read. (Java, so that callers may use both the getter and the property form.)
 */
public class PlayerConfiguration {
    private ControlContainerType initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN;
    /** null: the render container picks the layer */
    private IVideoRenderLayer.Type videoRenderLayerType = null;
    private boolean decouplingPlayer = true;
    private boolean projection = false;
    /** 0: the full set of business services, 1: compact, 2: lite (ServiceCatalog) */
    private int businessServiceType = 0;
    private boolean hasPlayListPanel = false;
    private int theme = 0;
    private int defaultDisplayPanel = 0;
    private int skipHeaderType = 0;
    private boolean danmakuInteractNewFeatureEnable = false;
    private boolean supportSpeedPlay = true;
    private boolean simplePlay = false;
    private boolean blockScreenListenShow = false;
    private boolean supportQuality = true;
    private boolean updateVideoRenderViewPortEnable = false;
    private boolean topSpeed = false;
    /** milliseconds before the buffering view shows */
    private long mLoadingDelayTime = 0L;
    private boolean enableResizeGesture = true;
    private boolean processAudioFocusEnable = true;
    /** an AudioManager stream type; 3 is STREAM_MUSIC */
    private int ijkAudioStreamType = 3;
    private boolean fullscreen = false;
    private boolean enableExpectantFocus = false;
    private boolean enableDanmakuService = true;
    private boolean disallowPlayerCoreShutdownByOthers = false;
    private String expectantFocusListId = "";
    private String expectantFocusGroupId = "";

    public ControlContainerType getInitialControlContainerType() {
        return initialControlContainerType;
    }

    public void setInitialControlContainerType(ControlContainerType initialControlContainerType) {
        this.initialControlContainerType = initialControlContainerType;
    }

    public IVideoRenderLayer.Type getVideoRenderLayerType() {
        return videoRenderLayerType;
    }

    public void setVideoRenderLayerType(IVideoRenderLayer.Type videoRenderLayerType) {
        this.videoRenderLayerType = videoRenderLayerType;
    }

    public boolean isDecouplingPlayer() {
        return decouplingPlayer;
    }

    public void setDecouplingPlayer(boolean decouplingPlayer) {
        this.decouplingPlayer = decouplingPlayer;
    }

    public boolean isProjection() {
        return projection;
    }

    public void setProjection(boolean projection) {
        this.projection = projection;
    }

    public int getBusinessServiceType() {
        return businessServiceType;
    }

    public void setBusinessServiceType(int businessServiceType) {
        this.businessServiceType = businessServiceType;
    }

    public boolean getHasPlayListPanel() {
        return hasPlayListPanel;
    }

    public void setHasPlayListPanel(boolean hasPlayListPanel) {
        this.hasPlayListPanel = hasPlayListPanel;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getDefaultDisplayPanel() {
        return defaultDisplayPanel;
    }

    public void setDefaultDisplayPanel(int defaultDisplayPanel) {
        this.defaultDisplayPanel = defaultDisplayPanel;
    }

    public int getSkipHeaderType() {
        return skipHeaderType;
    }

    public void setSkipHeaderType(int skipHeaderType) {
        this.skipHeaderType = skipHeaderType;
    }

    public boolean getDanmakuInteractNewFeatureEnable() {
        return danmakuInteractNewFeatureEnable;
    }

    public void setDanmakuInteractNewFeatureEnable(boolean danmakuInteractNewFeatureEnable) {
        this.danmakuInteractNewFeatureEnable = danmakuInteractNewFeatureEnable;
    }

    public boolean getSupportSpeedPlay() {
        return supportSpeedPlay;
    }

    public void setSupportSpeedPlay(boolean supportSpeedPlay) {
        this.supportSpeedPlay = supportSpeedPlay;
    }

    public boolean getSimplePlay() {
        return simplePlay;
    }

    public boolean isSimplePlay() {
        return simplePlay;
    }

    public void setSimplePlay(boolean simplePlay) {
        this.simplePlay = simplePlay;
    }

    public boolean getBlockScreenListenShow() {
        return blockScreenListenShow;
    }

    public void setBlockScreenListenShow(boolean blockScreenListenShow) {
        this.blockScreenListenShow = blockScreenListenShow;
    }

    public boolean getSupportQuality() {
        return supportQuality;
    }

    public void setSupportQuality(boolean supportQuality) {
        this.supportQuality = supportQuality;
    }

    public boolean getUpdateVideoRenderViewPortEnable() {
        return updateVideoRenderViewPortEnable;
    }

    public void setUpdateVideoRenderViewPortEnable(boolean updateVideoRenderViewPortEnable) {
        this.updateVideoRenderViewPortEnable = updateVideoRenderViewPortEnable;
    }

    public boolean getTopSpeed() {
        return topSpeed;
    }

    public void setTopSpeed(boolean topSpeed) {
        this.topSpeed = topSpeed;
    }

    public long getMLoadingDelayTime() {
        return mLoadingDelayTime;
    }

    public void setMLoadingDelayTime(long mLoadingDelayTime) {
        this.mLoadingDelayTime = mLoadingDelayTime;
    }

    public boolean getEnableResizeGesture() {
        return enableResizeGesture;
    }

    public void setEnableResizeGesture(boolean enableResizeGesture) {
        this.enableResizeGesture = enableResizeGesture;
    }

    public boolean getProcessAudioFocusEnable() {
        return processAudioFocusEnable;
    }

    public void setProcessAudioFocusEnable(boolean processAudioFocusEnable) {
        this.processAudioFocusEnable = processAudioFocusEnable;
    }

    public int getIjkAudioStreamType() {
        return ijkAudioStreamType;
    }

    public void setIjkAudioStreamType(int ijkAudioStreamType) {
        this.ijkAudioStreamType = ijkAudioStreamType;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public boolean getEnableExpectantFocus() {
        return enableExpectantFocus;
    }

    public boolean isEnableExpectantFocus() {
        return enableExpectantFocus;
    }

    public void setEnableExpectantFocus(boolean enableExpectantFocus) {
        this.enableExpectantFocus = enableExpectantFocus;
    }

    public boolean getEnableDanmakuService() {
        return enableDanmakuService;
    }

    public void setEnableDanmakuService(boolean enableDanmakuService) {
        this.enableDanmakuService = enableDanmakuService;
    }

    public boolean getDisallowPlayerCoreShutdownByOthers() {
        return disallowPlayerCoreShutdownByOthers;
    }

    public void setDisallowPlayerCoreShutdownByOthers(boolean disallowPlayerCoreShutdownByOthers) {
        this.disallowPlayerCoreShutdownByOthers = disallowPlayerCoreShutdownByOthers;
    }

    public String getExpectantFocusListId() {
        return expectantFocusListId;
    }

    public void setExpectantFocusListId(String expectantFocusListId) {
        this.expectantFocusListId = expectantFocusListId;
    }

    public String getExpectantFocusGroupId() {
        return expectantFocusGroupId;
    }

    public void setExpectantFocusGroupId(String expectantFocusGroupId) {
        this.expectantFocusGroupId = expectantFocusGroupId;
    }
}
