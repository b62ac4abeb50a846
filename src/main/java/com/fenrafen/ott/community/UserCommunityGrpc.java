/*
 * Defines the client and server bindings for a gRPC service with three unary methods. Lazily built
 * method descriptors feed one service descriptor. Three client stub types (callback, blocking and
 * future) send calls through a Channel, and a server base class binds each method to a handler
 * that is chosen by an integer id. Every lazy descriptor is published through a volatile field and
 * built under the class monitor, so any thread may call the getters in any order. On the server
 * side, the ids passed to MethodHandlers in bindService must match the branches in
 * MethodHandlers.invoke.
 */
package com.fenrafen.ott.community;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.RpcMethod;

public final class UserCommunityGrpc {
    /**
     * Handler ids checked by MethodHandlers.invoke. bindService passes the same values as the
     * literals 0, 1 and 2, so changing a constant here alone does not change dispatch.
     */
    private static final int METHODID_GET_HISTORY_RPC = 2;
    private static final int METHODID_HAS_LIKE = 0;
    private static final int METHODID_LIKE = 1;
    public static final String SERVICE_NAME = "bilibili.tv.interface.v1.community.UserCommunity";
    /**
     * Lazy caches. Because the fields are volatile, a thread that reads one without the lock sees
     * a fully built descriptor.
     */
    private static volatile MethodDescriptor<GetHistoryReq, GetHistoryReply> getGetHistoryRPCMethod = null;
    private static volatile MethodDescriptor<HasLikeReq, HasLikeReply> getHasLikeMethod = null;
    private static volatile MethodDescriptor<LikeReq, LikeReply> getLikeMethod = null;
    private static volatile ServiceDescriptor serviceDescriptor = null;

    private UserCommunityGrpc() {
    }

