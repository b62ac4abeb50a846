package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PageinfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasTvpgc();

    Page getTvpgc();

    boolean hasTvugc();

    Page getTvugc();

    boolean hasTvuser();

    Page getTvuser();

    boolean hasTvlive();

    Page getTvlive();
}
