// Stand-in for the native UPnP renderer library (libnirvana, loaded by NativeBridge; no registry serves it): a Robolectric shadow of NativeBridge that keeps the renderer's devices, services, state variables, actions and DIDL objects by handle, and a sender's side (send) that hands an action to the Java side as the library's HTTP server does.
package com.galrator.tv.yst;

import com.bilibili.lib.nirvana.core.internal.bridge.JvmBridge;
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The renderer as the app's Java side sees it through NativeBridge: a renderer created by rendererCreate holds what
 * the app sets on it and the services it registers (each bound to its Java service, with its state variables); an
 * action that a sender sends ({@link #send}) reaches the service's Java side through JvmBridge.onActionRequest on a
 * thread of the renderer's, with its arguments, and comes back with the arguments the Java side set or its error;
 * DIDL metadata is parsed into media objects (items and containers with their id, class, title and description).
 * It opens no socket: a sender is whoever calls {@link #send}.
 */
@Implements(className = "com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge")
public class NirvanaRenderer {
    private static final AtomicLong handles = new AtomicLong(0x1000);
    private static final Map<Long, Object> objects = new HashMap<>();

    /** A service a renderer registered: its type and Java binding, and its state variables. */
    private static final class Service {
        final long renderer;
        final String type;
        final String id;
        final String name;
        final UPnPJvmServiceInternal binding;
        final Map<String, String> variables = new LinkedHashMap<>();

        Service(long renderer, String type, String id, String name, UPnPJvmServiceInternal binding) {
            this.renderer = renderer;
            this.type = type;
            this.id = id;
            this.name = name;
            this.binding = binding;
        }
    }

    /** An action in flight: its name, in and out arguments, and the error the Java side set. */
    private static final class Action {
        final String name;
        final Map<String, String> arguments = new LinkedHashMap<>();
        int errorCode;
        String errorMessage = "";

        Action(String name) {
            this.name = name;
        }
    }

    private static synchronized long put(Object o) {
        long h = handles.incrementAndGet();
        objects.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    private static synchronized void drop(long handle) {
        objects.remove(handle);
    }

    /** The renderer's own fields (uuid, friendly name, versions ...), as the app set them. */
    private static Map<String, String> renderer(long handle) {
        return get(handle);
    }

    /**
     * A sender's action on the started renderer's service of {@code serviceType} (e.g. "urn:schemas-upnp-org:service:AVTransport:1"):
     * the Java side serves it on the renderer's thread; returns its out arguments, with "errorCode" (0 when served).
     */
    public static Map<String, String> send(String serviceType, String actionName, Map<String, String> in) throws InterruptedException {
        long service = 0;
        synchronized (NirvanaRenderer.class) {
            for (Map.Entry<Long, Object> e : objects.entrySet()) {
                Object o = e.getValue();
                if (o instanceof Service && ((Service) o).type.equals(serviceType) && "1".equals(renderer(((Service) o).renderer).get("started"))) {
                    service = e.getKey();
                }
            }
        }
        if (service == 0) {
            throw new IllegalStateException("no started renderer serves " + serviceType);
        }
        Action action = new Action(actionName);
        action.arguments.putAll(in);
        long actionHandle = put(action);
        long serviceHandle = service;
        int[] result = new int[1];
        Thread thread = new Thread(() -> result[0] = JvmBridge.onActionRequest(serviceHandle, actionHandle), "nirvana-upnp");
        thread.start();
        thread.join();
        Map<String, String> out = new LinkedHashMap<>(action.arguments);
        out.keySet().removeAll(in.keySet());
        out.put("errorCode", String.valueOf(result[0] == 0 ? action.errorCode : result[0]));
        return out;
    }

    /** The value of a state variable of the started renderer's service of {@code serviceType}, as the Java side set it last. */
    public static synchronized String stateVariable(String serviceType, String name) {
        for (Object o : objects.values()) {
            if (o instanceof Service && ((Service) o).type.equals(serviceType) && "1".equals(renderer(((Service) o).renderer).get("started"))) {
                return ((Service) o).variables.get(name);
            }
        }
        return null;
    }

    // the library is not loaded: the shadow answers its functions
    @Implementation
    protected static void __staticInitializer__() {
    }

    // region renderer
    @Implementation
    protected static long rendererCreate(Object rendererListener, boolean enableHeartBeat) {
        Map<String, String> fields = new HashMap<>();
        fields.put("heartBeat", String.valueOf(enableHeartBeat));
        return put(fields);
    }

    @Implementation
    protected static void rendererStart(long handle) {
        renderer(handle).put("started", "1");
    }

    @Implementation
    protected static void rendererStop(long handle) {
        renderer(handle).put("started", "0");
    }

    @Implementation
    protected static void rendererRelease(long handle) {
        drop(handle);
    }

    @Implementation
    protected static void hide(long handle, boolean hide) {
        renderer(handle).put("hidden", String.valueOf(hide));
    }

    @Implementation
    protected static void rendererSetUUID(long handle, String value) {
        renderer(handle).put("uuid", value);
    }

    @Implementation
    protected static void rendererSetFriendlyName(long handle, String value) {
        renderer(handle).put("friendlyName", value);
    }

    @Implementation
    protected static void rendererSetHostVersion(long handle, String value) {
        renderer(handle).put("hostVersion", value);
    }

    @Implementation
    protected static void rendererSetOttVersion(long handle, String value) {
        renderer(handle).put("ottVersion", value);
    }

    @Implementation
    protected static void rendererSetCapabilityBitmap(long handle, long value) {
        renderer(handle).put("capability", String.valueOf(value));
    }

    @Implementation
    protected static void rendererSetChannelName(long handle, String value) {
        renderer(handle).put("channel", value);
    }

    @Implementation
    protected static void rendererSetModelName(long handle, String value) {
        renderer(handle).put("model", value);
    }

    @Implementation
    protected static void rendererSetBrandName(long handle, String value) {
        renderer(handle).put("brand", value);
    }

    @Implementation
    protected static long rendererGetSessionManagerHandle(long handle) {
        return handle;
    }

    /** The address of the renderer's NVA link endpoint as a peer reaches it: this host and the renderer's uuid (nothing listens on it here). */
    @Implementation
    protected static String rendererGetNvaLinkAddress(long handle, String peerHost) {
        return "nva://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + "/" + renderer(handle).get("uuid");
    }

    @Implementation
    protected static long rendererRegisterService(long handle, String type, String id, String name, String lastChangeNamespace,
                                                  String scpdDesc, UPnPJvmServiceInternal service) {
        return put(new Service(handle, type, id, name, service));
    }
    // endregion

    // region controller: the control point (the app's device search) finds no other device here
    @Implementation
    protected static long controllerCreate(Object controllerListener) {
        return put(new HashMap<String, String>());
    }

    @Implementation
    protected static long controllerGetSessionManagerHandle(long controller) {
        return controller;
    }

    @Implementation
    protected static void controllerStart(long controller) {
    }

    @Implementation
    protected static void controllerStop(long controller) {
    }

    @Implementation
    protected static void controllerSearch(long controller) {
    }

    @Implementation
    protected static void controllerSearch(long controller, double frequency, int repeatCount) {
    }

    @Implementation
    protected static void controllerStopSearch(long controller) {
    }

    @Implementation
    protected static void controllerRelease(long controller) {
        drop(controller);
    }
    // endregion

    // region service
    @Implementation
    protected static UPnPJvmServiceInternal serviceGetBindingJvmService(long service) {
        Service s = get(service);
        return s == null ? null : s.binding;
    }

    @Implementation
    protected static String serviceGetType(long service) {
        return ((Service) get(service)).type;
    }

    @Implementation
    protected static String serviceGetId(long service) {
        return ((Service) get(service)).id;
    }

    @Implementation
    protected static String serviceGetName(long service) {
        return ((Service) get(service)).name;
    }

    @Implementation
    protected static int serviceSetStateVariable(long service, String name, String value) {
        Service s = get(service);
        synchronized (NirvanaRenderer.class) {
            s.variables.put(name, value);
        }
        return 0;
    }

    @Implementation
    protected static int serviceSetStateVariableRate(long service, String name, long nanos) {
        return 0;
    }

    @Implementation
    protected static int serviceDisableIndirectEventing(long service, String name) {
        return 0;
    }
    // endregion

    // region action
    @Implementation
    protected static String actionRefGetName(long action) {
        return ((Action) get(action)).name;
    }

    @Implementation
    protected static String actionRefGetArgument(long action, String name) {
        return ((Action) get(action)).arguments.get(name);
    }

    @Implementation
    protected static void actionRefSetArgument(long action, String name, String value) {
        ((Action) get(action)).arguments.put(name, value);
    }

    @Implementation
    protected static int actionRefGetErrorCode(long action) {
        return ((Action) get(action)).errorCode;
    }

    @Implementation
    protected static String actionRefGetErrorMessage(long action) {
        return ((Action) get(action)).errorMessage;
    }

    @Implementation
    protected static void actionRefSetError(long action, int code, String message) {
        Action a = get(action);
        a.errorCode = code;
        a.errorMessage = message;
    }

    @Implementation
    protected static void actionRefRelease(long action) {
        drop(action);
    }
    // endregion

    // region didl
    /** One media object per item or container of the DIDL-Lite document; none when it doesn't parse. */
    @Implementation
    protected static long[] didlFromDidl(String didl) {
        List<Long> list = new ArrayList<>();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(didl))).getDocumentElement();
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                if (n instanceof Element && (local(n).equals("item") || local(n).equals("container"))) {
                    Element e = (Element) n;
                    Map<String, String> o = new HashMap<>();
                    o.put("container", String.valueOf(local(n).equals("container")));
                    o.put("id", e.getAttribute("id"));
                    o.put("parentID", e.getAttribute("parentID"));
                    NodeList fields = e.getChildNodes();
                    for (int j = 0; j < fields.getLength(); j++) {
                        if (fields.item(j) instanceof Element) {
                            o.put(local(fields.item(j)), fields.item(j).getTextContent());
                        }
                    }
                    list.add(put(o));
                }
            }
        } catch (Exception e) {
            // not DIDL-Lite: no objects
        }
        long[] handles = new long[list.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = list.get(i);
        }
        return handles;
    }

    private static String local(Node n) {
        String name = n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static String field(long object, String name) {
        Map<String, String> o = get(object);
        String v = o.get(name);
        return v == null ? "" : v;
    }

    @Implementation
    protected static boolean mediaObjectIsContainer(long object) {
        return Boolean.parseBoolean(field(object, "container"));
    }

    @Implementation
    protected static String mediaObjectGetTitle(long object) {
        return field(object, "title");
    }

    @Implementation
    protected static String mediaObjectGetLongDescription(long object) {
        return field(object, "longDescription");
    }

    @Implementation
    protected static void mediaObjectRelease(long object) {
        drop(object);
    }

    /** "H:MM:SS" (fractions dropped) to seconds; -1 when it is not a time. */
    @Implementation
    protected static int didlParseTimeStamp(String time) {
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + (int) Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Implementation
    protected static String didlFormatTimeStamp(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
    // endregion
}
