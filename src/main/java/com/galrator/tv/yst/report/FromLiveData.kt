package com.galrator.tv.yst.report

import androidx.annotation.Keep

/**
 * 用于上报当前房间来源相关信息的类。该类被声明为 @Keep 以防止 ProGuard 或 R8 在代码混淆过程中重命名或移除该类
 *
 * @param from 来源标识
 * @param resource 资源标识
 * @param live 直播标识
 * @param competition 比赛标识
 * @param id 内容的唯一标识
 */
@Keep
class FromLiveData(var from: String, var resource: String?, var live: String?, var competition: String?, var id: String?)
