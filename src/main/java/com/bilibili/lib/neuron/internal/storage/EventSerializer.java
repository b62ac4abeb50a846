package com.bilibili.lib.neuron.internal.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EventPolicy;

import com.bilibili.lib.neuron.internal.model.ClickEvent;
import com.bilibili.lib.neuron.internal.model.ExposureEvent;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.internal.model.PageViewEvent;
import com.bilibili.lib.neuron.internal.model.PlayerEvent;
import com.bilibili.lib.neuron.model.biz.ExposureContent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between NeuronEvent objects and the bytes of an InfoRawProto.AppEvent, so events can be
 * stored and rebuilt later.
 */
public class EventSerializer {
    /**
     * Fills the fields shared by every category. Each encoder starts from this builder and then
     * adds only its own payload.
     */
    private static InfoRawProto.AppEvent.Builder toAppEventBuilder(NeuronEvent event) {
        InfoRawProto.AppEvent.Builder appEvent = InfoRawProto.AppEvent.newBuilder();
        appEvent.setSn(event.getSn());
        appEvent.setSnGenTime(event.getSnGenTime());
        appEvent.setPolicy(event.policy);
        appEvent.setCtime(event.cTime);
        appEvent.setLogId(event.logId);
        appEvent.setRetrySendCount(event.getRetry());
        appEvent.putAllExtendedFields(event.extend);
        appEvent.putAllExtra(event.publicExtra);
        appEvent.setFilePath(event.getFilePath());

        appEvent.setEventId(event.eventId);
        appEvent.setMid(event.publicHeader.mid);

        InfoRawProto.AppRuntimeInfo.Builder runtimeInfo;
        // versionCode is stored as a decimal string. fromBytes parses it back with
        // Integer.parseInt, so it must stay a plain int.
        runtimeInfo = InfoRawProto.AppRuntimeInfo.newBuilder().setNetworkValue(event.publicHeader.network)
                                .setOid(event.publicHeader.oid).setRuntimeTag(event.publicHeader.runtimeTag)
                                .setVersionCode(String.valueOf(event.publicHeader.versionCode))
                                .setVersion(event.publicHeader.version)
                                .setAbtest(event.publicHeader.abtest).setFfVersion(event.publicHeader.ffVersion);
        appEvent.setRuntimeInfo(runtimeInfo);
        // The category number goes through EventPolicy.forNumber, and fromBytes picks the subclass
        // to rebuild from this value.
        appEvent.setEventCategory(EventPolicy.forNumber(event.getCategory()));
        appEvent.setPageType(event.getPageType());

        return appEvent;
    }

    /**
     * Writes one content info per exposed item, in list order. An empty list still encodes, with
     * no content infos.
     */
    private static byte[] toExposureBytes(ExposureEvent event) {
        InfoRawProto.AppExposureInfo.Builder builder = InfoRawProto.AppExposureInfo.newBuilder();
        List<ExposureContent> contents = event.getContents();
        for (ExposureContent content : contents) {
            InfoRawProto.AppExposureInfo.AppExposureContentInfo info;
            info = InfoRawProto.AppExposureInfo.AppExposureContentInfo.newBuilder()
                                    .setEventId(content.getEventId())
                                    .putAllExtendedFields(content.getExtendedFields()).build();
            builder.addContentInfos(info);
        }

        InfoRawProto.AppExposureInfo exposureInfo = builder.build();
        InfoRawProto.AppEvent appEvent = toAppEventBuilder(event).setAppExposureInfo(exposureInfo).build();
        return appEvent.toByteArray();
    }

