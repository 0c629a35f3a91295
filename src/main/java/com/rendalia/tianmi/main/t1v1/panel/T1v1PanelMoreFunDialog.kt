/*
 * Builds a bottom-anchored popup panel for a one-to-one call that offers up to five tappable
 * actions, each shown as an icon with a label. Builder collects the starting mute and mic-closed
 * states, the flag for the larger action set and a Callback into one Params object. create() then
 * configures the window, inflates the layout and wires each slot from that state. The two audio
 * toggles flip their flag in Params, swap their own icon and report the new value through the
 * Callback, while the camera and report actions call shared controllers directly. Call set() and
 * setCallback() before create() or show(), because the menu is built from Params at that moment.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.im.IMAppLogInfo
import com.rendalia.tianmi.databinding.DialogT1v1PanelMoreFunBinding
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

class T1v1PanelMoreFunDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Any Throwable raised while showing, for example when the host window is already gone, is
     * swallowed so opening the panel never crashes the caller.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Throwable) {

        }
    }

    /**
     * Dismissal failures are swallowed in the same way, so a dismiss after the window has detached
     * does nothing.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {

        }
    }

    /**
     * Each method receives the new value after the panel has already flipped its own state and
     * icon, so an implementation only has to apply it.
     */
    interface Callback {
        fun onVoiceMuteClicked(mute: Boolean)
        fun onMicCloseClicked(isClose: Boolean)
    }

    /**
     * This holds the mutable state of one Builder and the dialog it creates, and the click
     * listeners keep reading and writing it after create() returns; a null flag counts as false.
     */
    private class Params {
        var initMute: Boolean? = null
        var initMicClose: Boolean? = null
        var displayBeauty: Boolean? = null
        lateinit var mContext: Context
        /**
         * Nothing here sets this to false, so the panel can always be closed with back or by
         * touching outside it.
         */
        var canCancel = true
        var callback: Callback? = null
        lateinit var binding: DialogT1v1PanelMoreFunBinding
    }

    class Builder(context: Context) {
        private val p = Params()

        init {
            p.mContext = context
        }

        /**
         * When displayBeauty is true the five-action list is used; when it is false only the two
         * audio toggles appear.
         */
        fun set(initMute: Boolean, initMicClose: Boolean, displayBeauty: Boolean): Builder {
            p.initMute = initMute
            p.initMicClose = initMicClose
            p.displayBeauty = displayBeauty
            return this
        }

        fun setCallback(callback: Callback): Builder {
            p.callback = callback
            return this
        }

        /**
         * Each call builds a new dialog from the current Params.
         */
        fun show() {
            create().show()
        }

        fun create(): T1v1PanelMoreFunDialog {
            // The constructor is private, so dialogs can only be made through Builder.
            val dialog: T1v1PanelMoreFunDialog = T1v1PanelMoreFunDialog(p.mContext, R.style.Theme_Light_NoTitle_NoShadow_Dialog)
            val window: Window? = dialog.window

            if (window != null) {
                // Clearing the decor padding lets the content fill the full width set in the
                // layout attributes below.
                window.decorView?.setPadding(0, 0, 0, 0)
            }

            //位置由底向上
            val attributes: WindowManager.LayoutParams? = window?.attributes
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            window?.attributes = attributes
            window?.setGravity(Gravity.BOTTOM)

            //设定窗口动画
            window?.setWindowAnimations(R.style.BaseDialog_AnimationStyle)

            //加载对话框内容
            p.binding = DialogT1v1PanelMoreFunBinding.inflate(LayoutInflater.from(p.mContext))
            // The slots are wired before setContentView, so their listeners and tags are in place
            // before the dialog is shown.
            initialViews(dialog, p.binding)
            dialog.setContentView(p.binding.root)

            //设置是否可取消
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)

            return dialog
        }

        /**
         * Each action is a Triple of label, icon resource and click listener. A list of these is
         * chosen and then copied into the five fixed slots in order.
         */
        private fun initialViews(dialog: Dialog, binding: DialogT1v1PanelMoreFunBinding) {
            val menuBeauty = Triple("美颜", R.mipmap.t1v1_popmenu_beauty, object : View.OnClickListener {
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    dialog.dismiss()
                }
            })
            // The starting icon follows initMute, and a null value shows the open icon.
            val menuMicMute = Triple("静音", if (p.initMute == true) R.mipmap.t1v1_popmenu_voice_closed else R.mipmap.t1v1_popmenu_voice_open, object : View.OnClickListener {
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    // The flag toggles and the dialog stays open for more taps. For example, if
                    // initMute is null or false it becomes true, the closed icon is set and
                    // onVoiceMuteClicked(true) is called.
                    p.initMute = !(p.initMute ?: false)
                    (v.getTag(R.id.icon) as? ImageView)?.setImageResource(
                            if (p.initMute == true) R.mipmap.t1v1_popmenu_voice_closed else R.mipmap.t1v1_popmenu_voice_open
                    )
                    p.callback?.onVoiceMuteClicked(p.initMute == true)
                }
            })
            val menuMicClose = Triple("关麦", if (p.initMicClose == true) R.mipmap.t1v1_popmenu_mic_closed else R.mipmap.t1v1_popmenu_mic_open, object : View.OnClickListener {
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    p.initMicClose = !(p.initMicClose ?: false)
                    (v.getTag(R.id.icon) as? ImageView)?.setImageResource(
                            if (p.initMicClose == true) R.mipmap.t1v1_popmenu_mic_closed else R.mipmap.t1v1_popmenu_mic_open
                    )
                    p.callback?.onMicCloseClicked(p.initMicClose == true)
                }
            })
            // The camera is switched through the SDK and cameraFront is flipped to keep the
            // controller's record in step; the panel stays open.
            val menuSwitchCamera = Triple("切换", R.mipmap.t1v1_popmenu_camera, object : View.OnClickListener {
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    ZegoLiveSDKManager.instance.switchCamera()
                    T1v1Controller.cameraFront = !T1v1Controller.cameraFront
                }
            })
            val menuReport = Triple("上报", R.mipmap.t1v1_popmenu_report, object : View.OnClickListener {
                override fun onClick(v: View) {
                    Tracker.onClick(v)
                    Util.showToast("已上报")
                    // The panel closes first, then the log upload starts, and a report message is
                    // sent only if the current call status has a member id.
                    dialog.dismiss()
                    LogRecordUtil.silentlyUploadToService(IMAppLogInfo("api#1v1#zego"))
                    T1v1Controller.t1v1Status.value?.memberId?.let {
                        T1v1MessageUtil.sendReportMessage(it)
                    }
                }
            })
            val menuBeautyPanel = if (p.displayBeauty == true) {
                if (Util.self().gender == 2)
                    listOf(menuBeauty, menuMicMute, menuMicClose, menuSwitchCamera, menuReport)
                else
                    listOf(menuBeauty, menuMicMute, menuMicClose, menuSwitchCamera, menuReport)
            } else {
                listOf(menuMicMute, menuMicClose)
            }
            val viewList = arrayOf(binding.fun1, binding.fun2, binding.fun3, binding.fun4, binding.fun5)
            val ivList = arrayOf(binding.fun1Image, binding.fun2Image, binding.fun3Image, binding.fun4Image, binding.fun5Image)
            val tvList = arrayOf(binding.fun1Text, binding.fun2Text, binding.fun3Text, binding.fun4Text, binding.fun5Text)
            // Slots past the end of the list are made INVISIBLE rather than GONE, so they keep
            // their space and no listener is attached to them. For example, with displayBeauty
            // false only fun1 and fun2 show.
            for (pos in 0 until 5) {
                val enable = menuBeautyPanel.size > pos
                viewList[pos].visibility = if (enable) View.VISIBLE else View.INVISIBLE
                ivList[pos].visibility = if (enable) View.VISIBLE else View.INVISIBLE
                tvList[pos].visibility = if (enable) View.VISIBLE else View.INVISIBLE
                if (enable) {
                    val bean = menuBeautyPanel[pos]
                    tvList[pos].text = bean.first
                    ivList[pos].setImageResource(bean.second)
                    viewList[pos].setOnClickListener(bean.third)
                    // the click listeners look up their icon through this tag
                    viewList[pos].setTag(R.id.icon, ivList[pos])
                }
            }
        }
    }
}
