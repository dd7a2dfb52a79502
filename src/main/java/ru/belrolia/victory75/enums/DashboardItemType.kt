package ru.belrolia.victory75.enums

/** Kind of a dashboard row: a feed card, the local About card, or the leading space. */
enum class DashboardItemType {
    FEED,
    LOCAL,
    SPACE,
}
