/*
 * Builds and carries route requests. A URI becomes a Builder that splits the router's reserved
 * query keys into attributes, props, request code, flags, data, runtime, and forward and prev
 * requests, and keeps the remaining query parameters as extras. build() turns that mutable state
 * into a RouteRequest whose extras and props are read-only, and newBuilder goes back the other
 * way. uniformUrl encodes the whole request into one URI again. Parceling sends that URI plus the
 * parts a URI cannot hold, and CREATOR parses it back through the same Builder path.
 */
package com.bilibili.lib.blrouter

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.core.BundleWrapper
import app.core.MutableRouteBundle
import com.bilibili.lib.blrouter.internal.DefaultAttributeContainer
import com.bilibili.lib.blrouter.internal.appendAttrs
import com.bilibili.lib.blrouter.internal.appendData
import com.bilibili.lib.blrouter.internal.appendExtras
import com.bilibili.lib.blrouter.internal.appendFlags
import com.bilibili.lib.blrouter.internal.appendForward
import com.bilibili.lib.blrouter.internal.appendPrev
import com.bilibili.lib.blrouter.internal.appendProps
import com.bilibili.lib.blrouter.internal.appendRequestCode
import com.bilibili.lib.blrouter.internal.appendRuntime
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer
import com.bilibili.lib.blrouter.internal.parseAttrs
import com.bilibili.lib.blrouter.internal.parseData
import com.bilibili.lib.blrouter.internal.parseExtras
import com.bilibili.lib.blrouter.internal.parseFlags
import com.bilibili.lib.blrouter.internal.parseForward
import com.bilibili.lib.blrouter.internal.parsePrev
import com.bilibili.lib.blrouter.internal.parseProps
import com.bilibili.lib.blrouter.internal.parseRequestCode
import com.bilibili.lib.blrouter.internal.parseRuntime
import com.bilibili.lib.blrouter.internal.queryMap

/**
 * Parses the string with Uri.parse and then takes the Uri path, so reserved keys are split out the
 * same way for both inputs.
 */
fun String.toRouteRequest() = Uri.parse(this).toRouteRequest()

fun Uri.toRouteRequest() = RouteRequest(this)

/**
 * Appends indent tab characters and returns the same builder so calls can chain; an indent of 0 or
 * less appends nothing.
 */
fun StringBuilder.appendPrefix(indent: Int): StringBuilder {
    repeat(indent) {
        append('\t')
    }
    return this
}

/**
 * Writes a multi-line dump of the request; forward and prev requests are written beneath it one
 * tab deeper, so a chain nested n levels ends n tabs in.
 */
internal fun RouteRequest.appendToWithPrefix(
    builder: StringBuilder,
    name: String,
    indent: Int
) {
    builder.appendPrefix(indent).append(name).append(" TargetUri: ").append(targetUri).append('\n')
    builder.appendPrefix(indent).append(' ').append(attributes).append('\n')
    // Flags are printed in hex, so a value of 268435456 appears as "0x10000000".
    builder.appendPrefix(indent).append(" Flags: 0x")
        .append(Integer.toHexString(flags)).append(" Data: ").append(this.data).append('\n')
    builder.appendPrefix(indent).append(" Runtime: ").append(runtime)
        .append(" Anim (").append(animIn).append(", ").append(animOut).append(")")
        .append(" Options: ").append(options).append('\n')
    builder.appendPrefix(indent).append(" Extras: ").append(extras).append('\n')
    builder.appendPrefix(indent).append(" Props: ").append(props).append('\n')
    // The recursion stops at requests whose forward and prev are both null.
    forward?.appendToWithPrefix(builder, "ForwardRequest", indent + 1)
    prev?.appendToWithPrefix(builder, "PrevRequest", indent + 1)
}

/**
 * Wraps this request as the original of a REDIRECT response whose redirect field is the given
 * request.
 */
infix fun RouteRequest.redirectTo(redirect: RouteRequest): RouteResponse =
    RouteResponse(
        code = RouteResponse.Code.REDIRECT,
        request = this,
        redirect = redirect
    )

/**
 * A request to open a route: the target URI, and what goes with it (extras for the target,
 * props for the router, attributes for matching, request code, intent flags and data, animations,
 * start options, and the requests to run before or after it). Built with [Builder]; a request
 * made from a URI reads the router's reserved query keys ("-A" attributes, "-B" props, see
 * UniformProtocol) and keeps the other query parameters as extras. [uniformUrl] writes it all back
 * into one URI.
 */
