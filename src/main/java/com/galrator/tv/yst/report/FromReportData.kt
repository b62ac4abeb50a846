package com.galrator.tv.yst.report

import androidx.annotation.Keep

/**
 * 用于上报播放来源相关信息的类。该类被声明为 @Keep 以防止 ProGuard 或 R8 在代码混淆过程中重命名或移除该类
 *
 * @param from 播放的来源标识
 * @param resource 资源标识
 * @param ugc 用户生成的内容标识（UGC）
 * @param pgc 专业生成的内容标识（PGC）
 * @param id 内容的唯一标识
 */
@Keep
class FromReportData(var from: String, var resource: String?, var ugc: String?, var pgc: String?, var id: String?)
