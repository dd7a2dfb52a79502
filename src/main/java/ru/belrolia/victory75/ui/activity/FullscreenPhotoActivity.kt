/*
 * Shows an article's images in a full-screen pager. The intent extras supply the serialized bundle
 * and the tapped item. onCreate binds the views, sizes the caption panel and opens the pager on
 * the tapped item. It also registers a page-change listener that is given the adapter and this
 * activity. The two callbacks set isNeedShowGroup and toggle isShowTopBottomViews, and
 * updateStateAdditionalViews turns those flags into the visibility of the top and bottom panels.
 * Sharing works from the adapter's last item, and finishing stops the shared ImageLoader.
 */
package ru.belrolia.victory75.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import aux.ScreenUtils
import aux.ViewIds
import aux.setupWindow

import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.ui.view.HackyViewPager
import ru.belrolia.victory75.R
import ru.belrolia.victory75.adapter.FullscreenPageAdapter
import ru.belrolia.victory75.interfaces.IOnStateAdditionalFullscreenViewsChangedListener
import ru.belrolia.victory75.interfaces.IOnTextInfoChangedListener
import ru.belrolia.victory75.listener.FullscreenViewPagerOnPageChangeListener
import ru.belrolia.victory75.model.article.ArticleBundleModel
import ru.belrolia.victory75.model.article.ArticleItemModel
import ru.belrolia.victory75.util.BarHelper
import ru.belrolia.victory75.util.PhotoShareHelper

class FullscreenPhotoActivity : AppCompatActivity(), IOnTextInfoChangedListener, IOnStateAdditionalFullscreenViewsChangedListener {

	private var isNeedShowGroup: Boolean = false
	/**
	 * Starts false and flips on every onStateAdditionalFullscreenViewsChanged call, so the call
	 * posted at the end of onCreate makes the panels start visible.
	 */
	private var isShowTopBottomViews: Boolean = false

	private lateinit var viewPager: ViewPager
	private lateinit var shareButton: View
	private lateinit var closeButton: View
	private lateinit var titleView: TextView
	private lateinit var descrView: TextView
	private lateinit var copyrightView: TextView
	private lateinit var topGroup: View
	private lateinit var bottomGroup: View

	/**
	 * Its position in the bundle's items is found with indexOf, so it must equal one of those
	 * items.
	 */
	private lateinit var currentItem: ArticleItemModel

	private var adapter: FullscreenPageAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		setupWindow(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_fullscreen_victory)
		BarHelper.enableImmersiveFullScreenMode(this)

		val intent = intent
		if (intent != null) {
			val articleBundle = intent.getSerializableExtra("ArticleModel")
			// The cast throws if this extra is missing or of another type.
			currentItem = intent.getSerializableExtra("ArticleImageItem") as ArticleItemModel
			adapter = FullscreenPageAdapter(this, supportFragmentManager, articleBundle as ArticleBundleModel)
		}

		shareButton = findViewById<AppCompatImageView>(ViewIds.victoryFullscreenFragmentShareButton)
		closeButton = findViewById<AppCompatImageView>(ViewIds.victoryFullscreenFragmentCloseButton)

		titleView = findViewById<TextView>(ViewIds.victoryFullscreenFragmentTitleView)
		descrView = findViewById<TextView>(ViewIds.victoryFullscreenFragmentDescriptionView)
		copyrightView = findViewById<TextView>(ViewIds.victoryFullscreenFragmentCopyrightView)
		topGroup = findViewById<LinearLayout>(ViewIds.victoryFullscreenFragmentTopView)
		bottomGroup = findViewById<ScrollView>(ViewIds.victoryFullscreenFragmentDescriptionGroupView)

		// The caption panel's parent takes half the screen height minus 25 density-scaled units.
		// For example, a 1920 px screen where scaleByDensity(25f) returns 75 gives 960 - 75 = 885.
		findViewById<LinearLayout>(ViewIds.victoryFullscreenFragmentDescriptionGroupViewParent).layoutParams.height =
		(ScreenUtils.getScreenHeight() * 0.5f - ScreenUtils.scaleByDensity(25f)).toInt()

