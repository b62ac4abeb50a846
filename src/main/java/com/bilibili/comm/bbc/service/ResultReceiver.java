/*
 * Parcelable carrier for a result callback that can be passed to another process. The instance
 * created with a Handler owns a ReceiverBinder, created lazily and written into a Parcel as a
 * strong binder. The copy created from that Parcel holds the other side's IResultReceiver instead.
 * When send arrives on the ReceiverBinder, the result reaches onReceiveResult, posted to the
 * Handler if one was given.
 */
package com.bilibili.comm.bbc.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ResultReceiver implements Parcelable {
    /**
     * True for the instance built by the public constructor and false for one rebuilt from a
     * Parcel.
     */
    final boolean local;
    @Nullable
    final Handler handler;

    @Nullable
    private volatile IResultReceiver receiverBinder;

    /**
     * Double-checked locking on the volatile field makes only one ReceiverBinder per instance,
     * even when getBinder and writeToParcel run on different threads.
     */
    IResultReceiver getBinder() {
        if (receiverBinder == null) {
            synchronized (this) {
                if (receiverBinder == null) {
                    receiverBinder = new ReceiverBinder();
                }
            }
        }
        return receiverBinder;
    }

    public ResultReceiver(@Nullable Handler handler) {
        this.local = true;
        this.handler = handler;
    }

    protected void onReceiveResult(int resultCode, @Nullable Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Takes the same lock as getBinder, so parceling and lazy creation cannot produce two
        // different binders.
        synchronized (this) {
            if (receiverBinder == null) {
                receiverBinder = new ReceiverBinder();
            }
            dest.writeStrongBinder(receiverBinder.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel source) {
            return new ResultReceiver(source);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    /**
     * A rebuilt copy has no Handler; its receiverBinder is a proxy, or the original ReceiverBinder
     * when the Parcel stayed in one process.
     */
    private ResultReceiver(Parcel in) {
        this.local = false;
        this.handler = null;
        this.receiverBinder = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    class DeliverTask implements Runnable {
        final int resultCode;
        @Nullable
        final Bundle resultData;

        DeliverTask(int resultCode, @Nullable Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    class ReceiverBinder extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            // With a Handler, delivery moves onto that Handler's thread; without one,
            // onReceiveResult runs directly on the thread that received the binder call.
            if (handler != null) {
                handler.post(new DeliverTask(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }
}
