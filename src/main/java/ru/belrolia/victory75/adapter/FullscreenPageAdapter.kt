/*
 * Supplies the full-screen pager with one VictoryFullscreenFragment per entry of the article
 * bundle, handing each fragment its entry as a serialized argument. It also holds the last
 * selected entry: a page-change listener updates it through setLastItem, and callers read it back
 * through getLastItem.
 */
package ru.belrolia.victory75.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ru.belrolia.victory75.model.article.ArticleBundleModel
import ru.belrolia.victory75.model.article.ArticleItemModel
import ru.belrolia.victory75.ui.fragment.VictoryFullscreenFragment

@SuppressLint("WrongConstant")
class FullscreenPageAdapter(private val ctx: Context, private val fm: FragmentManager, val articleBundle: ArticleBundleModel,
							behavior : Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentStatePagerAdapter(fm, behavior) {

	private var lastItem: ArticleItemModel? = null

	override fun getCount(): Int {
		return articleBundle.items.size
	}

	/**
	 * Every page is reported as unchanged, so the pager keeps its existing fragments on a data-set
	 * change instead of recreating them.
	 */
	override fun getItemPosition(`object`: Any): Int {
		return POSITION_UNCHANGED
	}

	override fun getItem(position: Int): Fragment {
		val items = articleBundle.items
		// A position at or past the list size gives a null item, and that fragment gets no
		// arguments. With 3 items, position 3 gets a fragment with no arguments.
		val item = if (items.size > position) items[position] as ArticleItemModel else null
		var bundle: Bundle? = null
		if (item != null) {
			bundle = Bundle()
			bundle.putSerializable("ArticleImageItem", item)
		}

		// The fragment is built by class name through the manager's fragment factory, so any
		// factory installed on fm decides the instance.
		val fragment = fm.fragmentFactory.instantiate(ctx.classLoader, VictoryFullscreenFragment::class.java.name)
		if(bundle != null)
			fragment.arguments = bundle
		return fragment
	}

	fun getLastItem(): ArticleItemModel? {
		return lastItem
	}

	fun setLastItem(position: Int) {
		val items = articleBundle.items
		// This uses the same bounds rule as getItem, so an out-of-range position resets the stored
		// item to null.
		lastItem = if (items.size > position) items[position] as ArticleItemModel else null
	}
}
