package app.core;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.MethodDescriptor;

/**
 * Creates a ClientCall for the given method and options on the supplied channel.
 */
public interface GrpcCallFactory {

    <ReqT, RespT> ClientCall<ReqT, RespT> newCall(MethodDescriptor<ReqT, RespT> methodDesc, CallOptions options,
                                                  Channel channel);
}
