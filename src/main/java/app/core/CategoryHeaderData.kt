package app.core

/**
 * The title row above a group of the category operation list: the same title/subtitle row that
 * the category management list shows (CategoryTitleData, drawn by SettingsCategoryTitleDelegate).
 */
typealias CategoryHeaderData = CategoryTitleData

typealias CategoryHeaderDelegate = SettingsCategoryTitleDelegate
