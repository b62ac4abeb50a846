package app.core

/**
 * The command letters of SVG path data that SvgPathParser knows (upper case absolute, lower case
 * relative): the same letters it splits the data at.
 */
object PathCommands {
    private val commands: Set<String> = "MLHVCSQTAZmlhvcsqtaz".map { it.toString() }.toSet()

    fun getCommands(): Set<String> = commands
}
