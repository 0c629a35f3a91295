/*
 * Shows the signed-in user's profile page: avatar with frame, nickname colored by VIP flag, ID
 * label and diamond count, plus entries that open other screens. The view binding exists only
 * between onCreateView and onDestroyView. onViewCreated applies the insets, wires the views, and
 * then observes the user from AppUserController, refilling the views on each change. The observers
 * are bound to the view lifecycle, so updates stop with the view and do not reach the cleared
 * binding.
 */
package com.rendalia.tianmi.triple.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.databinding.FragmentMineBoyTpV2Binding
import com.rendalia.tianmi.main.authv2.AuthStatusActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.noble.bag.NobleBagActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil

class TpProfileBoyFragmentV2 : PureBaseFragment() {

    private var innerBinding: FragmentMineBoyTpV2Binding? = null

    /**
     * Throws if read while no view exists, that is, before onCreateView or after onDestroyView
     * sets innerBinding to null.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the held binding's root when there is one; otherwise it inflates without
        // attaching to container and keeps the new binding.
        return innerBinding?.root ?: FragmentMineBoyTpV2Binding.inflate(inflater, container, false).also { innerBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner, Observer {
            // Half the top inset is applied to all four sides, so a 48 px inset gives 24 px of
            // padding on each side.
            val pad = it / 2
            binding.fitsSys.setPadding(pad, pad, pad, pad)
        })
        initialViews()
        AppUserController.getUser().observe(viewLifecycleOwner, Observer {
            setUser(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners set in initialViews are detached before the binding is dropped.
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

        // The top image scrolls by the same offset as the scroll view, so it moves along with the
        // content.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ -> binding.topImage.setScrollY(scrollY) }

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            // A pull only clears the spinner at once; the user data is not reloaded here.
            binding.refreshLayout.isRefreshing = false
        }

        binding.conMineBoyHead.setOnClickCallback {
            UserInfoNewActivity.start(it.context, Util.self().id)
        }

        binding.walletLayout.setOnClickCallback {
            RechargeActivity.to(it.context)
        }

        binding.settingTv.setOnClickCallback {
            SettingsFunctionActivity.start(it.context)
        }

        binding.vMineBoyCopyId.setOnClickCallback {
            copyId()
        }
        binding.kuFuTv.setOnClickCallback {
            // 19496: customer service account
            ConversationActivity.startPrivateChat(
                it.context,
                19496,
                getString(R.string.app_name) + "客服"
            )
        }

        binding.zhuangbanTv.setOnClickCallback {
            NobleBagActivity.start(it.context)
        }

        binding.renzhengTv.setOnClickCallback {
            AuthStatusActivity.start(it.context)
        }
    }

    private fun copyId() {
        // This is null when the fragment has no activity; in that case nothing is copied, but the
        // toast still shows.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("IDText", Util.self().roomNo.toString())
        clipboard?.setPrimaryClip(clipData)
        Util.showToast("复制成功！")
    }

    private fun setUser(userData: SelfUserInfo?) {
        // A null user leaves the views unchanged.
        if (userData == null) return
        binding.imgMineBoyHead.bind(
            userData.profilePicture,
            userData.headframeUrl,
            Util.dpToPx(67)
        )
        binding.txtMineBoyID.text = getString(R.string.app_name) + "ID：" + userData.roomNo
        binding.txtMineBoyNickname.text = userData.nickName
        val vipFlag = userData.vipFlag
        VipUtil.setVipPrivilegeNameColor(vipFlag, binding.txtMineBoyNickname)
        binding.walletTitleVal.text = userData.diamondNum.toString()

    }

}
