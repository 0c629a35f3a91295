/*
 * Shows a bottom dialog with the members blacklisted in the current live room. show() registers
 * forever-observers on the room info, the loading state and the list data, and it requests the
 * first page. dismiss() removes those observers. The room-info observer keeps reqRoomNo current
 * and closes the dialog when the room status becomes 0. From a list item, the user can remove that
 * member from the blacklist for reqRoomNo, or open the member's user card, which also closes this
 * dialog.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.databinding.ActivityLiveMoreBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog

class LiveMoreBlackDialog(context: Context) : AppCompatDialog(context, 0) {

    private val binding = ActivityLiveMoreBinding.inflate(LayoutInflater.from(context))

    private val liveMoreBlackAdapter by lazy {
        LiveMoreBlackAdapter()
    }

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initData()
        initClick()
    }

    /**
     * The page is requested before the loading observer is registered, so a loading value set
     * earlier is only seen when the observer receives the current value.
     */
    override fun show() {
        super.show()
        // observeForever delivers the current room info at once if it has one, so reqRoomNo is
        // filled before any item can be clicked.
        LiveController.roomInfo.observeForever(infoObserver)
        LiveMoreBlackController.reqBlackedList(true)
        LiveMoreBlackController.loading.observeForever(loadingObserver)
        LiveMoreBlackController.contactFollows.observeForever(contactFollowsObserver)
    }

    /**
     * Removes the same three observers that show() added, so they cannot keep the dialog alive or
     * act on it after it closes.
     */
    override fun dismiss() {
        LiveController.roomInfo.removeObserver(infoObserver)
        LiveMoreBlackController.loading.removeObserver(loadingObserver)
        LiveMoreBlackController.contactFollows.removeObserver(contactFollowsObserver)
        super.dismiss()
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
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
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LiveMoreBlackDialog.context, RecyclerView.VERTICAL, false)
            adapter = liveMoreBlackAdapter
        }
    }

    private fun initData() {
        binding.titleTv.text = "黑名单"
    }

    private fun initClick() {
        // The indicator is reset at once. After that, loadingObserver drives it from the
        // controller's load status.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            LiveMoreBlackController.reqBlackedList(true)
        }

        liveMoreBlackAdapter.listener = { action, data ->
            when (action) {
                "CLICK_MORE_BLOCK" -> {
                    // Throws if the adapter passes a different type with this action.
                    val adapterData = data as BlackListBean.ContentBean
                    // A room number that is still unknown is sent as an empty string.
                    LiveMoreBlackController.getRemoveBalcked(
                        reqRoomNo ?: "",
                        adapterData.memberId.toString(),
                        "2"
                    )
                }
                "CLICK_MORE_BLOCK_LIST" -> {
                    val adapterData = data as BlackListBean.ContentBean
                    LiveRoomUserCardDialog(
                        context,
                        adapterData.memberId,
                        reqRoomNo
                    ).show()
                    // The card is shown before this dialog closes, so the user lands on the card.
                    dismiss()
                }
            }
        }
        // setOnClickListener makes the container clickable even with a null listener, so taps
        // inside it are consumed and do not reach the root's dismiss listener.
        binding.container.setOnClickListener(null)
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Updates the room number whenever the room changes. A null value resets it to null.
     */
    private val infoObserver = Observer<LiveRoomInfo?> {
        if (reqRoomNo != it?.roomId) reqRoomNo = it?.roomId
        if (it != null && it.status == 0) {
            dismiss()
        }
    }

    private val loadingObserver = Observer<LoadStatus> {
        binding.refreshLayout.isRefreshing = it.isRefreshing
    }

    /**
     * Unlike the search panel, this passes a null list straight to the adapter.
     */
    private val contactFollowsObserver = Observer<PagedList<Cell>?> {
        liveMoreBlackAdapter.submitList(it)
    }

    /**
     * Stays null until infoObserver receives room info.
     */
    private var reqRoomNo: String? = null

}
