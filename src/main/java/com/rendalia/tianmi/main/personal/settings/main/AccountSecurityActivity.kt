/*
 * Shows the account's phone binding and offers account cancellation. An observer on
 * AppUserController.user keeps the phone label and the isBind flag current. The bind row opens
 * AccountBindPhoneActivity when no phone is set, and otherwise asks whether to change it.
 * Cancellation passes through two confirmation dialogs and a check for an active call or room
 * before cancelAccount is called; its success clears the login and closes the screen.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.databinding.ActivitySettingAccountBinding

class AccountSecurityActivity :PureBaseActivity(){
    private val binding by lazy { ActivitySettingAccountBinding.inflate(layoutInflater)}

    /**
     * Computed once, on first use in onCreate, so the row background does not change if a phone is
     * bound later while this screen is open.
     */
    private val isRegisterByPhone by lazy { checkRegisterByPhone() }

    /**
     * Written only by the user observer; it stays false until the first value arrives, so an
     * earlier tap opens the bind screen.
     */
    private  var isBind:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.binding.bg.setBackgroundColor(Util.getColor(R.color.transparent))
        binding.conSettingAccountBind.setBackgroundResource(if (isRegisterByPhone) R.color.translucent else R.drawable.ripple_19000000)

        ViewUtil.setOnClickCallback(binding.conSettingAccountBind){
            if(!isBind){
                // canBack is true here, so the bind screen can be left with back and returns to
                // this one.
                AccountBindPhoneActivity.start(this,true)
            }else{
                showBindPhone()
            }
        }
        ViewUtil.setOnClickCallback(binding.conSettingAccountLogOut){
            showLogoutTipDialog()
        }

        AppUserController.user.observe(this){
            // An empty or null phone counts as unbound, and a null user gives the same result
            // through the null-safe call.
            if(TextUtils.isEmpty(it?.phone)){
                binding.txtSettingAccountPhone.text="未绑定"
                isBind =false
            }else{
                isBind =true
                binding.txtSettingAccountPhone.text= phoneHide(it?.phone?:"")
            }
        }

    }

    private fun showBindPhone(){
        AlertDialog.Builder(this).setTitle("是否更换手机号").setCancelable(false)
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("确定") { dialog, which ->
                AccountUpdateBindPhoneValActivity.start(this,Util.self().phone)
            }.create().show()
    }


    /**
     * 注销用户
     */
    private fun showLogoutTipDialog() {
        LogoutUserDialog.Builder(this)
            .setCallback(object : LogoutUserDialog.Callback{
                override fun onBackClick(type: Int?) {
                    // Only type 1 continues; any other value, including null, ends the flow here.
                    if(type==1){
                        showLogoutSecondTipDialog()
                    }

                }
            })
            .show()
    }

    private fun showLogoutSecondTipDialog(){
        LogoutUserSecondDialog.Builder(this)
            .setCallback(object : LogoutUserSecondDialog.Callback{
                override fun onBackClick(type: Int?) {
                    if(type==1){
                        logoutUser()
                    }
                }
            }).show()
    }

    fun logoutUser(){
        // Both checks run before any request, so cancellation is refused with a toast during a
        // call or while in a room.
        if (T1v1Controller.isBusy()) {
            Util.showToast("您正在通话中...")
            return
        }
        if (TpCenter.isBusy()) {
            Util.showToast("您正在房间内...")
            return
        }

        getApi2(this).cancelAccount(object : ApiRespListener<Any>(){
            override fun onSuccess(o: Any?) {
                // A server logout is sent only when a token is stored, with a listener that
                // ignores the result; local logout and finish follow without waiting for it.
                if (LoginUtil.getUToken().length>0 ) getApi2(this@AccountSecurityActivity).logout(ApiRespListener<Any>())
                LoginUtil.logout()
                finish()
            }
        })

    }


    companion object{
        fun start(context: Context){
            val intent = Intent(context, AccountSecurityActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Whether the account already has its phone number (registered or bound with it); then the
     * bind row is not a button.
     */
    private fun checkRegisterByPhone(): Boolean = !Util.self().phone.isNullOrEmpty()
}
