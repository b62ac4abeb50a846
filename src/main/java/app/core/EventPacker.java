package app.core;

import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.InfoEyesEvent;

import java.util.List;

/** Packs added InfoEyes events into upload requests. */
public interface EventPacker {
    void addEvent(@Nullable InfoEyesEvent event);

    @Nullable
    List<InfoEyesRequest> build();

    void reset();
}
