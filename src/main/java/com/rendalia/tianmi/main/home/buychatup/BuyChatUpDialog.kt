/*
 * Shows a bottom purchase dialog where the user types how many chat-ups to buy. Each edit parses
 * and caps the count and asks the server for its price, shown as the total. The buy button sends
 * the purchase and, on success, refreshes BuyChatUpController's free counts and closes. show()
 * fetches the display info and observes it, and dismiss() drops that observer once the input no
 * longer has focus.
 */
package com.rendalia.tianmi.main.home.buychatup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.chatup.BuyChatUpInfo
import com.rendalia.tianmi.databinding.DialogBuyChatupBinding
import com.rendalia.tianmi.main.personal.heartlevel.GirlHeartLevelActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.EditTextMaxLengthWatcher

class BuyChatUpDialog(context: Context) : AppCompatDialog(context, 0) {

    /**
     * Latest count parsed from the input, already capped at 10000; the buy button reads it, and 0
     * stands for empty or non-positive input.
     */
    private var buyChatUpCount = 0

    private val binding = DialogBuyChatupBinding.inflate(LayoutInflater.from(context))
    /**
     * True while the count input has focus; dismiss() checks it, and hideSoftInputFromWindow()
     * resets it so the next dismiss() really closes.
     */
    private var inputFocused = false;

    private val inputMethodManager: InputMethodManager? by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }


    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.inputChatUpCount.addTextChangedListener(EditTextMaxLengthWatcher(5, binding.inputChatUpCount) {
            // Empty input counts as 0, which the next check turns into a zeroed total without
            // sending any request.
            buyChatUpCount = if (binding.inputChatUpCount.text.isNullOrEmpty()) {
                0
            } else {
                binding.inputChatUpCount.text.toString().toInt()
            }

            if(buyChatUpCount<=0){
                binding.totalCount.text =
                    "共计：0甜豆"
                return@EditTextMaxLengthWatcher
            }

            // Larger amounts are capped, e.g. typing 12000 stores 10000 and rewrites the field,
            // moving the cursor to the end of the new text.
            if (buyChatUpCount > 10000) {
                buyChatUpCount = 10000

                binding.inputChatUpCount.setText("10000")
                binding.inputChatUpCount.setSelection(binding.inputChatUpCount.text.toString().length);
            }

            // The total is filled in later, when the server returns the price for this count.
            privateChatBuyChatDouCount(buyChatUpCount)

        })

        binding.seeHeartLevel.setOnClickCallback {
            GirlHeartLevelActivity.start(it.context)
            // Hiding the keyboard first clears inputFocused, so the dismiss() below closes the
            // dialog instead of only hiding the keyboard.
            hideSoftInputFromWindow()
            dismiss()
        }

        binding.buyChatUpButton.setOnClickCallback {
            hideSoftInputFromWindow()

            if (buyChatUpCount <= 0) {
                Util.showToast("购买数量不能小于一条哦~")
                return@setOnClickCallback
            }
            privateChatBuyChat(buyChatUpCount)
        }
        binding.inputChatUpCount.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                Tracker.onFocusChange(view, hasFocus)
                inputFocused = hasFocus
            }

    }

    /**
     * Makes the dialog a full-width, content-high sheet at the bottom with a transparent
     * background, no decor padding and a 0.8 dim behind it.
     */
    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = it.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            it.setDimAmount(0.8f)
        }
    }

    private fun privateChatBuyChatDouCount(buyChatUpCount: Int) {
        api2.privateChatBuyChatDouCount(buyChatUpCount, object : ApiRespListener<Int>() {
            override fun onSuccess(t: Int) {
                binding.totalCount.text =
                    "共计：${t}甜豆"
            }
        })
    }

    private fun privateChatBuyChat(buyChatUpCount: Int) {
        api2.privateChatBuyChat(buyChatUpCount, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                // Refreshes the shared free-count value, which the controller only does for users
                // whose gender equals 2.
                BuyChatUpController.memberTodayFreeChat()
                Util.showToast("搭讪购买成功~")
                dismiss()
            }
        })
    }

    override fun show() {
        super.show()
        // The result reaches initData through the observer; if the LiveData still holds a value
        // from an earlier show, observeForever delivers it at once.
        BuyChatUpController.privateChatBuyChatInfo()
        BuyChatUpController.buyChatUpInfoLiveData
            .observeForever(buyChatUpInfo)
    }

    private val buyChatUpInfo = Observer<BuyChatUpInfo> { initData(it) }

    private fun initData(buyChatUpInfo: BuyChatUpInfo) {
        binding.titleView1.load(buyChatUpInfo.title1Url)
        binding.titleView2.load(buyChatUpInfo.title2Url)
        binding.titleView3.load(buyChatUpInfo.title3Url)
        binding.bottomTips.text = buyChatUpInfo.bottomTips
        binding.totalCount.text =
            "共计：0甜豆"
    }

    private fun hideSoftInputFromWindow() {
        inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        binding.inputChatUpCount.clearFocus()
        inputFocused = false
    }

    // While the input has focus, dismissing only hides the soft keyboard.
    override fun dismiss() {
        if (inputFocused) {
            hideSoftInputFromWindow()
        } else {
            // Removing the observer here stops the controller's long-lived LiveData from keeping
            // this dialog referenced after it closes.
            BuyChatUpController.buyChatUpInfoLiveData
                .removeObserver(buyChatUpInfo)

            super.dismiss()
        }
    }

}
