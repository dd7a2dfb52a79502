/*
 * Reacts to a next-page click: the adapter shows its loading state, then the view model requests
 * the activity's next feed page.
 */
package ru.belrolia.victory75.ui.activity

import android.view.View

class NextPageClickListener(
    private val provider: NextPageListenerProvider,
): View.OnClickListener {

    /**
     * The clicked view is ignored; all state comes from the provider's activity.
     */
    override fun onClick(view: View?) {
        provider
            .activity
            .newsVictoryAdapter
            .startShowLoadNextPage()
        provider
            .activity
            .viewModelNews
            .nextPage(provider.activity.feedId)
    }
}
