/*
 * Holds a child's birth year and month for a picker as state flows and uploads them. The year
 * stays within the last 18 years. When the current year is chosen, the month can go no later than
 * today's month. Changing the year pulls the month down if it would pass that limit. upload sends
 * the pair as "year-month" and passes the result to the activity's shared submit callback.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.childInfo.age

import android.app.Application

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity
import com.vallevan.lib.lifecycle.BaseViewModel

import java.util.Calendar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import tv.danmaku.android.log.BLog

class ChildSettingAgeViewModel(app: Application): BaseViewModel(app) {
    /**
     * The date is read once at construction, so the current year and month stay fixed for the view
     * model's lifetime. Calendar.MONTH counts from 0, hence the +1.
     */
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar[Calendar.YEAR]
    private val currentMonth = calendar[Calendar.MONTH] + 1

    // Selectable birth years: the current year and the 17 years before it
    private val yearRange = IntRange(currentYear - 17, currentYear)

    /**
     * These are the starting values until a setter or a step method changes them.
     */
    private val yearFlow = MutableStateFlow(2021)
    private val _year = yearFlow.asStateFlow()
    val year: StateFlow<Int>
        get() = _year

    private val monthFlow = MutableStateFlow(6)
    private val _month = monthFlow.asStateFlow()
    val month: StateFlow<Int>
        get() = _month

    fun getYearRange(): IntRange = yearRange

    /**
     * Stops at month 1 and does not roll back into the previous year.
     */
    fun previousMonth() {
        val next = monthFlow.value - 1
        if (next >= getMonthRange().first) {
            monthFlow.value = next
        }
    }

    fun nextMonth() {
        val next = monthFlow.value + 1
        if (next <= getMonthRange().last) {
            monthFlow.value = next
        }
    }

    /**
     * For example, in April of the current year the range is 1..4; in any earlier year it is
     * 1..12.
     */
    fun getMonthRange(): IntRange {
        return if (yearFlow.value == currentYear) 1..currentMonth else 1..12
    }

    /**
     * No month check is needed here, because any earlier year allows every month.
     */
    fun previousYear() {
        val next = (yearFlow.value - 1).coerceIn(yearRange)
        if (next != yearFlow.value) {
            yearFlow.value = next
        }
    }

    fun nextYear() {
        // At the newest year, coerceIn returns the same value, so nothing changes.
        val next = (yearFlow.value + 1).coerceIn(yearRange)
        if (next != yearFlow.value) {
            yearFlow.value = next
            // For example, with month 11 and the current month being 4, stepping into the current
            // year sets the month to 4.
            if (monthFlow.value > getMonthRange().last)
                monthFlow.value = getMonthRange().last
        }
    }

    fun setYear(value: Int) {
        // An out-of-range value is clamped; for example, currentYear + 5 becomes currentYear.
        yearFlow.value = value.coerceIn(yearRange)
        if (monthFlow.value > getMonthRange().last)
            monthFlow.value = getMonthRange().last
    }

    fun setMonth(value: Int) {
        // Clamped against the range for the year held right now, so call setYear before setMonth
        // when setting both.
        monthFlow.value = value.coerceIn(getMonthRange())
    }

    fun upload(onSuccess: () -> Unit) {
        BLog.d("uploadChildBirthSetting(): ${yearFlow.value}, ${monthFlow.value}")
        val childSettingService = ServiceGenerator.createService(ChildSettingApiService::class.java)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // The date is sent as the third argument without zero padding, for example "2019-3". The
        // access key is null when there is no account.
        childSettingService.childSettingDataSubmit(
            account?.accessKey, null, "${yearFlow.value}-${monthFlow.value}", null, null, null, null, null,
            null, null, null, null, null
        ).enqueueSafe(ChildSettingHalfScreenActivity.ChildSettingSubmitCallback(onSuccess))
    }
}
