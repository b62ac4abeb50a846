/*
 * Lists five content kinds: PGC_OGV, UGC, LIVE, serials and courses.
 */
package app.core

enum class ContentType3 {
    PGC_OGV,
    UGC,
    LIVE,
    SERIAL,  // 连续剧
    CLASS,  // 课程
}
