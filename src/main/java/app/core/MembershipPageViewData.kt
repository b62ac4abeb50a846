/*
 * Holds a possibly null list of recommend holders for one page.
 */
package app.core

data class MembershipPageViewData(val dataList: List<RecommendHolder>?)
