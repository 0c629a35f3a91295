/*
 * Shows the private-chat overlay for one member: conversation banners, a voice-room icon and an
 * intimacy heart filled from CpDetailViewModel data. onViewCreated binds the banners, registers an
 * IM message handler and a local broadcast receiver, and starts observing alias, user-level and
 * CP-detail LiveData. Those events, and onResume, ask the activity-scoped view models to reload
 * data. onDestroyView unregisters both listeners before dropping the binding. The click handlers
 * read the last CP detail cached by the observer.
 */
package com.rendalia.tianmi.triple.conversation.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean
import com.rendalia.tianmi.databinding.FragmentPrivateChatFloatLayerV2Binding
import com.rendalia.tianmi.main.letter.UserLevelDialog
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.personal.edit.UserEditAliasController
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.isNullOrZero
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.db.TianmiDatabaseHelper
import com.rendalia.tianmi.triple.conversation.CpDetailDialog
import com.rendalia.tianmi.triple.conversation.CpDetailViewModel
import com.rendalia.tianmi.triple.room.TpRoomActivity
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

/**
 * 私聊悬浮视界
 */
class PrivateChatFloatLayerV2Fragment() : PureBaseFragment() {
    /**
     * Nullable so onDestroyView can release the view tree; onCreateView reuses a binding that is
     * still set.
     */
    private var innerBinding: FragmentPrivateChatFloatLayerV2Binding? = null

    /**
     * Read lazily from arguments, so the fragment must be built through newInstance or this throws
     * on first use.
     */
    internal val memberId: Int by lazy { arguments!!.getInt(MEMBER_ID) }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its data.
     */
    internal val viewModel by activityViewModels<PrivateChatViewModel>()

    internal val cpDetailViewModel by activityViewModels<CpDetailViewModel>()

    private var privateDetailBean: PrivateDetailBean? = null

    /**
     * Latest value from the CP-detail observer; the click handlers do nothing while it is still
     * null.
     */
    private var cpDetailBean: UserCpDetailBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        innerBinding = innerBinding ?: FragmentPrivateChatFloatLayerV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.conversationBanner.bind(3, memberId)
        binding.conversationBannerV2.bind(3, memberId)
        // Must stay paired with the unregister call in onDestroyView, which passes the same lazily
        // created handler.
        IMMessageHelper.registerMsgReceiver(intimacyMessageHandler)

