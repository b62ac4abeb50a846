package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the push message stream.
 */
public final class PushGrpc {

    private PushGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.Push";

    private static volatile MethodDescriptor<com.google.protobuf.Empty, PushMessageResp> getWatchMessageMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "WatchMessage",
            requestType = com.google.protobuf.Empty.class,
            responseType = PushMessageResp.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, PushMessageResp> getWatchMessageMethod() {
        MethodDescriptor<com.google.protobuf.Empty, PushMessageResp> method;
        if ((method = PushGrpc.getWatchMessageMethod) == null) {
            synchronized (PushGrpc.class) {
                if ((method = PushGrpc.getWatchMessageMethod) == null) {
                    PushGrpc.getWatchMessageMethod = method = MethodDescriptor.<com.google.protobuf.Empty, PushMessageResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "WatchMessage"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(PushMessageResp.getDefaultInstance()))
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
            synchronized (PushGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getWatchMessageMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
