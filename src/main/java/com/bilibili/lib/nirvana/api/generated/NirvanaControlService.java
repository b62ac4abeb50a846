/*
 * Publishes and calls one UPnP service named "NirvanaControl", with a server side and a client
 * side that share the same eight actions. On the server, Stub returns an SCPD XML description of
 * the service, routes each incoming ActionRequest by its action name to an overridable on* hook,
 * and writes any outputs the hook returns back onto the same request. On the client,
 * NirvanaControlClient encodes each call's inputs as a map of strings, passes them to the wrapped
 * service's invokeAction, and turns the reply's outputs back into ActionData holders for the
 * caller's Callback. Both sides encode values as strings with ArgumentCodec, so the argument names
 * and types in the SCPD, the handlers and the client must change together. Stub.query turns a
 * discovered RemoteObject into the client.
 */
package com.bilibili.lib.nirvana.api.generated;

import bl.ActionListener;
import bl.ActionRequest;
import bl.ArgumentCodec;
import bl.Callback;
import bl.RemoteObject;
import bl.ResultActionListener;
import bl.ServiceClient;
import bl.StateVariable;
import bl.UpnpService;
import bl.VoidActionListener;

import com.bilibili.lib.nirvana.api.ActionData0;
import com.bilibili.lib.nirvana.api.ActionData1;
import com.bilibili.lib.nirvana.api.ActionData3;
import com.bilibili.lib.nirvana.api.ActionData4;
import com.bilibili.lib.nirvana.api.Device;
import com.bilibili.lib.nirvana.api.UPnPRemoteService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Joins the generic UpnpService members, redeclared below with nullability annotations, with eight
 * asynchronous action methods. Each action method passes its result to a Callback instead of
 * returning it, so a caller never blocks on the network round trip.
 */
public interface NirvanaControlService extends UpnpService {
    /**
     * Server-side base class that subclasses extend. A subclass must supply getId and getType and
     * overrides only the on* hooks it supports. Every hook here returns null by default, so an
     * action with outputs fails until its hook is overridden.
     */
    abstract class Stub extends UPnPRemoteService {

        /**
         * Builds a Query whose create method wraps a located remote object in
         * NirvanaControlClient, so callers get a NirvanaControlService without naming the client
         * class. The id goes to the Query constructor unchanged.
         */
        public static Query<NirvanaControlService> query(final String id) {
            return new Query<NirvanaControlService>(id) {
                @Override
                public NirvanaControlService create(RemoteObject ro) {
                    // Only a RemoteObject that is also a UpnpService can back the client, because
                    // ServiceClient wraps a UpnpService. Any other object throws AssertionError,
                    // so create never returns null.
                    if (ro instanceof UpnpService)
                        return new NirvanaControlClient((UpnpService) ro);
                    throw new AssertionError();
                }
            };
        }

        @Override
        public final String getName() {
            // Final, so every subclass reports the same service name. This string matches the
            // service this SCPD describes.
            return "NirvanaControl";
        }

        @Override
        @NotNull
        public abstract String getId();

        /**
         * Also abstract and non-null. The service type comes from the subclass, not from this base
         * class.
         */
        @Override
        @NotNull
        public abstract String getType();

