package app.core

// 业务类型
enum class BizType(val value: Int) {
    BIZ_UNKNOWM(1), // 未知业务
    BIZ_UGC(1),
    BIZ_OGV(2),
    BIZ_PUGV(3),
    BIZ_LIVE(4),   //直播
}
