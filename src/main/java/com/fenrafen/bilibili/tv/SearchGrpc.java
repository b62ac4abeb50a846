/*
 * Connects the unary SearchV2 call of the bilibili.tv.interface.v1.Search service to gRPC, for
 * both clients and servers. getSearchV2Method lazily builds and caches one method descriptor that
 * marshals SearchV2Req and SearchV2Reply as protobuf-lite messages. getServiceDescriptor wraps
 * that descriptor, and every stub and the server binding reach the call through these two getters.
 * Clients pick an async, blocking or future stub over a Channel, and each issues the same call
 * with its own CallOptions. Servers subclass SearchImplBase, whose bindService routes incoming
 * requests through MethodHandlers to searchV2.
 */
package com.fenrafen.bilibili.tv;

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

public final class SearchGrpc {
    /**
     * Id MethodHandlers uses to select searchV2; bindService passes the literal 0, so the two must
     * stay equal.
     */
    private static final int METHODID_SEARCH_V2 = 0;
    public static final String SERVICE_NAME = "bilibili.tv.interface.v1.Search";
    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully built descriptor once
     * another thread has published it.
     */
    private static volatile MethodDescriptor<SearchV2Req, SearchV2Reply> getSearchV2Method;
    private static volatile ServiceDescriptor serviceDescriptor;

    @RpcMethod(fullMethodName = "bilibili.tv.interface.v1.Search/SearchV2", methodType = MethodDescriptor.MethodType.UNARY, requestType = SearchV2Req.class, responseType = SearchV2Reply.class)
    public static MethodDescriptor<SearchV2Req, SearchV2Reply> getSearchV2Method() {
        MethodDescriptor<SearchV2Req, SearchV2Reply> methodDescriptor;
        // Reads the volatile field once without locking, so only callers that find it still null
        // take the class lock.
        MethodDescriptor<SearchV2Req, SearchV2Reply> cachedMethod = getSearchV2Method;
        if (cachedMethod == null) {
            synchronized (SearchGrpc.class) {
                // Checks again under the lock, because another thread may have built the
                // descriptor between the first check and this point; without this check, callers
                // could receive two different descriptor instances.
                methodDescriptor = getSearchV2Method;
                if (methodDescriptor == null) {
                    // The full name becomes "bilibili.tv.interface.v1.Search/SearchV2", and each
                    // marshaller uses its message's default instance to parse incoming bytes.
                    methodDescriptor = MethodDescriptor.<SearchV2Req, SearchV2Reply>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SearchV2")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(SearchV2Req.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SearchV2Reply.getDefaultInstance())).build();
                    getSearchV2Method = methodDescriptor;
                }
            }
            return methodDescriptor;
        }
        return cachedMethod;
    }

    /**
     * Async stub: the call returns at once and the reply arrives through a StreamObserver.
     */
    public static SearchStub newStub(Channel channel) {
        return SearchStub.newStub(new AbstractStub.StubFactory<SearchStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public SearchStub newStub(Channel channel, CallOptions callOptions) {
                return new SearchStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Blocking stub: the calling thread waits for each reply.
     */
    public static SearchBlockingStub newBlockingStub(Channel channel) {
        return SearchBlockingStub.newStub(new AbstractStub.StubFactory<SearchBlockingStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public SearchBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new SearchBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Future stub: each call returns a ListenableFuture of the reply.
     */
    public static SearchFutureStub newFutureStub(Channel channel) {
        return SearchFutureStub.newStub(new AbstractStub.StubFactory<SearchFutureStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public SearchFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new SearchFutureStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Uses the same double-checked locking as the method getter, and reuses that cached method
     * descriptor as the service's only method.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor descriptor;
        ServiceDescriptor cachedDescriptor = serviceDescriptor;
        if (cachedDescriptor == null) {
            synchronized (SearchGrpc.class) {
                descriptor = serviceDescriptor;
                if (descriptor == null) {
                    descriptor = ServiceDescriptor.newBuilder(SERVICE_NAME).addMethod(getSearchV2Method()).build();
                    serviceDescriptor = descriptor;
                }
            }
            return descriptor;
        }
        return cachedDescriptor;
    }

    /**
     * Server base class; a subclass that does not override searchV2 answers every call with an
     * UNIMPLEMENTED status.
     */
    public static abstract class SearchImplBase implements BindableService {
        public void searchV2(SearchV2Req request, StreamObserver<SearchV2Reply> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SearchGrpc.getSearchV2Method(), streamObserver);
        }

        @Override // io.grpc.BindableService
        public final ServerServiceDefinition bindService() {
            // Registers the one method as a unary handler whose MethodHandlers id of 0 forwards
            // each request to this instance's searchV2.
            return ServerServiceDefinition.builder(SearchGrpc.getServiceDescriptor()).addMethod(SearchGrpc.getSearchV2Method(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0))).build();
        }
    }

    private SearchGrpc() {
    }

    public static final class SearchStub extends AbstractAsyncStub<SearchStub> {
        private SearchStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected SearchStub build(Channel channel, CallOptions callOptions) {
            return new SearchStub(channel, callOptions);
        }

        /**
         * The reply is delivered through onNext followed by onCompleted, and a failure through
         * onError.
         */
        public void searchV2(SearchV2Req request, StreamObserver<SearchV2Reply> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(SearchGrpc.getSearchV2Method(), getCallOptions()), request, streamObserver);
        }
    }

    public static final class SearchBlockingStub extends AbstractBlockingStub<SearchBlockingStub> {
        private SearchBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected SearchBlockingStub build(Channel channel, CallOptions callOptions) {
            return new SearchBlockingStub(channel, callOptions);
        }

        /**
         * A failed call raises a StatusRuntimeException instead of returning a reply.
         */
        public SearchV2Reply searchV2(SearchV2Req request) {
            return (SearchV2Reply) ClientCalls.blockingUnaryCall(getChannel(), SearchGrpc.getSearchV2Method(), getCallOptions(), request);
        }
    }

    public static final class SearchFutureStub extends AbstractFutureStub<SearchFutureStub> {
        private SearchFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected SearchFutureStub build(Channel channel, CallOptions callOptions) {
            return new SearchFutureStub(channel, callOptions);
        }

        public ListenableFuture<SearchV2Reply> searchV2(SearchV2Req request) {
            // The future completes with the reply or fails with the call's status, and cancelling
            // the future cancels the call.
            return ClientCalls.futureUnaryCall(getChannel().newCall(SearchGrpc.getSearchV2Method(), getCallOptions()), request);
        }
    }

    /**
     * Implements all four gRPC handler shapes, but SearchV2 is unary, so gRPC only invokes the
     * request-taking invoke.
     */
    private static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final SearchImplBase serviceImpl;

        MethodHandlers(SearchImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override // io.grpc.stub.ServerCalls.UnaryMethod
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // Dispatches on the id given in bindService; any id other than 0 throws AssertionError
            // because no other method is registered.
            if (this.methodId == 0) {
                // The raw cast is needed because the generic Resp is not known here to be
                // SearchV2Reply.
                this.serviceImpl.searchV2((SearchV2Req) request, (StreamObserver) responseObserver);
                return;
            }
            throw new AssertionError();
        }

        @Override // io.grpc.stub.ServerCalls.ClientStreamingMethod
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            throw new AssertionError();
        }
    }
}
