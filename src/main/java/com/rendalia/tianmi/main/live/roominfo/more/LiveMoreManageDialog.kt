/*
 * Shows a bottom-anchored dialog that lists the current user's room managers, lets each one be
 * removed, and opens a user card when a row is tapped. The list is fetched once at construction
 * and again on pull-to-refresh; both paths feed the adapter, the "count/limit" title and the empty
 * view. While the dialog is showing, it watches LiveController.roomInfo to keep the current room
 * id for the user card, and it closes itself when the room status becomes 0. The observer is added
 * in show and removed in dismiss, so every show must be balanced by a dismiss.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.live.RoomManageUserBean
import com.rendalia.tianmi.databinding.ActivityLiveMoreBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.tools.Util

class LiveMoreManageDialog(
    context: Context
) : AppCompatDialog(context, 0) {

    /**
     * Inflated without a parent; setWindowAttributes then sizes the window to full width and
     * wrap-content height, docked at the bottom.
     */
    val binding = ActivityLiveMoreBinding.inflate(LayoutInflater.from(context))
    private val liveMoreManageAdapter: LiveMoreManageAdapter by lazy { LiveMoreManageAdapter() }
    /**
     * Read from AppConfigs only once, on the first title update, and reused for the rest of this
     * dialog's life.
     */
    private val roomManagerNumLimit: Int by lazy { roomManagerNumLimit() }
    /**
     * Stays null until the observer has received a value, so a user card opened before that gets a
     * null room number.
     */
    private var reqRoomNo: String? = null

    /**
     * Runs before infoObserver below is assigned, because property initializers and init blocks
     * execute in declaration order, so nothing called from here may use the observer.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        roomManagerList()
        this.initViews()
        this.initClick()
    }

    /**
     * Records the room id even when it changes to null, and closes the dialog only for a non-null
     * room info whose status is 0.
     */
    private val infoObserver = Observer<LiveRoomInfo?> {
        if (reqRoomNo != it?.roomId) {
            reqRoomNo = it?.roomId
        }
        if (it != null) {
            if (it.status == 0) {
                dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        // observeForever has no lifecycle owner, so the matching removeObserver in dismiss is the
        // only thing that detaches it.
        LiveController.roomInfo.observeForever(infoObserver)
    }

    override fun dismiss() {
        // The observer is removed before super.dismiss, and this also runs on the observer's own
        // dismiss call and after a row opens a user card.
        LiveController.roomInfo.removeObserver(infoObserver)
        super.dismiss()
    }

    private fun setWindowAttributes() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.apply {
                val horizontal = 0
                val top = 0
                val bottom = 0
                setPadding(horizontal, top, horizontal, bottom)
            }
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            setDimAmount(0f)
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = liveMoreManageAdapter
        binding.refreshLayout.setOnRefreshListener {
            roomManagerList()
        }
    }

    private fun initClick() {
        // Action strings come from LiveMoreManageViewHolder: the button removes the manager, and a
        // tap on the row opens that member's card and closes this dialog.
        liveMoreManageAdapter.setListener { action, any ->
            when (action) {
                "CLICK_MORE_MANAGE" -> cancelManager(any as RoomManageUserBean)
                "CLICK_MORE_MANAGE_LIST" -> {
                    val data = any as RoomManageUserBean
                    LiveRoomUserCardDialog(context, data.memberId, reqRoomNo).show()
                    dismiss()
                }
            }
        }
        // Consume clicks on the content so they don't reach the root's dismiss listener
        binding.container.setOnClickListener(null)
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 房间管理员列表
     */
    private fun roomManagerList() {
        // Only page 1 with 20 entries is requested, and a refresh repeats that same request and
        // replaces the adapter contents.
        api2.roomManagerList(
            1,
            20,
            object : ApiRespListener<List<RoomManageUserBean>>() {
                override fun onSuccess(data: List<RoomManageUserBean>?) {
                    Util.runOnUIThread { binding.refreshLayout.isRefreshing = false }
                    val result: List<RoomManageUserBean> = data.orEmpty()
                    liveMoreManageAdapter.set(result)
                    // For example, 3 managers with a limit of 5 give the count "(3/5)" in the
                    // title, and an empty result shows the empty view.
                    binding.titleTv.text = "我的管理员(${result.size}/$roomManagerNumLimit)"
                    binding.emptyView.run {
                        visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
                    }
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    // The refresh indicator is cleared on failure as well as on success, so a
                    // failed pull never leaves it spinning.
                    Util.runOnUIThread { binding.refreshLayout.isRefreshing = false }
                }
            }
        )
    }

    /**
     * 取消管理员
     */
    private fun cancelManager(data: RoomManageUserBean) {
        api2.cancelManager(
            data.memberId,
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    // The row is removed locally without fetching again, and the title count and
                    // empty view are recomputed from the adapter's remaining dataCount.
                    liveMoreManageAdapter.removeItem(data)
                    binding.titleTv.text =
                        "我的管理员(${liveMoreManageAdapter.dataCount}/${roomManagerNumLimit})"
                    binding.emptyView.run {
                        visibility =
                            if (liveMoreManageAdapter.dataCount <= 0) View.VISIBLE else View.GONE
                    }
                }
            }
        )
    }


    private fun roomManagerNumLimit(): Int = com.rendalia.tianmi.tools.AppConfigs.get().getRoomManagerNumLimit()
}
