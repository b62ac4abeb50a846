package com.fenrafen.bilibili.broadcast.v2;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the laser event stream.
 */
public final class LaserGrpc {

    private LaserGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v2.Laser";

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LaserEventResp> getWatchEventMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "WatchEvent",
            requestType = com.google.protobuf.Empty.class,
            responseType = LaserEventResp.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LaserEventResp> getWatchEventMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LaserEventResp> method;
        if ((method = LaserGrpc.getWatchEventMethod) == null) {
            synchronized (LaserGrpc.class) {
                if ((method = LaserGrpc.getWatchEventMethod) == null) {
                    LaserGrpc.getWatchEventMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LaserEventResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "WatchEvent"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LaserEventResp.getDefaultInstance()))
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
            synchronized (LaserGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getWatchEventMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
