package com.galrator.tv.yst.widget.itembinder.bean

/**
 * Both comparisons return true when nothing differs and false otherwise. Each model's view type is
 * one ZoneIndexType.
 */
interface IIndexBaseModel {

    fun getItemViewType(): ZoneIndexType

    /**
     * 用于判断item是否相同的方法
     *
     * @param newItem IIndexBaseModel
     * @return Boolean true无差异，false存在差异
     */
    fun areItemsTheSame(newItem: IIndexBaseModel): Boolean

    /**
     * 用于判断内容是否相同的方法
     *
     * @param newItem IIndexBaseModel
     * @return Boolean true无差异，false存在差异
     */
    fun areContentsTheSame(newItem: IIndexBaseModel): Boolean
}