    @RpcMethod(fullMethodName = "bilibili.tv.interface.v1.community.UserCommunity/HasLike", methodType = MethodDescriptor.MethodType.UNARY, requestType = HasLikeReq.class, responseType = HasLikeReply.class)
    public static MethodDescriptor<HasLikeReq, HasLikeReply> getHasLikeMethod() {
        // Double-checked locking. The volatile field is read once into a local. Only a null result
        // takes the lock and reads the field again, so concurrent first callers build at most one
        // descriptor and later calls take no lock.
        MethodDescriptor<HasLikeReq, HasLikeReply> methodDescriptor = getHasLikeMethod;
        if (methodDescriptor == null) {
            synchronized (UserCommunityGrpc.class) {
                methodDescriptor = getHasLikeMethod;
                if (methodDescriptor == null) {
                    // The marshallers are built from the default instances and serialize and parse
                    // the protobuf-lite request and reply. The full method name is the service
                    // name, a slash, then HasLike.
                    methodDescriptor = MethodDescriptor.<HasLikeReq, HasLikeReply>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "HasLike")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(HasLikeReq.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(HasLikeReply.getDefaultInstance())).build();
                    getHasLikeMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    @RpcMethod(fullMethodName = "bilibili.tv.interface.v1.community.UserCommunity/Like", methodType = MethodDescriptor.MethodType.UNARY, requestType = LikeReq.class, responseType = LikeReply.class)
    public static MethodDescriptor<LikeReq, LikeReply> getLikeMethod() {
        // Follows the same lazy, lock-guarded pattern as getHasLikeMethod, here for the Like call.
        MethodDescriptor<LikeReq, LikeReply> methodDescriptor = getLikeMethod;
        if (methodDescriptor == null) {
            synchronized (UserCommunityGrpc.class) {
                methodDescriptor = getLikeMethod;
                if (methodDescriptor == null) {
                    methodDescriptor = MethodDescriptor.<LikeReq, LikeReply>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Like")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(LikeReq.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(LikeReply.getDefaultInstance())).build();
                    getLikeMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    @RpcMethod(fullMethodName = "bilibili.tv.interface.v1.community.UserCommunity/GetHistoryRPC", methodType = MethodDescriptor.MethodType.UNARY, requestType = GetHistoryReq.class, responseType = GetHistoryReply.class)
    public static MethodDescriptor<GetHistoryReq, GetHistoryReply> getGetHistoryRPCMethod() {
        // Follows the same lazy, lock-guarded pattern, here for GetHistoryRPC.
        MethodDescriptor<GetHistoryReq, GetHistoryReply> methodDescriptor = getGetHistoryRPCMethod;
        if (methodDescriptor == null) {
            synchronized (UserCommunityGrpc.class) {
                methodDescriptor = getGetHistoryRPCMethod;
                if (methodDescriptor == null) {
                    methodDescriptor = MethodDescriptor.<GetHistoryReq, GetHistoryReply>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetHistoryRPC")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(GetHistoryReq.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(GetHistoryReply.getDefaultInstance())).build();
                    getGetHistoryRPCMethod = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    public static ServiceDescriptor getServiceDescriptor() {
        // Follows the same double-checked pattern as the method getters, with the service
        // descriptor built at most once.
        ServiceDescriptor serviceDescriptor2 = serviceDescriptor;
        if (serviceDescriptor2 == null) {
            synchronized (UserCommunityGrpc.class) {
                serviceDescriptor2 = serviceDescriptor;
                if (serviceDescriptor2 == null) {
                    // Calls the three method getters while holding the class monitor. They lock
                    // the same monitor, and Java lets a thread re-enter a monitor it holds, so
                    // this cannot deadlock.
                    serviceDescriptor2 = ServiceDescriptor.newBuilder(SERVICE_NAME).addMethod(getHasLikeMethod()).addMethod(getLikeMethod()).addMethod(getGetHistoryRPCMethod()).build();
                    serviceDescriptor = serviceDescriptor2;
                }
            }
        }
        return serviceDescriptor2;
    }

    /**
     * Callback client. Each call returns at once and later delivers the single reply, or the
     * error, to the given StreamObserver.
     */
    public static final class UserCommunityStub extends AbstractAsyncStub<UserCommunityStub> {
        private UserCommunityStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected UserCommunityStub build(Channel channel, CallOptions callOptions) {
            return new UserCommunityStub(channel, callOptions);
        }

        public void hasLike(HasLikeReq hasLikeReq, StreamObserver<HasLikeReply> streamObserver) {
            // Makes a new ClientCall on each invocation, using this stub's current options. The
            // call sends the request once and then half-closes.
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserCommunityGrpc.getHasLikeMethod(), getCallOptions()), hasLikeReq, streamObserver);
        }

        public void like(LikeReq likeReq, StreamObserver<LikeReply> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserCommunityGrpc.getLikeMethod(), getCallOptions()), likeReq, streamObserver);
        }

        public void getHistoryRPC(GetHistoryReq getHistoryReq, StreamObserver<GetHistoryReply> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(UserCommunityGrpc.getGetHistoryRPCMethod(), getCallOptions()), getHistoryReq, streamObserver);
        }
    }

    public static UserCommunityStub newStub(Channel channel) {
        // The anonymous factory lets the library build the stub through its private constructor,
        // starting with default CallOptions.
        return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<UserCommunityStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public UserCommunityStub newStub(Channel channel, CallOptions callOptions) {
                return new UserCommunityStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Blocking client. Each method holds the calling thread until the reply arrives, and a failed
     * call is thrown as a StatusRuntimeException instead of returned.
     */
    public static final class UserCommunityBlockingStub extends AbstractBlockingStub<UserCommunityBlockingStub> {
        private UserCommunityBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected UserCommunityBlockingStub build(Channel channel, CallOptions callOptions) {
            return new UserCommunityBlockingStub(channel, callOptions);
        }

        public HasLikeReply hasLike(HasLikeReq hasLikeReq) {
            // Takes the channel and options separately because blockingUnaryCall creates the
            // ClientCall itself.
            return ClientCalls.blockingUnaryCall(getChannel(), UserCommunityGrpc.getHasLikeMethod(), getCallOptions(), hasLikeReq);
        }

        public LikeReply like(LikeReq likeReq) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserCommunityGrpc.getLikeMethod(), getCallOptions(), likeReq);
        }

        public GetHistoryReply getHistoryRPC(GetHistoryReq getHistoryReq) {
            return ClientCalls.blockingUnaryCall(getChannel(), UserCommunityGrpc.getGetHistoryRPCMethod(), getCallOptions(), getHistoryReq);
        }
    }

    public static UserCommunityBlockingStub newBlockingStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<UserCommunityBlockingStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public UserCommunityBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new UserCommunityBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Future client. Each method returns a ListenableFuture that completes with the reply or fails
     * with the call's status.
     */
    public static final class UserCommunityFutureStub extends AbstractFutureStub<UserCommunityFutureStub> {
        private UserCommunityFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected UserCommunityFutureStub build(Channel channel, CallOptions callOptions) {
            return new UserCommunityFutureStub(channel, callOptions);
        }

        public ListenableFuture<HasLikeReply> hasLike(HasLikeReq hasLikeReq) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserCommunityGrpc.getHasLikeMethod(), getCallOptions()), hasLikeReq);
        }

        public ListenableFuture<LikeReply> like(LikeReq likeReq) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserCommunityGrpc.getLikeMethod(), getCallOptions()), likeReq);
        }

        public ListenableFuture<GetHistoryReply> getHistoryRPC(GetHistoryReq getHistoryReq) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(UserCommunityGrpc.getGetHistoryRPCMethod(), getCallOptions()), getHistoryReq);
        }
    }

    /**
     * Builds the future stub with default CallOptions. Use the stub's with-methods to get copies
     * with a deadline or other options.
     */
    public static UserCommunityFutureStub newFutureStub(Channel channel) {
        return AbstractFutureStub.newStub(new AbstractStub.StubFactory<UserCommunityFutureStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public UserCommunityFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new UserCommunityFutureStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Server base. Subclasses override the three handlers, and any handler left as it is answers
     * with an UNIMPLEMENTED status.
     */
    public static abstract class UserCommunityImplBase implements BindableService {
        @Override
        public final ServerServiceDefinition bindService() {
            // Pairs each method descriptor with a handler that carries its id: 0 for HasLike, 1
            // for Like and 2 for GetHistoryRPC. The method is final, so subclasses change
            // behaviour only through the handler methods.
            return ServerServiceDefinition.builder(UserCommunityGrpc.getServiceDescriptor()).addMethod(UserCommunityGrpc.getHasLikeMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0))).addMethod(UserCommunityGrpc.getLikeMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 1))).addMethod(UserCommunityGrpc.getGetHistoryRPCMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 2))).build();
        }

        public void hasLike(HasLikeReq hasLikeReq, StreamObserver<HasLikeReply> streamObserver) {
            // Default for a subclass that leaves hasLike alone. The client gets the UNIMPLEMENTED
            // status and no reply message.
            ServerCalls.asyncUnimplementedUnaryCall(UserCommunityGrpc.getHasLikeMethod(), streamObserver);
        }

        public void like(LikeReq likeReq, StreamObserver<LikeReply> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserCommunityGrpc.getLikeMethod(), streamObserver);
        }

        public void getHistoryRPC(GetHistoryReq getHistoryReq, StreamObserver<GetHistoryReply> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(UserCommunityGrpc.getGetHistoryRPCMethod(), streamObserver);
        }
    }

    /**
     * Adapter between the gRPC server call API and UserCommunityImplBase. There is one instance
     * per bound method, and its methodId selects which handler runs.
     */
    private static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final UserCommunityImplBase serviceImpl;

        MethodHandlers(UserCommunityImplBase userCommunityImplBase, int i) {
            this.serviceImpl = userCommunityImplBase;
            this.methodId = i;
        }

        @Override // io.grpc.stub.ServerCalls.UnaryMethod
        public void invoke(Req req, StreamObserver<Resp> streamObserver) {
            // For example, the handler registered for Like has methodId 1, so the second branch
            // casts req to LikeReq and calls serviceImpl.like. The casts hold because each handler
            // is registered only with the descriptor whose marshaller produces that request type.
            // Any id outside 0 to 2 throws AssertionError.
            int i = this.methodId;
            if (i == 0) {
                this.serviceImpl.hasLike((HasLikeReq) req, (StreamObserver) streamObserver);
            } else if (i == 1) {
                this.serviceImpl.like((LikeReq) req, (StreamObserver) streamObserver);
            } else if (i != 2) {
                throw new AssertionError();
            } else {
                this.serviceImpl.getHistoryRPC((GetHistoryReq) req, (StreamObserver) streamObserver);
            }
        }

        @Override // io.grpc.stub.ServerCalls.ClientStreamingMethod
        public StreamObserver<Req> invoke(StreamObserver<Resp> streamObserver) {
            throw new AssertionError();
        }
    }
}
