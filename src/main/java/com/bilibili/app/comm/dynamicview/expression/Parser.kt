package com.bilibili.app.comm.dynamicview.expression

import androidx.collection.LruCache

/**
 * The budget is 100,000 units, and each entry costs four units per key character. A 50-character
 * expression costs 200. The Expression itself is not counted.
 */
private val lruCache: LruCache<String, Expression> = object : LruCache<String, Expression>(100 * 1000) {
    override fun sizeOf(key: String, value: Expression): Int {
        return key.length * 2 * 2
    }
}

private fun isExpressionChar(c: Char): Boolean {
    if (c.isWhitespace()) return false // skip blank chars
    if (c.code > 127) return true // all non-ASCII chars are expression chars
    if (c.code == 0) return false // end of expression chars
    if (c == ',') return false // not expression char
    if (c == '(' || c == ')') return false // not expression char
    return true // other ASCII chars are expression chars.
}

fun parse(expressionString: String): Expression {
    // Repeated strings return the same Expression instance.
    val cached = lruCache.get(expressionString)
    if (cached != null) {
        return cached
    }

    val expressionChars = CharArray(expressionString.length + 1) // last char is 0
    expressionString.toCharArray(expressionChars, 0, 0, expressionString.length)
    val offsetOutput = IntArray(1) // index of next char to read
    val expression = parseAt(expressionChars, 0, offsetOutput)

    // Only successful parses get here, because invalid input throws before caching.
    lruCache.put(expressionString, expression)

    return expression
}

/**
 * States are 0 before a name, 1 in a name, 2 in blanks after a name, 3 inside an argument list,
 * and 4 after its ')'. Parsing stops on a ',', ')' or end marker without consuming it, and writes
 * that index to offsetOutput[0]. "f(a, g(b))" gives FunctionCall f with Literal a and FunctionCall
 * g(Literal b).
 */
fun parseAt(expressionChars: CharArray, start: Int, offsetOutput: IntArray): Expression {
    var offset = start
    var state = 0

    val strBuilder = StringBuilder()
    val length = expressionChars.size
    var functionReference: String? = null
    var name: String? = null
    val arguments = ArrayList<Expression>()

    class InvalidExpressionThrower {
        // Reads offset and state when thrown, so the message shows where parsing failed. Returning
        // Nothing lets it end any branch.
        operator fun invoke(): Nothing {
            throw IllegalArgumentException(
                "Invalid expression. Offset: " + offset + ", state: " + state + ", expression: " +
                    String(expressionChars)
            )
        }
    }
    val invalidExpression = InvalidExpressionThrower()

    exit@ while (offset < length) {
        val c = expressionChars[offset]
        when (state) {
            0 -> {
                if (!c.isWhitespace()) {
                    if (!isExpressionChar(c)) {
                        invalidExpression() // not a valid expression char
                    }
                    strBuilder.setLength(0) // reset string builder
                    state = 1
                    strBuilder.append(c)
                }
                offset++
                continue@exit
            }

            1 -> {
                if (isExpressionChar(c)) {
                    strBuilder.append(c) // append char to name
                } else if (c == '(') {
                    state = 3 // function call, check arguments
                    functionReference = strBuilder.toString(); // function name
                } else if (isDelimiter(c)) {
                    name = strBuilder.toString()
                    break@exit // end of the expression
                } else {
                    // white space char
                    if (!c.isWhitespace()) invalidExpression()
                    state = 2
                }
                offset++
                continue@exit
            }

            2 -> {
                if (c.isWhitespace()) {
                    offset++// skip white space
                    continue@exit
                }
                if (isDelimiter(c)) {
                    name = strBuilder.toString()
                    break@exit
                }

                if (c != '(') invalidExpression() //wrong char

                state = 3 // function call
                functionReference = strBuilder.toString()
                offset++
            }

            3 -> {
                if (c == ')') {
                    state = 4 // end of function call
                    offset++
                } else if (c.isWhitespace()) {
                    offset++ // skip white space
                } else {
                    // start new child expression
                    val argument = parseAt(expressionChars, offset, offsetOutput)
                    arguments.add(argument)
                    // The child stopped on its delimiter without consuming it, so that char is
                    // checked here.
                    offset = offsetOutput[0] // ending offset

                    // should be , | ) otherwise is wrong
                    val nextChar = expressionChars[offset]

                    // Reaching the end marker means the argument list was never closed.
                    if (nextChar == 0.toChar()) {
                        invalidExpression()
                    }
                    if (nextChar == ')') {
                        state = 4
                    } else if (nextChar != ',') {
                        invalidExpression()
                    }
                    offset++ // skip ) or ,
                }
            }

            4 -> {
                if (c.isWhitespace()) {
                    offset++ // skip white space
                } else if (isDelimiter(c)) {
                    // The delimiter is left for the enclosing argument loop to check.
                    break@exit
                } else {
                    invalidExpression()
                }
            }
        }
    }

    offsetOutput[0] = offset

    return if (name != null) {
        Literal(name)
    } else if (functionReference != null) {
        // is function call
        FunctionCall(functionReference, arguments)
    } else {
        invalidExpression()
    }
}

private fun isDelimiter(c: Char): Boolean {
    // 0 marks the end of the expression chars
    return c == 0.toChar() || c == ',' || c == ')'
}