        @Override
        public final String getScpd() {
            // Returns a fixed SCPD document listing eight actions and five state variables, with
            // sendEvents="no" on every state variable. Each argument name and its in or out
            // direction must match the exact strings the handlers below read and write, and the
            // strings the client puts in its maps. The declared types set the codec used: i4
            // arguments become int through toInt, boolean ones go through toBoolean or
            // stringOfBoolean, and the two ui4 screen values are held as Integer. The method is
            // final, so subclasses cannot advertise actions that onActionRequest would not route.
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">\n" +
                    "    <specVersion>\n" +
                    "        <major>1</major>\n" +
                    "        <minor>0</minor>\n" +
                    "    </specVersion>\n" +
                    "    <actionList>\n" +
                    "        <action>\n" +
                    "            <name>GetAppInfo</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>PackageName</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>AppKey</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>Signature</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>CurrentSignedIn</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>SignedIn</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>LoginWithCode</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>Code</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>PrepareForMirrorProjection</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>ScreenWidth</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_ScreenResolution</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>ScreenHeight</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_ScreenResolution</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>PushUrl</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>SetDanmakuSwitch</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>DesiredSwitch</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>DanmakuSwitch</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>AppendDanmaku</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>Content</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>Size</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedInt</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>Type</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedInt</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>Color</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedInt</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>DanmakuId</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>Action</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>GetPlayInfo</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>Params</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "                <argument>\n" +
                    "                    <name>Content</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedString</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>GetAccountInfo</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>VipInfo</name>\n" +
                    "                    <direction>out</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedInt</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "        <action>\n" +
                    "            <name>SwitchQuality</name>\n" +
                    "            <argumentList>\n" +
                    "                <argument>\n" +
                    "                    <name>Qn</name>\n" +
                    "                    <direction>in</direction>\n" +
                    "                    <relatedStateVariable>A_ARG_TYPE_UnlimitedInt</relatedStateVariable>\n" +
                    "                </argument>\n" +
                    "            </argumentList>\n" +
                    "        </action>\n" +
                    "    </actionList>\n" +
                    "    <serviceStateTable>\n" +
                    "        <stateVariable sendEvents=\"no\">\n" +
                    "            <name>A_ARG_TYPE_UnlimitedString</name>\n" +
                    "            <dataType>string</dataType>\n" +
                    "        </stateVariable>\n" +
                    "        <stateVariable sendEvents=\"no\">\n" +
                    "            <name>A_ARG_TYPE_UnlimitedInt</name>\n" +
                    "            <dataType>i4</dataType>\n" +
                    "        </stateVariable>\n" +
                    "        <stateVariable sendEvents=\"no\">\n" +
                    "            <name>A_ARG_TYPE_ScreenResolution</name>\n" +
                    "            <dataType>ui4</dataType>\n" +
                    "        </stateVariable>\n" +
                    "        <stateVariable sendEvents=\"no\">\n" +
                    "            <name>SignedIn</name>\n" +
                    "            <dataType>boolean</dataType>\n" +
                    "        </stateVariable>\n" +
                    "        <stateVariable sendEvents=\"no\">\n" +
                    "            <name>DanmakuSwitch</name>\n" +
                    "            <dataType>boolean</dataType>\n" +
                    "        </stateVariable>\n" +
                    "    </serviceStateTable>\n" +
                    "</scpd>";
        }

        @Override
        public final boolean onActionRequest(ActionRequest request) {
            // The action name selects the handler. The language throws NullPointerException when a
            // switch gets a null String, so a request without a name fails here before any case is
            // tried.
            final String name = request.getName();
            // Matching is exact and case-sensitive against the same names the SCPD declares.
            // Renaming an action in only one of the two places makes it fall to the default
            // branch.
            switch (name) {
                case "GetAppInfo":
                    return handleGetAppInfo(request);
                case "LoginWithCode":
                    return handleLoginWithCode(request);
                case "PrepareForMirrorProjection":
                    return handlePrepareForMirrorProjection(request);
                case "SetDanmakuSwitch":
                    return handleSetDanmakuSwitch(request);
                case "AppendDanmaku":
                    return handleAppendDanmaku(request);
                case "GetPlayInfo":
                    return handleGetPlayInfo(request);
                case "GetAccountInfo":
                    return handleGetAccountInfo(request);
                case "SwitchQuality":
                    return handleSwitchQuality(request);
                // Unknown action names are reported as not handled by returning false. No argument
                // is read or written on the request.
                default:
                    return false;
            }
        }

        /**
         * Asks onGetAppInfo for four outputs and writes each one onto the request under its SCPD
         * name. For example, a hook returning ActionData4("p", "k", "s", true) sets PackageName,
         * AppKey and Signature to "p", "k" and "s", and sets CurrentSignedIn to whatever
         * stringOfBoolean(true) produces.
         */
        private boolean handleGetAppInfo(ActionRequest request) {
            ActionData4<String, String, String, Boolean> ad = onGetAppInfo();
            // A null result from the hook means the stub had nothing to return. In that case no
            // outputs are set and the method returns false, which onActionRequest passes straight
            // back to its caller.
            if (ad != null) {
                request.setArgument(
                        "PackageName",
                        ArgumentCodec.stringOf(ad.getOut1())
                );
                request.setArgument(
                        "AppKey",
                        ArgumentCodec.stringOf(ad.getOut2())
                );
                request.setArgument(
                        "Signature",
                        ArgumentCodec.stringOf(ad.getOut3())
                );
                // CurrentSignedIn is encoded with stringOfBoolean, unlike the three String outputs
                // above it. This matches the boolean SignedIn state variable, and on the client
                // side toBoolean reads it back.
                request.setArgument(
                        "CurrentSignedIn",
                        ArgumentCodec.stringOfBoolean(ad.getOut4())
                );
            }
            return ad != null;
        }

