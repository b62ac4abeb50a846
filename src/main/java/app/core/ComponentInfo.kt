/*
 * Holds one component's name, process and type as Gson fills them from the JSON keys, and gives
 * the object value equality over all three fields, so two parsed entries with the same values
 * compare equal and hash alike.
 */
package app.core

import com.google.gson.annotations.SerializedName

/**
 * 组件信息实体类，供Gson解析使用
 */
class ComponentInfo {

    /**
     * 组件名
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    /**
     * 组件所在进程的进程名
     */
    @SerializedName("process")
    private lateinit var process: String

    /**
     * 组件类型
     */
    @SerializedName("type")
    lateinit var type: String
        private set

    /**
     * Reading any of the three lateinit fields before Gson has set them throws, so equals,
     * hashCode and toString all need a fully parsed object.
     */
    override fun equals(other: Any?): Boolean {
        // 1.如果是本身，返回true
        if (this === other) {
            return true
        }

        // 2.如果不是同一类型，返回false
        if (other !is ComponentInfo) {
            return false
        }

        // 3.将Any转换成相同类型再进行比较
        val component = other

        // 4.进行真正的比较
        if (name != component.name) {
            return false
        }

        if (process != component.process) {
            return false
        }

        if (type != component.type) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + process.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Component(name=$name, process=$process, type=$type)"
    }

}
