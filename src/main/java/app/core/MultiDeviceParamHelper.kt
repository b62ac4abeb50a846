package app.core

/** The guide request's "multi_device" parameter from the media resource's multi-device text. */
object MultiDeviceParamHelper {

    /** As GuideParamMapper.map: an empty text leaves the parameter out. */
    @JvmStatic
    fun format(multiDevices: String): String? = GuideParamMapper.map(multiDevices)
}
