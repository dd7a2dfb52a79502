/*
 * Builds a fixed dashboard list and hands it to a callback after a two-second wait, with no real
 * data source. getDashboardModels starts a coroutine on the IO dispatcher in a scope the class
 * owns, builds a spacer followed by four tiles, then posts the list to the Main dispatcher. The
 * isForced flag is not read.
 */
package ru.belrolia.victory75.repository.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.belrolia.victory75.R
import ru.belrolia.victory75.enums.DashboardItemType
import ru.belrolia.victory75.model.dashboard.DashboardItemModel
import ru.belrolia.victory75.model.dashboard.DashboardSpaceItemModel
import ru.belrolia.victory75.model.dashboard.IDashboardModel

class FakeDashboardImpl: IDashboardRepository {

    /**
     * Parent of every coroutine started through scope, so cancelling it also drops any pending
     * callback.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.Default + job)

    override fun getDashboardModels(callback: ICallbackDashboardRepository, isForced: Boolean) {
        // The inner launch belongs to scope rather than runBlocking, so this returns without
        // waiting for the delay.
        runBlocking {
            scope.launch(Dispatchers.IO) {
                // Simulated loading delay before the fixed list is delivered
                delay(2000)

                val list = arrayListOf<IDashboardModel>()
                val spaceItem = DashboardSpaceItemModel()
                // Four equals the count of DashboardItemModel tiles added after the spacer.
                spaceItem.numberUsefulItems = 4
                list.add(spaceItem)
                val themeItem = DashboardItemModel( "official-photos", R.drawable.ic_kremlin, "Официальные фотографии")
                val warPicturesItem = DashboardItemModel("the-war-years-in-photos", R.drawable.ic_war_pictures, "Кадры военных лет")
                val weaponItem = DashboardItemModel("army-weapons-photos", R.drawable.ic_arms_photos, "Фото вооружений армий")
                // Only this tile passes a DashboardItemType (LOCAL); the other three leave the
                // constructor's fourth argument out.
                val aboutItem = DashboardItemModel("aboutLocalId", R.drawable.ic_about, "О Программе", DashboardItemType.LOCAL)

                list.add(themeItem)
                list.add(warPicturesItem)
                list.add(weaponItem)
                list.add(aboutItem)

                scope.launch(Dispatchers.Main) {
                    callback.onResponse(list)
                }
            }
        }
    }
}
