/*
 * Turns a NeuronEvent into the serialized bytes of a protobuf AppEvent and rebuilds the event from
 * those bytes. toBytes picks an encoder by the event's runtime class. Each encoder starts from
 * toAppEventBuilder, which copies the shared fields and the public header, and then attaches at
 * most one info message for page view, exposure or player events. fromBytes parses the bytes,
 * rebuilds the PublicHeader and then picks a builder by the stored event category rather than by
 * class. For a round trip to return the same type, the category an event reports must match its
 * subclass.
 */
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
 * Converts between NeuronEvent objects and the bytes of an AppEvent, so events can be
 * stored and rebuilt later.
 */
public class EventSerializer {
    /**
     * Copies the fields every event kind shares and returns the builder unbuilt, so callers can
     * add their kind's info message before build(). The policy is written as is, and the category
     * number is mapped to the EventCategory enum so fromBytes can later switch on it.
     */
    private static AppEvent.Builder toAppEventBuilder(NeuronEvent event) {
        AppEvent.Builder appEvent = AppEvent.newBuilder();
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

        AppRuntimeInfo.Builder runtimeInfo;
        // Header fields go into a nested runtime-info message. The network is kept as its raw enum
        // number, and versionCode is stored as text, so 6500300 becomes "6500300" and fromBytes
        // has to parse it back to an int.
        runtimeInfo = AppRuntimeInfo.newBuilder().setNetworkValue(event.publicHeader.network)
                                .setOid(event.publicHeader.oid).setRuntimeTag(event.publicHeader.runtimeTag)
                                .setVersionCode(String.valueOf(event.publicHeader.versionCode))
                                .setVersion(event.publicHeader.version)
                                .setAbtest(event.publicHeader.abtest).setFfVersion(event.publicHeader.ffVersion);
        appEvent.setRuntimeInfo(runtimeInfo);
        appEvent.setEventCategory(EventCategory.forNumber(event.getCategory()));
        appEvent.setPageType(event.getPageType());

        return appEvent;
    }

    /**
     * Each ExposureContent becomes one content-info entry, in list order, holding its own event id
     * and extended fields. An empty contents list gives an exposure info with no entries.
     */
    private static byte[] toExposureBytes(ExposureEvent event) {
        AppExposureInfo.Builder builder = AppExposureInfo.newBuilder();
        List<ExposureContent> contents = event.getContents();
        for (ExposureContent content : contents) {
            AppExposureContentInfo info;
            info = AppExposureContentInfo.newBuilder()
                                    .setEventId(content.getEventId())
                                    .putAllExtendedFields(content.getExtendedFields()).build();
            builder.addContentInfos(info);
        }

        AppExposureInfo exposureInfo = builder.build();
        AppEvent appEvent = toAppEventBuilder(event).setAppExposureInfo(exposureInfo).build();
        return appEvent.toByteArray();
    }

