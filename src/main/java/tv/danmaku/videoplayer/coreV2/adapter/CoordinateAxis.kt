package tv.danmaku.videoplayer.coreV2.adapter

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
 */
enum class CoordinateAxis {
    AxisAll, //三轴定位
    AxisX,  //x轴定位
    AxisY,  //y轴定位
    AxisZ    //z轴定位
}