    /**
     * Returns null instead of throwing on any failure, such as malformed bytes or a non-numeric
     * version code.
     */
    @Nullable
    public static NeuronEvent fromBytes(byte[] raw) {
        try {
            InfoRawProto.AppEvent appEvent = InfoRawProto.AppEvent.parseFrom(raw);
            InfoRawProto.AppRuntimeInfo runtimeInfo = appEvent.getRuntimeInfo();
            PublicHeader header = new PublicHeader(appEvent.getMid(),
                    runtimeInfo.getVersion(),
                    Integer.parseInt(runtimeInfo.getVersionCode()),
                    runtimeInfo.getNetworkValue(),
                    runtimeInfo.getOid(),
                    runtimeInfo.getAbtest(),
                    runtimeInfo.getFfVersion());
            NeuronEvent neuronEvent;
            // The stored category decides the subclass. Any value without its own case, including
            // an unrecognized one, becomes a plain NeuronEvent.
            switch (appEvent.getEventCategory()) {
                case CLICK:
                    neuronEvent = new ClickEvent(resolvePolicy(appEvent), appEvent.getLogId(),
                            appEvent.getEventId(), appEvent.getExtendedFieldsMap(),
                            appEvent.getCtime(), appEvent.getEventCategoryValue(),
                            header, appEvent.getExtraMap(), appEvent.getPageType());
                    break;
                case EXPOSURE:
                    neuronEvent = buildExposureEvent(appEvent, header);
                    break;
                case PAGEVIEW:
                    neuronEvent = buildPageViewEvent(appEvent, header);
                    break;
                case PLAYER:
                    neuronEvent = buildPlayerEvent(appEvent, header);
                    break;
                default:
                    neuronEvent = new NeuronEvent(resolvePolicy(appEvent), appEvent.getLogId(),
                            appEvent.getEventId(), appEvent.getExtendedFieldsMap(),
                            appEvent.getCtime(), appEvent.getEventCategoryValue(),
                            header, appEvent.getExtraMap(), appEvent.getPageType());
                    break;
            }

            // These four values are not constructor arguments, so they are restored here after
            // every branch. Leaving them out would reset retry count, sn and file path on reload.
            neuronEvent.setRetry(appEvent.getRetrySendCount());
            neuronEvent.setSn(appEvent.getSn());
            neuronEvent.setSnGenTime(appEvent.getSnGenTime());
            neuronEvent.setFilePath(appEvent.getFilePath());
            return neuronEvent;
        } catch (Exception ex) {
            // The exception is swallowed after printing, so callers only see the null return.
            ex.printStackTrace();
        }

        return null;
    }

    private static byte[] encodeBaseEvent(NeuronEvent event) {
        InfoRawProto.AppEvent appEvent = toAppEventBuilder(event).build();
        return appEvent.toByteArray();
    }

    private static byte[] encodePageView(PageViewEvent event) {
        InfoRawProto.AppPageViewInfo pageViewInfo = InfoRawProto.AppPageViewInfo.newBuilder()
                .setDuration(event.getDuration()).setEventIdFrom(event.getEventIdFrom())
                .setLoadType(event.getLoadType())
                .setPvstart(event.getStart()).setPvend(event.getEnd())
                .build();

        InfoRawProto.AppEvent appEvent = toAppEventBuilder(event).setAppPageViewInfo(pageViewInfo).build();
        return appEvent.toByteArray();
    }

    private static byte[] encodePlayer(@NonNull PlayerEvent event) {
        InfoRawProto.AppPlayerInfo playerInfo = InfoRawProto.AppPlayerInfo.newBuilder()
                .setPlayFromSpmid(event.playFromSpmid)
                .setSeasonId(event.seasonId)
                .setType(event.type)
                .setSubType(event.subType)
                .setEpId(event.epId)
                .setProgress(event.progress)
                .setAvid(event.avid)
                .setCid(event.cid)
                .setNetworkType(event.networkType)
                .setDanmaku(event.danmaku)
                .setStatus(event.status)
                .setPlayMethod(event.playMethod)
                .setPlayType(event.playType)
                .setPlayerSessionId(event.playerSessionId)
                .setSpeed(event.speed)
                .setPlayerClarity(event.playerClarity)
                .setIsAutoplay(event.isAutoplay)
                .setVideoFormat(event.videoFormat)
                .build();

        InfoRawProto.AppEvent appEvent = toAppEventBuilder(event).setAppPlayerInfo(playerInfo).build();
        return appEvent.toByteArray();
    }

    /**
     * Checks run in this order, so an event that matches more than one type is encoded by the
     * first match. Click events carry no extra payload and share the base encoding.
     */
    public static byte[] toBytes(@NonNull NeuronEvent event) {
        if (event instanceof PageViewEvent) {
            return encodePageView((PageViewEvent) event);
        } else if (event instanceof ExposureEvent) {
            return toExposureBytes((ExposureEvent) event);
        } else if (event instanceof ClickEvent) {
            return encodeBaseEvent(event);
        } else if (event instanceof PlayerEvent) {
            return encodePlayer((PlayerEvent) event);
        } else {
            return encodeBaseEvent(event);
        }
    }


