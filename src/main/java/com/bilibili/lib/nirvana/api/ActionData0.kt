package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData0 是一个不带数据的占位类
 */
class ActionData0 : ActionData
