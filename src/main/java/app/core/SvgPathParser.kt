/*
 * Turns SVG path data into an android Path and caches the result per instance. buildPath splits
 * the string at command letters, remembers the last command, and passes each argument chunk to
 * applyPathCommand. That method reads up to six numbers and emits one segment. It tracks
 * currentPoint and subpathStart so that relative, horizontal, vertical and close commands can
 * compute absolute positions.
 */
package app.core

import android.graphics.Path
import java.util.StringTokenizer

 class SvgPathParser(originValue: String) {
    /**
     * Filled by the first buildPath call. Later calls copy it into toPath without parsing again.
     */
    private var cachedPath: Path? = null
    /**
     * The absolute pen position after the last applied command. Relative commands and H/V read it.
     */
    private var currentPoint = PathPoint(0f,0f,0f)
    /**
     * Set by M or m and restored by Z or z, so the pen returns to where the subpath began.
     */
    private var subpathStart = PathPoint(0f,0f,0f)

    /**
     * Commas become spaces so that "10,20" splits into two numbers on the space delimiter.
     */
    private val pathData: String = if(originValue.contains(",")) {
        originValue.replace(","," ")
    } else {
        originValue
    }

    private fun applyPathCommand(finalPath: Path, method: String, argsS: StringTokenizer) {
        var arg0 = 0f
        var arg1 = 0f
        var arg2 = 0f
        var arg3 = 0f
        var arg4 = 0f
        var arg5 = 0f

        var i = 0

        // Numbers fill arg0..arg5 in order. Parsing stops at the first token that toFloat rejects,
        // leaving later arguments at 0.
        try {
            while (argsS.hasMoreTokens()) {
                val current = argsS.nextToken()
                if(current.isEmpty()) continue

               when(i) {
                   0 -> arg0 = current.toFloat()
                   1 -> arg1 = current.toFloat()
                   2 -> arg2 = current.toFloat()
                   3 -> arg3 = current.toFloat()
                   4 -> arg4 = current.toFloat()
                   5 -> arg5 = current.toFloat()
               }
                i++
            }
        } catch (e: Exception) {
        }

        // Example: with currentPoint (10,20), "l" with "5 -3" calls rLineTo(5,-3), and point
        // becomes (15,17).
        var point = currentPoint
        if (method == "M") {
            finalPath?.moveTo(arg0, arg1)
            point = PathPoint(arg0,arg1, 0f)
            subpathStart = point
        } else if(method == "m"){
            finalPath?.rMoveTo(arg0, arg1)
            point = PathPoint(point.x + arg0, point.y + arg1, 0f)
            subpathStart = point
        }
        if (method == "L") {
            finalPath?.lineTo(arg0, arg1)
            point = PathPoint(arg0, arg1, 0f)
        } else if(method == "l"){
            finalPath?.rLineTo(arg0, arg1)
            point = PathPoint(point.x + arg0, point.y + arg1, 0f)
        }
        if (method == "C") {
            finalPath?.cubicTo(arg0, arg1, arg2, arg3, arg4, arg5)
            point = PathPoint(arg4, arg5, 0f)
        } else if(method == "c") {
            finalPath?.rCubicTo(arg0, arg1, arg2, arg3, arg4, arg5)
            point = PathPoint(point.x + arg4, point.y + arg5, 0f)
        }
        if (method == "Q") {
            finalPath?.quadTo(arg0, arg1, arg2, arg3)
            point = PathPoint(arg2, arg3, 0f)
        } else if(method == "q") {
            finalPath?.rQuadTo(arg0, arg1, arg2, arg3)
            point = PathPoint(point.x + arg2, point.y + arg3, 0f)
        }

        if(method == "H") {
            // H changes only x and keeps the current y. V below does the reverse.
            finalPath?.lineTo(arg0, point.y)
            point = PathPoint(arg0, point.y, 0f)
        } else if(method == "h") {
            finalPath?.rLineTo(arg0, 0f)
            point = PathPoint(point.x + arg0, point.y, 0f)
        }
        if(method == "V") {
            finalPath?.lineTo(point.x, arg0)
            point = PathPoint(point.x, arg0, 0f)
        } else if(method == "v"){
            finalPath?.rLineTo(0f, arg0)
            point = PathPoint(point.x, point.y + arg0, 0f)
        }

        // After close, the next relative command measures from subpathStart, not from the last
        // drawn point.
        if(method == "Z") {
            finalPath?.close()
            point = subpathStart
        } else if(method == "z") {
            finalPath?.close()
            point = subpathStart
        }
        currentPoint = point
    }

     fun buildPath(toPath: Path) {
        var cached = cachedPath
        if(cached != null) {
           return@buildPath toPath.set(cached)
        }
        val finalPath = Path()
            // The tokenizer returns delimiters as tokens, so "M0 0L10 10Z" yields "M", "0 0", "L",
            // "10 10", "Z".
            java.util.StringTokenizer(pathData, "MLHVCSQTAZmlhvcsqtaz", true).run {

                var lastMethod = ""
                while (hasMoreTokens()) {
                    val current = nextToken()
                    if(current.isEmpty()) continue
                    if(PathCommands.getCommands().contains(current)) {
                        // Z takes no arguments, so it is applied when it is seen. Other commands
                        // wait for the argument chunk that follows.
                        if(current == "Z" || current == "z") {
                            applyPathCommand(finalPath, current, StringTokenizer("", ""))
                        }
                        lastMethod = current
                        continue
                    }
                    // Each argument chunk is split on spaces and drawn with the most recent
                    // command letter.
                    applyPathCommand(finalPath, lastMethod, StringTokenizer(current, " "))
                }
            }

         cachedPath = finalPath

         return@buildPath toPath.set(finalPath)

    }

}
