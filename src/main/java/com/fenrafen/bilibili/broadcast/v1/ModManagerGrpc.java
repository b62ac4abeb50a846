package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the mod resource stream.
 */
public final class ModManagerGrpc {

    private ModManagerGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.ModManager";

    private static volatile MethodDescriptor<com.google.protobuf.Empty, ModResourceResp> getWatchResourceMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "WatchResource",
            requestType = com.google.protobuf.Empty.class,
            responseType = ModResourceResp.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, ModResourceResp> getWatchResourceMethod() {
        MethodDescriptor<com.google.protobuf.Empty, ModResourceResp> method;
        if ((method = ModManagerGrpc.getWatchResourceMethod) == null) {
            synchronized (ModManagerGrpc.class) {
                if ((method = ModManagerGrpc.getWatchResourceMethod) == null) {
                    ModManagerGrpc.getWatchResourceMethod = method = MethodDescriptor.<com.google.protobuf.Empty, ModResourceResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "WatchResource"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ModResourceResp.getDefaultInstance()))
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
            synchronized (ModManagerGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getWatchResourceMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