        /**
         * Override to answer GetAppInfo. The four generic slots hold, in order, PackageName,
         * AppKey, Signature and CurrentSignedIn.
         */
        protected ActionData4<String, String, String, Boolean> onGetAppInfo() {
            return null;
        }

        /**
         * Decodes the single Code input and passes it to the hook. The hook's ActionData0 result
         * is discarded, so this action reports true whether or not a subclass overrides the hook.
         */
        private boolean handleLoginWithCode(ActionRequest request) {
            onLoginWithCode(
                    ArgumentCodec.stringOf(
                            request.getArgument("Code")
                    )
            );
            return true;
        }

        /**
         * Input-only hook. Whatever it returns, including null, has no effect on the reply,
         * because the handler ignores the value.
         */
        protected ActionData0 onLoginWithCode(String code) {
            return null;
        }

        /**
         * Same pattern as handleGetAppInfo, with three outputs. ScreenWidth and ScreenHeight are
         * Integers written with stringOf, and PushUrl is a String. If the hook returns null,
         * nothing is written and the result is false.
         */
        private boolean handlePrepareForMirrorProjection(ActionRequest request) {
            ActionData3<Integer, Integer, String> ad = onPrepareForMirrorProjection();
            if (ad != null) {
                request.setArgument(
                        "ScreenWidth",
                        ArgumentCodec.stringOf(ad.getOut1())
                );
                request.setArgument(
                        "ScreenHeight",
                        ArgumentCodec.stringOf(ad.getOut2())
                );
                request.setArgument(
                        "PushUrl",
                        ArgumentCodec.stringOf(ad.getOut3())
                );
            }
            return ad != null;
        }

        /**
         * Override to answer PrepareForMirrorProjection. The slots are width, height and push URL,
         * in the order the SCPD lists them.
         */
        protected ActionData3<Integer, Integer, String> onPrepareForMirrorProjection() {
            return null;
        }

        /**
         * DesiredSwitch is decoded with toBoolean to match the boolean DanmakuSwitch state
         * variable it refers to. The handler then returns true no matter what the hook returns.
         */
        private boolean handleSetDanmakuSwitch(ActionRequest request) {
            onSetDanmakuSwitch(
                    ArgumentCodec.toBoolean(
                            request.getArgument("DesiredSwitch")
                    )
            );
            return true;
        }

        protected ActionData0 onSetDanmakuSwitch(boolean desiredSwitch) {
            return null;
        }

        /**
         * Decodes the six inputs in the hook's parameter order: Content, Size, Type, Color,
         * DanmakuId and Action. Size, Type and Color are all ints and DanmakuId and Action are
         * both Strings, so swapping two argument names would still compile and would silently mix
         * up the values. Returns true regardless of the hook's result.
         */
        private boolean handleAppendDanmaku(ActionRequest request) {
            onAppendDanmaku(
                    ArgumentCodec.stringOf(
                            request.getArgument("Content")
                    ),
                    ArgumentCodec.toInt(
                            request.getArgument("Size")
                    ),
                    ArgumentCodec.toInt(
                            request.getArgument("Type")
                    ),
                    ArgumentCodec.toInt(
                            request.getArgument("Color")
                    ),
                    ArgumentCodec.stringOf(
                            request.getArgument("DanmakuId")
                    ),
                    ArgumentCodec.stringOf(
                            request.getArgument("Action")
                    )
            );
            return true;
        }

        protected ActionData0 onAppendDanmaku(String content, int size, int type, int color, String danmakuId, String action) {
            return null;
        }

        /**
         * The only action with both an input and an output. Params is decoded and passed to the
         * hook, and the returned value is written as Content. A null result writes nothing and
         * returns false.
         */
        private boolean handleGetPlayInfo(ActionRequest request) {
            ActionData1<String> ad = onGetPlayInfo(
                    ArgumentCodec.stringOf(
                            request.getArgument("Params")
                    )
            );
            if (ad != null) {
                request.setArgument(
                        "Content",
                        ArgumentCodec.stringOf(ad.getOut1())
                );
            }
            return ad != null;
        }

        /**
         * Override to answer GetPlayInfo. The params string arrives exactly as stringOf decoded
         * it, and the value in the single slot becomes the Content output.
         */
        protected ActionData1<String> onGetPlayInfo(String params) {
            return null;
        }

