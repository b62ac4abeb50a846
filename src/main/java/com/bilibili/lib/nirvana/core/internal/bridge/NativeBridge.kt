/*
 * Declares the JNI entry points through which Kotlin code reaches the native nirvana library. The
 * calls are grouped by the native type they act on: sessions and messages, DIDL media objects and
 * resource lists, actions, state variables, services, controllers, devices and renderers. Every
 * native object crosses the boundary as a Long handle. Create calls such as controllerCreate,
 * rendererCreate or mediaResourceCreate return a handle, and the other calls of that group take
 * it. Handles from one group feed another: a controller or renderer yields a session manager
 * handle, and a media object yields a resource list handle for the mediaResourceList calls.
 */
package com.bilibili.lib.nirvana.core.internal.bridge

import com.bilibili.droid.SoLoaderShim
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal

/**
 * Being an object, its init block runs once, on the first access to any member, so both libraries
 * are loaded before any external call below is made.
 */
internal object NativeBridge {

    init {
        // The shared C++ runtime is loaded before nirvana so that it is already in the process
        // when the library built against it is loaded.
        SoLoaderShim.loadLibrary("c++_shared")
        SoLoaderShim.loadLibrary("nirvana")
    }

    // region UPnPSessionManager
    @JvmStatic
    external fun sessionManagerNewClientSession(handle: Long, linkAddress: String, sessionName: String, sessionId: String, uuid: String): Long
    /**
     * sessionManagerNewClientSession above takes a manager handle, as returned by
     * controllerGetSessionManagerHandle or rendererGetSessionManagerHandle, and returns a new
     * session handle.
     */
    @JvmStatic
    external fun sessionManagerSetUUID(handle: Long, uuid: String)
    @JvmStatic
    external fun sessionManagerGetUUID(handle: Long): String
    // endregion

    // region UPnPJvmSession
    @JvmStatic
    external fun sessionGetId(handle: Long): String
    @JvmStatic
    external fun sessionGetName(handle: Long): String
    @JvmStatic
    external fun sessionIsClient(handle: Long): Boolean
    /**
     * Status comes back as a raw Int code, not an enum, so callers map it themselves.
     */
    @JvmStatic
    external fun sessionGetStatus(handle: Long): Int
    @JvmStatic
    external fun sessionGetUuid(handle: Long): String
    @JvmStatic
    external fun sessionGetEndPoint(handle: Long): String
    // endregion

    // region UPnPJvmSession
    @JvmStatic
    external fun sessionConnect(handle: Long)
    @JvmStatic
    external fun sessionReconnect(handle: Long)
    @JvmStatic
    external fun sessionClose(handle: Long)
    /**
     * After release the session handle should not be passed to any other session call.
     */
    @JvmStatic
    external fun sessionRelease(handle: Long)
    @JvmStatic
    external fun sessionUpdateEndPoint(handle: Long, url: String)
    /**
     * Send and reply take message handles, not bytes: build a request with simpleReqMessageCreate
     * and its body setter, or a response with simpleRespMessageCreate, and pass that handle.
     */
    @JvmStatic
    external fun sessionSend(handle: Long, message: Long)
    @JvmStatic
    external fun sessionReply(handle: Long, response: Long)
    // endregion

    // region UPnPJvmMessage
    @JvmStatic
    external fun messageGetSeq(handle: Long): Int
    @JvmStatic
    external fun messageSetAttribute(handle: Long, name: String, value: String)
    /**
     * Unlike most getters here, the result is a nullable String, so callers must handle a missing
     * value.
     */
    @JvmStatic
    external fun messageGetAttribute(handle: Long, name: String): String?
    @JvmStatic
    external fun messageRelease(handle: Long)
    // endregion

    // region UPnPJvmSimpleRespMessage
    @JvmStatic
    external fun simpleRespMessageCreate(seq: Int): Long
    /**
     * simpleRespMessageCreate above takes a seq number, such as one read from a request with
     * messageGetSeq.
     */
    @JvmStatic
    external fun simpleRespMessageGetBody(handle: Long): ByteArray
    /**
     * The lowercase m is part of the JNI symbol name, so renaming this method breaks its link to
     * the native function.
     */
    @JvmStatic
    external fun simpleRespmessageSetBody(handle: Long, body: ByteArray)
    // endregion

