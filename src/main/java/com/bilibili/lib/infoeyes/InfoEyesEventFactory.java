/*
 * Turns stored bytes back into an event by format version; only version 2 is understood, decoded
 * by InfoEyesEventV2.fromBytes.
 */
package com.bilibili.lib.infoeyes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.v2.InfoEyesEventV2;

class InfoEyesEventFactory implements InfoEyesEvent.EventFactory {
    @Nullable
    @Override
    public InfoEyesEvent create(int version, @Nullable byte[] buffer, @NonNull String name) {
        // Every version other than 2 yields null, as does whatever the decoder returns for bad
        // bytes.
        switch (version) {
            case 2:
                return InfoEyesEventV2.fromBytes(buffer, name);
        }
        return null;
    }
}
