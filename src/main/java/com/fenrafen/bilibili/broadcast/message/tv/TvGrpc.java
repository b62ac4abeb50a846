package com.fenrafen.bilibili.broadcast.message.tv;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptors of the TV message streams.
 */
public final class TvGrpc {

    private TvGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.broadcast.message.tv.Tv";

    private static volatile MethodDescriptor<com.google.protobuf.Empty, AccountNotify> getAccountMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Account",
            requestType = com.google.protobuf.Empty.class,
            responseType = AccountNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, AccountNotify> getAccountMethod() {
        MethodDescriptor<com.google.protobuf.Empty, AccountNotify> method;
        if ((method = TvGrpc.getAccountMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getAccountMethod) == null) {
                    TvGrpc.getAccountMethod = method = MethodDescriptor.<com.google.protobuf.Empty, AccountNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Account"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(AccountNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, CommonPushNotify> getCommonPushMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "CommonPush",
            requestType = com.google.protobuf.Empty.class,
            responseType = CommonPushNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, CommonPushNotify> getCommonPushMethod() {
        MethodDescriptor<com.google.protobuf.Empty, CommonPushNotify> method;
        if ((method = TvGrpc.getCommonPushMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getCommonPushMethod) == null) {
                    TvGrpc.getCommonPushMethod = method = MethodDescriptor.<com.google.protobuf.Empty, CommonPushNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CommonPush"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(CommonPushNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, EsportsNotify> getEsportsMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Esports",
            requestType = com.google.protobuf.Empty.class,
            responseType = EsportsNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, EsportsNotify> getEsportsMethod() {
        MethodDescriptor<com.google.protobuf.Empty, EsportsNotify> method;
        if ((method = TvGrpc.getEsportsMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getEsportsMethod) == null) {
                    TvGrpc.getEsportsMethod = method = MethodDescriptor.<com.google.protobuf.Empty, EsportsNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Esports"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(EsportsNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, FeedClientSmartNotify> getFeedClientSmartMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "FeedClientSmart",
            requestType = com.google.protobuf.Empty.class,
            responseType = FeedClientSmartNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, FeedClientSmartNotify> getFeedClientSmartMethod() {
        MethodDescriptor<com.google.protobuf.Empty, FeedClientSmartNotify> method;
        if ((method = TvGrpc.getFeedClientSmartMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getFeedClientSmartMethod) == null) {
                    TvGrpc.getFeedClientSmartMethod = method = MethodDescriptor.<com.google.protobuf.Empty, FeedClientSmartNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "FeedClientSmart"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(FeedClientSmartNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LiveBottomConfNotify> getLiveBottomMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "LiveBottom",
            requestType = com.google.protobuf.Empty.class,
            responseType = LiveBottomConfNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LiveBottomConfNotify> getLiveBottomMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LiveBottomConfNotify> method;
        if ((method = TvGrpc.getLiveBottomMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getLiveBottomMethod) == null) {
                    TvGrpc.getLiveBottomMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LiveBottomConfNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LiveBottom"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LiveBottomConfNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LiveCommonNotify> getLiveCommonMsgMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "LiveCommonMsg",
            requestType = com.google.protobuf.Empty.class,
            responseType = LiveCommonNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LiveCommonNotify> getLiveCommonMsgMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LiveCommonNotify> method;
        if ((method = TvGrpc.getLiveCommonMsgMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getLiveCommonMsgMethod) == null) {
                    TvGrpc.getLiveCommonMsgMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LiveCommonNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LiveCommonMsg"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LiveCommonNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LiveSkipNotify> getLiveSkipMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "LiveSkip",
            requestType = com.google.protobuf.Empty.class,
            responseType = LiveSkipNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LiveSkipNotify> getLiveSkipMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LiveSkipNotify> method;
        if ((method = TvGrpc.getLiveSkipMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getLiveSkipMethod) == null) {
                    TvGrpc.getLiveSkipMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LiveSkipNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LiveSkip"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LiveSkipNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LiveStatusNotify> getLiveStatusMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "LiveStatus",
            requestType = com.google.protobuf.Empty.class,
            responseType = LiveStatusNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LiveStatusNotify> getLiveStatusMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LiveStatusNotify> method;
        if ((method = TvGrpc.getLiveStatusMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getLiveStatusMethod) == null) {
                    TvGrpc.getLiveStatusMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LiveStatusNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LiveStatus"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LiveStatusNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, MainRedDotReply> getMainRedDotMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "MainRedDot",
            requestType = com.google.protobuf.Empty.class,
            responseType = MainRedDotReply.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, MainRedDotReply> getMainRedDotMethod() {
        MethodDescriptor<com.google.protobuf.Empty, MainRedDotReply> method;
        if ((method = TvGrpc.getMainRedDotMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getMainRedDotMethod) == null) {
                    TvGrpc.getMainRedDotMethod = method = MethodDescriptor.<com.google.protobuf.Empty, MainRedDotReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MainRedDot"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(MainRedDotReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, NotifyPopReply> getNotifyPopMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "NotifyPop",
            requestType = com.google.protobuf.Empty.class,
            responseType = NotifyPopReply.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, NotifyPopReply> getNotifyPopMethod() {
        MethodDescriptor<com.google.protobuf.Empty, NotifyPopReply> method;
        if ((method = TvGrpc.getNotifyPopMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getNotifyPopMethod) == null) {
                    TvGrpc.getNotifyPopMethod = method = MethodDescriptor.<com.google.protobuf.Empty, NotifyPopReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "NotifyPop"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(NotifyPopReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, OgvPayOrderReply> getOgvPayOrderMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "OgvPayOrder",
            requestType = com.google.protobuf.Empty.class,
            responseType = OgvPayOrderReply.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, OgvPayOrderReply> getOgvPayOrderMethod() {
        MethodDescriptor<com.google.protobuf.Empty, OgvPayOrderReply> method;
        if ((method = TvGrpc.getOgvPayOrderMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getOgvPayOrderMethod) == null) {
                    TvGrpc.getOgvPayOrderMethod = method = MethodDescriptor.<com.google.protobuf.Empty, OgvPayOrderReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "OgvPayOrder"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(OgvPayOrderReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, ProjReply> getProjMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Proj",
            requestType = com.google.protobuf.Empty.class,
            responseType = ProjReply.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, ProjReply> getProjMethod() {
        MethodDescriptor<com.google.protobuf.Empty, ProjReply> method;
        if ((method = TvGrpc.getProjMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getProjMethod) == null) {
                    TvGrpc.getProjMethod = method = MethodDescriptor.<com.google.protobuf.Empty, ProjReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Proj"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ProjReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, ProjReply> getProjCoreMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ProjCore",
            requestType = com.google.protobuf.Empty.class,
            responseType = ProjReply.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, ProjReply> getProjCoreMethod() {
        MethodDescriptor<com.google.protobuf.Empty, ProjReply> method;
        if ((method = TvGrpc.getProjCoreMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getProjCoreMethod) == null) {
                    TvGrpc.getProjCoreMethod = method = MethodDescriptor.<com.google.protobuf.Empty, ProjReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ProjCore"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ProjReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, ProjLiveEventNotify> getProjLiveEventMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ProjLiveEvent",
            requestType = com.google.protobuf.Empty.class,
            responseType = ProjLiveEventNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, ProjLiveEventNotify> getProjLiveEventMethod() {
        MethodDescriptor<com.google.protobuf.Empty, ProjLiveEventNotify> method;
        if ((method = TvGrpc.getProjLiveEventMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getProjLiveEventMethod) == null) {
                    TvGrpc.getProjLiveEventMethod = method = MethodDescriptor.<com.google.protobuf.Empty, ProjLiveEventNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ProjLiveEvent"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ProjLiveEventNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, PublicityNotify> getPublicityMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Publicity",
            requestType = com.google.protobuf.Empty.class,
            responseType = PublicityNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, PublicityNotify> getPublicityMethod() {
        MethodDescriptor<com.google.protobuf.Empty, PublicityNotify> method;
        if ((method = TvGrpc.getPublicityMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getPublicityMethod) == null) {
                    TvGrpc.getPublicityMethod = method = MethodDescriptor.<com.google.protobuf.Empty, PublicityNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Publicity"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(PublicityNotify.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<com.google.protobuf.Empty, LiveViewerMsgNotify> getViewerNumMsgMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ViewerNumMsg",
            requestType = com.google.protobuf.Empty.class,
            responseType = LiveViewerMsgNotify.class,
            methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
    public static MethodDescriptor<com.google.protobuf.Empty, LiveViewerMsgNotify> getViewerNumMsgMethod() {
        MethodDescriptor<com.google.protobuf.Empty, LiveViewerMsgNotify> method;
        if ((method = TvGrpc.getViewerNumMsgMethod) == null) {
            synchronized (TvGrpc.class) {
                if ((method = TvGrpc.getViewerNumMsgMethod) == null) {
                    TvGrpc.getViewerNumMsgMethod = method = MethodDescriptor.<com.google.protobuf.Empty, LiveViewerMsgNotify>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ViewerNumMsg"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(com.google.protobuf.Empty.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(LiveViewerMsgNotify.getDefaultInstance()))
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
            synchronized (TvGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getAccountMethod())
                            .addMethod(getCommonPushMethod())
                            .addMethod(getEsportsMethod())
                            .addMethod(getFeedClientSmartMethod())
                            .addMethod(getLiveBottomMethod())
                            .addMethod(getLiveCommonMsgMethod())
                            .addMethod(getLiveSkipMethod())
                            .addMethod(getLiveStatusMethod())
                            .addMethod(getMainRedDotMethod())
                            .addMethod(getNotifyPopMethod())
                            .addMethod(getOgvPayOrderMethod())
                            .addMethod(getProjMethod())
                            .addMethod(getProjCoreMethod())
                            .addMethod(getProjLiveEventMethod())
                            .addMethod(getPublicityMethod())
                            .addMethod(getViewerNumMsgMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
