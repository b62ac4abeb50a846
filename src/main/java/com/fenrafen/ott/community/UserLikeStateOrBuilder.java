package com.fenrafen.ott.community;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserLikeStateOrBuilder extends MessageLiteOrBuilder {
}
