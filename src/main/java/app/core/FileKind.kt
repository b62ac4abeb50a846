package app.core

/**
 * Constants are matched by name, so renaming one changes name() and valueOf().
 */
enum class FileKind {
    /**
     * 文件夹
     */
    DIR,

    /**
     * 图片文件
     */
    IMG,

    /**
     * 不可识别文件
     */
    UNKNOW
}
