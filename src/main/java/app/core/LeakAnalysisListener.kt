/*
 * Defines a callback through which heap analysis reports its progress, one AnalysisStep at a time.
 * The enum lists every step an analysis can announce.
 */
package app.core

/**
 * 堆分析进度监听器。
 */
interface LeakAnalysisListener {

    enum class AnalysisStep {
        PARSING_HEAP_DUMP,
        EXTRACTING_METADATA,
        FINDING_RETAINED_OBJECTS,
        FINDING_PATHS_TO_RETAINED_OBJECTS,
        FINDING_DOMINATORS,
        COMPUTING_NATIVE_RETAINED_SIZE,
        COMPUTING_RETAINED_SIZE,
        BUILDING_LEAK_TRACES,
        REPORTING_HEAP_ANALYSIS,
    }

    /**
     * 通知当前分析进入某一步骤。
     */
    fun onAnalysisStep(step: AnalysisStep)
}
