package com.fenrafen.ott.community;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface GetHistoryReplyOrBuilder extends MessageLiteOrBuilder {
    List<HisRes> getHisResList();

    int getHisResCount();

    HisRes getHisRes(int index);

    boolean hasLoginWall();

    LoginWall getLoginWall();
}
