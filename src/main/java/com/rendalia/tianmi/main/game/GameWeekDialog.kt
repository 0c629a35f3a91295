/*
 * Shows a full-width list of weekly entries anchored to the bottom of the screen, fed from the
 * shared LiveData in GameController. `show` triggers a fetch and subscribes two observers with
 * `observeForever`, and `dismiss` removes them, so every show must be matched by a dismiss.
 * Through those observers, the loading state toggles a progress view, and each new list goes to
 * the adapter and toggles an empty-state text.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.bean.game.GameWeekBean
import com.rendalia.tianmi.databinding.GameWeekDialogBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GameWeekDialog(context: Context) : AppCompatDialog(context, 0) {

    private val gameWeekAdapter: GameWeekAdapter by lazy { GameWeekAdapter() }
    private val binding = GameWeekDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * The loading view is visible only while the reported status is loading.
     */
    private val loadingObserver = Observer<LoadStatus> { loadStatus ->
        binding.loading.visibility = if (loadStatus.isLoading) View.VISIBLE else View.GONE
    }

    private val gameWeekBeanListDataObserver = Observer<List<GameWeekBean>> { dataList ->
        setData(dataList)
    }

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initClick()
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0x0000000))
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            setDimAmount(0f)
        }
    }

    private fun initClick() {
        binding.backIv.setOnClickCallback {
            if (isShowing) dismiss()
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = gameWeekAdapter
    }

    /**
     * `observeForever` delivers the LiveData's current value immediately if it has one, so a list
     * from an earlier fetch can appear until `gameWeek()` delivers fresh data.
     */
    override fun show() {
        super.show()
        GameController.gameWeek()
        GameController.gameWeekBeanListData.observeForever(gameWeekBeanListDataObserver)
        GameController.loading.observeForever(loadingObserver)
    }

    /**
     * `observeForever` observers are not tied to any lifecycle, so without removing them here the
     * closed dialog would keep receiving updates and stay referenced by the controller's LiveData.
     */
    override fun dismiss() {
        GameController.gameWeekBeanListData.removeObserver(gameWeekBeanListDataObserver)
        GameController.loading.removeObserver(loadingObserver)
        super.dismiss()
    }

    fun setData(dataList: List<GameWeekBean>) {
        gameWeekAdapter.set(dataList)
        // An empty list shows the empty-state text; any non-empty list hides it.
        binding.emptyText.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
    }
}
