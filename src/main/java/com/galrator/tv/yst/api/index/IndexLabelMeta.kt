/*
 * Builds the sort-order choices for an index screen as IndexLabel objects. Each choice is a Label
 * whose param is "order" and whose value carries the order code. getIndexLabel uses a per-category
 * list only when type is 1 and indexShowId is 1 through 5; any other input gets the default
 * two-entry list. getDefaultLabel returns one standalone "最热" label. Every label here has sort 0
 * and orderLabel 1, and each call builds new objects with no shared state.
 */
package com.galrator.tv.yst.api.index

object IndexLabelMeta {
    /**
     * The range `1 until 6` excludes 6. So type 1 with indexShowId 6 gets the default list, and so
     * does type 2 with indexShowId 3.
     */
    fun getIndexLabel(type: Int, indexShowId: Int): IndexLabel =
        if (type != 1 || indexShowId !in 1 until 6) getDefaultLabelList() else getLabelByCategory(
            indexShowId
        )

    /**
     * Its value "2" matches the first entry of every list built below. It is the only label here
     * that sets position.
     */
    fun getDefaultLabel(): IndexLabel.Label {
        return IndexLabel.Label().apply {
            position = 1
            name = "最热"
            param = "order"
            value = "2"
            sort = 0
            orderLabel = 1
        }
    }

    /**
     * This is the only list that sets paramName. Its "最新" entry uses order code 1, while every
     * category list uses 5 or 6.
     */
    private fun getDefaultLabelList(): IndexLabel {
        return IndexLabel().apply {
            orderLabel = 1
            paramName = "排序"
            // The adds below go into this fresh mutable list, so nothing carries over between
            // calls.
            labels = mutableListOf()
            labels.add(IndexLabel.Label().apply {
                name = "最热"
                param = "order"
                value = "2"
                sort = 0
                orderLabel = 1
            })
            labels.add(IndexLabel.Label().apply {
                name = "最新"
                param = "order"
                value = "1"
                sort = 0
                orderLabel = 1
            })
        }
    }

    /**
     * From getIndexLabel, category is always 1 to 5. Any other value falls through the when and
     * leaves labels empty.
     */
    private fun getLabelByCategory(category: Int): IndexLabel {
        return IndexLabel().apply {
            orderLabel = 1
            labels = mutableListOf()
            when (category) {
                // Categories 1 and 4 share one list: "最热" 2, "最新" 5, "最多追番" 3.
                1, 4 -> {
                    labels.add(IndexLabel.Label().apply {
                        name = "最热"
                        param = "order"
                        value = "2"
                        sort = 0
                        orderLabel = 1
                    })
                    labels.add(IndexLabel.Label().apply {
                        name = "最新"
                        param = "order"
                        value = "5"
                        sort = 0
                        orderLabel = 1
                    })
                    labels.add(IndexLabel.Label().apply {
                        name = "最多追番"
                        param = "order"
                        value = "3"
                        sort = 0
                        orderLabel = 1
                    })
                }

                // Categories 2 and 3 build identical two-entry lists, with "最新" using code 6.
                2 -> {
                    labels.add(IndexLabel.Label().apply {
                        name = "最热"
                        param = "order"
                        value = "2"
                        sort = 0
                        orderLabel = 1
                    })
                    labels.add(IndexLabel.Label().apply {
                        name = "最新"
                        param = "order"
                        value = "6"
                        sort = 0
                        orderLabel = 1
                    })
                }

                3 -> {
                    labels.add(IndexLabel.Label().apply {
                        name = "最热"
                        param = "order"
                        value = "2"
                        sort = 0
                        orderLabel = 1
                    })
                    labels.add(IndexLabel.Label().apply {
                        name = "最新"
                        param = "order"
                        value = "6"
                        sort = 0
                        orderLabel = 1
                    })
                }

                // This has the same codes as categories 1 and 4, but the third entry is named
                // "最多收藏".
                5 -> {
                    labels.add(IndexLabel.Label().apply {
                        name = "最热"
                        param = "order"
                        value = "2"
                        sort = 0
                        orderLabel = 1
                    })
                    labels.add(IndexLabel.Label().apply {
                        name = "最新"
                        param = "order"
                        value = "5"
                        sort = 0
                        orderLabel = 1
                    })
                    labels.add(IndexLabel.Label().apply {
                        name = "最多收藏"
                        param = "order"
                        value = "3"
                        sort = 0
                        orderLabel = 1
                    })
                }
            }
        }
    }
}
