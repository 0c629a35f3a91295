/*
 * Shows the profile screen: it inflates a view binding, pads a header by the system top inset,
 * wires tap targets to other screens and redraws the avatar, ID, nickname and balance whenever the
 * observed current user changes. onCreateView creates the binding, onViewCreated sets up the
 * listeners and both observers, and onDestroyView drops listeners and the binding. Every binding
 * access must therefore fall between those two calls.
 */
package com.rendalia.tianmi.triple.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.databinding.FragmentMineGirlTpV2Binding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionActivity
import com.rendalia.tianmi.main.noble.bag.NobleBagActivity
import com.rendalia.tianmi.main.authv2.AuthStatusActivity
import com.rendalia.tianmi.triple.wallet.TpWithdrawActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil

class TpProfileGirlFragmentV2 : PureBaseFragment() {

    private var innerBinding: FragmentMineGirlTpV2Binding? = null
    /**
     * Throws if read while innerBinding is null, which is before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding still held from an earlier call is reused instead of inflating a new layout.
        if (innerBinding == null) {
            innerBinding = FragmentMineGirlTpV2Binding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Half the top inset goes on every side of fitsSys; an inset of 48 px gives 24 px of
        // padding all round.
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner) { inset ->
            binding.fitsSys.setPadding(inset / 2, inset / 2, inset / 2, inset / 2)
        }
        initialViews()
        // Observed with viewLifecycleOwner, so updates stop at onDestroyView before the binding is
        // cleared; each new value redraws the header.
        AppUserController.user.observe(viewLifecycleOwner) {
            setUser(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed while the binding is still valid, since the accessor throws once
        // innerBinding is null.
        binding.refreshLayout.setOnRefreshListener(null)
        binding.conMineBoyHead.setOnClickListener(null)
        binding.walletLayout.setOnClickListener(null)
        binding.settingTv.setOnClickListener(null)
        binding.vMineBoyCopyId.setOnClickListener(null)
        binding.zhuangbanTv.setOnClickListener(null)
        binding.renzhengTv.setOnClickListener(null)
        innerBinding = null
    }

    private fun initialViews() {
        // Listeners go through binding, so they read the current binding at the time they fire
        // rather than capturing one view instance.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.topImage.scrollY = scrollY
        })
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // The spinner is turned off at once; pulling reloads nothing here.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
        }
        binding.conMineBoyHead.setOnClickCallback {
            // Reads the id from Util.self() at tap time, not from the last observed user.
            UserInfoNewActivity.start(it.context, Util.self().id)
        }
        binding.walletLayout.setOnClickCallback {
            TpWithdrawActivity.start(it.context, 0)
        }
        binding.settingTv.setOnClickCallback {
            SettingsFunctionActivity.start(it.context)
        }
        binding.vMineBoyCopyId.setOnClickCallback {
            copyId()
        }
        binding.kuFuTv.setOnClickCallback {
            // Opens a private chat with the fixed user 19496, titled with the app name followed by
            // a fixed suffix.
            ConversationActivity.startPrivateChat(it.context, 19496, "${getString(R.string.app_name)}客服")
        }
        binding.zhuangbanTv.setOnClickCallback {
            NobleBagActivity.start(it.context)
        }
        binding.renzhengTv.setOnClickCallback {
            AuthStatusActivity.start(it.context)
        }
    }

    private fun copyId() {
        // The manager is null when the fragment has no activity; nothing is copied then, but the
        // toast is still shown.
        val manager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val data = ClipData.newPlainText("IDText", Util.self().roomNo.toString())
        manager?.setPrimaryClip(data)
        Util.showToast("复制成功！")
    }

    private fun setUser(userData: SelfUserInfo?) {
        // A null user leaves the previously shown values in place.
        userData ?: return
        binding.imgMineBoyHead.bind(userData.profilePicture, userData.headframeUrl, Util.dpToPx(67))
        // The shown ID is the room number, the same value copyId puts on the clipboard.
        binding.txtMineBoyID.text = getString(R.string.app_name) + "ID：" + userData.roomNo
        binding.txtMineBoyNickname.text = userData.nickName
        val vipFlag = userData.vipFlag
        VipUtil.setVipPrivilegeNameColor(vipFlag, binding.txtMineBoyNickname)
        binding.walletTitleVal.text = userData.starLightBalance.toString()
    }
}
