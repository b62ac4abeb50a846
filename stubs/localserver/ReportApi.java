// Stand-in server, analytics: the neuron log endpoints (/log/pbmobile/realtime, /unrealtime) read each batch (gzip, protobuf AppEvent records) and keep the event ids and their extended fields; the InfoEyes collector (/log/mobile) answers an empty success.
package localserver;

import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class ReportApi {
    private ReportApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // NeuronClient.upload: a gzip body of repeated field 1, each an AppEvent (event_id: its field 1); answered 200.
        LocalServer.Handler neuron = r -> {
            byte[] body = r.str("body").getBytes(StandardCharsets.ISO_8859_1);
            try {
                CodedInputStream batch = CodedInputStream.newInstance(new GZIPInputStream(new ByteArrayInputStream(body)));
                for (int tag = batch.readTag(); tag != 0; tag = batch.readTag()) {
                    if (tag >>> 3 != 1) {
                        batch.skipField(tag);
                        continue;
                    }
                    CodedInputStream event = CodedInputStream.newInstance(batch.readByteArray());
                    String id = null;
                    Map<String, String> fields = new java.util.HashMap<>();
                    for (int t = event.readTag(); t != 0; t = event.readTag()) {
                        if (t >>> 3 == 1) {
                            id = event.readStringRequireUtf8();
                        } else if (t >>> 3 == 12) {
                            // extended_fields: a map entry (key: field 1, value: field 2)
                            CodedInputStream entry = CodedInputStream.newInstance(event.readByteArray());
                            String key = "";
                            String value = "";
                            for (int e = entry.readTag(); e != 0; e = entry.readTag()) {
                                if (e >>> 3 == 1) {
                                    key = entry.readStringRequireUtf8();
                                } else if (e >>> 3 == 2) {
                                    value = entry.readStringRequireUtf8();
                                } else {
                                    entry.skipField(e);
                                }
                            }
                            fields.put(key, value);
                        } else {
                            event.skipField(t);
                        }
                    }
                    if (id != null) {
                        synchronized (store) {
                            store.events.add(id);
                            store.eventFields.add(fields);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return LocalServer.ok(null);
        };
        routes.put("/log/pbmobile/realtime", neuron);
        routes.put("/log/pbmobile/unrealtime", neuron);
        // InfoEyesBatch: the lines of the batch (one event a line, fields by '|'), answered with an empty success.
        routes.put("/log/mobile", r -> LocalServer.ok(null));
    }
}
