/*
 * Builds a tabbed message screen: a tab strip tied to a ViewPager whose pages come from the string
 * resource ids in res, plus a view that shows the Rong IM connection state. onViewCreated creates
 * the notification channels, applies the window insets, sets up the pager, registers the
 * connection listener and follows the tab that TaskController asks for. onDestroyView removes the
 * pager and connection listeners before it drops the binding. The status view shows only on the
 * first page, and tapping it opens a popup.
 */
package com.rendalia.tianmi.triple.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentMessageV2Binding
import com.rendalia.tianmi.main.letter.conversationlist.MsgServiceStatusPopupWindow
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import io.rong.imlib.RongIMClient.ConnectionStatusListener

class MessageFragmentV2 : PureBaseFragment() {

    /**
     * Tab order lives here: a page's position is this list's index, and each entry is a string
     * resource id. That one id gives the tab title, picks the page fragment in getItem, and is
     * matched against the TaskController value to pick a page.
     */
    private val res by lazy {
        mutableListOf<Int>(
            R.string.message,
            R.string.friend_message
        )
    }

    private var innerBinding: FragmentMessageV2Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView, because innerBinding is null outside that
     * window and the !! throws.
     */
    private val binding: FragmentMessageV2Binding
        get() = innerBinding!!

    private var connectionStatus: ConnectionStatusListener.ConnectionStatus? = null

    /**
     * The channel ids must match the ids used wherever these notifications are posted. Any error
     * is caught and printed, so a channel failure never stops the view from being set up.
     */
    private fun prepareNotificationChannels() {
        if (Build.VERSION.SDK_INT < 26) return //8.0以前直接pass
        try {
            val mNotificationManager = NotificationManagerCompat.from(Util.appContext)
            val t1v1Channel =
                NotificationChannel(
                    "t1v1",
                    "1v1来电提醒",
                    NotificationManager.IMPORTANCE_HIGH
                )
            val privateChatChannel =
                NotificationChannel(
                    "CustomPushMessageReceiver",
                    "私聊新消息提醒",
                    NotificationManager.IMPORTANCE_HIGH
                )
            val foregroundServiceChannel = NotificationChannel(
                "ForegroundService",
                "1v1服务",
                NotificationManager.IMPORTANCE_HIGH
            )
            // contains compares against the channels already registered, and a channel is created
            // only when no equal one is listed. The three checks run the same way for each
            // channel.
            if (!mNotificationManager.notificationChannels.contains(
                    t1v1Channel
                )
            ) {
                mNotificationManager.createNotificationChannel(
                    t1v1Channel
                )
            }
            if (!mNotificationManager.notificationChannels.contains(
                    privateChatChannel
                )
            ) {
                mNotificationManager.createNotificationChannel(
                    privateChatChannel
                )
            }
            if (!mNotificationManager.notificationChannels.contains(
                    foregroundServiceChannel
                )
            ) {
                mNotificationManager.createNotificationChannel(
                    foregroundServiceChannel
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private val onPageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Position 0 is R.string.message in res, so the connection indicator shows only on the
            // conversations page.
            binding.msgServiceConnectionStatus.isVisible = if (position == 0) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Maps the connection state onto the indicator. CONNECTED gives enabled and selected.
     * CONNECTING disables taps and leaves selected as it was. Every other state enables it but
     * clears selected, so the user can tap to reconnect.
     */
    private val connectionStatusChangedListener: (status: ConnectionStatusListener.ConnectionStatus) -> Unit =
        { status ->
            when (status) {
                ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                    binding.msgServiceConnectionStatus.isEnabled = true
                    binding.msgServiceConnectionStatus.isSelected = true
                    binding.msgServiceConnectionStatus.setText(R.string.connected)
                }
                ConnectionStatusListener.ConnectionStatus.CONNECTING -> {
                    binding.msgServiceConnectionStatus.isEnabled = false
                    binding.msgServiceConnectionStatus.setText(R.string.connecting)
                }
                else -> {
                    binding.msgServiceConnectionStatus.isEnabled = true
                    binding.msgServiceConnectionStatus.isSelected = false
                    binding.msgServiceConnectionStatus.setText(R.string.click_re_connect)
                }
            }
            this.connectionStatus = status
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before innerBinding is nulled, because both listeners reach binding and would throw
        // if they fired after the view was gone.
        binding.viewPager.removeOnPageChangeListener(onPageChangedListener)
        RongIMManager2.unRegisterConnectionStatusChangedListener(connectionStatusChangedListener)
        innerBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // innerBinding is nulled in onDestroyView, so a recreated view normally inflates a fresh
        // binding.
        innerBinding = innerBinding ?: FragmentMessageV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareNotificationChannels()
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half the top inset is used as padding on all four sides, with integer division: an
            // inset of 49 px gives 24 px of padding on each side.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }

        initialViews()
        RongIMManager2.registerConnectionStatusChangedListener(connectionStatusChangedListener)
        // The observed value is a string resource id, not a page index. indexOf turns it into a
        // position, and an id that is not in res gives -1 and is ignored. Any non-null value is
        // cleared afterward, so one request switches tabs only once.
        TaskController.getMessageItemIndex().observe(viewLifecycleOwner) {
            if (it != null) {
                val index = res.indexOf(it)
                if (index != -1) {
                    binding.viewPager.currentItem = index
                }
                TaskController.clearMessageItemIndex()
            }
        }
        binding.msgServiceConnectionStatus.setOnClickCallback {
            MsgServiceStatusPopupWindow(it.context).showAsDropDown(it)
        }
    }

    private fun initialViews() {
        TpMessageTabHelper.setupCustomTab(
            binding.tab,
            binding.viewPager,
            res
        )

        // With only res.size pages, a limit of 3 keeps every page attached. The adapter behaviour
        // still resumes only the current page.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter =
            object :
                FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                override fun getCount(): Int {
                    return res.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    if (position >= res.size) return ""
                    return getString(res[position])
                }

                override fun getItem(position: Int): Fragment {
                    // FragmentPagerAdapter calls getItem only when no fragment for that position
                    // is held yet, so this event is logged when a page is first built, not on
                    // every tab switch.
                    DataRangerHelper.analytics(
                        "TripleMessageTabClick",
                        hashMapOf(
                            "id" to Util.self().id.toString(),
                            "gender" to Util.self().gender.toString(),
                            "position" to position.toString()
                        )
                    )
                    // A position past res returns an empty fragment instead of letting
                    // res[position] throw.
                    if (position >= res.size) {
                        return PureBaseFragment()
                    }

                    return when (res[position]) {
                        R.string.message -> {
                            MessageIndexFragmentV2()
                        }
                        R.string.friend_message -> {
                            MessageFriendListFragmentV2()
                        }
                        else -> {
                            PureBaseFragment()
                        }
                    }
                }
            }
        binding.viewPager.addOnPageChangeListener(onPageChangedListener)
    }
}
