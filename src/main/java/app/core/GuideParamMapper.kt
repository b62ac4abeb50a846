package app.core

/**
 * The guide request's "multi_device" parameter: the text the play-url answer gave for a
 * multi-device refusal (codes 76370..76373 carry data.multi_device as the error message), sent
 * back so the guide can explain it. An empty text leaves the parameter out.
 */
object GuideParamMapper {

    @JvmStatic
    fun map(message: String?): String? = message?.takeIf { it.isNotEmpty() }
}
