/*
 * Builds a small form in code: a title, one text field preset from the "text" argument, and a save
 * button. Subclasses supply the title, length limit, line mode and save action; both editors here
 * save through UserEditController.requestUpdate. Saving trims the text, refuses empty input, calls
 * save, closes the keyboard and pops the back stack. For that reason the fragment expects to be
 * the top back-stack entry of its parent fragment manager.
 */
package com.rendalia.tianmi.main.personal.edit

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * A one-field editor opened over the profile edit screen; saving sends the text and closes it.
 */
abstract class UserEditTextFragment : PureBaseFragment() {

    protected abstract val title: String
    protected abstract val maxLength: Int
    protected abstract val singleLine: Boolean

    protected abstract fun save(text: String)

    /**
     * Read on first use; missing arguments give an empty text.
     */
    private val initialText by lazy { arguments?.getString("text").orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = Util.dpToPx(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            // The top padding adds the window inset when ViewUtil has one. For example, with 48px
            // of padding and a 72px inset, the top padding is 120px.
            setPadding(padding, padding + (ViewUtil.systemWindowInsetsTop.value ?: 0), padding, padding)
            // Clickable, so touches stop here instead of reaching the screen underneath.
            isClickable = true
        }
        root.addView(TextView(context).apply {
            text = title
            textSize = 18f
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val input = EditText(context).apply {
            // "保密" is shown as an empty field, so the user types a new value instead of editing
            // that word.
            setText(if (initialText == "保密") "" else initialText)
            // This replaces any default filters; input stops at maxLength characters, for example
            // 12 for the nickname.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            if (singleLine) setSingleLine() else minLines = 4
        }
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val button = Button(context).apply { text = "保存" }
        root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        button.setOnClickCallback {
            // Trimmed, so input made only of spaces counts as empty.
            val text = input.text.toString().trim()
            if (text.isEmpty()) {
                Util.showToast("请输入$title")
                return@setOnClickCallback
            }
            // save only starts the request. The form closes without waiting for the result, which
            // is reported by toasts.
            save(text)
            activity?.let { ViewUtil.closeKeyBoard(it) }
            parentFragmentManager.popBackStack()
        }
        return root
    }
}

class UserEditNicknameFragment : UserEditTextFragment() {

    companion object {
        /**
         * The current value goes under the "text" key that initialText reads.
         */
        fun newInstance(nickName: String): UserEditNicknameFragment =
            UserEditNicknameFragment().apply { arguments = Bundle().apply { putString("text", nickName) } }
    }

    override val title = "昵称"
    override val maxLength = 12
    override val singleLine = true

    override fun save(text: String) {
        UserEditController.requestUpdate(nickName = text)
    }
}

class UserEditSignFragment : UserEditTextFragment() {

    companion object {
        fun newInstance(sign: String): UserEditSignFragment =
            UserEditSignFragment().apply { arguments = Bundle().apply { putString("text", sign) } }
    }

    override val title = "个性签名"
    override val maxLength = 60
    override val singleLine = false

    override fun save(text: String) {
        UserEditController.requestUpdate(memberDescribe = text)
    }
}