    /**
     * Returns null instead of throwing when anything fails, such as malformed bytes or a stored
     * version code that is not a valid int, which makes Integer.parseInt throw. The exception is
     * only printed.
     */
    @Nullable
    public static NeuronEvent fromBytes(byte[] raw) {
        try {
            AppEvent appEvent = AppEvent.parseFrom(raw);
            AppRuntimeInfo runtimeInfo = appEvent.getRuntimeInfo();
            PublicHeader header = new PublicHeader(appEvent.getMid(),
                    runtimeInfo.getVersion(),
                    Integer.parseInt(runtimeInfo.getVersionCode()),
                    runtimeInfo.getNetworkValue(),
                    runtimeInfo.getOid(),
                    runtimeInfo.getAbtest(),
                    runtimeInfo.getFfVersion());
            NeuronEvent neuronEvent;
            // The stored category picks the subclass. A click carries no extra info message, so it
            // is rebuilt from the shared fields alone. Any category value without a case here
            // falls back to a plain NeuronEvent.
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

            // Retry count, sequence number, its generation time and file path are not constructor
            // arguments, so they are restored with setters after whichever subclass was built.
            neuronEvent.setRetry(appEvent.getRetrySendCount());
            neuronEvent.setSn(appEvent.getSn());
            neuronEvent.setSnGenTime(appEvent.getSnGenTime());
            neuronEvent.setFilePath(appEvent.getFilePath());
            return neuronEvent;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Used for click events and for any class toBytes does not single out. Only the shared fields
     * are written, with no info message.
     */
    private static byte[] encodeBaseEvent(NeuronEvent event) {
        AppEvent appEvent = toAppEventBuilder(event).build();
        return appEvent.toByteArray();
    }

    /**
     * Page view timing, source event id and load type go into their own nested message, which
     * buildPageViewEvent reads back field by field.
     */
    private static byte[] encodePageView(PageViewEvent event) {
        AppPageViewInfo pageViewInfo = AppPageViewInfo.newBuilder()
                .setDuration(event.getDuration()).setEventIdFrom(event.getEventIdFrom())
                .setLoadType(event.getLoadType())
                .setPvstart(event.getStart()).setPvend(event.getEnd())
                .build();

        AppEvent appEvent = toAppEventBuilder(event).setAppPageViewInfo(pageViewInfo).build();
        return appEvent.toByteArray();
    }

    /**
     * Each player field is written into the AppPlayerInfo slot named on its line, and
     * buildPlayerEvent reads it back from that same slot, so the two mappings must be changed
     * together. For example, avId goes into EpId and comes back from getEpId.
     */
    private static byte[] encodePlayer(@NonNull PlayerEvent event) {
        AppPlayerInfo playerInfo = AppPlayerInfo.newBuilder()
                .setPlayFromSpmid(event.conversationId)
                .setSeasonId(event.trackerId)
                .setType(event.playerVersion)
                .setSubType(event.businessVersion)
                .setEpId(event.avId)
                .setProgress(event.epId)
                .setAvid(event.roomId)
                .setCid(event.sessionId)
                .setNetworkType(event.directPlay)
                .setDanmaku(event.playerPageType)
                .setStatus(event.lineType)
                .setPlayMethod(event.quality)
                .setPlayType(event.speed)
                .setPlayerSessionId(event.codec)
                .setSpeed(event.errorCodes)
                .setPlayerClarity(event.playMode)
                .setIsAutoplay(event.interactionTime)
                .setVideoFormat(event.soundEffect)
                .build();

        AppEvent appEvent = toAppEventBuilder(event).setAppPlayerInfo(playerInfo).build();
        return appEvent.toByteArray();
    }

    /**
     * Dispatch is by runtime class, in this order. Whichever branch runs, it is the category
     * stored by toAppEventBuilder that fromBytes later uses to choose the rebuilt type.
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
     * Rebuilds one ExposureContent per stored entry, in stored order, and then builds the event
     * with that list. As with every other kind, the policy goes through resolvePolicy.
     */
    private static ExposureEvent buildExposureEvent(AppEvent appEvent,
            PublicHeader header) {
        AppExposureInfo appExposureInfo = appEvent.getAppExposureInfo();
        List<AppExposureContentInfo> infos;

        infos = appExposureInfo.getContentInfosList();
        List<ExposureContent> contents = new ArrayList<>();
        for (AppExposureContentInfo info : infos) {
            contents.add(new ExposureContent(info.getEventId(), info.getExtendedFieldsMap()));
        }
        return new ExposureEvent(resolvePolicy(appEvent), appEvent.getLogId(),
                appEvent.getEventId(), appEvent.getExtendedFieldsMap(),
                appEvent.getCtime(), appEvent.getEventCategoryValue(),
                header, contents, appEvent.getExtraMap(), appEvent.getPageType());
    }

    /**
     * Constructs the event from the shared fields first, then fills in the page view timings and
     * load type from the nested info. If the event was encoded without that info, these fields
     * take the message's default values.
     */
    private static PageViewEvent buildPageViewEvent(AppEvent appEvent,
            PublicHeader header) {
        PageViewEvent pageViewEvent = new PageViewEvent(resolvePolicy(appEvent),
                appEvent.getLogId(), appEvent.getEventId(),
                appEvent.getExtendedFieldsMap(), appEvent.getCtime(),
                appEvent.getEventCategoryValue(), header,
                appEvent.getExtraMap(), appEvent.getPageType());
        AppPageViewInfo pageViewInfo = appEvent.getAppPageViewInfo();
        pageViewEvent.setDuration(pageViewInfo.getDuration());
        pageViewEvent.setEventIdFrom(pageViewInfo.getEventIdFrom());
        pageViewEvent.setLoadType(pageViewInfo.getLoadType());
        pageViewEvent.setStart(pageViewInfo.getPvstart());
        pageViewEvent.setEnd(pageViewInfo.getPvend());
        return pageViewEvent;
    }

    /**
     * Builds the event from the shared fields, then assigns each player field from the same
     * AppPlayerInfo slot that encodePlayer wrote it to.
     */
    private static PlayerEvent buildPlayerEvent(AppEvent appEvent,
            PublicHeader header) {
        AppPlayerInfo appPlayerInfo = appEvent.getAppPlayerInfo();
        PlayerEvent playerEvent = new PlayerEvent(resolvePolicy(appEvent),
                appEvent.getLogId(), appEvent.getEventId(),
                appEvent.getExtendedFieldsMap(), appEvent.getCtime(),
                appEvent.getEventCategoryValue(), header,
                appEvent.getExtraMap(), appEvent.getPageType());
        playerEvent.conversationId = appPlayerInfo.getPlayFromSpmid();
        playerEvent.trackerId = appPlayerInfo.getSeasonId();
        playerEvent.playerVersion = appPlayerInfo.getType();
        playerEvent.businessVersion = appPlayerInfo.getSubType();
        playerEvent.avId = appPlayerInfo.getEpId();
        playerEvent.epId = appPlayerInfo.getProgress();
        playerEvent.roomId = appPlayerInfo.getAvid();
        playerEvent.sessionId = appPlayerInfo.getCid();
        playerEvent.directPlay = appPlayerInfo.getNetworkType();
        playerEvent.playerPageType = appPlayerInfo.getDanmaku();
        playerEvent.lineType = appPlayerInfo.getStatus();
        playerEvent.quality = appPlayerInfo.getPlayMethod();
        playerEvent.speed = appPlayerInfo.getPlayType();
        playerEvent.codec = appPlayerInfo.getPlayerSessionId();
        playerEvent.errorCodes = appPlayerInfo.getSpeed();
        playerEvent.playMode = appPlayerInfo.getPlayerClarity();
        playerEvent.interactionTime = appPlayerInfo.getIsAutoplay();
        playerEvent.soundEffect = appPlayerInfo.getVideoFormat();
        return playerEvent;
    }

    // A forced event always uses policy 1.
    private static int resolvePolicy(AppEvent event) {
        return event.getForce() ? 1 : event.getPolicy();
    }
}
