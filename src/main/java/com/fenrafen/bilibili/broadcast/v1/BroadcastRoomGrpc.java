package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the room stream.
 */
public final class BroadcastRoomGrpc {

    private BroadcastRoomGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.BroadcastRoom";

    private static volatile MethodDescriptor<RoomReq, RoomResp> getEnterMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Enter",
            requestType = RoomReq.class,
            responseType = RoomResp.class,
            methodType = MethodDescriptor.MethodType.BIDI_STREAMING)
    public static MethodDescriptor<RoomReq, RoomResp> getEnterMethod() {
        MethodDescriptor<RoomReq, RoomResp> method;
        if ((method = BroadcastRoomGrpc.getEnterMethod) == null) {
            synchronized (BroadcastRoomGrpc.class) {
                if ((method = BroadcastRoomGrpc.getEnterMethod) == null) {
                    BroadcastRoomGrpc.getEnterMethod = method = MethodDescriptor.<RoomReq, RoomResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Enter"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(RoomReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(RoomResp.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile ServiceDescriptor serviceDescriptor;

    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (BroadcastRoomGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getEnterMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
