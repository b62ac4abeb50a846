/*
 * Holds nine mutable view transform values, all starting at zero, with equality and hashing that
 * cover every field.
 */
package tv.danmaku.biliplayerv2.widget

class TransformParams {
    var translationX: Float = 0f
    var translationY: Float = 0f
    var scaleX: Float = 0f
    var scaleY: Float = 0f
    var rotationX: Float = 0f
    var rotationY: Float = 0f
    var rotation: Float = 0f
    var pivotX: Float = 0f
    var pivotY: Float = 0f

    /**
     * Compares the floats field by field and returns at the first mismatch; a NaN in any field
     * makes the two sets unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformParams) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (rotationX != other.rotationX) return false
        if (rotationY != other.rotationY) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        return pivotY == other.pivotY
    }

    /**
     * Folds each field's raw bit pattern in declaration order as result * 31 + bits; Int overflow
     * wraps silently, so the result may be negative.
     */
    override fun hashCode(): Int {
        var result = translationX.toBits()
        result = result * 31 + translationY.toBits()
        result = result * 31 + scaleX.toBits()
        result = result * 31 + scaleY.toBits()
        result = result * 31 + rotationX.toBits()
        result = result * 31 + rotationY.toBits()
        result = result * 31 + rotation.toBits()
        result = result * 31 + pivotX.toBits()
        result = result * 31 + pivotY.toBits()
        return result
    }
}
