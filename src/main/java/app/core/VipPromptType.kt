package app.core

/**
 * VIP提示类型
 */
enum class VipPromptType {
    /**
     * 支持4K
     */
    Support4k,

    /**
     * 支持1080p
     */
    SupportFull1080p,

    /**
     * 试看4K
     */
    TryLook4k,

    /**
     * 试看1080p
     */
    TryLookFull1080p,

    /**
     * 临近结束4K
     */
    NearEnd4k,

    /**
     * 临近结束1080p
     */
    NearEndFull1080p,

    /**
     * 试看结束
     */
    TryLookEnd,

    /**
     * 倒计时
     */
    CountTime,

    /**
     * 立即试看
     */
    TryLookImmediately,

    /**
     * 立即开通
     */
    OpenVipImmediately,

    /**
     * 若干秒后自动关闭
     */
    AfterSomeSecondAutoClose,

    /**
     * 剩余时间不足
     */
    InsufficientTimeRemaining,

    /**
     * 分钟
     */
    Minute,
    /**
     * Fallback value for a prompt that matches none of the named VIP prompt types above.
     */
    Unknown
}
