package bl

import android.util.Xml
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a flat XML answer such as `<Result>998</Result>` into a map of element name to its text.
 */
object XmlParser {
    @JvmStatic
    fun parse(xml: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        var name: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> name = parser.name
                XmlPullParser.TEXT -> if (name != null && parser.text.isNotBlank()) map[name] = parser.text
                XmlPullParser.END_TAG -> name = null
            }
            event = parser.next()
        }
        return map
    }
}
