package app.core;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;

/**
 * Creates a ClientCall for the given method and options on the supplied channel.
 */
public interface GrpcCallFactory extends ClientInterceptor {

    <ReqT, RespT> ClientCall<ReqT, RespT> newCall(MethodDescriptor<ReqT, RespT> methodDesc, CallOptions options,
                                                  Channel channel);

    /** As a channel interceptor, each call is made by newCall on the next channel. */
    @Override
    default <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions, Channel next) {
        return newCall(method, callOptions, next);
    }
}
