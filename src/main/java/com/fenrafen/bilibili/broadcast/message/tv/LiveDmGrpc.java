/*
 * Builds the gRPC client and server bindings for a service with four server-streaming calls, each
 * taking a protobuf Empty request and returning a stream of replies. A method descriptor for each
 * call is built lazily and cached in a volatile static field. The async and blocking stubs send
 * calls through those descriptors. On the server side, bindService pairs each descriptor with a
 * MethodHandlers carrying an int id, and that id sends each incoming call back to the matching
 * overridable method of a LiveDmImplBase subclass. getServiceDescriptor gathers the same four
 * descriptors under the service name.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

/**
 * Only static members and nested types live here, and every descriptor cache in it locks on this
 * class object.
 */
public final class LiveDmGrpc {

  /**
   * The private constructor keeps the class from being instantiated, since it holds only static
   * factories and nested types.
   */
  private LiveDmGrpc() {}

  /**
   * Each full method name is this prefix, a slash and the method name, for example
   * "bilibili.broadcast.message.tv.LiveDm/DmActivity". The descriptor builders below spell the
   * prefix as a literal, so a rename must change both places.
   */
  public static final String SERVICE_NAME = "bilibili.broadcast.message.tv.LiveDm";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply> getDmActivityMethod;

  /**
   * The annotation repeats the name, request type, response type and call type set on the builder
   * below, so the two must be edited together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DmActivity",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply> getDmActivityMethod() {
    // The volatile field is read once into this local, so the fast path needs no lock and returns
    // the value it tested.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply> getDmActivityMethod;
    // First check without the lock: once the descriptor exists, every later call returns here
    // without synchronizing.
    if ((getDmActivityMethod = LiveDmGrpc.getDmActivityMethod) == null) {
      // The lock is the class object, shared by all descriptor getters and getServiceDescriptor,
      // so at most one of them builds at a time.
      synchronized (LiveDmGrpc.class) {
        // The field is checked again under the lock because another thread may have built and
        // published the descriptor while this one waited.
        if ((getDmActivityMethod = LiveDmGrpc.getDmActivityMethod) == null) {
          // The descriptor is fully built before the volatile write publishes it, so other threads
          // never see a partly built one. The lite marshallers take their message type from each
          // class's default instance.
          LiveDmGrpc.getDmActivityMethod = getDmActivityMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.LiveDm", "DmActivity"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.getDefaultInstance()))
              .build();
        }
      }
    }
    // The local is returned instead of the field, which avoids a second volatile read.
    return getDmActivityMethod;
  }

  /**
   * This cache works like getDmActivityMethod's but is lazily filled for the DmLiveMsgDelay call.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> getDmLiveMsgDelayMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DmLiveMsgDelay",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> getDmLiveMsgDelayMethod() {
    // The same double-checked pattern is used here. DmLiveMsgDelay streams the same DmLiveReply
    // type as DmLiveMsg, and only the method name tells the two calls apart.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> getDmLiveMsgDelayMethod;
    if ((getDmLiveMsgDelayMethod = LiveDmGrpc.getDmLiveMsgDelayMethod) == null) {
      synchronized (LiveDmGrpc.class) {
        if ((getDmLiveMsgDelayMethod = LiveDmGrpc.getDmLiveMsgDelayMethod) == null) {
          // Only the method name "DmLiveMsgDelay" and the response type differ from the DmActivity
          // builder. The marshaller, streaming type and tracing flag are the same.
          LiveDmGrpc.getDmLiveMsgDelayMethod = getDmLiveMsgDelayMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.LiveDm", "DmLiveMsgDelay"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDmLiveMsgDelayMethod;
  }

  /**
   * This caches the descriptor for DmLiveMsg, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> getDmLiveMsgMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DmLiveMsg",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> getDmLiveMsgMethod() {
    // This works the same way as the other getters, with a single volatile read, then a locked
    // recheck, then a build.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> getDmLiveMsgMethod;
    if ((getDmLiveMsgMethod = LiveDmGrpc.getDmLiveMsgMethod) == null) {
      synchronized (LiveDmGrpc.class) {
        if ((getDmLiveMsgMethod = LiveDmGrpc.getDmLiveMsgMethod) == null) {
          // This one shares DmLiveReply with the delay variant, so the two descriptors differ only
          // by their full method name.
          LiveDmGrpc.getDmLiveMsgMethod = getDmLiveMsgMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.LiveDm", "DmLiveMsg"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDmLiveMsgMethod;
  }

  /**
   * This caches the descriptor for DmLiveReloadSwitch, whose replies are DmLiveSwitchReload
   * messages.
   */
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload> getDmLiveReloadSwitchMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DmLiveReloadSwitch",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload> getDmLiveReloadSwitchMethod() {
    // This uses the same lazy double-checked build as the other three descriptor getters.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload> getDmLiveReloadSwitchMethod;
    if ((getDmLiveReloadSwitchMethod = LiveDmGrpc.getDmLiveReloadSwitchMethod) == null) {
      synchronized (LiveDmGrpc.class) {
        if ((getDmLiveReloadSwitchMethod = LiveDmGrpc.getDmLiveReloadSwitchMethod) == null) {
          LiveDmGrpc.getDmLiveReloadSwitchMethod = getDmLiveReloadSwitchMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.LiveDm", "DmLiveReloadSwitch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDmLiveReloadSwitchMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LiveDmStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how the shared stub code reaches the private LiveDmStub
    // constructor.
    io.grpc.stub.AbstractStub.StubFactory<LiveDmStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LiveDmStub>() {
        @java.lang.Override
        public LiveDmStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LiveDmStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub starts the stub with default call options. Later calls such as
    // withDeadline produce new stubs through the build override.
    return LiveDmStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LiveDmBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This factory plays the same role for the blocking stub, whose constructor is also private.
    io.grpc.stub.AbstractStub.StubFactory<LiveDmBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LiveDmBlockingStub>() {
        @java.lang.Override
        public LiveDmBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LiveDmBlockingStub(channel, callOptions);
        }
      };
    // The blocking stub starts with default call options, like the async one.
    return LiveDmBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LiveDmFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub is created through its own factory in the same way.
    io.grpc.stub.AbstractStub.StubFactory<LiveDmFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LiveDmFutureStub>() {
        @java.lang.Override
        public LiveDmFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LiveDmFutureStub(channel, callOptions);
        }
      };
    // This returns a future stub on default options. The service has no unary calls, so this stub
    // exposes no call methods of its own.
    return LiveDmFutureStub.newStub(factory, channel);
  }

  /**
   * A server implementation extends this class and overrides the calls it serves. Any call left
   * unoverridden answers with an UNIMPLEMENTED status.
   */
  public static abstract class LiveDmImplBase implements io.grpc.BindableService {

    public void dmActivity(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply> responseObserver) {
      // This fails the call on the response observer with UNIMPLEMENTED, naming the method from
      // its descriptor. No reply message is sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDmActivityMethod(), responseObserver);
    }

    public void dmLiveMsg(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDmLiveMsgMethod(), responseObserver);
    }

    public void dmLiveMsgDelay(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDmLiveMsgDelayMethod(), responseObserver);
    }

