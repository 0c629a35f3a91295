/*
 * Hosts one of three flows, real-name, TYPE_ALI or TYPE_BANK binding, chosen by the type extra.
 * onCreate subscribes to AppUserController's user and balance streams, and onResume asks the
 * controller to refresh them, so results reach initFragment through the observers. initFragment
 * commits an info or edit fragment for the first non-null emission of the data class that suits
 * the type, then ignores later emissions. The Ali and bank flows also require a local ID-card
 * number and real name, or prompt the user to leave.
 */
package com.rendalia.tianmi.main.authv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.consumption.pay.ChargeDataBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.databinding.ActivityAuthBindV2Binding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class AuthBindV2Activity : PureBaseActivity() {
    private val binding: ActivityAuthBindV2Binding by lazy { ActivityAuthBindV2Binding.inflate(layoutInflater) }
    /**
     * If the extra is missing, type is null and no branch in initFragment matches, so the loading
     * view stays.
     */
    private val type by lazy { intent.getStringExtra(EXTRA_TYPE) }
    private val reset by lazy { intent.getBooleanExtra(EXTRA_RESET, false) }

    /**
     * Set only inside showFragment; once true, later refreshes never replace the fragment, even
     * when the status changes.
     */
    private var inited = false

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_RESET = "reset"

        const val TYPE_REAL_NAME = "type_real_name"
        const val TYPE_ALI = "type_ali"
        const val TYPE_BANK = "type_bank"

        fun start(context: Context?, type: String, reset: Boolean = false) {
            // A null context makes the call a silent no-op.
            context ?: return
            val intent = Intent(context, AuthBindV2Activity::class.java).also {
                it.putExtra(EXTRA_TYPE, type)
                it.putExtra(EXTRA_RESET, reset)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both streams feed initFragment, and each branch checks the data class, so the stream
        // that does not suit the type is skipped.
        AppUserController.user.observe(this) { initFragment(it) }
        AppUserController.userBalance.observe(this) { initFragment(it) }
    }


    override fun onResume() {
        super.onResume()

        // 去网络更新认证状态 实名认证状态 个人信息及余额
        AppUserController.requestSelfRealNameStatus()
        AppUserController.requestSelfInfo()
        // Runs on every resume, but once a fragment is shown, the results no longer change which
        // fragment is displayed.
        AppUserController.requestBalance()
        AppUserController.requestAuthBindStatus()
    }


    private fun initFragment(data: Any?) {
        if (data == null) {
            return
        }

        if (inited) {
            return
        }

        // commitAllowingStateLoss lets the commit go through when an emission lands after the
        // state was saved, where commit would throw.
        val showFragment: (Fragment) -> Unit = {
            // 隐藏占位组件并显示对应的 Fragment
            inited = true
            binding.emptyToolbar.visibility = View.GONE
            binding.loading.visibility = View.GONE

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, it)
                .commitAllowingStateLoss()
        }

        if (type == TYPE_REAL_NAME) {
            if (data !is SelfUserInfo) {
                return
            }

            showFragment(
                if (data.realNameStatus == 2 && !reset) {
                    AuthRealNameInfoFragment()
                } else {
                    AuthRealNameEditFragment()
                }
            )
        } else if (type == TYPE_ALI || type == TYPE_BANK) {
            if (data !is ChargeDataBean) {
                return
            }

            showFragment(
                if (type == TYPE_ALI) {
                    if (data.bindZfbFlag == 1 && !reset) {
                        AuthAliInfoFragment()
                    } else {
                        AuthAliEditFragment()
                    }
                } else {
                    if (data.bindBankFlag == 1 && !reset) {
                        AuthBankInfoFragment()
                    } else {
                        AuthBankEditFragment()
                    }
                }
            )

            // --------- 检测本地身份证号及姓名是否为空 为空则提示 放弃则退出 实名认证则进入实名认证界面
            val idCardNumber = Util.self().idCardNumber
            val realName = Util.self().realName
            val showDialog = idCardNumber.isNullOrEmpty() || realName.isNullOrEmpty()

            if (showDialog) {
                AlertDialog
                    .Builder(this)
                    .setTitle("提示")
                    .setMessage("该功能必须优先进行实名认证")
                    .setCancelable(false)
                    .setPositiveButton("实名认证") { _, _ ->
                        // 进入实名认证界面
                        start(Activities.get().top, type = TYPE_REAL_NAME, reset = false)

                        // 关闭当前界面
                        finish()
                    }
                    .setNegativeButton("放弃") { _, _ ->
                        // 退出 此界面 无法继续绑定操作
                        finish()
                    }
                    .create()
                    .show()

            }
        }
    }
}