        /**
         * Writes the hook's single Integer as the VipInfo output, encoded with stringOf. The
         * action fails, returning false, when the hook returns null.
         */
        private boolean handleGetAccountInfo(ActionRequest request) {
            ActionData1<Integer> ad = onGetAccountInfo();
            if (ad != null) {
                request.setArgument(
                        "VipInfo",
                        ArgumentCodec.stringOf(ad.getOut1())
                );
            }
            return ad != null;
        }

        protected ActionData1<Integer> onGetAccountInfo() {
            return null;
        }

        /**
         * Decodes Qn as an int, matching its i4 SCPD type, and always returns true. The hook's
         * return value is not used.
         */
        private boolean handleSwitchQuality(ActionRequest request) {
            onSwitchQuality(
                    ArgumentCodec.toInt(
                            request.getArgument("Qn")
                    )
            );
            return true;
        }

        protected ActionData0 onSwitchQuality(int qn) {
            return null;
        }

        /**
         * Client proxy. ServiceClient holds the wrapped UpnpService and exposes it through
         * getService(). Each method builds a string map keyed by SCPD argument names and calls
         * invokeAction. Actions with outputs use a ResultActionListener whose parseResult decodes
         * the reply. Input-only actions use VoidActionListener, and their callbacks receive
         * ActionData0.
         */
        static class NirvanaControlClient extends ServiceClient implements NirvanaControlService {
            @Override
            public void getAppInfo(Callback<ActionData4<String, String, String, Boolean>> callback) {
                // GetAppInfo has no inputs, so it uses an immutable empty map instead of
                // allocating a HashMap.
                final Map<String, String> args = Collections.emptyMap();
                getService().invokeAction(
                        "GetAppInfo",
                        args,
                        new ResultActionListener<ActionData4<String, String, String, Boolean>>(callback) {
                            @Override
                            public ActionData4<String, String, String, Boolean> parseResult(ActionRequest request) {
                                return new ActionData4<>(
                                        ArgumentCodec.stringOf(
                                                request.getArgument("PackageName")
                                        ),
                                        ArgumentCodec.stringOf(
                                                request.getArgument("AppKey")
                                        ),
                                        ArgumentCodec.stringOf(
                                                request.getArgument("Signature")
                                        ),
                                        ArgumentCodec.toBoolean(
                                                request.getArgument("CurrentSignedIn")
                                        )
                                );
                            }
                        }
                );
            }

            @Override
            public void loginWithCode(String code, Callback<ActionData0> callback) {
                // A mutable map is needed here because the input is added after the map is
                // created. The key "Code" must match what handleLoginWithCode reads.
                final Map<String, String> args = new HashMap<>();
                args.put(
                        "Code",
                        ArgumentCodec.stringOf(code)
                );
                getService().invokeAction(
                        "LoginWithCode",
                        args,
                        new VoidActionListener(callback)
                );
            }

            @Override
            public void prepareForMirrorProjection(Callback<ActionData3<Integer, Integer, String>> callback) {
                final Map<String, String> args = Collections.emptyMap();
                getService().invokeAction(
                        "PrepareForMirrorProjection",
                        args,
                        new ResultActionListener<ActionData3<Integer, Integer, String>>(callback) {
                            @Override
                            public ActionData3<Integer, Integer, String> parseResult(ActionRequest request) {
                                return new ActionData3<>(
                                        ArgumentCodec.toInt(
                                                request.getArgument("ScreenWidth")
                                        ),
                                        ArgumentCodec.toInt(
                                                request.getArgument("ScreenHeight")
                                        ),
                                        ArgumentCodec.stringOf(
                                                request.getArgument("PushUrl")
                                        )
                                );
                            }
                        }
                );
            }

            @Override
            public void setDanmakuSwitch(boolean desiredSwitch, Callback<ActionData0> callback) {
                final Map<String, String> args = new HashMap<>();
                // Encodes the flag with stringOfBoolean, so the stub's toBoolean decodes it back
                // to the same value.
                args.put(
                        "DesiredSwitch",
                        ArgumentCodec.stringOfBoolean(desiredSwitch)
                );
                getService().invokeAction(
                        "SetDanmakuSwitch",
                        args,
                        new VoidActionListener(callback)
                );
            }

