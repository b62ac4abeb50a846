package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesCore;
import com.bilibili.lib.infoeyes.InfoEyesEvent;
import com.bilibili.lib.infoeyes.InfoEyesManager;

import java.util.ArrayList;
import java.util.List;

public class InfoEyesReportBuilder extends EventReportBuilder {


    @Override
    @Nullable
    public List<InfoEyesRequest> buildReports() {
        if (events.isEmpty()) {
            return null;
        }
        List<InfoEyesRequest> data = new ArrayList<>();
        InfoEyesBatch batch = new InfoEyesBatch(getServerUrl());
        for (int i = 0; i < events.size(); i++) {
            InfoEyesEvent event = events.get(i);
            if (event == null || !event.hasTaskId()) {
                continue;
            }

            // 构建报表头数据
            CharSequence headData = buildHeader(event);
            // 构建报表尾数据
            CharSequence tailData = buildTail(event);

            if (batch.canAddEvent(headData, tailData)) {
                batch.addEvent(headData, tailData, event);
                continue;
            }
            data.add(batch);

            batch = new InfoEyesBatch(getServerUrl());
            batch.addEvent(headData, tailData, event);
        }
        if (batch.getEvents().size() > 0) {
            data.add(batch);
        }
        return data;
    }

    public String getServerUrl() {
        boolean isTesting = InfoEyesManager.getInstance().isTesting();
        boolean isSSLEnable =
                InfoEyesCore.getInstance().getConfig().useHttps;
        boolean isAltHostEnable =
                InfoEyesCore.getInstance().getConfig().useAltHost;
        boolean isUatEnable =
                InfoEyesCore.getInstance().getConfig().useUat;
        String baseUrl = "log-collector.example/log/mobile?android";
        if (isAltHostEnable) {
            baseUrl = "alt-collector.example/log/mobile?android";
        } else if (isUatEnable) {
            baseUrl = "uat-" + baseUrl;
        }
        if (isSSLEnable && !isTesting) {
            return  "https://" + baseUrl;
        } else {
            return "http://" + baseUrl;
        }
    }


    protected char terminatorChar() {
        return '\u0003'; /* end of text */
    }

    protected char separatorChar() {
        return '|';
    }


    @NonNull
    protected CharSequence buildTail(InfoEyesEvent event) {
        return new StringBuilder()
                .append(event.getCategory())
                .append('|')
                .append(event.getExtra())
                .append(terminatorChar());
    }


    @NonNull
    protected CharSequence buildHeader(@NonNull InfoEyesEvent event) {
        return new StringBuilder()
                .append(event.getTaskId())
                .append(String.valueOf(System.currentTimeMillis()))
                .append(String.valueOf(2))
                .append('|')
                .append(InfoEyesCore.getInstance().getBuvid())
                .append('|')
                .append(InfoEyesCore.getInstance().getDeviceInfo())
                .append(separatorChar());
    }
}
