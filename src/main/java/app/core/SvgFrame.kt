/*
 * Builds one sprite frame from either JSON or a protobuf FrameEntity. Both constructors fill the
 * same fields: alpha, a layout rectangle, a 2D affine transform, an optional clip mask parsed from
 * a path string, and a list of shapes. Both use the same defaults for absent parts. A frame that
 * supplies nothing keeps alpha 0, a zero rectangle, the identity matrix, a null mask and no
 * shapes. Apart from shapes, the fields can be set only during construction.
 */
package app.core

import android.graphics.Matrix
import com.zennelia.svgaplayer.SVGARect
import com.zennelia.svgaplayer.proto.FrameEntity
import org.json.JSONException
import org.json.JSONObject

/**
 * One frame of a sprite, read either from a [FrameEntity] or from JSON such as
 * {
 *     "alpha": 1,
 *     "layout": { "x": 0, "y": 0, "width": 80, "height": 80 },
 *     "transform": { "a": 1, "b": 0, "c": 0, "d": 1, "tx": 0, "ty": 0 },
 *     "clipPath": "M 10 10 H 110 V 110 H 10 V 10 Z",
 *     "shapes": [ ... ]
 * }
 */
class SvgFrame {
    /**
     * Missing alpha means 0.0 in both constructors, so such a frame draws fully transparent.
     */
    var alpha: Double = 0.0
        private set

    var layout = SVGARect(0.0, 0.0, 0.0, 0.0)
        private set
    /**
     * A new Matrix is the identity, so a frame without a transform is drawn untransformed.
     */
    var transform: Matrix = Matrix()
        private set

    /**
     * This stays null unless a non-empty clipPath string is present.
     */
    var mask: SvgPathParser? = null
        private set
    /**
     * Unlike the other fields, shapes can be reassigned from outside.
     */
    var shapes: List<SvgShape> = emptyList()

    /**
     * The opt* lookups return defaults for missing keys rather than throwing, so absent sections
     * are skipped.
     */
    @Throws(JSONException::class)
    constructor(obj: JSONObject) {
        alpha = obj.optDouble("alpha", 0.0)
        val layout = obj.optJSONObject("layout")
        if (layout != null) {
            this.layout = SVGARect(
                x = layout.optDouble("x", 0.0),
                y = layout.optDouble("y", 0.0),
                width = layout.optDouble("width", 0.0),
                height = layout.optDouble("height", 0.0)
            )
        }
        val transform = obj.optJSONObject("transform")
        if (transform != null) {
            // Places the affine values in Android's row-major 3x3 layout, [a c tx; b d ty; 0 0 1].
            // For example, a=2, d=2, tx=10, ty=0 maps the point (5,5) to (20,10).
            val matrixValues = FloatArray(9)
            // Because a and d default to 1, a partial transform such as {"tx":5} is a pure
            // translation by 5.
            val a = transform.optDouble("a", 1.0)
            val b = transform.optDouble("b", 0.0)
            val c = transform.optDouble("c", 0.0)
            val d = transform.optDouble("d", 1.0)
            val tx = transform.optDouble("tx", 0.0)
            val ty = transform.optDouble("ty", 0.0)
            matrixValues[Matrix.MSCALE_X] = a.toFloat()
            matrixValues[Matrix.MSKEW_X] = c.toFloat()
            matrixValues[Matrix.MTRANS_X] = tx.toFloat()
            matrixValues[Matrix.MSKEW_Y] = b.toFloat()
            matrixValues[Matrix.MSCALE_Y] = d.toFloat()
            matrixValues[Matrix.MTRANS_Y] = ty.toFloat()
            matrixValues[Matrix.MPERSP_0] = 0f
            matrixValues[Matrix.MPERSP_1] = 0f
            matrixValues[Matrix.MPERSP_2] = 1f
            // setValues overwrites the existing matrix in place.
            this.transform.setValues(matrixValues)
        }
        // optString gives "" for an absent key, so a missing or empty clip path leaves mask
        // null.
        val clipPathStr = obj.optString("clipPath")
        if (!clipPathStr.isNullOrEmpty()) {
            mask = SvgPathParser(clipPathStr)
        }

        val shapes = obj.optJSONArray("shapes")
        if (shapes != null) {
            val shapesArray = mutableListOf<SvgShape>()
            for (i in 0 until shapes.length()) {
                val shape = shapes.optJSONObject(i)
                // Entries that are not JSON objects are skipped instead of failing the frame.
                if (shape != null) {
                    val shape = SvgShape(shape)
                    shapesArray.add(shape)
                }
            }
            // A read-only copy is stored rather than the builder list.
            this.shapes = shapesArray.toList()
        }
    }

    /**
     * Protobuf fields are nullable, so each falls back to the same default the JSON constructor
     * uses.
     */
    constructor(obj: FrameEntity) {
        // The Float alpha is widened to Double to match the JSON path.
        alpha = obj.alpha?.toDouble() ?: 0.0
        val layout = obj.layout
        if (layout != null) {
            this.layout = SVGARect(
                x = layout.x?.toDouble() ?: 0.0,
                y = layout.y?.toDouble() ?: 0.0,
                width = layout.width?.toDouble() ?: 0.0,
                height = layout.height?.toDouble() ?: 0.0
            )
        }
        val transform = obj.transform
        if (transform != null) {
            val matrixValues = FloatArray(9)
            // These defaults mirror the JSON constructor, with identity scale and no skew or
            // translation.
            val a = transform.a ?: 1.0f
            val b = transform.b ?: 0.0f
            val c = transform.c ?: 0.0f
            val d = transform.d ?: 1.0f
            val tx = transform.tx ?: 0.0f
            val ty = transform.ty ?: 0.0f
            matrixValues[Matrix.MSCALE_X] = a
            matrixValues[Matrix.MSKEW_X] = c
            matrixValues[Matrix.MTRANS_X] = tx
            matrixValues[Matrix.MSKEW_Y] = b
            matrixValues[Matrix.MSCALE_Y] = d
            matrixValues[Matrix.MTRANS_Y] = ty
            matrixValues[Matrix.MPERSP_0] = 0f
            matrixValues[Matrix.MPERSP_1] = 0f
            matrixValues[Matrix.MPERSP_2] = 1f
            this.transform.setValues(matrixValues)
        }
        val clipPathStr = obj.clipPath
        if (!clipPathStr.isNullOrEmpty()) {
            mask = SvgPathParser(clipPathStr)
        }
        // Every entry becomes an SvgShape; unlike the JSON path, no entries are skipped.
        shapes = obj.shapes.map { SvgShape(it) }
    }
}