    /**
     * Rebuilds the exposed items in stored order. An event stored without exposure info yields an
     * empty list, because protobuf returns a default message for an unset field.
     */
    private static ExposureEvent buildExposureEvent(InfoRawProto.AppEvent appEvent,
            PublicHeader header) {
        InfoRawProto.AppExposureInfo appExposureInfo = appEvent.getAppExposureInfo();
        List<InfoRawProto.AppExposureInfo.AppExposureContentInfo> infos;

        infos = appExposureInfo.getContentInfosList();
        List<ExposureContent> contents = new ArrayList<>();
        for (InfoRawProto.AppExposureInfo.AppExposureContentInfo info : infos) {
            contents.add(new ExposureContent(info.getEventId(), info.getExtendedFieldsMap()));
        }
        return new ExposureEvent(resolvePolicy(appEvent), appEvent.getLogId(),
                appEvent.getEventId(), appEvent.getExtendedFieldsMap(),
                appEvent.getCtime(), appEvent.getEventCategoryValue(),
                header, contents, appEvent.getExtraMap(), appEvent.getPageType());
    }

    /**
     * Page-view timing fields are not constructor arguments and are copied in after construction.
     */
    private static PageViewEvent buildPageViewEvent(InfoRawProto.AppEvent appEvent,
            PublicHeader header) {
        PageViewEvent pageViewEvent = new PageViewEvent(resolvePolicy(appEvent),
                appEvent.getLogId(), appEvent.getEventId(),
                appEvent.getExtendedFieldsMap(), appEvent.getCtime(),
                appEvent.getEventCategoryValue(), header,
                appEvent.getExtraMap(), appEvent.getPageType());
        InfoRawProto.AppPageViewInfo pageViewInfo = appEvent.getAppPageViewInfo();
        pageViewEvent.setDuration(pageViewInfo.getDuration());
        pageViewEvent.setEventIdFrom(pageViewInfo.getEventIdFrom());
        pageViewEvent.setLoadType(pageViewInfo.getLoadType());
        pageViewEvent.setStart(pageViewInfo.getPvstart());
        pageViewEvent.setEnd(pageViewInfo.getPvend());
        return pageViewEvent;
    }

    /**
     * Copies every player field back one by one. Each field set in encodePlayer needs a matching
     * line here, or it is lost on reload.
     */
    private static PlayerEvent buildPlayerEvent(InfoRawProto.AppEvent appEvent,
            PublicHeader header) {
        InfoRawProto.AppPlayerInfo appPlayerInfo = appEvent.getAppPlayerInfo();
        PlayerEvent playerEvent = new PlayerEvent(resolvePolicy(appEvent),
                appEvent.getLogId(), appEvent.getEventId(),
                appEvent.getExtendedFieldsMap(), appEvent.getCtime(),
                appEvent.getEventCategoryValue(), header,
                appEvent.getExtraMap(), appEvent.getPageType());
        playerEvent.playFromSpmid = appPlayerInfo.getPlayFromSpmid();
        playerEvent.seasonId = appPlayerInfo.getSeasonId();
        playerEvent.type = appPlayerInfo.getType();
        playerEvent.subType = appPlayerInfo.getSubType();
        playerEvent.epId = appPlayerInfo.getEpId();
        playerEvent.progress = appPlayerInfo.getProgress();
        playerEvent.avid = appPlayerInfo.getAvid();
        playerEvent.cid = appPlayerInfo.getCid();
        playerEvent.networkType = appPlayerInfo.getNetworkType();
        playerEvent.danmaku = appPlayerInfo.getDanmaku();
        playerEvent.status = appPlayerInfo.getStatus();
        playerEvent.playMethod = appPlayerInfo.getPlayMethod();
        playerEvent.playType = appPlayerInfo.getPlayType();
        playerEvent.playerSessionId = appPlayerInfo.getPlayerSessionId();
        playerEvent.speed = appPlayerInfo.getSpeed();
        playerEvent.playerClarity = appPlayerInfo.getPlayerClarity();
        playerEvent.isAutoplay = appPlayerInfo.getIsAutoplay();
        playerEvent.videoFormat = appPlayerInfo.getVideoFormat();
        return playerEvent;
    }

    // A forced event always uses policy 1.
    private static int resolvePolicy(InfoRawProto.AppEvent event) {
        // Otherwise the stored policy is returned unchanged.
        return event.getForce() ? 1 : event.getPolicy();
    }
}
