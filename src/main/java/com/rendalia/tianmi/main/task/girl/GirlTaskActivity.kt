/*
 * Shows the task screen and keeps it in step with TaskController. Each resume requests the task
 * list, and the taskList observer fills the chat-up counter and hands up to two missions to the
 * adapter. Item taps come back through itemClick. For flag 0 it claims the reward and for flag 3
 * it does nothing. Any other flag runs the busy checks and then opens a screen chosen by
 * jumpOperation. A scroll listener moves the background with the content and fades in the page
 * background.
 */
package com.rendalia.tianmi.main.task.girl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.task.TaskDetalisBean
import com.rendalia.tianmi.databinding.AnchorTaskLayoutBinding
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishActivity
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.personal.voicesign.VoiceSignatureActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.task.TaskAdapter
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter

class GirlTaskActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GirlTaskActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily, so the layout is inflated on first access, which is the setContentView call
     * in onCreate.
     */
    private val binding: AnchorTaskLayoutBinding by lazy { AnchorTaskLayoutBinding.inflate(layoutInflater) }
    private val adapter: TaskAdapter by lazy { girlTaskAdapter() }
    /**
     * Read once per activity instance, so a change made to the chat-up setting later does not
     * affect a screen that is already open.
     */
    private val chatUpV3Enable: Boolean by lazy { girlChatUpV3Enable() }
    private val edge: Int by lazy { girlEdge() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Half of the top inset is applied to all four sides; for example, an inset of 48 px gives
        // 24 px of padding on each side. The observer is tied to this activity's lifecycle.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            binding.fitsSys.setPadding(
                it / 2,
                it / 2,
                it / 2,
                it / 2
            )
        }

        binding.backIv.setOnClickCallback {
            finish()
        }

        // When chat-up v3 is enabled, the chat-up counter layout is hidden, but the observer below
        // still writes its text.
        binding.anchorChatUpLayout.visibility =
            if (chatUpV3Enable) View.GONE else View.VISIBLE

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // The counter is shown as today/total, so 3 and 10 display as 3/10. listOfNotNull drops
        // any mission that is null, which gives the adapter zero, one or two items.
        TaskController.taskList.observe(this) { bean ->

            binding.chatUpContent.text = "${bean.todayChatNum}/${bean.totalChatNum}"
            adapter.set(listOfNotNull(bean.newMission, bean.commMission))

        }

        // Clicks from the adapter arrive here as an action string plus a payload, and itemClick
        // filters on the action.
        adapter.setListener(::itemClick)

        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
               // Moving the background by the same scrollY keeps it aligned with the scrolled
               // content.
               binding.bg.scrollY = scrollY
               // The page background fades in over the edge distance. With edge at 300 px, a
               // scrollY of 150 gives an alpha of 0.5 and a scrollY of 300 gives 1.
               binding.pageBg.alpha = scrollY.toFloat() / edge
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, so progress made on another screen appears when the
        // user returns. The result arrives through the taskList observer in onCreate.
        TaskController.reqTaskList()
    }

    /**
     * Only GIRL_ITEM_CLICK is handled. If the payload is not a TaskDetalisBean, bean becomes null
     * and the when falls to its else branch, which runs the busy checks and then the default
     * explore jump.
     */
    private fun itemClick(action: String, data: Any?) {
        if (action == "GIRL_ITEM_CLICK") {

            val bean = data as? TaskDetalisBean
            when (bean?.missionFlag) {
                0 -> {
                    // Inside this branch missionFlag was 0, which means bean is not null, so
                    // missionRecordId can be read directly.
                    TaskController.receiveReward( bean.missionRecordId)
                }
                3 -> {
                }
                else -> {

                    // The checks run in order: 1v1 call, room, then live stream. The first one
                    // that is busy shows its toast and returns before any navigation.
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在1v1视频通话....")
                        return
                    }

                    if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }

                    if (LiveController.isBusy()) {
                        Util.showToast("您正在观看直播....")
                        return
                    }

                    // Index pages are selected by posting the page and item indices to
                    // TaskController before IndexActivity starts. The other cases open their own
                    // screen directly.
                    when (bean?.jumpOperation) {
                        "recommendPage" -> {
                            // 发现
                            TaskController.postPageIndex(0)
                            TaskController.postItemIndex(R.string.explore)
                            IndexActivity.start(this)
                        }
                        "livePage" -> {
                            // 直播
                            TaskController.postPageIndex(1)
                            IndexActivity.start(this)
                        }
                        "premiumPage" -> {
                            // 头条
                            TaskController.postPageIndex(0)
                            TaskController.postItemIndex(R.string.best)
                            IndexActivity.start(this)
                        }
                        "editInformation" -> {
                            UserEditActivity.start(this)
                        }
                        "rechargePage" -> {
                            RechargeActivity.to(this)
                        }
                        "editAlbum" -> {
                            NewAlbumEditActivity.start(this, Util.self().id, Util.self().nickName)
                        }
                        "createDynamic" -> {
                            DynamicPublishActivity.start(this)
                        }
                        "createVoiceSign" -> {
                            VoiceSignatureActivity.start(this)
                        }
                        "bindPhone" -> {
                            AccountBindPhoneActivity.start(this, true)
                        }
                        else -> {

                            // An unknown or null jumpOperation is treated the same as
                            // recommendPage.
                            TaskController.postPageIndex(0)
                            TaskController.postItemIndex(R.string.explore)
                            IndexActivity.start(this)
                        }
                    }

                }
            }


        }
    }


    private fun girlChatUpV3Enable(): Boolean = com.rendalia.tianmi.main.chatup.ChatupHelper.chatUpV3Enable()

    /**
     * The scroll distance over which the page background fades in.
     */
    private fun girlEdge(): Int = com.rendalia.tianmi.tools.Util.dpToPx(100)
}