    // region UPnPJvmSimpleReqMessage
    @JvmStatic
    external fun simpleReqMessageCreate(): Long
    /**
     * Same as the response setter: the lowercase m must match the native symbol exactly.
     */
    @JvmStatic
    external fun simpleReqmessageSetBody(handle: Long, value: ByteArray)
    @JvmStatic
    external fun simpleReqMessageGetBody(handle: Long): ByteArray
    // endregion

    // region UPnPJvmDidl
    @JvmStatic
    external fun didlFormatTimeStamp(secOfDay: Int): String

    /**
     * Inverse of didlFormatTimeStamp: turns a time string back into seconds of the day.
     */
    @JvmStatic
    external fun didlParseTimeStamp(strOfTime: String): Int

    @JvmStatic
    external fun didlGetMineTypeFromExtension(extension: String): String

    /**
     * addDLNAExtensionField chooses whether the DLNA extension field is added to the protocol info
     * string.
     */
    @JvmStatic
    external fun didlGetProtocolInfoFromMimeType(mineType: String, addDLNAExtensionField: Boolean): String

    /**
     * Parses a DIDL string into an array of native object handles; didlToDidl takes such an array
     * back and serialises it, with masks choosing the fields written.
     */
    @JvmStatic
    external fun didlFromDidl(item: String): LongArray

    @JvmStatic
    external fun didlToDidl(nativeHandles: LongArray, masks: Long): String
    // endregion

    // region UPnPJvmMediaResource
    @JvmStatic
    external fun mediaResourceCreate(): Long
    @JvmStatic
    external fun mediaResourceSetUri(resource: Long, uri: String)
    @JvmStatic
    external fun mediaResourceGetUri(resource: Long): String
    @JvmStatic
    external fun mediaResourceSetProtocolInfo(resource: Long, info: String)
    @JvmStatic
    external fun mediaResourceGetProtocolInfo(resource: Long): String
    @JvmStatic
    external fun mediaResourceRelease(resource: Long)
    // endregion

    // region UPnPJvmMediaObject
    @JvmStatic
    external fun mediaObjectGetParentId(object_: Long): String
    @JvmStatic
    external fun mediaObjectGetTitle(object_: Long): String
    @JvmStatic
    external fun mediaObjectGetObjectId(object_: Long): String
    @JvmStatic
    external fun mediaObjectGetObjectClass(object_: Long): String
    @JvmStatic
    external fun mediaObjectGetLongDescription(object_: Long): String
    @JvmStatic
    external fun mediaObjectGetPublisher(object_: Long): String
    @JvmStatic
    external fun mediaObjectIsContainer(object_: Long): Boolean
    /**
     * Returns a list handle, not a list: read it with mediaResourceListGetSize and
     * mediaResourceListGet.
     */
    @JvmStatic
    external fun mediaObjectGetMediaResources(object_: Long): Long
    @JvmStatic
    external fun mediaObjectSetParentId(object_: Long, value: String)
    @JvmStatic
    external fun mediaObjectSetTitle(object_: Long, value: String)
    @JvmStatic
    external fun mediaObjectSetObjectId(object_: Long, value: String)
    @JvmStatic
    external fun mediaObjectSetObjectClass(object_: Long, value: String)
    @JvmStatic
    external fun mediaObjectSetLongDescription(object_: Long, value: String)
    @JvmStatic
    external fun mediaObjectSetPublisher(object_: Long, value: String)
    @JvmStatic
    external fun mediaObjectReset(object_: Long)
    /**
     * masks is an Int here but a Long in didlToDidl, so a mask passed here must fit in 32 bits.
     */
    @JvmStatic
    external fun mediaObjectToDidl(object_: Long, masks: Int): String
    /**
     * Fills an existing object from a DIDL string instead of creating one, so object_ must already
     * come from a create call such as mediaItemCreate.
     */
    @JvmStatic
    external fun mediaObjectFromDidl(object_: Long, data: String)
    @JvmStatic
    external fun mediaObjectRelease(object_: Long)

    @JvmStatic
    external fun mediaItemCreate(): Long
    // endregion

    // region MediaResourceList
    @JvmStatic
    external fun mediaResourceListClear(list: Long)

    /**
     * Takes an explicit position; to append, pass the current size from mediaResourceListGetSize.
     */
    @JvmStatic
    external fun mediaResourceListAdd(list: Long, index: Int, resource: Long)

    @JvmStatic
    external fun mediaResourceListGet(list: Long, index: Int): Long

