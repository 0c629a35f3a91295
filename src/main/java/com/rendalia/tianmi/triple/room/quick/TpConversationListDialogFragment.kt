/*
 * Shows a conversation list in a bottom-sheet dialog sized to 60% of the screen height. onCreate
 * applies the no-shadow style. onCreateDialog sizes and anchors the window. onViewCreated fixes
 * the root height, picks the list fragment from app config and sets the shared displaying flag,
 * which onDestroyView clears. onStart then gives the sheet a peek height equal to that same 60%
 * height, so the sheet opens at the size of its content.
 */
package com.rendalia.tianmi.triple.room.quick

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.FragmentTpConversationListDialogBinding
import com.rendalia.tianmi.main.letter.conversationlist.MessageListFragment
import com.rendalia.tianmi.main.letter.label.LabelManager
import com.rendalia.tianmi.sdk.rong.conversation.ui.ConversationListFragment
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TpConversationListDialogFragment : BottomSheetDialogFragment() {
    private var innerBinding: FragmentTpConversationListDialogBinding? = null
    private val binding get() = innerBinding!!

    /**
     * This is recomputed on every read from the current screen height, so a 2000 px screen gives
     * 1200 px for the window, the view and the peek height alike.
     */
    private val peekHeight
        get() = (Util.screenHeight * 0.6).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setCanceledOnTouchOutside(true)
            it.window?.setLayout(Util.screenWidth, peekHeight)
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
            it.window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog_NoShadow)
    }

    override fun onStart() {
        super.onStart()
        (view?.parent as FrameLayout?)?.run {
            BottomSheetBehavior.from(this).apply {
                isHideable = false
            }
        }?.run {
            peekHeight = this@TpConversationListDialogFragment.peekHeight
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept across onCreateView calls and dropped only in onDestroyView, so the
        // binding getter is valid only between those two callbacks.
        if (innerBinding == null) {
            innerBinding = FragmentTpConversationListDialogBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the flag lives in the companion, it is shared by every instance and reports
        // whether any such dialog currently has a view.
        displaying = true
        view.layoutParams = view.layoutParams!!.apply {
            height = peekHeight
        }
        // A config value of exactly 1 selects the label-filtered ConversationListFragment, and any
        // other value selects MessageListFragment.
        val fragment = if (AppConfigs.get().conversationListVersion == 1) {
            ConversationListFragment.newRootInstance(true, LabelManager.HIDDEN_LABELS, LabelManager.EXCLUDE_LABELS, false)
        } else {
            MessageListFragment.newInstance(true)
        }
        // Replace puts a fresh list in the frame each time the view is recreated, and allowing
        // state loss lets the commit go through even after state has been saved.
        childFragmentManager.beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displaying = false
        innerBinding = null
    }

    fun show(fragmentManager: FragmentManager?) {
        // The dialog is shown only when a manager is given and its state is not yet saved, because
        // showing after that point would make the commit throw. The tag is the class's simple
        // name.
        fragmentManager?.takeIf {
            !it.isStateSaved
        }?.run {
            show(this, javaClass.simpleName)
        }
    }

    companion object {
        private var displaying: Boolean = false
        fun getDisplaying() = displaying
        fun newInstance(): TpConversationListDialogFragment {
            val args = Bundle()
            val fragment = TpConversationListDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
