package com.bilibili.dynamicview2.expression

import androidx.collection.LruCache
import app.core.DynamicExpression
import app.core.FunctionResourceExpression
import app.core.ValueResourceExpression

/**
 * The budget is 100000 units and sizeOf charges 4 units per key character while ignoring the
 * value, so a 50-character expression costs 200 and roughly 25000 key characters fit.
 */
private val lruCache: LruCache<String, DynamicExpression> =
    object : LruCache<String, DynamicExpression>(100000) {
        override fun sizeOf(key: String, value: DynamicExpression): Int {
            return key.length * 2 * 2
        }
    }

private fun Char.isNameChar(): Boolean {
    if (this.isWhitespace()) {
        return false
    }
    if (this.code > 127) {
        return true
    }
    if (this == '\u0000') {
        return false
    }
    if (this == ',') {
        return false
    }
    if (this == '(') {
        return false
    }
    if (this == ')') {
        return false
    }
    return true
}

fun parse(expressionString: String): DynamicExpression {
    // A hit returns the same expression instance that an earlier call built.
    val result = lruCache[expressionString]
    if (result != null) {
        return result
    }
    // One extra trailing '\u0000' marks the end of the expression
    val expressionChars = CharArray(expressionString.length + 1)
    expressionString.toCharArray(expressionChars, 0, 0, expressionString.length)
    val offsetOutput = intArrayOf(0)
    val expressionResult = parseAt(expressionChars, 0, offsetOutput)
    // parseAt also stops at a top-level ',' or ')', so "a)b" stops at offset 1 and is rejected
    // here with state -1; the empty string stops at 0 and yields an empty value.
    if (offsetOutput[0] != expressionString.length) {
        throwInvalidExpression(offsetOutput[0], -1, expressionChars)
    }
    lruCache.put(expressionString, expressionResult)
    return expressionResult
}

fun parseAt(expressionChars: CharArray, offset: Int, offsetOutput: IntArray): DynamicExpression {
    val STATE_START = 0
    val STATE_NAME = 1
    val STATE_NAME_SPACE = 2
    val STATE_PARAMETER = 3
    val STATE_END = 4
    var state = STATE_START
    val nameBuilder = StringBuilder()
    var i = offset
    val length = expressionChars.size
    var simpleExpressionString: String? = null
    var functionExpressionName: String? = null
    val parameters = mutableListOf<DynamicExpression>()
    while (i < length) {
        val c = expressionChars[i]
        when (state) {
            STATE_START -> {
                if (c.isWhitespace()) {
                    // ignore
                } else if (c.isNameChar()) {
                    nameBuilder.clear()
                    state = STATE_NAME
                    nameBuilder.append(c)
                } else if (c == '\u0000' || c == ',' || c == ')') {
                    simpleExpressionString = ""
                    break
                } else {
                    throwInvalidExpression(i, state, expressionChars)
                }
            }

            STATE_NAME -> {
                if (c.isNameChar()) {
                    nameBuilder.append(c)
                } else if (c == '(') {
                    state = STATE_PARAMETER
                    functionExpressionName = nameBuilder.toString()
                } else if (c == '\u0000' || c == ',' || c == ')') {
                    simpleExpressionString = nameBuilder.toString()
                    break
                } else if (c.isWhitespace()) {
                    state = STATE_NAME_SPACE
                } else {
                    throwInvalidExpression(i, state, expressionChars)
                }
            }

            STATE_NAME_SPACE -> {
                if (c.isWhitespace()) {
                    // ignore
                } else if (c == '\u0000' || c == ',' || c == ')') {
                    simpleExpressionString = nameBuilder.toString()
                    break
                } else if (c == '(') {
                    state = STATE_PARAMETER
                    functionExpressionName = nameBuilder.toString()
                } else {
                    throwInvalidExpression(i, state, expressionChars)
                }
            }

            STATE_PARAMETER -> {
                // Only a ')' before any argument means an empty list; an empty slot such as the
                // one in "f(a,)" parses as an empty-valued parameter instead.
                if (c == ')' && parameters.isEmpty()) {
                    state = STATE_END
                } else if (c.isWhitespace()) {
                    // ignore
                } else {
                    // The recursive call leaves offsetOutput[0] on the argument's terminator, and
                    // the i++ at the end of the loop steps past that ',' or ')'.
                    parameters.add(parseAt(expressionChars, i, offsetOutput))
                    i = offsetOutput[0]
                    val parameterSeparator = expressionChars[i]
                    if (parameterSeparator == ',') {
                        // ignore
                    } else if (parameterSeparator == ')') {
                        state = STATE_END
                    } else if (parameterSeparator == '\u0000') {
                        // A function missing its ')', such as "f(a", reaches the sentinel here.
                        throwInvalidExpression(i, state, expressionChars)
                    } else {
                        throwInvalidExpression(i, state, expressionChars)
                    }
                }
            }

            STATE_END -> {
                if (c.isWhitespace()) {
                    // ignore
                } else if (c == '\u0000' || c == ',' || c == ')') {
                    break
                } else {
                    throwInvalidExpression(i, state, expressionChars)
                }
            }
        }
        i++
    }
    // After a function's ')', STATE_END skips trailing spaces, so "f(a)  ," stops at the comma.
    offsetOutput[0] = i
    if (simpleExpressionString != null) {
        return ValueResourceExpression(simpleExpressionString)
    }
    // With the sentinel every path breaks or throws before this point, so this only catches arrays
    // that lack a terminator.
    if (functionExpressionName == null) {
        throwInvalidExpression(i, state, expressionChars)
    }
    return FunctionResourceExpression(functionExpressionName, parameters)
}

/**
 * The message includes the sentinel character because the whole array is converted to text.
 */
private fun throwInvalidExpression(offset: Int, state: Int, expression: CharArray): Nothing {
    throw IllegalArgumentException(
        "Invalid expression. Offset: ${offset}, state: ${state}, expression: ${
            String(
                expression
            )
        }"
    )
}
