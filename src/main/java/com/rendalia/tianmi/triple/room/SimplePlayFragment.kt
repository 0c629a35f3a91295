/*
 * Bottom-sheet dialog that plays one big-gift effect and closes itself when a local broadcast says
 * the animation has finished. newInstance stores the effect and play URL in the arguments.
 * onCreateDialog and onStart size the sheet to the screen height minus 66dp. onViewCreated hosts a
 * BigGiftDisplayFragment, registers the receiver and later hands the effect to the activity-scoped
 * BigGiftViewModel. onDestroyView unregisters the receiver and drops the binding.
 */
package com.rendalia.tianmi.triple.room

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.FragmentSimplePlayBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.biggift.BigGiftDisplayFragment
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SimplePlayFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Create the fragment only through this method, because the lazy effect and playUrl
         * properties read these arguments back with !! and throw if they are missing.
         */
        fun newInstance(effect: String, playUrl: String) = SimplePlayFragment().apply {
            arguments = Bundle().apply {
                putString("effect", effect)
                putString("playUrl", playUrl)
            }
        }
    }

    private var innerBinding: FragmentSimplePlayBinding? = null

    private val bigGiftViewModel: BigGiftViewModel by activityViewModels()
    private val effect: String by lazy { arguments?.getString("effect")!! }
    private val playUrl: String by lazy { arguments?.getString("playUrl")!! }

    /**
     * It is recomputed on every read, so the window height and the behavior's peek height always
     * match.
     */
    private val peekHeight get() = Util.screenHeight - Util.dpToPx(66)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply window@{
            setLayout(Util.screenWidth, peekHeight)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.Animation_Bottom_Rising)

            // With the decor padding cleared, the content fills the full screen width set above.
            decorView?.setPadding(0, 0, 0, 0)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog_NoShadow)
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's view, and a null view leaves the
        // behavior untouched.
        val behavior = (view?.parent as FrameLayout?)?.let { BottomSheetBehavior.from(it) }
        behavior?.apply {
            peekHeight = this@SimplePlayFragment.peekHeight
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused, and onDestroyView clears it so that a recreated view is
        // inflated anew.
        innerBinding = innerBinding ?: FragmentSimplePlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Nothing is shown when the manager is null or has already saved its state, since showing
     * after a state save throws. The class's simple name is used as the tag.
     */
    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.apply host@{
            if (!isStateSaved) {
                show(this@host, this@SimplePlayFragment.javaClass.simpleName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.beginTransaction()
            .replace(R.id.frame, BigGiftDisplayFragment())
            .commitAllowingStateLoss()

        val filter = IntentFilter()
        filter.addAction("com.rendalia.tianmi.actionGiftAnimCompleted")
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(receiver, filter)

        // The delayed post runs after the asynchronous child commit above, so the display fragment
        // is attached before the effect reaches the shared view model.
        view.postDelayed({
            bigGiftViewModel.putOnce(effect, playUrl)
        }, 300)
    }

    /**
     * This is valid only between onCreateView and onDestroyView, and reading it outside that
     * window throws.
     */
    private val binding get() = innerBinding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the registration in onViewCreated, so each view registers the receiver once
        // and unregisters it once.
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(receiver)
        innerBinding = null
    }

    /**
     * Any gift-animation-completed broadcast closes this sheet, and allowing state loss lets it
     * close even after a state save.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "com.rendalia.tianmi.actionGiftAnimCompleted" -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
