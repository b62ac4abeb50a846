package app.core

/**
 * 封装 {@link RequestType}
 *
 */
class TypeHolder(val type: RequestType) {

    companion object

}
