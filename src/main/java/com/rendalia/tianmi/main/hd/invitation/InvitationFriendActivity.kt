/*
 * Runs the invite-friends screen: it asks InvitationFriendViewModel for invitation info, and when
 * that arrives it stores it and fills the stats, code and claim labels. A two-page ViewPager2 and
 * two tab views are kept in step through changeTab. The click handlers read the stored bean, so
 * claim and rules do nothing until the first result has come in. Sharing shows a loading dialog
 * that only the share LiveData observer dismisses.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.hd.invitation.InvitationInfoBean
import com.rendalia.tianmi.databinding.ActivityInvitationFriendBinding
import com.rendalia.tianmi.main.home.ShareInvitionDialog
import com.rendalia.tianmi.main.home.profile.ShareInvitationModel
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.calcInfoDisplay
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class InvitationFriendActivity: PureBaseActivity() {
    companion object {

        fun start(context: Context){
            context.startActivity(Intent(context, InvitationFriendActivity::class.java))
        }
    }
    private val binding by lazy { ActivityInvitationFriendBinding.inflate(layoutInflater) }
    private val shareModel: ShareInvitationModel by viewModels()
    private val invitationModel: InvitationFriendViewModel by viewModels()
    /**
     * Holds the latest info; it stays null until the first emission, so every reader goes through
     * a null check.
     */
    private var invitationInfoBean: InvitationInfoBean? = null
    /**
     * Not cancelable, so the user cannot close it while the share request is pending; only the
     * share observer dismisses it.
     */
    private val loadingDialog: LoadingDialog by lazy{ LoadingDialog.Builder(this).setCancelable(false).create()}
    /**
     * Unit suffix for profit amounts; setData resets it each time, with gender 2 giving "魅力" and
     * any other value "甜豆".
     */
    private var unitName = "甜豆"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each share result closes the loading dialog if it is open and shows the share dialog
        // with the emitted bean.
        shareModel.shareInvitationBeanLiveData.observe(this){
            if(loadingDialog.isShowing) loadingDialog.dismiss()
            ShareInvitionDialog(binding.root.context).show(it, this@InvitationFriendActivity)
        }
        // Requesting before observing is fine, because LiveData hands its latest value to a new
        // observer once the lifecycle is active.
        invitationModel.getInvitationInfo()
        invitationModel.invitationInfoBeanLiveData.observe(this){ setData(it) }
        initView()
        initClick()
    }

    private fun initView(){
        binding.viewPager.adapter = InvitationFriendPagerAdapter(supportFragmentManager, lifecycle)
        // A swipe restyles the tabs here, and a tab tap sets currentItem through changeTab, so
        // both inputs keep the pager and tabs in step.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                changeTab(position)
            }
        })
    }

    private fun setData(data: InvitationInfoBean){
        this.invitationInfoBean = data
        unitName = if(Util.self().gender == 2) "魅力" else "甜豆"
        // Only the count is shown in white; for example, a count of 3 renders "已邀请：3人".
        binding.invitationUserCount.text = Spanny().append("已邀请：").append(data.invitationUserCount.toString()+"人", ForegroundColorSpan(0xFFFFFFFF.toInt()))
        binding.invitationTotalProfit.text = Spanny().append("累计收益：").append(data.totalProfit.calcInfoDisplay()+unitName, ForegroundColorSpan(0xFFFFFFFF.toInt()))
        binding.todayProfit.text = data.todayProfit.calcInfoDisplay() +unitName
        binding.invitationCode.text = Spanny().append("我的邀请码：").append(data.invitationCode, ForegroundColorSpan(0xFFFFDB9A.toInt()))
        // A receiveStatus of 0 shows the claim text; any other value shows it as claimed.
        binding.receiveButton.text = if(data.receiveStatus == 0) "立即领取" else "已领取"
        binding.topImage.load(data.topImage)
    }

    private fun initClick(){
       binding.ivBack.setOnClickCallback { onBackPressed() }
        binding.shareButton.setOnClickCallback {
            loadingDialog.show()
            shareModel.inviteQrCodeUrl()
        }
        binding.copyInvitationCode.setOnClickCallback { copyCode() }
        binding.tab1.setOnClickCallback { changeTab(0) }
        binding.tab2.setOnClickCallback { changeTab(1) }
        // A claim is sent only when todayProfit is above zero and receiveStatus is not 1. Status 1
        // shows a toast instead, and zero profit or unloaded info makes the tap do nothing.
        binding.receiveButton.setOnClickCallback {
            invitationInfoBean?.let { it ->
                if(it.todayProfit > 0){
                    if(it.receiveStatus == 1){
                        Util.showToast("奖励您已经领取过了哦")
                    }else{
                        invitationModel.reqInvitationReceive()
                    }
                }
            }
        }
        binding.ruleButton.setOnClickCallback {
            // The dialog is built on every tap but shown only when ruleUrl is non-null.
            InvitationRuleDialog(it.context).apply {
                invitationInfoBean?.ruleUrl?.let { show(it) }
            }
        }
    }

    /**
     * Position 0 highlights tab1 and any other position highlights tab2; the other tab gets the
     * unselected color and drawable.
     */
    private fun changeTab(tabPos: Int){
        binding.viewPager.currentItem = tabPos
        if(tabPos == 0){
            binding.tab1.setTextColor(0xFFFFFFFF.toInt())
            binding.tab1.background = getDrawable(R.drawable.invitation_select_tab)
            binding.tab2.setTextColor(0xFFCE8581.toInt())
            binding.tab2.background = getDrawable(R.drawable.invitation_unselect_tab)
        }else{
            binding.tab2.setTextColor(0xFFFFFFFF.toInt())
            binding.tab2.background = getDrawable(R.drawable.invitation_select_tab)
            binding.tab1.setTextColor(0xFFCE8581.toInt())
            binding.tab1.background = getDrawable(R.drawable.invitation_unselect_tab)
        }
    }

    /**
     * If the info has not loaded, the clip is made from a null code, yet the success toast still
     * appears.
     */
    private fun copyCode(){
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("CodeText", invitationInfoBean?.invitationCode)
        clipboard?.setPrimaryClip(clip)
        Util.showToast("邀请码复制成功，快去邀请你的好友吧！")
    }

}
