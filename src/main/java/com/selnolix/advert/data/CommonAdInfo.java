/*
 * AdInfo subclass carrying content, program id, material format, play type and a QR code. Because
 * it implements ProgressMonitorableAd, the base class keeps its progress-monitoring fields. Its
 * program id serves as its feature and is substituted into every monitor URL it stores.
 */
package com.selnolix.advert.data;

import bl.MonitorUrlHelper;
import bl.ProgressMonitorableAd;

/**
 * 最常见的具有开始、进行、结束三个状态的广告
 */

public class CommonAdInfo extends AdInfo implements ProgressMonitorableAd {

    private String content; // 内容
    private String programId; // 节目ID

    private int materialFormat; // 素材格式
    private int playType; // 播放类型：1 在线

    /**
     * 二维码
     */
    private String qrCode;

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getMainMaterialType() {
        // Main material key 0, so the no-argument getSource looks up the material stored under
        // type 0.
        return 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setMaterialFormat(int materialFormat) {
        this.materialFormat = materialFormat;
    }

    public int getMaterialFormat() {
        return materialFormat;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    @Override
    public String replaceFeatureField(String url) {
        // Called from the base add methods at add time, so programId must be set before monitor
        // URLs are added or the substitution uses null.
        return MonitorUrlHelper.replaceProgramId(url, programId);
    }

    @Override
    public String getFeature() {
        return programId;
    }

    public boolean isPlayOnline() {
        // True only for play type 1 with a format other than 2; for example, format 2 with play
        // type 1 gives false.
        return materialFormat != 2 && playType == 1;
    }
}
