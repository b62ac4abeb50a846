/*
 * Defines the client stubs and the server base for a gRPC service with two streaming calls:
 * ReceiveLog, where both sides stream, and ReceiveTrace, where only the client streams. Messages
 * are encoded with protobuf-lite marshallers built from each message type's default instance. The
 * two method descriptors and the service descriptor are built lazily, once each, using
 * double-checked locking on volatile fields guarded by the class monitor. On the server, a
 * subclass of TraceServiceImplBase overrides the two handlers, and bindService routes each
 * incoming call through MethodHandlers by a numeric id. On the client, newStub returns the async
 * stub, the only stub here that exposes the two calls.
 */
package com.bilibili.lib.moss.blog;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public final class TraceServiceGrpc {

  private TraceServiceGrpc() {}

  /**
   * Prefix of every full method name; generateFullMethodName joins it with '/', giving
   * "test.ep.hassan.trace.v1.TraceService/ReceiveLog" for the first method.
   */
  public static final String SERVICE_NAME = "test.ep.hassan.trace.v1.TraceService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<LogReq,
      LogResp> getReceiveLogMethod;

  /**
   * Returns the shared descriptor for ReceiveLog, building it on first use, so every caller gets
   * the same instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReceiveLog",
      requestType = LogReq.class,
      responseType = LogResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<LogReq,
      LogResp> getReceiveLogMethod() {
    // The local copy means the volatile field is read only once on the fast path.
    io.grpc.MethodDescriptor<LogReq, LogResp> getReceiveLogMethod;
    if ((getReceiveLogMethod = TraceServiceGrpc.getReceiveLogMethod) == null) {
      synchronized (TraceServiceGrpc.class) {
        // This second check runs under the lock, so when threads race past the first null check,
        // only one of them builds the descriptor.
        if ((getReceiveLogMethod = TraceServiceGrpc.getReceiveLogMethod) == null) {
          // The value is stored to the volatile field, which publishes the fully built descriptor
          // to other threads, and is also kept in the local for the return.
          TraceServiceGrpc.getReceiveLogMethod = getReceiveLogMethod =
              io.grpc.MethodDescriptor.<LogReq, LogResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ReceiveLog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  LogReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  LogResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getReceiveLogMethod;
  }
  /**
   * Lazily filled cache for the ReceiveTrace descriptor, following the same pattern as the
   * ReceiveLog field above.
   */
  private static volatile io.grpc.MethodDescriptor<TraceReq,
      TraceResp> getReceiveTraceMethod;

  /**
   * Same lazy, lock-guarded construction as getReceiveLogMethod, but typed for a client-streaming
   * call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReceiveTrace",
      requestType = TraceReq.class,
      responseType = TraceResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<TraceReq,
      TraceResp> getReceiveTraceMethod() {
    io.grpc.MethodDescriptor<TraceReq, TraceResp> getReceiveTraceMethod;
    if ((getReceiveTraceMethod = TraceServiceGrpc.getReceiveTraceMethod) == null) {
      synchronized (TraceServiceGrpc.class) {
        if ((getReceiveTraceMethod = TraceServiceGrpc.getReceiveTraceMethod) == null) {
          TraceServiceGrpc.getReceiveTraceMethod = getReceiveTraceMethod =
              io.grpc.MethodDescriptor.<TraceReq, TraceResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ReceiveTrace"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  TraceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  TraceResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getReceiveTraceMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TraceServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create copies of this stub when call options change; newStub
    // applies it to the channel with default call options.
    io.grpc.stub.AbstractStub.StubFactory<TraceServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TraceServiceStub>() {
        @java.lang.Override
        public TraceServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TraceServiceStub(channel, callOptions);
        }
      };
    return TraceServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TraceServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub built here has no call methods, because both RPCs stream from the client.
    io.grpc.stub.AbstractStub.StubFactory<TraceServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TraceServiceBlockingStub>() {
        @java.lang.Override
        public TraceServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TraceServiceBlockingStub(channel, callOptions);
        }
      };
    return TraceServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TraceServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub built here has no call methods either, since neither RPC is unary.
    io.grpc.stub.AbstractStub.StubFactory<TraceServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TraceServiceFutureStub>() {
        @java.lang.Override
        public TraceServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TraceServiceFutureStub(channel, callOptions);
        }
      };
    return TraceServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for server implementations. Any handler that is not overridden answers its call
   * with an UNIMPLEMENTED status.
   */
  public static abstract class TraceServiceImplBase implements io.grpc.BindableService {

    /**
     * Called once per ReceiveLog call. It returns the observer that receives client messages,
     * while responseObserver is used to send replies at any time.
     */
    public io.grpc.stub.StreamObserver<LogReq> receiveLog(
        io.grpc.stub.StreamObserver<LogResp> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getReceiveLogMethod(), responseObserver);
    }

    /**
     * Called once per ReceiveTrace call. The returned observer takes the stream of TraceReq, and
     * the single TraceResp is sent through responseObserver.
     */
    public io.grpc.stub.StreamObserver<TraceReq> receiveTrace(
        io.grpc.stub.StreamObserver<TraceResp> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getReceiveTraceMethod(), responseObserver);
    }

    /**
     * Each method is registered with a server adapter whose kind matches its descriptor type:
     * client-streaming for ReceiveTrace and bidi for ReceiveLog. Both adapters call MethodHandlers
     * with the id of that method.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getReceiveTraceMethod(),
            io.grpc.stub.ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                TraceReq,
                TraceResp>(
                  this, METHODID_RECEIVE_TRACE)))
          .addMethod(
            getReceiveLogMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                LogReq,
                LogResp>(
                  this, METHODID_RECEIVE_LOG)))
          .build();
    }
  }

  /**
   * Each call opens a new ClientCall on this stub's channel, using this stub's call options.
   */
  public static final class TraceServiceStub extends io.grpc.stub.AbstractAsyncStub<TraceServiceStub> {
    private TraceServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TraceServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls this to produce a copy with changed options, for example after a
      // deadline is set.
      return new TraceServiceStub(channel, callOptions);
    }

    /**
     * Returns the observer used to send LogReq messages. Responses arrive through responseObserver
     * while requests are still being sent.
     */
    public io.grpc.stub.StreamObserver<LogReq> receiveLog(
        io.grpc.stub.StreamObserver<LogResp> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getReceiveLogMethod(), getCallOptions()), responseObserver);
    }

    /**
     * The caller sends TraceReq messages through the returned observer and must complete it. The
     * one response then arrives through responseObserver.
     */
    public io.grpc.stub.StreamObserver<TraceReq> receiveTrace(
        io.grpc.stub.StreamObserver<TraceResp> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getReceiveTraceMethod(), getCallOptions()), responseObserver);
    }
  }

  public static final class TraceServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<TraceServiceBlockingStub> {
    private TraceServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TraceServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TraceServiceBlockingStub(channel, callOptions);
    }
  }

  public static final class TraceServiceFutureStub extends io.grpc.stub.AbstractFutureStub<TraceServiceFutureStub> {
    private TraceServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TraceServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TraceServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * These ids tie bindService registrations to the switch cases in MethodHandlers, so they must
   * stay distinct.
   */
  private static final int METHODID_RECEIVE_TRACE = 0;
  private static final int METHODID_RECEIVE_LOG = 1;

  /**
   * A single adapter implements all four call shapes, and methodId picks the target handler method
   * on serviceImpl.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final TraceServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(TraceServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * This unary and server-streaming entry point has no cases, so it throws for any id.
     * bindService registers only streaming adapters, and those call the other invoke.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts hold because bindService pairs each id with the descriptor of the same request
      // and response types.
      switch (methodId) {
        case METHODID_RECEIVE_TRACE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.receiveTrace(
              (io.grpc.stub.StreamObserver<TraceResp>) responseObserver);
        case METHODID_RECEIVE_LOG:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.receiveLog(
              (io.grpc.stub.StreamObserver<LogResp>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Lazily built descriptor listing both methods; it is also the one bindService uses.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as the method getters. The nested getter calls take the
   * class lock again, which Java monitors allow re-entering.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TraceServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getReceiveTraceMethod())
              .addMethod(getReceiveLogMethod())
              .build();
        }
      }
    }
    return result;
  }
}
