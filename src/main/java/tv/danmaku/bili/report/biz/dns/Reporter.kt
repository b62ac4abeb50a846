package tv.danmaku.bili.report.biz.dns

/** The httpdns event reporter under its other name. */
typealias Reporter = DnsReporter