        // 超级缘分消息处理
        if (TianmiDatabaseHelper.getInstance().isSuperFateNotEmpty(memberId.toString())) {
            // A stored super-fate entry for this member unpins the conversation when no top record
            // exists. The entry is then deleted, so this runs once per entry.
            if (!TianmiDatabaseHelper.getInstance().isTopNotEmpty(memberId.toString())) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, memberId.toString(), false, null)
            }
            TianmiDatabaseHelper.getInstance().delSuperFateMessageId(memberId.toString())
        }

        // Each action is handled in resultReceiver; the registration is undone in onDestroyView.
        val intentFilter = IntentFilter().apply {
            addAction("com.rendalia.tianmi.actionUserFollow")
            addAction("com.rendalia.tianmi.actionUserOnlineInvisibleEnable")
            addAction("com.rendalia.tianmi.actionUserLetterBgChange")
            addAction("com.rendalia.tianmi.refreshVoiceTip")
        }
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, intentFilter)

        // Clearing the flag after the refresh keeps the same alias change from being handled
        // twice.
        UserEditAliasController.editAliasResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // 别名已变化
                viewModel.refreshPrivateChatUserInfo(memberId)
                UserEditAliasController.clearAliasUpdatedFlag()
            }
        })

        viewModel.requestSelfFreeVideoInformation()
        PrivateChatUtil.setupPrivateChatGift(this, activity, memberId)
        PrivateChatUtil.userLevelShow.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                UserLevelDialog(requireActivity()).show(privateDetailBean, memberId)
                // Resetting the value with null means each level event opens the dialog only once.
                PrivateChatUtil.updateUserLevelInfo(null)
            }
        })
        // The request result arrives through the userCpDetailBean observer below, not as a return
        // value.
        cpDetailViewModel.tripleCpDetail(memberId)
        cpDetailViewModel.userCpDetailBean.observe(viewLifecycleOwner, Observer {
            cpDetailBean = it
            // 语音聊天室房间图标
            binding.voiceLayout.visibility = if (it.voiceStatus == 1) View.VISIBLE else View.GONE
            binding.voiceRunIcon.load(R.mipmap.tp_cp_voice_icon)
            // The heart is hidden unless cpLevel is above 1, but its progress is still updated
            // below.
            binding.valueHeart.visibility = if (it.cpLevel > 1) View.VISIBLE else View.GONE
            // Both values must be non-null and non-zero, which avoids a division by zero. For
            // example, 50 of a 200 limit gives 50 * 100 / 200 = 25.
            if (!it.cpIntimacyLimit.isNullOrZero() && !it.sevenDayIntimacy.isNullOrZero()) {
                binding.valueHeart.setProcess(it.sevenDayIntimacy!! * 100 / it.cpIntimacyLimit!!, 200L)
            } else {
                binding.valueHeart.setProcess(0, 200L)
            }
        })
        initClick()
    }

    /**
     * Both handlers use cpDetailBean, so clicks before the first CP result are ignored.
     */
    private fun initClick(){
        // 房间图标
        binding.voiceLayout.setOnClickCallback {
            cpDetailBean?.let {
                TpRoomActivity.start(binding.root.getFragmentActivity(),it.voiceRoomNo)
            }
        }
        binding.valueHeart.setOnClickCallback { view ->
            cpDetailBean?.let {
               CpDetailDialog(view.context).show(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 拉取私聊详情
        viewModel.requestPrivateDetail(memberId)
    }

    /**
     * Listeners are removed before the binding is cleared. Any binding access after this point
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IMMessageHelper.unRegisterMsgReceiver(intimacyMessageHandler)
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
        innerBinding = null
    }

    /**
     * Valid only between onCreateView and onDestroyView; elsewhere the non-null assertion throws.
     */
    private val binding: FragmentPrivateChatFloatLayerV2Binding
        get() = innerBinding!!

    /**
     * Lazy, so registering and unregistering get the same lambda instance.
     */
    private val intimacyMessageHandler: (String, String) -> Unit by lazy {
        { type: String, data: String ->
            if (type == "app:intimacyUpgrade") {
                // Messages that fail to parse, or that belong to another member, are ignored.
                Util.fromJson(data, PrivateDetailBean::class.java)?.let { newDetailBean ->
                    if (memberId == newDetailBean.memberId) {
                        viewModel.requestPrivateDetail(newDetailBean.memberId!!)
                        // 升级了，需要重拉用户信息
                        viewModel.refreshPrivateChatUserInfo(memberId)
                    }
                }
            } else if (type == "app:intimacyValueUpdate") {
                // Only this branch posts to the UI thread before touching the view model. A
                // missing percent becomes 0.
                val detailBean = Util.fromJson(data, PrivateDetailBean::class.java)
                if (detailBean != null && memberId == detailBean.memberId) {
                    Util.runOnUIThread {
                        viewModel.updatePrivateDetailPercent(detailBean.intimacyPercent ?: 0f)
                    }
                }
            }
        }
    }

    /**
     * Lazy, so registerReceiver and unregisterReceiver receive the same object.
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.rendalia.tianmi.refreshVoiceTip"){
                    cpDetailViewModel.tripleCpDetail(memberId)
                }
                if (intent.action == "com.rendalia.tianmi.actionUserFollow") {
                    // 关注变化，需要重拉用户信息
                    viewModel.refreshPrivateChatUserInfo(memberId)
                }
                if (intent.action == "com.rendalia.tianmi.actionUserOnlineInvisibleEnable") {
                    // 可见性变化，需要重拉用户信息
                    viewModel.refreshPrivateChatUserInfo(memberId)
                }
                if (intent.action == "com.rendalia.tianmi.actionUserLetterBgChange") {
                    // An intent without a bgUrl extra leaves the background unchanged.
                    val bgUrl = intent.getStringExtra("bgUrl")
                    if (bgUrl != null) {
                        viewModel.updatePrivateDetailBackground(bgUrl)
                    }
                }
            }
        }
    }

    companion object {

        private const val MEMBER_ID = "memberId"

        /**
         * Stores memberId under MEMBER_ID, which the lazy memberId property reads back.
         */
        fun newInstance(memberId: Int) =
            PrivateChatFloatLayerV2Fragment().apply {
                arguments = Bundle().apply {
                    putInt(MEMBER_ID, memberId)
                }
            }
    }
}
