/*
 * Plays a muted, looping video preview that cycles through a list of sources fetched from the
 * server, but only while the widget can be seen. Four inputs feed checkVisible: whether the view
 * is attached, the window visibility, whether the enclosing AppBarLayout is fully folded, and the
 * tab position reported by IndexController. The combined result goes into isVisible, whose
 * observer starts or stops a main-thread Handler loop driven by message 200. The listeners and the
 * observer are added in onAttachedToWindow and removed in onDetachedFromWindow.
 */
package com.rendalia.tianmi.main.makefriends.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.rendalia.tianmi.bean.live.lifecycle.LiveMutableLiveData
import com.rendalia.tianmi.databinding.LayoutMeakFriendsSpeedButtonBinding
import com.rendalia.tianmi.main.home.IndexController
import com.google.android.material.appbar.AppBarLayout
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import org.json.JSONObject
import kotlin.math.abs

class MakeFriendsSpeedButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {
    private val binding = LayoutMeakFriendsSpeedButtonBinding.inflate(LayoutInflater.from(context), this)
    private val datas = ArrayList<String>()
    /**
     * Each 200 message first clears any other pending 200, so only one timer runs at a time. While
     * hidden the message does nothing, which ends the loop. With three entries, for example, it
     * plays index 0, 1 and 2 at 8-second steps. On the fourth tick index 3 >= 3, so it fetches a
     * new list instead of playing.
     */
    private val autoRefreshDataHandler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(200)
        if (isVisible.value == true) {
            if (index >= datas.size)
                getDataFromServer()
            else {
                binding.speedButtonVideoPreview.play(datas[index++])
                it.target.sendEmptyMessageDelayed(200, 8000)
            }
        }
        true
    }
    private var index = 0
    private var appBarLayout: AppBarLayout? = null
    private var windowSystemVisibility = 0
    private var appBarLayoutIsFullFold = false
        set(value) {
            field = value
            checkVisible()
        }
    private var indexActivitySelectedPosition = 0
        set(value) {
            field = value
            checkVisible()
        }
    /**
     * The flag changes only when the fold state flips, so checkVisible runs on transitions rather
     * than on every scroll offset. The bar counts as fully folded once the absolute offset reaches
     * totalScrollRange.
     */
    private val appbarOffsetChangedListener = AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> { appBarLayout, verticalOffset ->
        if (abs(verticalOffset) >= appBarLayout.totalScrollRange && appBarLayoutIsFullFold == false)
            appBarLayoutIsFullFold = true
        else if (abs(verticalOffset) < appBarLayout.totalScrollRange && appBarLayoutIsFullFold == true)
            appBarLayoutIsFullFold = false
    }
    private val indexActivityOnTabSelectChangedListener = { index: Int ->
        indexActivitySelectedPosition = index
    }
    private val isVisible = LiveMutableLiveData(false)
    private val isVisibleObserver = Observer<Boolean> {
        if (it)
            autoRefreshDataHandler.sendEmptyMessage(200)
        else {
            autoRefreshDataHandler.removeMessages(200)
            binding.speedButtonVideoPreview.stop()
        }
    }

    init {
        binding.speedButtonVideoPreview.setLooping(true)
        binding.speedButtonVideoPreview.setMute(true)
    }

    /**
     * Walks up the parent chain. If there is no AppBarLayout ancestor, the walk reaches a null
     * parent, the !! throws, and the catch returns null instead.
     */
    private fun findAppbarLayout(): AppBarLayout? {
        var parent: ViewParent? = parent
        return try {
            while (parent !is AppBarLayout) {
                parent = parent!!.parent
            }
            parent as AppBarLayout?
        } catch (throwable: Throwable) {
            null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        appBarLayout = findAppbarLayout()
        appBarLayout?.addOnOffsetChangedListener(appbarOffsetChangedListener)
        IndexController.addOnTabSelectChangedListener(indexActivityOnTabSelectChangedListener)
        // observeForever is not bound to a lifecycle, so the observer stays active until the
        // removeObserver in onDetachedFromWindow.
        isVisible.observeForever(isVisibleObserver)
        checkVisible()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isVisible.removeObserver(isVisibleObserver)
        IndexController.removeOnTabSelectChangedListener(indexActivityOnTabSelectChangedListener)
        appBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        windowSystemVisibility = visibility
        checkVisible()
    }

    /**
     * The result is true only when all four hold: the view is attached, the window is VISIBLE, the
     * app bar is not fully folded, and tab position 0 is selected.
     */
    private fun checkVisible() {
        var isVisible = isAttachedToWindow
        isVisible = isVisible && windowSystemVisibility == View.VISIBLE
        isVisible = isVisible && appBarLayoutIsFullFold == false
        isVisible = isVisible && indexActivitySelectedPosition == 0
        this.isVisible.value = isVisible
    }

    /**
     * If the request fails, or the response has no data array, datas keeps its old contents, and
     * resetting index makes the old list play again. If that list is also empty, another attempt
     * is scheduled after 5 seconds. The handler checks isVisible again, so a response that arrives
     * while hidden starts nothing.
     */
    private fun getDataFromServer() {
        Requester.get("video/homeRecommend", this).start {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                JSONObject(it.responseData).optJSONArray("data")?.let { array ->
                    datas.clear()
                    for (i in 0 until array.length()) {
                        datas.add(array.optString(i))
                    }
                }
            }
            index = 0
            if (datas.isNotEmpty())
                autoRefreshDataHandler.sendEmptyMessage(200)
            else
                autoRefreshDataHandler.sendEmptyMessageDelayed(200, 5000)
        }
    }
}
