package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptors of the broadcast control service.
 */
public final class BroadcastGrpc {

    private BroadcastGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.Broadcast";

    private static volatile MethodDescriptor<AuthReq, AuthResp> getAuthMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Auth",
            requestType = AuthReq.class,
            responseType = AuthResp.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AuthReq, AuthResp> getAuthMethod() {
        MethodDescriptor<AuthReq, AuthResp> method;
        if ((method = BroadcastGrpc.getAuthMethod) == null) {
            synchronized (BroadcastGrpc.class) {
                if ((method = BroadcastGrpc.getAuthMethod) == null) {
                    BroadcastGrpc.getAuthMethod = method = MethodDescriptor.<AuthReq, AuthResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Auth"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(AuthReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(AuthResp.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<HeartbeatReq, HeartbeatResp> getHeartbeatMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Heartbeat",
            requestType = HeartbeatReq.class,
            responseType = HeartbeatResp.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<HeartbeatReq, HeartbeatResp> getHeartbeatMethod() {
        MethodDescriptor<HeartbeatReq, HeartbeatResp> method;
        if ((method = BroadcastGrpc.getHeartbeatMethod) == null) {
            synchronized (BroadcastGrpc.class) {
                if ((method = BroadcastGrpc.getHeartbeatMethod) == null) {
                    BroadcastGrpc.getHeartbeatMethod = method = MethodDescriptor.<HeartbeatReq, HeartbeatResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Heartbeat"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(HeartbeatReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(HeartbeatResp.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<MessageAckReq, com.google.protobuf.Empty> getMessageAckMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "MessageAck",
            requestType = MessageAckReq.class,
            responseType = com.google.protobuf.Empty.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<MessageAckReq, com.google.protobuf.Empty> getMessageAckMethod() {
        MethodDescriptor<MessageAckReq, com.google.protobuf.Empty> method;
        if ((method = BroadcastGrpc.getMessageAckMethod) == null) {
            synchronized (BroadcastGrpc.class) {
                if ((method = BroadcastGrpc.getMessageAckMethod) == null) {
                    BroadcastGrpc.getMessageAckMethod = method = MethodDescriptor.<MessageAckReq, com.google.protobuf.Empty>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MessageAck"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(MessageAckReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<TargetPath, com.google.protobuf.Empty> getSubscribeMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Subscribe",
            requestType = TargetPath.class,
            responseType = com.google.protobuf.Empty.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<TargetPath, com.google.protobuf.Empty> getSubscribeMethod() {
        MethodDescriptor<TargetPath, com.google.protobuf.Empty> method;
        if ((method = BroadcastGrpc.getSubscribeMethod) == null) {
            synchronized (BroadcastGrpc.class) {
                if ((method = BroadcastGrpc.getSubscribeMethod) == null) {
                    BroadcastGrpc.getSubscribeMethod = method = MethodDescriptor.<TargetPath, com.google.protobuf.Empty>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Subscribe"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(TargetPath.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<TargetPath, com.google.protobuf.Empty> getUnsubscribeMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Unsubscribe",
            requestType = TargetPath.class,
            responseType = com.google.protobuf.Empty.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<TargetPath, com.google.protobuf.Empty> getUnsubscribeMethod() {
        MethodDescriptor<TargetPath, com.google.protobuf.Empty> method;
        if ((method = BroadcastGrpc.getUnsubscribeMethod) == null) {
            synchronized (BroadcastGrpc.class) {
                if ((method = BroadcastGrpc.getUnsubscribeMethod) == null) {
                    BroadcastGrpc.getUnsubscribeMethod = method = MethodDescriptor.<TargetPath, com.google.protobuf.Empty>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Unsubscribe"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(TargetPath.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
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
            synchronized (BroadcastGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getAuthMethod())
                            .addMethod(getHeartbeatMethod())
                            .addMethod(getMessageAckMethod())
                            .addMethod(getSubscribeMethod())
                            .addMethod(getUnsubscribeMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