    @JvmStatic
    external fun mediaResourceListGetSize(list: Long): Int
    // endregion

    // region ActionRef
    @JvmStatic
    external fun actionRefGetName(action: Long): String

    @JvmStatic
    external fun actionRefGetErrorCode(action: Long): Int

    /**
     * Both the argument name and the result are nullable, unlike the other action getters.
     */
    @JvmStatic
    external fun actionRefGetArgument(action: Long, argumentName: String?): String?

    @JvmStatic
    external fun actionRefGetErrorMessage(handle: Long): String

    @JvmStatic
    external fun actionRefSetArgument(action: Long, argumentName: String, argumentValue: String)

    /**
     * Stores a code and message on the action, which actionRefGetErrorCode and
     * actionRefGetErrorMessage read back.
     */
    @JvmStatic
    external fun actionRefSetError(action: Long, errorCode: Int, errorMessage: String)

    @JvmStatic
    external fun actionRefRelease(handle: Long)
    // endregion

    // region RequestRef
    @JvmStatic
    external fun requestRefGetBody(request: Long): String
    // endregion

    // region StateVariableRef
    @JvmStatic
    external fun stateVariableGetName(sv: Long): String

    @JvmStatic
    external fun stateVariableGetDataType(sv: Long): String

    @JvmStatic
    external fun stateVariableGetAllowedValues(sv: Long): Array<String>

    /**
     * The result is nullable, so a variable may have no range, and any bounds come back as Int
     * values.
     */
    @JvmStatic
    external fun stateVariableGetAllowedValueRange(sv: Long): IntArray?

    @JvmStatic
    external fun stateVariableGetDefaultValue(sv: Long): String
    // endregion

    // region ServiceRef
    @JvmStatic
    external fun serviceGetId(service: Long): String

    @JvmStatic
    external fun serviceGetType(service: Long): String

    @JvmStatic
    external fun serviceGetName(service: Long): String

    @JvmStatic
    external fun serviceFindStateVariable(service: Long, stateVariableName: String): Long

    @JvmStatic
    external fun serviceDisableIndirectEventing(service: Long, stateVariableName: String): Int

    /**
     * These service setters report an Int status code instead of throwing, so callers must check
     * it.
     */
    @JvmStatic
    external fun serviceSetStateVariable(service: Long, stateVariableName: String, value: String): Int

    @JvmStatic
    external fun serviceSetStateVariableExtraAttribute(service: Long, stateVariableName: String, extraAttributeKey: String, extraAttributeVal: String): Int

    /**
     * The rate is given in nanoseconds, for example 1_000_000_000L for one second.
     */
    @JvmStatic
    external fun serviceSetStateVariableRate(service: Long, stateVariableName: String, nanos: Long): Int

    @JvmStatic
    external fun serviceGetActionDesc(service: Long, action: String): Long

    /**
     * Returns null when no JVM service is found for the native service; serviceBindJvmService and
     * rendererRegisterService attach one.
     */
    @JvmStatic
    external fun serviceGetBindingJvmService(service: Long): UPnPJvmServiceInternal?

    @JvmStatic
    external fun serviceBindJvmService(service: Long, jserv: UPnPJvmServiceInternal)
    // endregion

    // region ControllerRef
    @JvmStatic
    external fun controllerCreate(controllerListener: Any): Long
    /**
     * Overloaded: the next variant also passes a frequency as Double and a repeat count.
     */
    @JvmStatic
    external fun controllerSearch(controller: Long)
    @JvmStatic
    external fun controllerSearch(controller: Long, frequency: Double, repeatCount: Int)
    @JvmStatic
    external fun controllerStopSearch(controller: Long)
    @JvmStatic
    external fun controllerStart(controller: Long)
    @JvmStatic
    external fun controllerStop(controller: Long)
    @JvmStatic
    external fun controllerRelease(controller: Long)
    @JvmStatic
    external fun controllerRestart(controller: Long)
    @JvmStatic
    external fun controllerRemoveAllDevices(controller: Long)
    /**
     * Platform events are pushed in from the JVM side as booleans: connected or not here,
     * foreground or not in the next call.
     */
    @JvmStatic
    external fun controllerNetworkChanged(controller: Long, isConnect: Boolean)
    @JvmStatic
    external fun controllerVisibilityChanged(controller: Long, isForeground: Boolean)
    @JvmStatic
    external fun controllerSubscribe(controller: Long, service: Long): Int
    @JvmStatic
    external fun controllerUnsubscribe(controller: Long, service: Long): Int
    /**
     * Returns an action handle. It is filled with actionRefSetArgument and then passed to
     * controllerInvokeAction, whose Int result is a status code.
     */
    @JvmStatic
    external fun controllerCreateAction(controller: Long, deviceRef: Long, serviceType: String, actionName: String): Long
    @JvmStatic
    external fun controllerInvokeAction(controller: Long, actionRef: Long): Int
    @JvmStatic
    external fun controllerGetSessionManagerHandle(controller: Long): Long
    /**
     * Takes the peer host, so the URL returned can differ from one peer to another.
     */
    @JvmStatic
    external fun controllerGetCallbackUrl(controller: Long, peerHost: String): String
    // endregion

