/*
 * Gives lazily built gRPC method descriptors for the tracker Register service, one getter per RPC.
 * Each getter uses double-checked locking on a volatile static field, so a descriptor is built
 * once and then shared by all threads. All builders share one pattern: a method type, a full name
 * made from the service name and method name, local trace sampling, and protobuf-lite marshallers
 * made from default message instances. Six RPCs are unary and two are server streaming.
 */
package app.core;

import com.bilibili.lib.p2p.GetPeerInfoRequest;
import com.bilibili.lib.p2p.GetPeerInfoResponse;
import com.bilibili.lib.p2p.HeartbeatRequest;
import com.bilibili.lib.p2p.HeartbeatResponse;
import com.bilibili.lib.p2p.LoginRequest;
import com.bilibili.lib.p2p.LoginResponse;
import com.bilibili.lib.p2p.LogoutRequest;
import com.bilibili.lib.p2p.LogoutResponse;
import com.bilibili.lib.p2p.ReleasePeerInfoRequest;
import com.bilibili.lib.p2p.ReleasePeerInfoResponse;
import com.bilibili.lib.p2p.ReportRequest;
import com.bilibili.lib.p2p.ReportResponse;
import com.bilibili.lib.p2p.WatchConnectRequest;
import com.bilibili.lib.p2p.WatchConnectResponse;
import com.bilibili.lib.p2p.WatchHotPushRequest;
import com.bilibili.lib.p2p.WatchHotPushResponse;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * tracker register service
 */
public final class RegisterMethods {
   /**
    * Cached descriptors start null and are filled at most once by their getters; volatile makes a
    * descriptor written inside the lock visible, fully built, to readers outside it.
    */
   private static volatile MethodDescriptor<LoginRequest, LoginResponse> loginMethod;
   private static volatile MethodDescriptor<LogoutRequest, LogoutResponse> logoutMethod;
   private static volatile MethodDescriptor<HeartbeatRequest, HeartbeatResponse> heartbeatMethod;
   private static volatile MethodDescriptor<GetPeerInfoRequest, GetPeerInfoResponse> getPeerInfoMethod;
   private static volatile MethodDescriptor<WatchConnectRequest, WatchConnectResponse> watchConnectMethod;
   private static volatile MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> watchHotPushMethod;
   private static volatile MethodDescriptor<ReleasePeerInfoRequest, ReleasePeerInfoResponse> releasePeerInfoMethod;
   private static volatile MethodDescriptor<ReportRequest, ReportResponse> reportMethod;

   /**
    * Only static getters exist, so the class is never instantiated.
    */
   private RegisterMethods() {
   }

