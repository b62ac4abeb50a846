/*
 * Abstract IReportInfo base that marks every report as an ad location: getIsAdLoc is fixed to
 * true, while each other override here only returns the interface's default, so subclasses
 * override just the fields they supply.
 */
package app.core

import com.bilibili.cm.report.IReportInfo

abstract class AdReportInfo2: IReportInfo {
    override fun getCardType(): String? {
        return super.getCardType()
    }

    override fun getClickUrl(): String? {
        return super.getClickUrl()
    }

    override fun getClickUrls(): List<String?>? {
        return super.getClickUrls()
    }

    override fun getCmMark(): Long {
        return super.getCmMark()
    }

    override fun getCreativeType(): Long {
        return super.getCreativeType()
    }

    /**
     * Hard-coded true whatever the subclass holds; every other getter here falls through to super.
     */
    override fun getIsAdLoc(): Boolean {
        return true
    }

    override fun getProductId(): Long {
        return super.getProductId()
    }

    override fun getReplaceStrategy(): Int {
        return super.getReplaceStrategy()
    }

    override fun getShow1sUrls(): List<String?>? {
        return super.getShow1sUrls()
    }

    override fun getShowUrl(): String? {
        return super.getShowUrl()
    }

    override fun getShowUrls(): List<String?>? {
        return super.getShowUrls()
    }
}