    // region DeviceRef
    @JvmStatic
    external fun deviceRefGetDS(handle: Long): Long

    @JvmStatic
    external fun deviceRefGetUUID(handle: Long): String

    @JvmStatic
    external fun deviceRefGetType(handle: Long): String

    @JvmStatic
    external fun deviceRefGetURLBase(handle: Long): String

    @JvmStatic
    external fun deviceRefGetBrandName(handle: Long): String

    @JvmStatic
    external fun deviceRefGetModelName(handle: Long): String

    @JvmStatic
    external fun deviceRefGetManufacturer(handle: Long): String

    @JvmStatic
    external fun deviceRefGetFriendlyName(handle: Long): String

    @JvmStatic
    external fun deviceRefGetHostVersion(handle: Long): String

    @JvmStatic
    external fun deviceRefGetOttVersion(handle: Long): String

    /**
     * Capabilities are packed into a Long bitmap; rendererSetCapabilityBitmap writes the same kind
     * of value on the renderer side.
     */
    @JvmStatic
    external fun deviceRefGetCapabilityBitmap(handle: Long): Long

    @JvmStatic
    external fun deviceRefGetChannelName(handle: Long): String

    /**
     * Returns a service handle for the given type, for use with the service calls above.
     */
    @JvmStatic
    external fun deviceRefQueryService(handle: Long, serviceType: String): Long

    @JvmStatic
    external fun deviceRefClearServiceBindings(handle: Long)

    @JvmStatic
    external fun deviceRefRelease(handle: Long)
    // endregion

    // region RendererRef
    @JvmStatic
    external fun rendererGetSessionManagerHandle(handle: Long): Long
    @JvmStatic
    external fun rendererGetNvaLinkAddress(handle: Long, peerHost: String): String
    /**
     * enableHeartBeat is fixed at creation; the setters below configure the rest of the renderer,
     * and rendererStart and rendererStop run and halt it.
     */
    @JvmStatic
    external fun rendererCreate(rendererListener: Any, enableHeartBeat: Boolean): Long
    @JvmStatic
    external fun rendererStart(handle: Long)
    @JvmStatic
    external fun rendererSetUUID(handle: Long, value: String)
    @JvmStatic
    external fun rendererSetFriendlyName(handle: Long, value: String)
    @JvmStatic
    external fun rendererSetHostVersion(handle: Long, value: String)
    @JvmStatic
    external fun rendererSetOttVersion(handle: Long, value: String)
    @JvmStatic
    external fun rendererSetCapabilityBitmap(handle: Long, value: Long)
    @JvmStatic
    external fun rendererSetChannelName(handle: Long, value: String)
    @JvmStatic
    external fun rendererSetModelName(handle: Long, value: String)
    @JvmStatic
    external fun rendererSetBrandName(handle: Long, value: String)
    /**
     * Registers a service described by its SCPD XML and attaches the JVM service object to it;
     * lastChangeNamespace may be null, and the result is a service handle.
     */
    @JvmStatic
    external fun rendererRegisterService(handle: Long, type: String, id: String, name: String,
                                         lastChangeNamespace: String?, scpdDesc: String, service: UPnPJvmServiceInternal): Long
    @JvmStatic
    external fun rendererStop(handle: Long)
    @JvmStatic
    external fun rendererRelease(handle: Long)
    // endregion

    // region misc
    @JvmStatic
    external fun refAsPointer(handle: Long): Long

    @JvmStatic
    external fun hide(handle: Long, hide: Boolean)
    // endregion
}
