package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface VideoShotOrBuilder extends MessageLiteOrBuilder {
    String getPvData();

    ByteString getPvDataBytes();

    int getImgXLen();

    int getImgYLen();

    int getImgXSize();

    int getImgYSize();

    List<String> getImageList();

    int getImageCount();

    String getImage(int index);

    ByteString getImageBytes(int index);
}
