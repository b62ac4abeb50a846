package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the log upload command stream.
 */
public final class LaserGrpc {

    private LaserGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.Laser";

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LaserLogUploadResp> getWatchLogUploadEventMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "WatchLogUploadEvent",
            requestType = com.google.protobuf.Empty.class,
            responseType = LaserLogUploadResp.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LaserLogUploadResp> getWatchLogUploadEventMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LaserLogUploadResp> method;
        if ((method = LaserGrpc.getWatchLogUploadEventMethod) == null) {
            synchronized (LaserGrpc.class) {
                if ((method = LaserGrpc.getWatchLogUploadEventMethod) == null) {
                    LaserGrpc.getWatchLogUploadEventMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LaserLogUploadResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "WatchLogUploadEvent"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LaserLogUploadResp.getDefaultInstance()))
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
                            .addMethod(getWatchLogUploadEventMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