class RouteRequest private constructor(builder: Builder) : Parcelable {
    /** The target without the router's reserved query keys. */
    val targetUri: Uri = builder.targetUri
    val attributes: InternalAttributeContainer = builder.attributes
    // Read-only forms of the builder's bundles; newBuilder turns them back into mutable ones
    // through toMutable.
    val extras: MutableRouteBundle = builder.extras.toReadOnly()
    val props: MutableRouteBundle = builder.props.toReadOnly()
    // -1 is the Builder default and means no request code; uniformUrl writes the value only when
    // it is 0 or more.
    val requestCode: Int = builder.requestCode
    val flags: Int = builder.flags
    val data: Uri? = builder.data
    val clipData: ClipData? = builder.clipData
    val runtime: List<Runtime> = builder.runtime
    // Both animation values default to -1 in the Builder; they are never put into uniformUrl and
    // travel only in the parcel.
    val animIn: Int = builder.animIn
    val animOut: Int = builder.animOut
    val options: Bundle? = builder.options
    val forward: RouteRequest? = builder.forward
    val prev: RouteRequest? = builder.prev

    // Goes through Builder(uri), so a URI's reserved keys end up in their own fields rather than
    // in targetUri or extras.
    constructor(uri: Uri) : this(Builder(uri))

    /** The target's scheme, authority and path, without query or fragment. */
    val pureUri: Uri
        get() = targetUri.buildUpon().clearQuery().fragment(null).build()

    /** Everything of this request in one URI. */
    val uniformUrl: Uri
        get() {
            // Extras, props and attributes are always handed to their writers; the other parts are
            // appended only when they differ from the Builder defaults.
            val query = StringBuilder()
            query.appendExtras(extras.toBundle())
            query.appendProps(props.toBundle())
            query.appendAttrs(attributes)
            if (requestCode >= 0) query.appendRequestCode(requestCode)
            if (flags != 0) query.appendFlags(flags)
            data?.let { query.appendData(it) }
            if (runtime.isNotEmpty()) query.appendRuntime(runtime)
            forward?.let { query.appendForward(it) }
            prev?.let { query.appendPrev(it) }
            // An empty query is turned into null so the URI gets no bare '?'. The fragment is
            // copied from targetUri in its encoded form because pureUri dropped it.
            return pureUri.buildUpon().encodedQuery(query.toString().ifEmpty { null })
                .encodedFragment(targetUri.encodedFragment).build()
        }

    // Every field is carried over, and forward and prev keep pointing at the same request objects.
    fun newBuilder(): Builder = Builder(this)

    override fun describeContents(): Int = 0

    /**
     * The URI form carries all but the animations, the options, the clip data and the non-string
     * values of the bundles, which are written beside it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of writes here must match the order of reads in createFromParcel: string,
        // extras, props, animIn, animOut, options, clip data.
        dest.writeString(uniformUrl.toString())
        dest.writeBundle(extras.toBundle())
        dest.writeBundle(props.toBundle())
        dest.writeInt(animIn)
        dest.writeInt(animOut)
        dest.writeBundle(options)
        dest.writeParcelable(clipData, flags)
    }

    companion object CREATOR : Parcelable.Creator<RouteRequest> {
        override fun createFromParcel(source: Parcel): RouteRequest {
            // The bundles and the ClipData are read with this class's loader, so values whose
            // classes it can load can be rebuilt.
            val loader = RouteRequest::class.java.classLoader
            // Parsing the uniform URL restores every field except the animations, the options and
            // the clip data, which are read from the parcel next.
            val builder = Builder(Uri.parse(source.readString()))
            // A non-null bundle replaces all extras parsed from the URI; a null one leaves the
            // parsed extras in place. The same holds for props on the next line.
            source.readBundle(loader)?.let { builder.extras = BundleWrapper(it) }
            source.readBundle(loader)?.let { builder.props = BundleWrapper(it) }
            builder.animIn = source.readInt()
            builder.animOut = source.readInt()
            builder.options = source.readBundle(loader)
            builder.clipData = source.readParcelable<ClipData>(loader)
            // The rebuilt request goes through build(), so its bundles are made read-only just as
            // on any other path.
            return builder.build()
        }

        override fun newArray(size: Int): Array<RouteRequest?> = arrayOfNulls(size)
    }

    // 128 is only the starting capacity; the builder grows to fit nested forward and prev dumps.
    override fun toString(): String = StringBuilder(128).also {
        appendToWithPrefix(it, "Request", 0)
    }.toString()

    class Builder {
        // The setter is private, so only the constructors and setTargetUri can change the target.
        internal var targetUri: Uri
            private set
        internal var attributes: InternalAttributeContainer = DefaultAttributeContainer.empty()
        internal var extras: MutableRouteBundle = BundleWrapper()
        internal var props: MutableRouteBundle = BundleWrapper()
        // Defaults that the URI parser and uniformUrl treat as unset: -1 for the request code, 0
        // for flags, and empty or null for the rest.
        internal var requestCode: Int = -1
        internal var flags: Int = 0
        internal var data: Uri? = null
        internal var clipData: ClipData? = null
        internal var runtime: List<Runtime> = emptyList()
        internal var animIn: Int = -1
        internal var animOut: Int = -1
        internal var options: Bundle? = null
        internal var forward: RouteRequest? = null
        internal var prev: RouteRequest? = null

        // When the query is null or empty, the URI becomes the target unchanged and every other
        // field keeps its default. Otherwise each reserved part is parsed from the same query map.
        constructor(uri: Uri) {
            val query = uri.queryMap()
            if (query == null || query.isEmpty()) {
                targetUri = uri
                return
            }
            attributes = query.parseAttrs()
            requestCode = query.parseRequestCode()
            flags = query.parseFlags()
            forward = query.parseForward()
            prev = query.parsePrev()
            data = query.parseData()
            runtime = query.parseRuntime()
            props = BundleWrapper(query.parseProps())
            // The target keeps only the query keys that do not start with "-A" or "-B". The extras
            // are parsed from the query map taken before that filtering.
            targetUri = uri.withoutReservedKeys()
            extras = BundleWrapper(query.parseExtras())
        }

        constructor(url: String) : this(Uri.parse(url))

        // Used by newBuilder. The bundles go through toMutable because the request holds read-only
        // ones; the other fields are taken over as they are.
        internal constructor(request: RouteRequest) {
            targetUri = request.targetUri
            attributes = request.attributes
            extras = request.extras.toMutable()
            props = request.props.toMutable()
            requestCode = request.requestCode
            flags = request.flags
            data = request.data
            clipData = request.clipData
            runtime = request.runtime
            animIn = request.animIn
            animOut = request.animOut
            options = request.options
            forward = request.forward
            prev = request.prev
        }

        fun setTargetUri(uri: Uri): Builder = apply { targetUri = uri }

        /** Kotlin lambdas: `extras { put(..) }`, `extras { it.put(..) }` and `extras { bundle -> .. }`. */
        fun extras(action: MutableBundleLike.(MutableBundleLike) -> Unit): Builder = apply { extras.action(extras) }

