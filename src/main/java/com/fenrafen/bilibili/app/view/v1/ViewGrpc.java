package com.fenrafen.bilibili.app.view.v1;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Call descriptors of the video detail service.
 */
public final class ViewGrpc {

    private ViewGrpc() {
    }

    public static final String SERVICE_NAME = "bilibili.app.view.v1.View";

    private static volatile MethodDescriptor<ChronosPkgReq, Chronos> getChronosPkgMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ChronosPkg",
            requestType = ChronosPkgReq.class,
            responseType = Chronos.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ChronosPkgReq, Chronos> getChronosPkgMethod() {
        MethodDescriptor<ChronosPkgReq, Chronos> method;
        if ((method = ViewGrpc.getChronosPkgMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getChronosPkgMethod) == null) {
                    ViewGrpc.getChronosPkgMethod = method = MethodDescriptor.<ChronosPkgReq, Chronos>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ChronosPkg"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ChronosPkgReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(Chronos.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<ClickActivitySeasonReq, NoReply> getClickActivitySeasonMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ClickActivitySeason",
            requestType = ClickActivitySeasonReq.class,
            responseType = NoReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ClickActivitySeasonReq, NoReply> getClickActivitySeasonMethod() {
        MethodDescriptor<ClickActivitySeasonReq, NoReply> method;
        if ((method = ViewGrpc.getClickActivitySeasonMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getClickActivitySeasonMethod) == null) {
                    ViewGrpc.getClickActivitySeasonMethod = method = MethodDescriptor.<ClickActivitySeasonReq, NoReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ClickActivitySeason"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ClickActivitySeasonReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(NoReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<ClickPlayerCardReq, NoReply> getClickPlayerCardMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ClickPlayerCard",
            requestType = ClickPlayerCardReq.class,
            responseType = NoReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ClickPlayerCardReq, NoReply> getClickPlayerCardMethod() {
        MethodDescriptor<ClickPlayerCardReq, NoReply> method;
        if ((method = ViewGrpc.getClickPlayerCardMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getClickPlayerCardMethod) == null) {
                    ViewGrpc.getClickPlayerCardMethod = method = MethodDescriptor.<ClickPlayerCardReq, NoReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ClickPlayerCard"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ClickPlayerCardReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(NoReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<ExposePlayerCardReq, NoReply> getExposePlayerCardMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ExposePlayerCard",
            requestType = ExposePlayerCardReq.class,
            responseType = NoReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ExposePlayerCardReq, NoReply> getExposePlayerCardMethod() {
        MethodDescriptor<ExposePlayerCardReq, NoReply> method;
        if ((method = ViewGrpc.getExposePlayerCardMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getExposePlayerCardMethod) == null) {
                    ViewGrpc.getExposePlayerCardMethod = method = MethodDescriptor.<ExposePlayerCardReq, NoReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ExposePlayerCard"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ExposePlayerCardReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(NoReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<SeasonReq, SeasonReply> getSeasonMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "Season",
            requestType = SeasonReq.class,
            responseType = SeasonReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<SeasonReq, SeasonReply> getSeasonMethod() {
        MethodDescriptor<SeasonReq, SeasonReply> method;
        if ((method = ViewGrpc.getSeasonMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getSeasonMethod) == null) {
                    ViewGrpc.getSeasonMethod = method = MethodDescriptor.<SeasonReq, SeasonReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Season"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(SeasonReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(SeasonReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<ShortFormVideoDownloadReq, ShortFormVideoDownloadReply> getShortFormVideoDownloadMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ShortFormVideoDownload",
            requestType = ShortFormVideoDownloadReq.class,
            responseType = ShortFormVideoDownloadReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ShortFormVideoDownloadReq, ShortFormVideoDownloadReply> getShortFormVideoDownloadMethod() {
        MethodDescriptor<ShortFormVideoDownloadReq, ShortFormVideoDownloadReply> method;
        if ((method = ViewGrpc.getShortFormVideoDownloadMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getShortFormVideoDownloadMethod) == null) {
                    ViewGrpc.getShortFormVideoDownloadMethod = method = MethodDescriptor.<ShortFormVideoDownloadReq, ShortFormVideoDownloadReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ShortFormVideoDownload"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ShortFormVideoDownloadReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ShortFormVideoDownloadReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<ViewReq, ViewReply> getViewMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "View",
            requestType = ViewReq.class,
            responseType = ViewReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ViewReq, ViewReply> getViewMethod() {
        MethodDescriptor<ViewReq, ViewReply> method;
        if ((method = ViewGrpc.getViewMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getViewMethod) == null) {
                    ViewGrpc.getViewMethod = method = MethodDescriptor.<ViewReq, ViewReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "View"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ViewReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ViewReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return method;
    }

    private static volatile MethodDescriptor<ViewProgressReq, ViewProgressReply> getViewProgressMethod;

    @RpcMethod(
            fullMethodName = SERVICE_NAME + '/' + "ViewProgress",
            requestType = ViewProgressReq.class,
            responseType = ViewProgressReply.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<ViewProgressReq, ViewProgressReply> getViewProgressMethod() {
        MethodDescriptor<ViewProgressReq, ViewProgressReply> method;
        if ((method = ViewGrpc.getViewProgressMethod) == null) {
            synchronized (ViewGrpc.class) {
                if ((method = ViewGrpc.getViewProgressMethod) == null) {
                    ViewGrpc.getViewProgressMethod = method = MethodDescriptor.<ViewProgressReq, ViewProgressReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ViewProgress"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ViewProgressReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ViewProgressReply.getDefaultInstance()))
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
            synchronized (ViewGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getChronosPkgMethod())
                            .addMethod(getClickActivitySeasonMethod())
                            .addMethod(getClickPlayerCardMethod())
                            .addMethod(getExposePlayerCardMethod())
                            .addMethod(getSeasonMethod())
                            .addMethod(getShortFormVideoDownloadMethod())
                            .addMethod(getViewMethod())
                            .addMethod(getViewProgressMethod())
                            .build();
                }
            }
        }
        return result;
    }
}
