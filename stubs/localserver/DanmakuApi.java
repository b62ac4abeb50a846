// Stand-in server, danmaku: the player's gRPC danmaku methods (bilibili.tv.interface.v1.DM), which the app's moss client
// sends over HTTP/1.1 as one gRPC frame (LocalServer hands the frame in the "grpc" param) and reads back framed.
package localserver;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class DanmakuApi {
    private DanmakuApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // DanmakuRpcWrapper.requestDanmakuView: DmViewReq {1 pid, 2 oid} -> DmViewReply {1 closed}. The danmaku of a
        // cid that danmaku.json has no lines for (or marks "closed") are closed.
        routes.put("/bilibili.tv.interface.v1.DM/DmView", r -> {
            Map<Integer, Long> req = fields(r);
            JSONObject entry = Store.find(store.danmaku, "cid", req.getOrDefault(2, 0L));
            boolean closed = entry == null || entry.getBooleanValue("closed");
            return frame(out -> out.writeBool(1, closed));
        });
        // DanmakuRpcWrapper2.fetchDanmakuSegment: DmSegMobileReq {1 pid, 2 oid, 4 segment_index} -> DmSegMobileReply,
        // the same lines as the HTTP method /x/v2/dm/list/seg.so.
        routes.put("/bilibili.tv.interface.v1.DM/DmSegMobile", r -> {
            Map<Integer, Long> req = fields(r);
            byte[] reply = VideoApi.danmakuSegment(store, req.getOrDefault(2, 0L), Math.max(1, req.getOrDefault(4, 1L)));
            return frame(out -> out.writeRawBytes(reply));
        });
    }

    interface Body {
        void write(CodedOutputStream out) throws IOException;
    }

    /** The varint fields of the request's message, by field number (other wire types are skipped). */
    private static Map<Integer, Long> fields(LocalServer.Request r) {
        byte[] frame = r.str("grpc").getBytes(StandardCharsets.ISO_8859_1);
        Map<Integer, Long> fields = new HashMap<>();
        if (frame.length < 5) {
            return fields;
        }
        try {
            // flag byte 1: the message is gzipped
            InputStream message = new ByteArrayInputStream(frame, 5, frame.length - 5);
            CodedInputStream in = CodedInputStream.newInstance(frame[0] == 1 ? new GZIPInputStream(message) : message);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if ((tag & 7) == 0) {
                    fields.put(tag >>> 3, in.readInt64());
                } else {
                    in.skipField(tag);
                }
            }
            return fields;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One uncompressed gRPC frame: flag 0, the length (4 bytes, big-endian), the message. */
    private static byte[] frame(Body body) {
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(message);
            body.write(out);
            out.flush();
            int n = message.size();
            ByteArrayOutputStream framed = new ByteArrayOutputStream();
            framed.write(new byte[] {0, (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
            message.writeTo(framed);
            return framed.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
