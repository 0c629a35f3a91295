/*
 * Splits the backpack gifts across ViewPager pages, eight per page, in a four-column grid, and
 * each page has its own BagAdapter. Only gifts with giveAmount above zero are kept. Both set and
 * notifyItemSelected run notifyDataSetChanged, which recuts the list for every page that still
 * exists. Pages are tracked by position in itemAdapters from instantiateItem until destroyItem.
 * Clicks from any page go through one shared lambda to whichever listener is set when the click
 * happens.
 */
package com.rendalia.tianmi.widgets.giftbag.bag

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.tools.Util
import kotlin.math.min

class PrivateBagPagerAdapter : PagerAdapter() {

	private var listener: ((GiftListBean) -> Unit)? = null

	fun setListener(itemClick: ((GiftListBean) -> Unit)?) {
		listener = itemClick
	}

	private val dataList = mutableListOf<GiftListBean>()
	private val pageItemCount = 8
	fun set(sourceList: List<GiftListBean>) {
		dataList.clear()
		dataList.addAll(sourceList.filter { it.giveAmount > 0 })
		notifyDataSetChanged()
	}

	/**
	 * Clears the check on every kept gift before checking the given one, and selected then returns
	 * the first checked gift.
	 */
	fun notifyItemSelected(data: GiftListBean) {
		dataList.forEach { it.isChecked = false }
		data.isChecked = true
		notifyDataSetChanged()
	}

	fun release() {
		itemAdapters.run {
			for (i in 0 until size()) {
				keyAt(i)
				valueAt(i).setListener(null)
			}
		}
		setListener(null)
	}

	private val itemAdapters = SparseArray<BagAdapter>()

	fun isEmpty() = dataList.isEmpty()

	fun selected(): GiftListBean? {
		return dataList.firstOrNull { it.isChecked }
	}

	override fun notifyDataSetChanged() {
		super.notifyDataSetChanged()
		itemAdapters.run {
			for (i in 0 until size()) {
				keyAt(i)
				valueAt(i).apply {
					// The page index times eight gives the start of the slice, and both ends are
					// capped at the list size. With 19 gifts, page 2 gets 16 until 19, and a page
					// past the end gets an empty list.
					with(position.let { index ->
						dataList.subList(
							min(pageItemCount * index, dataList.size),
							min((index + 1) * pageItemCount, dataList.size)
						)
					}) {
						set(this)
					}
				}
			}
		}
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val frameLayout = FrameLayout(container.context)
		val recyclerView = RecyclerView(container.context)
		recyclerView.setHasFixedSize(true)
		recyclerView.layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		)
		recyclerView.layoutParams
		recyclerView.setPadding(Util.dpToPx(10), 0, Util.dpToPx(10), 0)
		recyclerView.run {
			layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
			itemAnimator = null
			overScrollMode = View.OVER_SCROLL_NEVER
		}
		with(position.let { index ->
			dataList.subList(
				min(pageItemCount * index, dataList.size),
				min((index + 1) * pageItemCount, dataList.size)
			)
		}) {
			val adapter = BagAdapter(position).apply {
				setListener(itemClickListener)
			}
			adapter.set(this)
			itemAdapters.put(position, adapter)
			recyclerView.adapter = adapter
		}
		frameLayout.addView(recyclerView)
		container.addView(frameLayout)
		return frameLayout
	}

	/**
	 * Reads listener when it is called, so setListener and release also affect pages that were
	 * built earlier.
	 */
	private val itemClickListener: (GiftListBean) -> Unit = {
		it: GiftListBean -> listener?.invoke(it)
	}

	/**
	 * Rounds up: 16 gifts give 2 pages, 17 give 3, and none give 0.
	 */
	private fun getPageCount() =
		dataList.size / pageItemCount + if (dataList.size % pageItemCount > 0) 1 else 0

	override fun getCount(): Int {
		return getPageCount()
	}

	override fun isViewFromObject(view: View, obj: Any): Boolean {
		// The page key is the FrameLayout that instantiateItem returns.
		return view == obj
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		// Removes the listener and the map entry, so later refreshes in notifyDataSetChanged skip
		// this page.
		itemAdapters.get(position)?.setListener(null)
		itemAdapters.remove(position)
		container.removeView(obj as View)
	}
}
