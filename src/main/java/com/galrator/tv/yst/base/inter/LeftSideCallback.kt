/*
 * Receives option selection and focus changes; both callbacks do nothing unless an implementer
 * overrides them.
 */
package com.galrator.tv.yst.base.inter

/**
 * 接口：处理选项的选中与聚焦回调，默认实现为空。  
 *   
 * 方法：  
 * - onSelected：当用户选择某个选项时调用该方法。  
 * - onFocus：当用户聚焦到某个选项时调用该方法。
 */
interface LeftSideCallback {
    fun onSelected(current: IOptionData?, extra: IOptionData?) {}
    fun onFocus(last: IOptionData?, current: IOptionData?) {}
}
