/*
 * Declares the callbacks a WebView startup profiler receives: analyzer-level record start and end,
 * component setup stages, and page-loading stages. Analyzers and scaffold observers are linked
 * through inner references, so each link can forward to the next.
 */
package com.bilibili.app.comm.bh.profiler

/**
 * WebViewBootstrapAnalyze 设计
 *
 * -> 链表概念
 *
 * 约束 链表的形式注册
 * */
interface WebViewBootstrapAnalyze {

    var inner: WebViewBootstrapAnalyze?

    var attach: Boolean

    var componentAware: ComponentAware

    var scaffoldAware: ScaffoldAware

    // 触发启动Record 流程
    fun onRecordStart()

    fun onRecordEnd()


    // WebView相关的核心组件具有的回调点以及触发的时机
    interface ComponentAware {

        // 感应到外界Intent 的时机
        fun onCreateIntentAppear()

        // WebView 开始创建的时机
        fun onWebViewInit()

        // Closes the span opened by onWebViewInit.
        fun onWebViewInitEnd()

        // Hybrid 初始化
        fun onHybridInitStart()

        fun onHybridInitEnd()

    }

    // WebView 与外界环境发生交互的时机
    interface ScaffoldAware {

        var inner: ScaffoldAware?

        // WebView加载url 流程
        fun onWebViewLoadUrlStart()

        fun onWebViewLoadUrlEnd()

        // 加载模板
        fun onLoadTemplateStart(time: Long)

        /**
         * Each End callback that takes an error parameter pairs with the Start callback of the
         * same stage.
         */
        fun onLoadTemplateEnd(time: Long, error: Error?)

        // 加载远程资源
        fun onRemoteResourceLoadStart(time: Long)

        fun onRemoteResourceLoadEnd(time: Long, error: Error?)

        // 加载H5的时候，Document 下载的状态
        fun onDomLoading(time: Long)

        fun onDomComplete(time: Long, error: Error?)
    }
}
