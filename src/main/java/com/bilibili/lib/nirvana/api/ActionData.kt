package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData is a marker interface
 */
interface ActionData
