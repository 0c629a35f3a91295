/*
 * Shows a bottom sheet for one room with two tabs, kicked members and muted members, each page its
 * own fragment. The sheet's window, its root view and the behavior's peek height all use the same
 * 60% height, and the room id reaches both pages through the arguments. show skips managers that
 * cannot take a transaction.
 */
package com.rendalia.tianmi.triple.room.block

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 房间黑名单：被踢出的成员 [TpKickListFragment] 与被禁言的成员 [TpMuteListFragment] 两页
 */
class TpBlockDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(roomId: Int): TpBlockDialogFragment {
            return TpBlockDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }

    /**
     * Throws if the dialog was built without newInstance.
     */
    private val roomId: Int by lazy { arguments?.getInt("roomId")!! }

    /**
     * Positions match createFragment: 0 is kicked members and 1 is muted members.
     */
    private val titles = listOf("踢出", "禁言")

    /**
     * Sixty percent of the screen height for the window, the content and the peek height alike.
     */
    private val peekHeight: Int get() = (Util.getScreenHeight() * 0.6).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // e.g. a screen 2000 px tall gives a window 1200 px tall at full screen width.
        dialog.window?.setLayout(Util.getScreenWidth(), peekHeight)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.Animation_Bottom_Rising)
        // Zero padding on the decor view lets the sheet reach the window edges.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before onCreateDialog builds the dialog that uses this style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog_NoShadow)
    }

    override fun onStart() {
        super.onStart()
        // The sheet's container exists only once the dialog is shown.
        val parent = view?.parent as FrameLayout?
        parent?.let { BottomSheetBehavior.from(it) }?.peekHeight = peekHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabLayout = TabLayout(context)
        val viewPager = ViewPager2(context).apply { id = View.generateViewId() }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Util.getColor("#FFFFFF"))
            // The root gets the same fixed height as the window.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight)
            addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Weight 1 with zero height lets the pager take whatever space the tabs leave.
            addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        // Pages are child fragments of this dialog, so they share its lifecycle.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            // Any position other than 0 gives the mute list.
            override fun createFragment(position: Int): Fragment = if (position == 0) {
                TpKickListFragment.newInstance(roomId)
            } else {
                TpMuteListFragment.newInstance(roomId)
            }
        }
        // Attached after the adapter is set, because the mediator reads the pager's adapter when
        // it attaches.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = titles[position] }.attach()
        return root
    }

    fun show(fragmentManager: FragmentManager?) {
        // Dropped when there is no manager or its state is already saved, as showing would throw.
        if (fragmentManager == null || fragmentManager.isStateSaved) return
        // The class name is used as the tag.
        show(fragmentManager, javaClass.simpleName)
    }
}