        /** Objects that fill the bundle (`(MutableBundleLike) -> Unit` classes) and Java lambdas. */
        fun extras(action: BundleAction): Builder = apply { action.invoke(extras) }

        // The lambda runs with the builder's props bundle as its receiver.
        fun props(action: MutableBundleLike.() -> Unit): Builder = apply { props.action() }

        fun requestCode(code: Int): Builder = apply { requestCode = code }

        // Same as requestCode(code).
        fun setRequestCode(code: Int): Builder = requestCode(code)

        /** Intent flags of the started activity. */
        fun flags(flags: Int): Builder = apply { this.flags = flags }

        // ORs the flag into the current flags, so earlier flags stay set; for example, 0x1 then
        // addFlag(0x4) gives 0x5.
        fun addFlag(flag: Int): Builder = apply { flags = flags or flag }

        /** Intent data of the started activity. */
        fun data(data: Uri?): Builder = apply { this.data = data }

        fun clipData(clipData: ClipData?): Builder = apply { this.clipData = clipData }

        // The list is stored exactly as given.
        fun runtime(runtime: List<Runtime>): Builder = apply { this.runtime = runtime }

        fun overridePendingTransition(animIn: Int, animOut: Int): Builder = apply {
            this.animIn = animIn
            this.animOut = animOut
        }

        /** Options handed to startActivity. */
        fun options(options: Bundle?): Builder = apply { this.options = options }

        /** A request to open once this one has been opened. */
        fun forward(forward: RouteRequest?): Builder = apply { this.forward = forward }

        /** A request to open before this one. */
        fun prev(prev: RouteRequest?): Builder = apply { this.prev = prev }

        // Every call makes a new RouteRequest from the builder's current fields, so the builder
        // can be changed and built again.
        fun build(): RouteRequest = RouteRequest(this)

        // A fun interface so Java lambdas and Kotlin objects can fill the bundle. Any value they
        // return is discarded by extras(BundleAction).
        fun interface BundleAction {
            fun invoke(bundle: MutableBundleLike): Any?
        }
    }
}

/** The URI without the router's reserved ("-A", "-B", "-Bpt.") query keys. */
private fun Uri.withoutReservedKeys(): Uri {
    val names = queryParameterNames
    // When no query key carries a reserved prefix, the same Uri is returned untouched. The "-B"
    // check also matches "-Bpt." keys.
    if (names.none { it.startsWith("-A") || it.startsWith("-B") }) return this
    val builder = buildUpon().clearQuery()
    for (name in names) {
        if (name.startsWith("-A") || name.startsWith("-B")) continue
        // Each kept key is appended again with all of its values, so repeated keys survive.
        // getQueryParameters gives decoded values and appendQueryParameter encodes them again.
        for (value in getQueryParameters(name)) builder.appendQueryParameter(name, value)
    }
    return builder.build()
}
