/*
 * Holds card fields that are filled by one of two secondary constructors. Each constructor records
 * in mode which one ran, while the no-arg constructor leaves mode at 0.
 */
package app.core

/**
 * 卡片数据，mode 表示由哪个构造器创建（2: 标题类，3: id 类）
 */
class CardData() {


    var id: Int = 0
        private set

    var name: String? = null
        private set

    var mode: Int = 0
        private set

    var title: String? = null
        private set


    var subtitle: String? = null
        private set

    /**
     * extra is the only property with a public setter; every other field is fixed once
     * constructed.
     */
    var extra: String? = null

    constructor(title: String? = null, subtitle: String?, extra: String? = null) : this() {
        this.title = title
        this.subtitle = subtitle
        this.extra = extra
        this.mode = 2
    }

    constructor(id: Int, name: String?) : this() {
        this.id = id
        this.name = name
        this.mode = 3
    }
}
