package app.core

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import com.zennelia.svgaplayer.proto.ShapeEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * One vector shape of a sprite frame, read from a [ShapeEntity] or from JSON such as
 * {
 *     "type": "shape" | "rect" | "ellipse" | "keep",
 *     "args": { "d": "M 0 0 L 10 10" } | { "x", "y", "width", "height", "cornerRadius" } | { "x", "y", "radiusX", "radiusY" },
 *     "styles": { "fill": [r, g, b, a], "stroke": [r, g, b, a], "strokeWidth", "lineCap", "lineJoin", "miterLimit", "lineDash": [dash, gap, offset] },
 *     "transform": { "a", "b", "c", "d", "tx", "ty" }
 * }
 * Colour channels run from 0 to 1. A "keep" shape stands for the previous frame's shapes.
 */
class SvgShape {
    enum class Type { SHAPE, RECT, ELLIPSE, KEEP }

    class Styles {
        /** ARGB; 0 draws no fill. */
        var fill: Int = 0
            internal set
        var stroke: Int = 0
            internal set
        var strokeWidth: Float = 0f
            internal set
        var lineCap: String? = null
            internal set
        var lineJoin: String? = null
            internal set
        var miterLimit: Float = 0f
            internal set
        /** dash, gap and phase, or null when the shape has no dash. */
        var lineDash: FloatArray? = null
            internal set
    }

    var type = Type.SHAPE
        private set
    /** For SHAPE: "d"; RECT: x, y, width, height, cornerRadius; ELLIPSE: x, y, radiusX, radiusY. */
    private val args = HashMap<String, Any>()
    var styles: Styles? = null
        private set
    var transform: Matrix? = null
        private set
    /** Built by [buildPath], in the shape's own coordinates. */
    var shapePath: Path? = null
        private set

    constructor(obj: JSONObject) {
        type = when (obj.optString("type")) {
            "rect" -> Type.RECT
            "ellipse" -> Type.ELLIPSE
            "keep" -> Type.KEEP
            else -> Type.SHAPE
        }
        obj.optJSONObject("args")?.let { json ->
            for (key in json.keys()) {
                json.opt(key)?.let { args[key] = it }
            }
        }
        obj.optJSONObject("styles")?.let { json ->
            styles = Styles().apply {
                json.optJSONArray("fill")?.let { fill = colorOf(it) }
                json.optJSONArray("stroke")?.let { stroke = colorOf(it) }
                strokeWidth = json.optDouble("strokeWidth", 0.0).toFloat()
                lineCap = json.optString("lineCap").ifEmpty { null }
                lineJoin = json.optString("lineJoin").ifEmpty { null }
                miterLimit = json.optDouble("miterLimit", 0.0).toFloat()
                json.optJSONArray("lineDash")?.let { dash ->
                    lineDash = FloatArray(dash.length()) { dash.optDouble(it, 0.0).toFloat() }
                }
            }
        }
        obj.optJSONObject("transform")?.let {
            transform = matrixOf(
                it.optDouble("a", 1.0).toFloat(), it.optDouble("b", 0.0).toFloat(),
                it.optDouble("c", 0.0).toFloat(), it.optDouble("d", 1.0).toFloat(),
                it.optDouble("tx", 0.0).toFloat(), it.optDouble("ty", 0.0).toFloat()
            )
        }
    }

    constructor(obj: ShapeEntity) {
        type = when (obj.type) {
            ShapeEntity.ShapeType.SHAPE -> Type.SHAPE
            ShapeEntity.ShapeType.RECT -> Type.RECT
            ShapeEntity.ShapeType.ELLIPSE -> Type.ELLIPSE
            ShapeEntity.ShapeType.KEEP -> Type.KEEP
        }
        obj.shape?.d?.let { args["d"] = it }
        obj.rect?.let {
            args["x"] = it.x ?: 0f
            args["y"] = it.y ?: 0f
            args["width"] = it.width ?: 0f
            args["height"] = it.height ?: 0f
            args["cornerRadius"] = it.cornerRadius ?: 0f
        }
        obj.ellipse?.let {
            args["x"] = it.x ?: 0f
            args["y"] = it.y ?: 0f
            args["radiusX"] = it.radiusX ?: 0f
            args["radiusY"] = it.radiusY ?: 0f
        }
        obj.styles?.let { style ->
            styles = Styles().apply {
                style.fill?.let { fill = colorOf(it.r, it.g, it.b, it.a) }
                style.stroke?.let { stroke = colorOf(it.r, it.g, it.b, it.a) }
                strokeWidth = style.strokeWidth ?: 0f
                lineCap = when (style.lineCap) {
                    ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT -> "butt"
                    ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND -> "round"
                    ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE -> "square"
                    null -> null
                }
                lineJoin = when (style.lineJoin) {
                    ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER -> "miter"
                    ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND -> "round"
                    ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL -> "bevel"
                    null -> null
                }
                miterLimit = style.miterLimit ?: 0f
                if (style.lineDashI != null || style.lineDashII != null || style.lineDashIII != null) {
                    lineDash = floatArrayOf(style.lineDashI ?: 0f, style.lineDashII ?: 0f, style.lineDashIII ?: 0f)
                }
            }
        }
        obj.transform?.let {
            transform = matrixOf(it.a ?: 1f, it.b ?: 0f, it.c ?: 0f, it.d ?: 1f, it.tx ?: 0f, it.ty ?: 0f)
        }
    }

    fun isShapeRepeat(): Boolean = type == Type.KEEP

    /** Builds [shapePath] once from the type's arguments; a KEEP shape has none. */
    fun buildPath() {
        if (shapePath != null) return
        val path = Path()
        when (type) {
            Type.SHAPE -> (args["d"] as? String)?.let { SvgPathParser(it).buildPath(path) }
            Type.RECT -> {
                val x = float("x")
                val y = float("y")
                val radius = float("cornerRadius")
                path.addRoundRect(RectF(x, y, x + float("width"), y + float("height")), radius, radius, Path.Direction.CW)
            }
            Type.ELLIPSE -> {
                val x = float("x")
                val y = float("y")
                val rx = float("radiusX")
                val ry = float("radiusY")
                path.addOval(RectF(x - rx, y - ry, x + rx, y + ry), Path.Direction.CW)
            }
            Type.KEEP -> return
        }
        shapePath = path
    }

    private fun float(key: String): Float = (args[key] as? Number)?.toFloat() ?: 0f

    private fun colorOf(rgba: JSONArray): Int =
        colorOf(rgba.optDouble(0, 0.0).toFloat(), rgba.optDouble(1, 0.0).toFloat(), rgba.optDouble(2, 0.0).toFloat(), rgba.optDouble(3, 0.0).toFloat())

    private fun colorOf(r: Float?, g: Float?, b: Float?, a: Float?): Int =
        Color.argb(channel(a), channel(r), channel(g), channel(b))

    private fun channel(value: Float?): Int = ((value ?: 0f) * 255).toInt().coerceIn(0, 255)

    // Android's matrix is row-major: [a c tx; b d ty; 0 0 1].
    private fun matrixOf(a: Float, b: Float, c: Float, d: Float, tx: Float, ty: Float): Matrix =
        Matrix().apply { setValues(floatArrayOf(a, c, tx, b, d, ty, 0f, 0f, 1f)) }
}
