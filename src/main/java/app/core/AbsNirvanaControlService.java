/*
 * Exposes a UPnP remote service whose action list is a fixed SCPD XML document, and answers each
 * incoming action by routing it on its name to a private handler. Each handler converts the
 * request's string arguments with CommonsKt helpers, calls one abstract method that a subclass
 * implements, and writes any results back onto the same action object as string out arguments.
 * Query handlers report failure when the subclass returns null, while command handlers ignore the
 * returned ActionData0 and report success. An action works only if its name and argument names
 * match in the XML, the switch and its handler.
 */
package app.core;

import com.bilibili.lib.nirvana.api.ActionData0;
import com.bilibili.lib.nirvana.api.ActionData1;
import com.bilibili.lib.nirvana.api.ActionData3;
import com.bilibili.lib.nirvana.api.ActionData4;
import com.bilibili.lib.nirvana.api.CommonsKt;
import com.bilibili.lib.nirvana.api.UPnPAction;
import com.bilibili.lib.nirvana.api.UPnPRemoteService;

/**
 * Subclasses supply only the eight abstract operations; the name, the description and the dispatch
 * are final, so an override cannot make the XML and the routing drift apart.
 */
public abstract class AbsNirvanaControlService extends UPnPRemoteService {
    @Override
    public final String getName() {
        // Fixed service name returned to the UPnP layer for every subclass.
        return "NirvanaControl";
    }

