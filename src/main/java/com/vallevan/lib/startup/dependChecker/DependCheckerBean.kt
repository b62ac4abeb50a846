package com.vallevan.lib.startup.dependChecker

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 导入数据 采用约定的格式 与字段编写
 */
@Keep
class DependCheckerBean {
    /**
     * 包名
     */
    @JSONField(name = "package_name")
    var packageName: String = ""

    /**
     * app名
     */
    @JSONField(name = "app_name")
    var appName: String = ""
}