   /**
    * The annotation repeats the name, type and message classes that the builder below sets, so
    * both must change together.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/GetPeerInfo",
      methodType = MethodDescriptor.MethodType.UNARY,
      requestType = GetPeerInfoRequest.class,
      responseType = GetPeerInfoResponse.class
   )
   public static MethodDescriptor<GetPeerInfoRequest, GetPeerInfoResponse> getGetPeerInfoMethod() {
      // The volatile field is read once into a local, so the fast path after the first build costs
      // a single read.
      MethodDescriptor<GetPeerInfoRequest, GetPeerInfoResponse> method = getPeerInfoMethod;
      if (method == null) {
         // All eight getters lock the same class object, so first builds of different descriptors
         // also wait on each other.
         synchronized (RegisterMethods.class) {
            // Read again under the lock because another thread may have built the descriptor while
            // this one waited.
            method = getPeerInfoMethod;
            if (method == null) {
               // generateFullMethodName joins service and method with a slash, giving the same
               // name as in the annotation. Each marshaller parses with the message's default
               // instance as its prototype.
               method = MethodDescriptor.<GetPeerInfoRequest, GetPeerInfoResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "GetPeerInfo")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(GetPeerInfoRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(GetPeerInfoResponse.getDefaultInstance())).build();
               // Published only after build returns, so other threads never see a partly built
               // descriptor.
               getPeerInfoMethod = method;
            }
         }
      }
      // Every call after the first returns the same instance.
      return method;
   }

   /**
    * Heartbeat is unary: one request and one response per call.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/Heartbeat",
      methodType = MethodDescriptor.MethodType.UNARY,
      requestType = HeartbeatRequest.class,
      responseType = HeartbeatResponse.class
   )
   public static MethodDescriptor<HeartbeatRequest, HeartbeatResponse> getHeartbeatMethod() {
      MethodDescriptor<HeartbeatRequest, HeartbeatResponse> method = heartbeatMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = heartbeatMethod;
            if (method == null) {
               // Only the message types and the method name differ from the other unary builders.
               method = MethodDescriptor.<HeartbeatRequest, HeartbeatResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Heartbeat")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(HeartbeatRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(HeartbeatResponse.getDefaultInstance())).build();
               heartbeatMethod = method;
            }
         }
      }
      return method;
   }

   /**
    * Login is unary and shares the class-wide lock with every other getter.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/Login",
      methodType = MethodDescriptor.MethodType.UNARY,
      requestType = LoginRequest.class,
      responseType = LoginResponse.class
   )
   public static MethodDescriptor<LoginRequest, LoginResponse> getLoginMethod() {
      MethodDescriptor<LoginRequest, LoginResponse> method = loginMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = loginMethod;
            if (method == null) {
               // The marshallers are built from LoginRequest and LoginResponse default instances,
               // so those classes must be on the classpath when this first runs.
               method = MethodDescriptor.<LoginRequest, LoginResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Login")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(LoginRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(LoginResponse.getDefaultInstance())).build();
               loginMethod = method;
            }
         }
      }
      return method;
   }

   /**
    * Logout is unary and is built the same way as Login.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/Logout",
      methodType = MethodDescriptor.MethodType.UNARY,
      requestType = LogoutRequest.class,
      responseType = LogoutResponse.class
   )
   public static MethodDescriptor<LogoutRequest, LogoutResponse> getLogoutMethod() {
      MethodDescriptor<LogoutRequest, LogoutResponse> method = logoutMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = logoutMethod;
            if (method == null) {
               // The descriptor name ends in Logout, so a server must expose that exact method
               // under the same service.
               method = MethodDescriptor.<LogoutRequest, LogoutResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Logout")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(LogoutRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(LogoutResponse.getDefaultInstance())).build();
               logoutMethod = method;
            }
         }
      }
      return method;
   }

   /**
    * ReleasePeerInfo is unary, with its own cached field.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/ReleasePeerInfo",
      methodType = MethodDescriptor.MethodType.UNARY,
      requestType = ReleasePeerInfoRequest.class,
      responseType = ReleasePeerInfoResponse.class
   )
   public static MethodDescriptor<ReleasePeerInfoRequest, ReleasePeerInfoResponse> getReleasePeerInfoMethod() {
      // Null until the first call, then fixed for the life of the process.
      MethodDescriptor<ReleasePeerInfoRequest, ReleasePeerInfoResponse> method = releasePeerInfoMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = releasePeerInfoMethod;
            if (method == null) {
               method = MethodDescriptor.<ReleasePeerInfoRequest, ReleasePeerInfoResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "ReleasePeerInfo")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ReleasePeerInfoRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(ReleasePeerInfoResponse.getDefaultInstance())).build();
               releasePeerInfoMethod = method;
            }
         }
      }
      return method;
   }

   /**
    * Report is unary and follows the same build-once pattern.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/Report",
      methodType = MethodDescriptor.MethodType.UNARY,
      requestType = ReportRequest.class,
      responseType = ReportResponse.class
   )
   public static MethodDescriptor<ReportRequest, ReportResponse> getReportMethod() {
      MethodDescriptor<ReportRequest, ReportResponse> method = reportMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = reportMethod;
            if (method == null) {
               // The Report message classes supply both marshallers.
               method = MethodDescriptor.<ReportRequest, ReportResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "Report")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ReportRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(ReportResponse.getDefaultInstance())).build();
               reportMethod = method;
            }
         }
      }
      return method;
   }

   /**
    * WatchConnect is server streaming: one request and a stream of responses.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/WatchConnect",
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING,
      requestType = WatchConnectRequest.class,
      responseType = WatchConnectResponse.class
   )
   public static MethodDescriptor<WatchConnectRequest, WatchConnectResponse> getWatchConnectMethod() {
      MethodDescriptor<WatchConnectRequest, WatchConnectResponse> method = watchConnectMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = watchConnectMethod;
            if (method == null) {
               // SERVER_STREAMING is set here as well as in the annotation; a mismatch would
               // change how calls are made.
               method = MethodDescriptor.<WatchConnectRequest, WatchConnectResponse>newBuilder().setType(MethodDescriptor.MethodType.SERVER_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "WatchConnect")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(WatchConnectRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(WatchConnectResponse.getDefaultInstance())).build();
               watchConnectMethod = method;
            }
         }
      }
      return method;
   }

   /**
    * WatchHotPush is the second server-streaming RPC.
    */
   @RpcMethod(
      fullMethodName = "bilibili.p2p.b3.tracker.v1.Register/WatchHotPush",
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING,
      requestType = WatchHotPushRequest.class,
      responseType = WatchHotPushResponse.class
   )
   public static MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> getWatchHotPushMethod() {
      MethodDescriptor<WatchHotPushRequest, WatchHotPushResponse> method = watchHotPushMethod;
      if (method == null) {
         synchronized (RegisterMethods.class) {
            method = watchHotPushMethod;
            if (method == null) {
               // Built like WatchConnect, with its own message types and method name.
               method = MethodDescriptor.<WatchHotPushRequest, WatchHotPushResponse>newBuilder().setType(MethodDescriptor.MethodType.SERVER_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("bilibili.p2p.b3.tracker.v1.Register", "WatchHotPush")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(WatchHotPushRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(WatchHotPushResponse.getDefaultInstance())).build();
               watchHotPushMethod = method;
            }
         }
      }
      // Returns the cached or newly built descriptor; it is never null.
      return method;
   }
}