    @Override
    public final String getScpd() {
        // Declares eight actions and five state variables. Each argument's direction says whether
        // the handler reads it from the request (in) or sets it on the reply (out), and its
        // relatedStateVariable gives the type: string, i4 for signed ints, ui4 for the screen
        // size, and boolean for SignedIn and DanmakuSwitch. Renaming an action or argument here
        // without changing the matching literal in onActionRequest or the handler breaks that
        // call.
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

    /**
     * Returns false for unknown names and for query handlers whose subclass returned null, and
     * true otherwise.
     */
    @Override
    public final boolean onActionRequest(UPnPAction action) {
        // The action name is the switch key and must not be null, because a string switch on null
        // throws NullPointerException.
        String name = action.getName();
        switch (name) {
            case "GetAppInfo":
                return handleGetAppInfo(action);
            case "LoginWithCode":
                return handleLoginWithCode(action);
            case "PrepareForMirrorProjection":
                return handlePrepareForMirrorProjection(action);
            case "SetDanmakuSwitch":
                return handleSetDanmakuSwitch(action);
            case "AppendDanmaku":
                return handleAppendDanmaku(action);
            case "GetPlayInfo":
                return handleGetPlayInfo(action);
            case "GetAccountInfo":
                return handleGetAccountInfo(action);
            case "SwitchQuality":
                return handleSwitchQuality(action);
        }
        // Names not listed above fall through to here, so an action that the XML declares but the
        // switch lacks is reported as unhandled.
        return false;
    }

    private boolean handleGetAppInfo(UPnPAction action) {
        // A null result means the subclass supplied no info, and then no out argument is set.
        ActionData4<String, String, String, Boolean> data = getAppInfo();
        if (data != null) {
            // PackageName, AppKey and Signature are keyed by name, so these keys must match the
            // out argument names in the XML exactly.
            action.setArgument("PackageName", CommonsKt.anyToString(data.getOut1()));
            action.setArgument("AppKey", CommonsKt.anyToString(data.getOut2()));
            action.setArgument("Signature", CommonsKt.anyToString(data.getOut3()));
            // The Boolean goes through booleanToString rather than anyToString, matching the
            // boolean type of the SignedIn state variable.
            action.setArgument("CurrentSignedIn", CommonsKt.booleanToString(data.getOut4()));
        }
        // Success depends only on whether data was returned, not on the individual values it
        // holds.
        return data != null;
    }

    private boolean handleLoginWithCode(UPnPAction action) {
        // The ActionData0 returned by loginWithCode is discarded, so this action reports success
        // whenever it is dispatched.
        loginWithCode(CommonsKt.anyToString(action.getArgument("Code")));
        return true;
    }

    private boolean handlePrepareForMirrorProjection(UPnPAction action) {
        // Width, height and push URL are all written as text, and only when the subclass returns
        // data.
        ActionData3<Integer, Integer, String> data = prepareMirrorProjection();
        if (data != null) {
            // The order of the setArgument calls does not matter, because each value is keyed by
            // the argument name declared in the XML.
            action.setArgument("ScreenWidth", CommonsKt.anyToString(data.getOut1()));
            action.setArgument("ScreenHeight", CommonsKt.anyToString(data.getOut2()));
            action.setArgument("PushUrl", CommonsKt.anyToString(data.getOut3()));
        }
        return data != null;
    }

    private boolean handleSetDanmakuSwitch(UPnPAction action) {
        // The incoming text is converted to a primitive boolean before it reaches
        // setDanmakuSwitch. As with the other command actions, the result is ignored and true is
        // returned.
        setDanmakuSwitch(CommonsKt.stringToBoolean(action.getArgument("DesiredSwitch")));
        return true;
    }

    private boolean handleAppendDanmaku(UPnPAction action) {
        // Arguments are passed by position: content, size, type, color, danmakuId, action. Size,
        // type and color are all ints, so swapping two of them here would still compile but would
        // hand the subclass the wrong values.
        appendDanmaku(CommonsKt.anyToString(action.getArgument("Content")),
                CommonsKt.stringToInt(action.getArgument("Size")),
                CommonsKt.stringToInt(action.getArgument("Type")),
                CommonsKt.stringToInt(action.getArgument("Color")),
                CommonsKt.anyToString(action.getArgument("DanmakuId")),
                CommonsKt.anyToString(action.getArgument("Action")));
        // The six values come straight from the request, and nothing here checks whether an
        // argument was present.
        return true;
    }

    private boolean handleGetPlayInfo(UPnPAction action) {
        // Params is passed through as an opaque string, and the single Content out argument is
        // written only when the subclass returns data.
        ActionData1<String> data = getPlayInfo(CommonsKt.anyToString(action.getArgument("Params")));
        if (data != null) {
            action.setArgument("Content", CommonsKt.anyToString(data.getOut1()));
        }
        return data != null;
    }

    private boolean handleGetAccountInfo(UPnPAction action) {
        ActionData1<Integer> data = getAccountInfo();
        if (data != null) {
            // The integer VipInfo is sent as text to match its i4 state variable.
            action.setArgument("VipInfo", CommonsKt.anyToString(data.getOut1()));
        }
        return data != null;
    }

    private boolean handleSwitchQuality(UPnPAction action) {
        // Qn is parsed from text to int. SwitchQuality has no out arguments and always reports
        // success.
        switchQuality(CommonsKt.stringToInt(action.getArgument("Qn")));
        return true;
    }

    /**
     * Returns the four GetAppInfo out values in declaration order: package name, app key,
     * signature and signed-in flag. Returning null fails the action.
     */
    protected abstract ActionData4<String, String, String, Boolean> getAppInfo();

    /**
     * Receives the Code argument as text; the handler does not use the return value.
     */
    protected abstract ActionData0 loginWithCode(String code);

    /**
     * Returns width, height and push URL for PrepareForMirrorProjection; returning null fails the
     * action.
     */
    protected abstract ActionData3<Integer, Integer, String> prepareMirrorProjection();

    /**
     * Receives the parsed DesiredSwitch flag; the handler does not use the return value.
     */
    protected abstract ActionData0 setDanmakuSwitch(boolean desiredSwitch);

    /**
     * Receives the six AppendDanmaku inputs in XML order; the handler does not use the return
     * value.
     */
    protected abstract ActionData0 appendDanmaku
            (String content, int size, int type, int color, String danmakuId, String action);

    /**
     * Maps the Params text to the Content text; returning null fails the action.
     */
    protected abstract ActionData1<String> getPlayInfo(String params);

    /**
     * Returns the VipInfo integer; returning null fails the action.
     */
    protected abstract ActionData1<Integer> getAccountInfo();

    /**
     * Receives the parsed Qn value; the handler does not use the return value.
     */
    protected abstract ActionData0 switchQuality(int qn);
}
