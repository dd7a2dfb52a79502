/*
 * Dashboard entry reporting type SPACE unless another type is passed to the constructor.
 */
package ru.belrolia.victory75.model.dashboard

import ru.belrolia.victory75.enums.DashboardItemType

data class DashboardSpaceItemModel (
    private val itemType: DashboardItemType = DashboardItemType.SPACE
) : IDashboardModel {
    override fun getType(): DashboardItemType = itemType
    /**
     * Declared in the body, so equals, hashCode and copy ignore this counter.
     */
    var numberUsefulItems = 0
}