    public void dmLiveReloadSwitch(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDmLiveReloadSwitchMethod(), responseObserver);
    }

    /**
     * bindService is final, so every call is routed through MethodHandlers. The addMethod order
     * follows the METHODID values 0 to 3, not the order in which the handler methods are declared.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getDmLiveMsgMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply>(
                  this, METHODID_DM_LIVE_MSG)))
          .addMethod(
            getDmLiveReloadSwitchMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload>(
                  this, METHODID_DM_LIVE_RELOAD_SWITCH)))
          .addMethod(
            getDmLiveMsgDelayMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply>(
                  this, METHODID_DM_LIVE_MSG_DELAY)))
          .addMethod(
            getDmActivityMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply>(
                  this, METHODID_DM_ACTIVITY)))
          .build();
    }
  }

  /**
   * Calls on this stub return at once. Replies, errors and completion all arrive on the given
   * StreamObserver.
   */
  public static final class LiveDmStub extends io.grpc.stub.AbstractAsyncStub<LiveDmStub> {
    private LiveDmStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LiveDmStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LiveDmStub(channel, callOptions);
    }

    public void dmActivity(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply> responseObserver) {
      // Each invocation opens a new ClientCall on the stub's channel using its current call
      // options, then sends the single request and half-closes.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDmActivityMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Replies for DmLiveMsg are delivered to the observer as the server streams them.
     */
    public void dmLiveMsg(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDmLiveMsgMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * This is the same as dmLiveMsg except that it goes through the DmLiveMsgDelay descriptor.
     */
    public void dmLiveMsgDelay(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDmLiveMsgDelayMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * DmLiveSwitchReload messages stream to the observer until the server completes or fails the
     * call.
     */
    public void dmLiveReloadSwitch(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDmLiveReloadSwitchMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each call on this stub returns an Iterator, and its hasNext and next block the caller until
   * the next message, the end of the stream or an error.
   */
  public static final class LiveDmBlockingStub extends io.grpc.stub.AbstractBlockingStub<LiveDmBlockingStub> {
    private LiveDmBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LiveDmBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LiveDmBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply> dmActivity(
        com.google.protobuf.Empty request) {
      // A failed call shows up as a StatusRuntimeException thrown from the iterator, not from this
      // method.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDmActivityMethod(), getCallOptions(), request);
    }

    /**
     * The returned iterator yields DmLiveReply messages for DmLiveMsg.
     */
    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> dmLiveMsg(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDmLiveMsgMethod(), getCallOptions(), request);
    }

    /**
     * This yields DmLiveReply messages from the delay variant.
     */
    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply> dmLiveMsgDelay(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDmLiveMsgDelayMethod(), getCallOptions(), request);
    }

    /**
     * This yields DmLiveSwitchReload messages.
     */
    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload> dmLiveReloadSwitch(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDmLiveReloadSwitchMethod(), getCallOptions(), request);
    }
  }

  /**
   * Only the build override is defined here. Its factory javadoc limits future stubs to unary
   * calls, and this service declares none.
   */
  public static final class LiveDmFutureStub extends io.grpc.stub.AbstractFutureStub<LiveDmFutureStub> {
    private LiveDmFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LiveDmFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LiveDmFutureStub(channel, callOptions);
    }
  }

  /**
   * These ids only need to be distinct and to match the cases in MethodHandlers.invoke, because
   * bindService hands each one to the handler for its descriptor.
   */
  private static final int METHODID_DM_LIVE_MSG = 0;
  private static final int METHODID_DM_LIVE_RELOAD_SWITCH = 1;
  private static final int METHODID_DM_LIVE_MSG_DELAY = 2;
  private static final int METHODID_DM_ACTIVITY = 3;

  /**
   * One class implements all four handler shapes, so a single type can be passed to any
   * ServerCalls adapter. Only server streaming is used here.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that receives dispatched calls is always the LiveDmImplBase whose
     * bindService created this handler.
     */
    private final LiveDmImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LiveDmImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with a descriptor whose request
      // and response types match the case.
      switch (methodId) {
        case METHODID_DM_LIVE_MSG:
          serviceImpl.dmLiveMsg((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply>) responseObserver);
          break;
        case METHODID_DM_LIVE_RELOAD_SWITCH:
          serviceImpl.dmLiveReloadSwitch((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload>) responseObserver);
          break;
        case METHODID_DM_LIVE_MSG_DELAY:
          serviceImpl.dmLiveMsgDelay((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply>) responseObserver);
          break;
        case METHODID_DM_ACTIVITY:
          serviceImpl.dmActivity((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply>) responseObserver);
          break;
        default:
          // An unknown id can only come from a MethodHandlers built with an id missing from this
          // switch.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // This overload serves client-streaming and bidi calls. None are registered, so every id
      // reaches the AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * This field caches the service descriptor, built once by the getter below.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * This uses the same double-checked locking as the method getters, on the same class lock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LiveDmGrpc.class) {
        // The field is read again under the lock in case another thread built the descriptor
        // meanwhile.
        result = serviceDescriptor;
        if (result == null) {
          // The descriptor getters are called while this thread holds the class lock. Their own
          // synchronized blocks take the same lock again, which Java allows. Methods are added in
          // the same order as in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getDmLiveMsgMethod())
              .addMethod(getDmLiveReloadSwitchMethod())
              .addMethod(getDmLiveMsgDelayMethod())
              .addMethod(getDmActivityMethod())
              .build();
        }
      }
    }
    // This returns the cached descriptor, or the one just built.
    return result;
  }
}
