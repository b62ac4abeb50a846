/*
 * Models one condition node, filled by Gson from the short JSON keys, that compiles into a
 * no-argument predicate. buildPredicate tests this node's property against device, app or user
 * data and chains to the child node's predicate only on a match, so a chain of nodes acts as a
 * logical AND. Most properties are tested once at build time and yield a constant function, while
 * "nt" is tested each time the function runs. Any RuntimeException while building is logged and
 * turns the node into an always-false predicate.
 */
package com.bilibili.lib.blconfig.internal

import android.os.Build
import app.core.ConfigHolder
import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.annotations.SerializedName
import okio.ByteString.Companion.encodeUtf8
import java.util.Locale

class DecisionTree {
    @SerializedName("prop")
    private lateinit var property: String
    @SerializedName("op")
    var operator: String? = null
        private set
    @SerializedName("val")
    var value: String? = null
        private set
    @SerializedName("son")
    private var child: DecisionTree? = null
    @SerializedName("s")
    private var salt: String? = null
    @SerializedName("l")
    private var logic: String? = null
    @SerializedName("b")
    private var bucket: String? = null
    @SerializedName("bc")
    private var bucketMode: Int = 0

    fun buildPredicate(): () -> Boolean {
        try {
            // Only this branch defers its check: fallbackSupplier and the value and operator
            // checks run on each call, and an error there reaches the caller instead of the catch
            // below.
            if (property == "nt") {
                val childFunc = childPredicate()
                return {
                    BLConfigHolder.fallbackSupplier!!().run {
                        stringSetMatcher(
                            this,
                            value ?: throw IllegalArgumentException("Required value was null."),
                            operator ?: throw IllegalArgumentException("Required value was null.")
                        ) && childFunc()
                    }
                }
            }

            // Tested once, against values read now; an unrecognised property counts as a match and
            // leaves the decision to the child.
            val result = when (property) {
                "sv" -> intComparisonMatcher(FoundationAlias.getFdevices().osVersion, value ?: throw IllegalArgumentException("Required value was null."), operator ?: throw IllegalArgumentException("Required value was null."))
                "av" -> intComparisonMatcher(FoundationAlias.getFapps().versionCode, value ?: throw IllegalArgumentException("Required value was null."), operator ?: throw IllegalArgumentException("Required value was null."))
                "ch" -> stringSetMatcher(FoundationAlias.getFapps().channel, value ?: throw IllegalArgumentException("Required value was null."), operator ?: throw IllegalArgumentException("Required value was null."))
                "brand" -> stringSetMatcher(Build.BRAND, value ?: throw IllegalArgumentException("Required value was null."), operator ?: throw IllegalArgumentException("Required value was null."))
                "bucket" -> {
                    // A failed require throws IllegalArgumentException, which the catch below
                    // turns into always false.
                    require(salt != null && bucketMode > 0 && bucket != null && logic != null)
                    // Maps the user or device into one of bucketMode buckets
                    val seed: Int? = when (logic) {
                        "u" -> BLConfigHolder.uid?.run { (this % bucketMode).toInt() }
                        "um" -> BLConfigHolder.uid
                            ?.run {
                                "$this$salt".encodeUtf8().md5().hex()
                                    .uppercase()
                                    .hashCode() % bucketMode
                            }
                        "dm" -> "${BLConfigHolder.defaultString()}$salt".encodeUtf8().md5().hex().uppercase().hashCode() % bucketMode
                        else -> throw IllegalStateException("Illegal logic: $logic")
                    }
                    // With logic "u" or "um" and no uid known, the user falls in no bucket.
                    if (seed == null) {
                        false
                    } else {
                        // Kotlin's % keeps the dividend's sign and hashCode may be negative, so
                        // this shifts seeds into 0 until bucketMode: a seed of -3 with bucketMode
                        // 10 gives 7. The bucket spec, such as "0~49,80", is then matched as a set
                        // of numbers and ranges.
                        intComparisonMatcher((seed + bucketMode) % bucketMode, bucket!!, "in")
                    }
                }
                else -> true
            }
            // On a miss the child is never built.
            return if (result) {
                childPredicate()
            } else {
                alwaysFalse
            }
        } catch (e: RuntimeException) {
            // Covers NumberFormatException from toInt, the IllegalStateException and
            // IllegalArgumentException throws above, and an unset lateinit property.
            ConfigHolder.getConfig().d(e, "Illegal")
        }

        return alwaysFalse
    }

    private fun childPredicate(): () -> Boolean {
        // A leaf has no child and so adds no further condition.
        return child?.buildPredicate() ?: alwaysTrue
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is DecisionTree &&
                property == other.property &&
                operator == other.operator &&
                value == other.value &&
                child == other.child &&
                salt == other.salt &&
                logic == other.logic &&
                bucket == other.bucket &&
                bucketMode == other.bucketMode
    }

    override fun hashCode(): Int {
        // Reads the lateinit property, so a node without "prop" throws here; hashing the child
        // recurses down the whole chain.
        var result = property.hashCode()
        result = 31 * result + (operator?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (child?.hashCode() ?: 0)
        result = 31 * result + (salt?.hashCode() ?: 0)
        result = 31 * result + (logic?.hashCode() ?: 0)
        result = 31 * result + (bucket?.hashCode() ?: 0)
        result = 31 * result + bucketMode
        return result
    }

    override fun toString(): String {
        return "DecisionTree(prop=$property, op=$operator, value=$value, child=$child, salt=$salt, logic=$logic, bucket=$bucket, bucketMode=$bucketMode)"
    }

    companion object {
        val alwaysTrue: () -> Boolean = { true }

        private val alwaysFalse: () -> Boolean = { false }
        /**
         * Parses value on every call; "ex" means not equal, and "in" takes comma-separated tokens
         * that are either a single number or an inclusive a~b range, so 6 against "3,5~7" is true.
         */
        private val intComparisonMatcher = { int: Int, value: String, op: String ->
            when (op) {
                "eq" -> int == value.toInt()
                "gt" -> int > value.toInt()
                "lt" -> int < value.toInt()
                "ex" -> int != value.toInt()
                "in" -> value.split(',')
                    .any { tokens ->
                        val range = tokens.split('~')
                        when (range.size) {
                            1 -> int == range[0].toInt()
                            2 -> int >= range[0].toInt() && int <= range[1].toInt()
                            else -> throw IllegalStateException("Illegal range: $value")
                        }
                    }
                else -> throw IllegalStateException("Illegal op: $op")
            }
        }

        /**
         * Case-insensitive membership using the default locale; tokens are not trimmed, so in "a,
         * b" the second token is " b" with its space.
         */
        val stringSetMatcher = { toCheck: String, value: String, op: String ->
            when (op) {
                "in" -> value.lowercase(Locale.getDefault()).split(',').contains(toCheck.lowercase(Locale.getDefault()))
                else -> throw IllegalArgumentException("Illegal op: $op")
            }
        }
    }
}
