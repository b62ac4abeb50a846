/*
 * Defines the gRPC client and server plumbing for one unary call that takes an AdRequestDto and
 * returns a ServiceResponseDto, both marshalled with protobuf lite. The method and service
 * descriptors are built lazily once and then cached. Every stub and the server binding fetch them
 * through the same getters. Clients pick an async, blocking or future stub built over a Channel. A
 * server subclasses the abstract base, overrides adSearch and registers bindService, whose handler
 * forwards each request to that override by method id.
 */
package com.fenrafen.bcg.sunspot.ad.spi;

import com.google.common.util.concurrent.ListenableFuture;

import com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto;
import com.fenrafen.bcg.sunspot.ad.dto.ServiceResponseDto;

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

public final class AdSearcherGrpc {
    /**
     * Fully qualified service name that prefixes the method name on the wire, so client and server
     * must use exactly the same string.
     */
    public static final String SERVICE_NAME = "bcg.sunspot.ad.spi.AdSearcher";
    /**
     * Volatile so that a descriptor published under the lock is seen fully built by threads that
     * read it without locking.
     */
    private static volatile MethodDescriptor<AdRequestDto, ServiceResponseDto> getAdSearchMethod;
    private static volatile ServiceDescriptor serviceDescriptor;

    private AdSearcherGrpc() {
    }

    @RpcMethod(fullMethodName = "bcg.sunspot.ad.spi.AdSearcher/AdSearch", methodType = MethodDescriptor.MethodType.UNARY, requestType = AdRequestDto.class, responseType = ServiceResponseDto.class)
    public static MethodDescriptor<AdRequestDto, ServiceResponseDto> getAdSearchMethod() {
        // Double-checked locking: the unlocked read skips the lock once the descriptor exists, and
        // the second read under the lock stops two threads from each building one.
        MethodDescriptor<AdRequestDto, ServiceResponseDto> methodDescriptor = getAdSearchMethod;
        if (methodDescriptor == null) {
            synchronized (AdSearcherGrpc.class) {
                methodDescriptor = getAdSearchMethod;
                if (methodDescriptor == null) {
                    // Each marshaller uses the message's default instance to parse incoming bytes;
                    // setSampledToLocalTracing flags this method for local tracing.
                    MethodDescriptor<AdRequestDto, ServiceResponseDto> build = MethodDescriptor.<AdRequestDto, ServiceResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AdSearch")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(AdRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(ServiceResponseDto.getDefaultInstance())).build();
                    getAdSearchMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor2 = serviceDescriptor;
        if (serviceDescriptor2 == null) {
            synchronized (AdSearcherGrpc.class) {
                serviceDescriptor2 = serviceDescriptor;
                if (serviceDescriptor2 == null) {
                    // Built through getAdSearchMethod, so the service and its only method share
                    // the same cached descriptor object.
                    ServiceDescriptor build = ServiceDescriptor.newBuilder(SERVICE_NAME).addMethod(getAdSearchMethod()).build();
                    serviceDescriptor = build;
                    serviceDescriptor2 = build;
                }
            }
        }
        return serviceDescriptor2;
    }

    /**
     * The anonymous factory lets AbstractAsyncStub create the first stub with default CallOptions;
     * later variants come from build.
     */
    public static AdSearcherStub newStub(Channel channel) {
        return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<AdSearcherStub>() {
            @Override
            public AdSearcherStub newStub(Channel channel, CallOptions callOptions) {
                return new AdSearcherStub(channel, callOptions);
            }
        }, channel);
    }

    public static AdSearcherBlockingStub newBlockingStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<AdSearcherBlockingStub>() {
            @Override
            public AdSearcherBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new AdSearcherBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    public static AdSearcherFutureStub newFutureStub(Channel channel) {
        return AbstractFutureStub.newStub(new AbstractStub.StubFactory<AdSearcherFutureStub>() {
            @Override
            public AdSearcherFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new AdSearcherFutureStub(channel, callOptions);
            }
        }, channel);
    }

    public static abstract class AdSearcherImplBase implements BindableService {
        /**
         * The default reply is UNIMPLEMENTED, so a server must override this method to serve real
         * requests.
         */
        public void adSearch(AdRequestDto adRequestDto, StreamObserver<ServiceResponseDto> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(AdSearcherGrpc.getAdSearchMethod(), streamObserver);
        }

        @Override
        public final ServerServiceDefinition bindService() {
            // Method id 0 is what MethodHandlers.invoke dispatches to adSearch, so this id and
            // that switch must stay in step.
            return ServerServiceDefinition.builder(AdSearcherGrpc.getServiceDescriptor()).addMethod(AdSearcherGrpc.getAdSearchMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0))).build();
        }
    }

    public static final class AdSearcherStub extends AbstractAsyncStub<AdSearcherStub> {
        private AdSearcherStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected AdSearcherStub build(Channel channel, CallOptions callOptions) {
            return new AdSearcherStub(channel, callOptions);
        }

        public void adSearch(AdRequestDto adRequestDto, StreamObserver<ServiceResponseDto> streamObserver) {
            // Returns at once, and the response or error is later delivered to the observer.
            ClientCalls.asyncUnaryCall(getChannel().newCall(AdSearcherGrpc.getAdSearchMethod(), getCallOptions()), adRequestDto, streamObserver);
        }
    }

    public static final class AdSearcherBlockingStub extends AbstractBlockingStub<AdSearcherBlockingStub> {
        private AdSearcherBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected AdSearcherBlockingStub build(Channel channel, CallOptions callOptions) {
            return new AdSearcherBlockingStub(channel, callOptions);
        }

        public ServiceResponseDto adSearch(AdRequestDto adRequestDto) {
            // Blocks the calling thread until the reply arrives, and failures are thrown as
            // StatusRuntimeException.
            return (ServiceResponseDto) ClientCalls.blockingUnaryCall(getChannel(), AdSearcherGrpc.getAdSearchMethod(), getCallOptions(), adRequestDto);
        }
    }

    public static final class AdSearcherFutureStub extends AbstractFutureStub<AdSearcherFutureStub> {
        private AdSearcherFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected AdSearcherFutureStub build(Channel channel, CallOptions callOptions) {
            return new AdSearcherFutureStub(channel, callOptions);
        }

        public ListenableFuture<ServiceResponseDto> adSearch(AdRequestDto adRequestDto) {
            // Returns at once, and the future completes with the reply or fails with the call's
            // status.
            return ClientCalls.futureUnaryCall(getChannel().newCall(AdSearcherGrpc.getAdSearchMethod(), getCallOptions()), adRequestDto);
        }
    }

    /**
     * Adapts the implementation to every ServerCalls method kind, though bindService only
     * registers it as a unary handler.
     */
    private static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final AdSearcherImplBase serviceImpl;

        MethodHandlers(AdSearcherImplBase adSearcherImplBase, int i) {
            this.serviceImpl = adSearcherImplBase;
            this.methodId = i;
        }

        @Override
        public StreamObserver<Req> invoke(StreamObserver<Resp> streamObserver) {
            // The streaming entry point is never expected to run, since the service's one method
            // is unary.
            throw new AssertionError();
        }

        @Override
        public void invoke(Req req, StreamObserver<Resp> streamObserver) {
            // Id 0 is the only id bound in bindService, so reaching the AssertionError means a
            // binding mismatch.
            int i = this.methodId;
            if (i == 0) {
                this.serviceImpl.adSearch((AdRequestDto) req, (StreamObserver) streamObserver);
            } else {
                throw new AssertionError();
            }
        }
    }
}