            @Override
            public void appendDanmaku(String content, int size, int type, int color, String danmakuId, String action, Callback<ActionData0> callback) {
                final Map<String, String> args = new HashMap<>();
                args.put(
                        "Content",
                        ArgumentCodec.stringOf(content)
                );
                args.put(
                        "Size",
                        ArgumentCodec.stringOf(size)
                );
                args.put(
                        "Type",
                        ArgumentCodec.stringOf(type)
                );
                args.put(
                        "Color",
                        ArgumentCodec.stringOf(color)
                );
                args.put(
                        "DanmakuId",
                        ArgumentCodec.stringOf(danmakuId)
                );
                args.put(
                        "Action",
                        ArgumentCodec.stringOf(action)
                );
                getService().invokeAction(
                        "AppendDanmaku",
                        args,
                        new VoidActionListener(callback)
                );
            }

            @Override
            public void getPlayInfo(String params, Callback<ActionData1<String>> callback) {
                final Map<String, String> args = new HashMap<>();
                args.put(
                        "Params",
                        ArgumentCodec.stringOf(params)
                );
                getService().invokeAction(
                        "GetPlayInfo",
                        args,
                        new ResultActionListener<ActionData1<String>>(callback) {
                            @Override
                            public ActionData1<String> parseResult(ActionRequest request) {
                                return new ActionData1<>(
                                        ArgumentCodec.stringOf(
                                                request.getArgument("Content")
                                        )
                                );
                            }
                        }
                );
            }

            @Override
            public void getAccountInfo(Callback<ActionData1<Integer>> callback) {
                final Map<String, String> args = Collections.emptyMap();
                getService().invokeAction(
                        "GetAccountInfo",
                        args,
                        new ResultActionListener<ActionData1<Integer>>(callback) {
                            @Override
                            public ActionData1<Integer> parseResult(ActionRequest request) {
                                return new ActionData1<>(
                                        ArgumentCodec.toInt(
                                                request.getArgument("VipInfo")
                                        )
                                );
                            }
                        }
                );
            }

            @Override
            public void switchQuality(int qn, Callback<ActionData0> callback) {
                final Map<String, String> args = new HashMap<>();
                args.put(
                        "Qn",
                        ArgumentCodec.stringOf(qn)
                );
                getService().invokeAction(
                        "SwitchQuality",
                        args,
                        new VoidActionListener(callback)
                );
            }

            /**
             * Package-private, so the create method built by Stub.query is the route for getting a
             * client from outside this package.
             */
            NirvanaControlClient(UpnpService u) {
                super(u);
            }
        }
    }

    @Override
    @NotNull
    String getId();

    @Override
    @NotNull
    String getName();

    @Override
    int getVersion();

    @Override
    @NotNull
    String getType();

    @Override
    void subscribe(@NotNull Listener listener);

    @Override
    void unsubscribe(@NotNull Listener listener);

    /**
     * This is the low-level call that the action methods below are built on. The client passes the
     * SCPD action name, a string argument map and a listener that turns the reply into a Callback
     * result.
     */
    @Override
    void invokeAction(@NotNull String name, @NotNull Map<String, String> args, @NotNull ActionListener listener);

    @Override
    void onEvent(@NotNull Map<String, String> changedProps);

    @Override
    @NotNull
    Device getOwner();

    @Override
    @Nullable
    StateVariable findStateVariable(@NotNull String name);

    /**
     * Each action method below pairs with one SCPD action of the same name. Output slots arrive in
     * the callback in SCPD order, and here they are PackageName, AppKey, Signature and
     * CurrentSignedIn.
     */
    void getAppInfo(Callback<ActionData4<String, String, String, Boolean>> callback);

    /**
     * Input-only actions deliver ActionData0 to their callback, so the caller only learns whether
     * the action completed.
     */
    void loginWithCode(String code, Callback<ActionData0> callback);

    void prepareForMirrorProjection(Callback<ActionData3<Integer, Integer, String>> callback);

    void setDanmakuSwitch(boolean desiredSwitch, Callback<ActionData0> callback);

    /**
     * The arguments are sent under the names Content, Size, Type, Color, DanmakuId and Action. The
     * three ints must stay in this order to match the stub's decoding.
     */
    void appendDanmaku(String content, int size, int type, int color, String danmakuId, String action, Callback<ActionData0> callback);

    void getPlayInfo(String params, Callback<ActionData1<String>> callback);

    void getAccountInfo(Callback<ActionData1<Integer>> callback);

    /**
     * Qn is sent as its decimal string form through stringOf. The stub-side hook receives it as an
     * int.
     */
    void switchQuality(int qn, Callback<ActionData0> callback);
}
