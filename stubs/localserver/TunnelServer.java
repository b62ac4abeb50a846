// Stand-in for the broadcast tunnel server (bilibili.broadcast.v1.BroadcastTunnel/CreateTunnel, the moss broadcast's
// bidirectional gRPC stream): a gRPC server on 127.0.0.1 (grpc-okhttp's server, plain text) that answers the control
// frames (auth, subscribe, unsubscribe, heartbeat) and pushes a business message to the tunnels subscribed to its path.
package localserver;

import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame;
import com.fenrafen.bilibili.broadcast.v1.BroadcastGrpc;
import com.fenrafen.bilibili.broadcast.v1.BroadcastTunnelGrpc;
import com.fenrafen.bilibili.broadcast.v1.FrameOption;
import com.fenrafen.bilibili.broadcast.v1.TargetPath;
import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import io.grpc.InsecureServerCredentials;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class TunnelServer {
    private static final String AUTH = "/" + BroadcastGrpc.SERVICE_NAME + "/Auth";
    private static final String HEARTBEAT = "/" + BroadcastGrpc.SERVICE_NAME + "/Heartbeat";
    private static final String SUBSCRIBE = "/" + BroadcastGrpc.SERVICE_NAME + "/Subscribe";
    private static final String UNSUBSCRIBE = "/" + BroadcastGrpc.SERVICE_NAME + "/Unsubscribe";

    /** Each open tunnel (its server-to-app side) and the target paths it subscribed. */
    private final Map<StreamObserver<BroadcastFrame>, Set<String>> tunnels = new ConcurrentHashMap<>();
    /** Every target path any tunnel subscribed, in order. */
    private final List<String> subscribed = new ArrayList<>();
    private final AtomicLong messageIds = new AtomicLong(1);
    private Server server;

    /** Starts serving on 127.0.0.1 (a free port) and returns "127.0.0.1:PORT". */
    synchronized String start() throws IOException {
        if (server == null) {
            ServerServiceDefinition service = ServerServiceDefinition.builder(BroadcastTunnelGrpc.SERVICE_NAME)
                    .addMethod(BroadcastTunnelGrpc.getCreateTunnelMethod(), ServerCalls.asyncBidiStreamingCall(this::open))
                    .build();
            server = OkHttpServerBuilder.forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), InsecureServerCredentials.create())
                    .addService(service)
                    .build()
                    .start();
        }
        return address();
    }

    synchronized void stop() {
        if (server != null) {
            server.shutdownNow();
            try {
                server.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    String address() {
        return "127.0.0.1:" + server.getPort();
    }

    List<String> subscribed() {
        synchronized (subscribed) {
            return new ArrayList<>(subscribed);
        }
    }

    /** Pushes the message on the method's target path to each tunnel subscribed to it; the number of tunnels reached. */
    int push(MethodDescriptor<?, ?> method, GeneratedMessageLite<?, ?> message) {
        String path = "/" + method.getFullMethodName();
        Any body = Any.newBuilder()
                .setTypeUrl("type.googleapis.com/" + message.getClass().getName().replace('$', '.'))
                .setValue(message.toByteString())
                .build();
        int reached = 0;
        for (Map.Entry<StreamObserver<BroadcastFrame>, Set<String>> e : tunnels.entrySet()) {
            if (e.getValue().contains(path)) {
                FrameOption options = FrameOption.newBuilder().setMessageId(messageIds.getAndIncrement()).build();
                send(e.getKey(), BroadcastFrame.newBuilder().setTargetPath(path).setOptions(options).setBody(body).build());
                reached++;
            }
        }
        return reached;
    }

    private StreamObserver<BroadcastFrame> open(StreamObserver<BroadcastFrame> app) {
        Set<String> paths = ConcurrentHashMap.newKeySet();
        tunnels.put(app, paths);
        return new StreamObserver<BroadcastFrame>() {
            @Override
            public void onNext(BroadcastFrame frame) {
                String path = frame.getTargetPath();
                if (path.equals(SUBSCRIBE) || path.equals(UNSUBSCRIBE)) {
                    for (String target : targets(frame)) {
                        if (path.equals(SUBSCRIBE)) {
                            paths.add(target);
                            synchronized (subscribed) {
                                subscribed.add(target);
                            }
                        } else {
                            paths.remove(target);
                        }
                    }
                }
                if (path.equals(AUTH) || path.equals(SUBSCRIBE) || path.equals(UNSUBSCRIBE) || path.equals(HEARTBEAT)) {
                    // the answer goes on the same path with the frame's sequence and status 0 (success)
                    FrameOption options = FrameOption.newBuilder().setSequence(frame.getOptions().getSequence()).build();
                    send(app, BroadcastFrame.newBuilder().setTargetPath(path).setOptions(options).build());
                }
            }

            @Override
            public void onError(Throwable t) {
                tunnels.remove(app);
            }

            @Override
            public void onCompleted() {
                tunnels.remove(app);
                synchronized (app) {
                    app.onCompleted();
                }
            }
        };
    }

    private static Set<String> targets(BroadcastFrame frame) {
        try {
            return new LinkedHashSet<>(TargetPath.parseFrom(frame.getBody().getValue()).getTargetPathsList());
        } catch (InvalidProtocolBufferException e) {
            return new LinkedHashSet<>();
        }
    }

    private static void send(StreamObserver<BroadcastFrame> app, BroadcastFrame frame) {
        synchronized (app) {
            app.onNext(frame);
        }
    }
}
