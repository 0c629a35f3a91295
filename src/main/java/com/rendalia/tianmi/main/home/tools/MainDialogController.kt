/*
 * Shows a chain of home-screen dialogs on IndexActivity one at a time, each step starting the next
 * from its dismiss callback or directly when skipped. showDialog picks the start: the teen dialog
 * and free chatup on a first open with firstFlag 1, otherwise the interest-label dialog and event
 * reminders. Both paths reach the daily sign dialog, then one-key chatup, the new-user gift and
 * the battery prompt. Shared-preference keys, some per user id and per day, keep steps to once
 * ever or once a day. firstSign is a separate entry point that shows only the sign dialog.
 */
package com.rendalia.tianmi.main.home.tools

import android.os.Build
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.main.chatup.free.FreeChatupDialog
import com.rendalia.tianmi.main.chatup.freev2.FreeChatUpDialogFragment
import com.rendalia.tianmi.main.hd.double11.HdDouble11Helper
import com.rendalia.tianmi.main.hd.guoqing.HdGqHelper
import com.rendalia.tianmi.main.hd.jika.HdJiKaHelper
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.TeensRegisterCustomDialog
import com.rendalia.tianmi.main.home.TeensSetPwdActivity
import com.rendalia.tianmi.main.home.userlabel.UserSetLabelDialogFragment
import com.rendalia.tianmi.main.signv2.SignRewardV2Controller
import com.rendalia.tianmi.main.signv2.SignRewardV2DialogFragment
import com.rendalia.tianmi.main.signv2.SignSuccessDialog
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.permission.PermissionUtil

