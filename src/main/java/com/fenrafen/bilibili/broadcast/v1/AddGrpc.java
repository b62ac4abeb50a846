package com.fenrafen.bilibili.broadcast.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptor of the add stream.
 */
public final class AddGrpc {

    private AddGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.v1.Add";

    private static volatile MethodDescriptor<AddParams, AddResult> getAddMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Add",
            requestType = AddParams.class,
            responseType = AddResult.class,
            methodType = MethodDescriptor.MethodType.BIDI_STREAMING)
    public static MethodDescriptor<AddParams, AddResult> getAddMethod() {
        MethodDescriptor<AddParams, AddResult> method;
        if ((method = AddGrpc.getAddMethod) == null) {
            synchronized (AddGrpc.class) {
                if ((method = AddGrpc.getAddMethod) == null) {
                    AddGrpc.getAddMethod = method = MethodDescriptor.<AddParams, AddResult>newBuilder()
                            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Add"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(AddParams.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(AddResult.getDefaultInstance()))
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
            synchronized (AddGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getAddMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
