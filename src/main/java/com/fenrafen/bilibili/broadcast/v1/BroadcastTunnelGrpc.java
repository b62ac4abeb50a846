package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the frame tunnel.
 */
public final class BroadcastTunnelGrpc {

    private BroadcastTunnelGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.BroadcastTunnel";

    private static volatile MethodDescriptor<BroadcastFrame, BroadcastFrame> getCreateTunnelMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "CreateTunnel",
            requestType = BroadcastFrame.class,
            responseType = BroadcastFrame.class,
            methodType = MethodDescriptor.MethodType.BIDI_STREAMING)
    public static MethodDescriptor<BroadcastFrame, BroadcastFrame> getCreateTunnelMethod() {
        MethodDescriptor<BroadcastFrame, BroadcastFrame> method;
        if ((method = BroadcastTunnelGrpc.getCreateTunnelMethod) == null) {
            synchronized (BroadcastTunnelGrpc.class) {
                if ((method = BroadcastTunnelGrpc.getCreateTunnelMethod) == null) {
                    BroadcastTunnelGrpc.getCreateTunnelMethod = method = MethodDescriptor.<BroadcastFrame, BroadcastFrame>newBuilder()
                            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateTunnel"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(BroadcastFrame.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(BroadcastFrame.getDefaultInstance()))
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
            synchronized (BroadcastTunnelGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getCreateTunnelMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
