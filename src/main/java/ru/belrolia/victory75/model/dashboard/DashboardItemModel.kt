package ru.belrolia.victory75.model.dashboard

import ru.belrolia.victory75.enums.DashboardItemType

/** A dashboard card: a feed (by its id) or the local About entry. */
data class DashboardItemModel(
    val id: String,
    val idImageResource: Int,
    val title: String?,
    private val type: DashboardItemType = DashboardItemType.FEED,
) : IDashboardModel {
    override fun getType(): DashboardItemType = type
}