class MainDialogController(
    val context: IndexActivity,
    val loginDataBean: LoginDataBean?
) {
    /**
     * Read once at construction: true when FIRST_OPEN_APP is empty or missing. showDialog writes
     * the key, so this instance keeps its value while later instances see false.
     */
    private val firstOpenApp = Util.spReadString("FIRST_OPEN_APP").isNullOrEmpty()

    /**
     * Each step checks this first, so the chain stops quietly once the activity is finishing or
     * destroyed.
     */
    private fun isStopped(): Boolean {
        return context.isFinishing || context.isDestroyed
    }

    // 弹出弹框
    fun showDialog() {
        Util.log("IndexActivity MainDialogController showDialog $loginDataBean")
        if (isStopped()) {
            return
        }
        // 先青少年弹框，然后是自动免费匹配弹框，不能同时弹
        if (firstOpenApp && loginDataBean?.firstFlag == 1) {
            Util.spWrite("FIRST_OPEN_APP", "open-tianmi")
            showTeenDialog()
            return
        } else {
            Util.spWrite("FIRST_OPEN_APP", "open-tianmi")
            showUserLabelDialog()
            return
        }
    }

    /**
     * Acts only when the app is first opened, the message-click key is still unset and firstFlag
     * is 1.
     */
    fun firstSign() {
        if (isStopped()) {
            return
        }
        val currentDay = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
        val firstClickMessage =
            Util.spReadString("FIRST_CLICK_MESSAGE").isNullOrEmpty()

        if (firstOpenApp && firstClickMessage) {
            if (loginDataBean?.firstFlag == 1) {
                Util.spWrite("FIRST_CLICK_MESSAGE", "first_message_click")

                val dailySign = Util.spReadString("dailySign_${Util.self().id}", "userInfo")
                // Stamping today under the dailySign key makes showDailySignDialog skip its
                // request for the rest of the day.
                Util.spWrite("dailySign_${Util.self().id}", currentDay, "userInfo")
                // The callback's boolean decides whether the sign dialog appears; a dismissal with
                // non-null info then shows the success dialog.
                SignRewardV2Controller.requestSignListByIndex(context) {
                    if (it) {
                        SignRewardV2DialogFragment.newInstance()
                            .setDismissListener { info ->
                                if (info != null) {
                                    if (isStopped()) {
                                        return@setDismissListener
                                    }
                                    SignSuccessDialog(context).show(info)
                                }
                            }
                            .show(context.supportFragmentManager)
                    }
                }
            }

        }
    }

    // 展示青少年弹框
    private fun showTeenDialog() {
        if (isStopped()) {
            return
        }
        Util.log("IndexActivity MainDialogController showTeenDialog")
        val firstShowTeens = Util.spReadString("firstShowTeens", "userInfo")
        // Only a stored "1" shows the teen dialog, and the flag is then set to "0" so it shows
        // once; any other value, missing included, goes straight to free chatup.
        if (firstShowTeens == "1") {
            TeensRegisterCustomDialog.Builder(context)
                .setCallback(object : TeensRegisterCustomDialog.Callback {
                    override fun onBackClick(type: Int?) {
                        // Type 1 also opens TeensSetPwdActivity with mode 1; every type then
                        // continues to free chatup.
                        if (type == null || type != 1) {
                            freeChatupDialog()
                            return
                        }
                        TeensSetPwdActivity.start(context, 1)
                        freeChatupDialog()
                    }

                })
                .show()
            Util.spWrite("firstShowTeens", "0", "userInfo")
        } else {
            freeChatupDialog()
        }
    }

    // 展示自动免费匹配弹框
    private fun freeChatupDialog() {
        if (isStopped()) {
            return
        }
        // In pure mode this returns without calling showDailySignDialog, so the later steps do not
        // run on this path.
        if (AppUpdateUtil.getAppPureMode()) {
            return
        }
        Util.log("IndexActivity MainDialogController freeChatupDialog")
        // The free chatup dialog is shown only for firstFlag 1 with gender 1, and the daily sign
        // step follows its dismissal.
        if (loginDataBean?.firstFlag == 1 && Util.self().gender == 1) {
            val freeChatupDialog = FreeChatupDialog(context)
            freeChatupDialog.setOnDismissListener {
                showDailySignDialog()
            }
            freeChatupDialog.show()
        } else {
            showDailySignDialog()
        }
    }

    /**
     * 首次启动或注册登录,男生进行兴趣标签设置
     */
    private fun showUserLabelDialog() {
        if (isStopped()) {
            return
        }
        val key = "first_BoyLabel_${Util.self().id}"
        // A stored value equal to the key itself marks the step done. Either branch runs the same
        // three event helpers and then the daily sign step, on dismissal or immediately.
        if (Util.spReadString(key) != key && Util.self().gender == 1 && !AppUpdateUtil.getAppPureMode()) {
            UserSetLabelDialogFragment.newInstance()
                .setDismissListener {
                    HdGqHelper.tryMakeHomeRemind(context)
                    HdDouble11Helper.makeHomeDouble11Dialog(context)
                    HdJiKaHelper.makeHomeJiKaDialog(context)
                    showDailySignDialog()
                }
                .show(context.supportFragmentManager)
        } else {
            HdGqHelper.tryMakeHomeRemind(context)
            HdDouble11Helper.makeHomeDouble11Dialog(context)
            HdJiKaHelper.makeHomeJiKaDialog(context)
            showDailySignDialog()
        }

    }


    /**
     * 展示每日签到奖励弹框
     */
    private fun showDailySignDialog() {
        if (isStopped()) {
            return
        }
        Util.log("IndexActivity MainDialogController showDailySignDialog")
        val currentDay = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
        val dailySign = Util.spReadString("dailySign_${Util.self().id}", "userInfo")
        // Compares yyyyMMdd strings: a match means today was already handled, so it goes to
        // one-key chatup. Otherwise the date is stamped before the request, so even a negative
        // result counts as today's attempt.
        if (currentDay == dailySign) {
            showOneKeyChatupDialog()
        } else {
            Util.spWrite("dailySign_${Util.self().id}", currentDay, "userInfo")

            SignRewardV2Controller.requestSignListByIndex(context) {
                if (it) { //弹签到
                    SignRewardV2DialogFragment.newInstance()
                        .setDismissListener { info ->
                            if (info != null) {
                                if (isStopped()) {
                                    return@setDismissListener
                                }
                                // The one-key step follows only the success dialog's dismissal; a
                                // dismissal with null info calls nothing further.
                                SignSuccessDialog(context)
                                    .apply {
                                        setOnDismissListener {
                                            showOneKeyChatupDialog()
                                        }
                                    }
                                    .show(info)
                            }
                        }
                        .show(context.supportFragmentManager)
                } else { //补充签到弹框没有出来的情况下 调用下次弹出 一键匹配弹框
                    showOneKeyChatupDialog()
                }
            }
        }

    }

    /**
     * Internal so other classes in the module can start the chain from this step.
     */
    internal fun showOneKeyChatupDialog() {
        if (isStopped()) {
            return
        }
        Util.log("IndexActivity MainDialogController showOneKeyChatupDialog")
        if (AppUpdateUtil.getAppPureMode()) {
            showNewUserGiftDialog()
            return
        }
        try {
            // Users with gender other than 1 skip ahead; gender 1 sees the chatup at most once a
            // day, tracked by the dailyChatUpV2 key.
            if (Util.self().gender != 1) {
                showNewUserGiftDialog()
            } else {
                val currentDay = TimeDateUtil.timeDesc(System.currentTimeMillis(), "yyyyMMdd")
                val dailySign = Util.spReadString("dailyChatUpV2_${Util.self().id}", "userInfo")
                if (currentDay == dailySign) {
                    showNewUserGiftDialog()
                } else {
                    Util.spWrite("dailyChatUpV2_${Util.self().id}", currentDay, "userInfo")

                    // Set on the fragment's companion before showing, so its dismissal continues
                    // to the gift dialog; each call replaces the previous callback.
                    FreeChatUpDialogFragment.dismissCallback = {
                        showNewUserGiftDialog()
                    }
                    DataRangerHelper.analytics("autoHomeTopView", mutableMapOf<String, String>().also {
                        it["gender"] = Util.self().gender.toString()
                        it["time"] = System.currentTimeMillis().toString()
                        it["id"] = Util.self().id.toString()
                        it["jumpAddress"] = "jumpToDayFate"
                    }) // 用户强制弹首页弹窗时的埋点数据

                    FreeChatUpDialogFragment.newInstance().show(context.supportFragmentManager)
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 弹出新用户弹窗
     */
    private fun showNewUserGiftDialog() {
        Util.log("IndexActivity MainDialogController showNewUserGiftDialog")
        val imageInfo = loginDataBean?.registerAward
        // A missing award or pure mode skips to the battery prompt, which makes its own isStopped
        // check.
        if (imageInfo == null || AppUpdateUtil.getAppPureMode()) {
            showBatteryDialog()
        } else {
            if (isStopped()) {
                return
            }
            NewUserGiftDialog.Builder(context)
                .setData(imageInfo)
                .create()
                .apply {
                    setOnDismissListener {
                        showBatteryDialog()
                    }
                }
                .show()
        }
    }

    // 展示后台运行弹框，一个用户只弹一次
    private fun showBatteryDialog() {
        if (isStopped()) {
            return
        }
        Util.log("IndexActivity MainDialogController showBatteryDialog")
        // Once per install: the flag is written before the request, so the prompt is not repeated
        // even if the call throws. The request runs only on API 23 and above.
        if (!Util.spReadBoolean("sp_battery_show") && !PermissionUtil.hasBatteryPermission(context)) {
            try {
                Util.spWrite("sp_battery_show", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtil.ignoreBatteryOptimization(context)
                }
            } catch (e: Throwable) {
            }
        }
    }

}
