/*
 * Bottom sheet for starting a random PK or ending the current one. show() sets the
 * LiveControllerFragment flag and registers forever-observers on three PkController LiveData, and
 * dismiss() clears the flag and removes them, so each show needs a matching dismiss to avoid
 * leaking observers. Beans from pkDialogBeanLiveData redraw the opponent avatar and the launch
 * button through initData. Any emission on pkStartOrEnd or pkRefuse closes the dialog. The launch
 * button's action depends on the title passed in.
 */
package com.rendalia.tianmi.main.live.pk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer

import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.pk.PkDialogBean
import com.rendalia.tianmi.databinding.LaunchPkDialogBinding
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog

//开始PK的弹窗
class PkLaunchPkDialog(context: Context, val title: String): AppCompatDialog(context,0){

    private val binding = LaunchPkDialogBinding.inflate(LayoutInflater.from(context))

    private var pkDialogBean: PkDialogBean? = null

    /**
     * Any non-null start-or-end event closes the dialog while it is visible.
     */
    private val pkStartOrEndObserver = Observer<Any>{
        if(it != null && isShowing) {
            dismiss()
        }
    }

    private val pkRefuseObserver = Observer<Any>{
        if(it != null && isShowing) {
            dismiss()
        }
    }

    /**
     * LiveData delivers its current value as soon as the observer is registered, so a bean posted
     * earlier draws the dialog right after show().
     */
    private val pkDialogBeanObserver = Observer<PkDialogBean>{
        if(it != null){
            pkDialogBean = it
            initData(title, it)
        }
    }

    /**
     * Window attributes are applied before the content view is set, giving a full-width,
     * bottom-anchored sheet with no dim.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
    }

    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0,0, 0, 0)
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationBottom)
            it.setDimAmount(0F)
        }
    }

    /**
     * The flag and observers are set even if super.show() threw, and only dismiss() undoes them.
     */
    override fun show() {
        Util.tryCatchInvoke { super.show() }
        LiveControllerFragment.launchPkDialogShow = true
        PkController.pkStartOrEnd.observeForever(pkStartOrEndObserver)
        PkController.pkRefuse.observeForever(pkRefuseObserver)
        PkController.pkDialogBeanLiveData.observeForever(pkDialogBeanObserver)
        // Click handlers are installed again on every show.
        initClick()
    }

    /**
     * Cleanup runs before the isShowing check, so dismissing a dialog that never appeared still
     * clears the flag. Removing an observer that was never added does nothing.
     */
    override fun dismiss() {
        LiveControllerFragment.launchPkDialogShow = false
        PkController.pkStartOrEnd.removeObserver(pkStartOrEndObserver)
        PkController.pkRefuse.removeObserver(pkRefuseObserver)
        PkController.pkDialogBeanLiveData.removeObserver(pkDialogBeanObserver)
        Util.tryCatchInvoke {
            if(isShowing){
                super.dismiss()
            }
        }
    }

    private fun initData(title: String, pkDialogBean: PkDialogBean?){
        ViewUtil.load(binding.selfUserHead, Util.self().profilePicture, transform = ViewUtil.transformCropCircle)
        binding.titleView.text = title
        if(pkDialogBean == null){
            binding.otherUserHead.setImageResource(R.mipmap.pk_other_user_icon)
            binding.pkStatusGroup.visibility = View.VISIBLE
        }else{
            if(pkDialogBean.profilePicture.isNullOrEmpty()){
                binding.otherUserHead.setImageResource(R.mipmap.pk_other_user_icon)
            }else{
                ViewUtil.load(binding.otherUserHead, pkDialogBean.profilePicture, transform = ViewUtil.transformCropCircle)
            }
            // The waiting-status group is hidden only in state 3, the state in which the button
            // ends the PK.
            binding.pkStatusGroup.visibility = if(pkDialogBean.pkDialogStatus == 3){
                View.GONE
            } else{
                View.VISIBLE
            }
            // States 1 (matching) and 2 (waiting) disable the button. State 3 shows the exit icon
            // and any other value shows the launch icon, both enabled. For example, the
            // random-match click posts state 1, and the observer then redraws the button disabled
            // with the matching icon.
            when(pkDialogBean.pkDialogStatus){
                1 -> {
                    binding.launchPK.setImageResource(R.mipmap.matching_pk_icon)
                    binding.launchPK.isEnabled = false
                }
                2 ->{
                    binding.launchPK.setImageResource(R.mipmap.wait_pk_icon)
                    binding.launchPK.isEnabled = false
                }
                3 ->{
                    binding.launchPK.setImageResource(R.mipmap.exit_pk_icon)
                    binding.launchPK.isEnabled = true
                }
                else -> {
                    binding.launchPK.setImageResource(R.mipmap.launch_pk_icon)
                    binding.launchPK.isEnabled = true
                }
            }
        }
    }

    private fun initClick(){
        ViewUtil.setOnClickCallback(binding.launchPK)
        {
            // The title decides the action: "随机PK" starts random matching with inviteSource 1, and
            // any other title asks for confirmation before ending the PK.
            if(title == "随机PK"){
                LiveControllerFragment.inviteSource = 1
                PkController.updatePkDialogBean(1, "")
                PkController.putRandomMatchTask()
            }else{
                AlertDialog.Builder(it.context)
                    .setTitle(Util.getString(R.string.end_pk_dialog_hint))
                    .setPositiveButton("确定") { _, _ ->
                        PkController.pkClose()
                        // The dialog closes only after the user confirms and pkClose() has been
                        // called.
                        dismiss()
                    }
                    .setNegativeButton("取消") { _, _ -> }
                    .create()
                    .show()
            }
        }

        ViewUtil.setOnClickCallback(binding.backIv)
        {
            dismiss()
        }
    }
}
