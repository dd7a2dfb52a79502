package ru.belrolia.victory75.listener

import androidx.viewpager.widget.ViewPager

import ru.belrolia.victory75.adapter.FullscreenPageAdapter
import ru.belrolia.victory75.interfaces.IOnTextInfoChangedListener
import ru.belrolia.victory75.model.article.ArticleItemModel

class FullscreenViewPagerOnPageChangeListener(adapter: FullscreenPageAdapter, listener: IOnTextInfoChangedListener) : ViewPager.SimpleOnPageChangeListener() {

	val adapter: FullscreenPageAdapter

	val listener: IOnTextInfoChangedListener = listener

	init {
		this.adapter = adapter
	}

	/**
	 * Unlike the adapter's guarded lookup, this reads the item by direct index, so position must
	 * lie within items.
	 */
	override fun onPageSelected(position: Int) {
		(adapter.articleBundle.items[position] as ArticleItemModel).also { item ->
			listener.onTextInfoChanged(item.imageTitle, item.imageDescription, item.imageCopyright)
			adapter.setLastItem(position)
		}
	}
}