		val adapter = this.adapter
		if (adapter != null) {
			viewPager = findViewById<HackyViewPager>(ViewIds.victoryFullscreenViewPager)  // uses the hacked subclass
			viewPager.adapter = adapter
			val items = adapter.articleBundle.items
			// This is -1 when currentItem equals none of the items.
			val indexOf = items.indexOf(currentItem)
			viewPager.offscreenPageLimit = 1
			val fullscreenPageChangeListener = FullscreenViewPagerOnPageChangeListener(adapter, this)
			viewPager.addOnPageChangeListener(fullscreenPageChangeListener)
			viewPager.setCurrentItem(indexOf, false)
			this.adapter?.setLastItem(indexOf)
			// The captions are filled here only when the first page is the starting one.
			if (indexOf == 0) {
				onTextInfoChanged(currentItem.imageTitle, currentItem.imageDescription, currentItem.imageCopyright)
			}

			// Posted to run after the current work on the view's queue; the toggle turns
			// isShowTopBottomViews from false to true.
			viewPager.post { onStateAdditionalFullscreenViewsChanged() }
		}
		overridePendingTransition(R.anim.fadein, R.anim.fadeout)
	}

	/**
	 * Returning false keeps the options menu from being shown.
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		return false
	}

	fun onShareClicked(view: View) {
		// The !! throws if onCreate created no adapter. With no last item a general error is
		// shown. If the image title is null the article title is used, and no download starts
		// without a URL.
		val lastItem = adapter!!.getLastItem()
		if (lastItem != null) {
			val imageTitle = lastItem.imageTitle
			var s = imageTitle
			if (imageTitle == null) {
				s = lastItem.articleTitle
			}
			val downloadUrl = lastItem.imageDownloadUrl
			if (downloadUrl != null) {
				PhotoShareHelper.downloadFile(this, downloadUrl, s)
			}
		} else {
			PhotoShareHelper.showGeneralError(this)
		}
	}

	fun onCloseClicked(view: View) {
		finish()
	}

	override fun onDestroy() {
		PhotoShareHelper.unregisterReceiver(this)
		super.onDestroy()
	}

	override fun onTextInfoChanged(title: String?, desc: String?, copyright: String?) {
		isNeedShowGroup = false
		if (!title.isNullOrEmpty()) {
			titleView.visibility = View.VISIBLE
			titleView.text = title
			isNeedShowGroup = true
		} else {
			titleView.visibility = View.GONE
		}
		if (!desc.isNullOrEmpty()) {
			descrView.visibility = View.VISIBLE
			descrView.text = desc
			isNeedShowGroup = true
		} else {
			descrView.visibility = View.GONE
		}
		if (!copyright.isNullOrEmpty()) {
			copyrightView.visibility = View.VISIBLE
			copyrightView.text = "© " + copyright
			isNeedShowGroup = true
		} else {
			copyrightView.visibility = View.GONE
		}
		updateStateAdditionalViews()
	}

	override fun onStateAdditionalFullscreenViewsChanged() {
		isShowTopBottomViews = !isShowTopBottomViews
		updateStateAdditionalViews()
	}

	private fun updateStateAdditionalViews() {
		// In the hidden state both panels go. In the shown state the top panel always appears and
		// the bottom one only when a caption exists.
		if (!isShowTopBottomViews) {
			topGroup.visibility = View.GONE
			bottomGroup.visibility = View.GONE
		} else {
			if (isNeedShowGroup) {
				bottomGroup.visibility = View.VISIBLE
			} else {
				bottomGroup.visibility = View.GONE
			}
			topGroup.visibility = View.VISIBLE
		}
	}

	override fun finish() {
		// Stops the shared ImageLoader before closing, and the fade transition is set after
		// super.finish for the exit.
		ImageLoader.getInstance().stop()
		super.finish()
		overridePendingTransition(R.anim.fadein, R.anim.fadeout)
	}

	companion object {

		const val TAG = "FullscreenPhotoActivity"
	}
}
