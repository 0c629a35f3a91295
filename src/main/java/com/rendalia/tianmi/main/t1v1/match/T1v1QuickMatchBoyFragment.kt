/*
 * Shows the boy's quick-match screen and keeps matching running only while it is resumed. onResume
 * marks the boy as matching and asks the controller to resume the V2 match for callType; onPause
 * pauses it and clears the mark. A main-thread runnable animates zero to three dots after the
 * matching text, and the tag cloud shows the avatars the controller publishes.
 */
package com.rendalia.tianmi.main.t1v1.match

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentT1v1QuickMatchBoyV2Binding
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

// 男生速配
class T1v1QuickMatchBoyFragment : PureBaseFragment() {

    companion object {
        fun newInstance(callType: Int): T1v1QuickMatchBoyFragment {
            val fragment = T1v1QuickMatchBoyFragment()
            fragment.arguments = Bundle().apply { putInt("callType", callType) }
            return fragment
        }
    }

    private var innerBinding: FragmentT1v1QuickMatchBoyV2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that may run after the view is gone
     * reads innerBinding instead.
     */
    private val binding get() = innerBinding!!
    /**
     * Defaults to 2 when the arguments or the key are missing. The texts below show the video
     * wording for 2 and the voice wording for any other value.
     */
    private val callType by lazy { arguments?.getInt("callType", 2) ?: 2 }
    private val tagsAdapter by lazy { T1v1MatchTagsAdapter() }
    private val handler = Handler(Looper.getMainLooper())
    private var dotCount = 0

    private val dotTask = object : Runnable {
        override fun run() {
            // Once the view is gone the runnable returns without reposting, which ends the loop.
            val b = innerBinding ?: return
            // Cycles 1, 2, 3, 0 every 500 ms, so the text shows one, two, three dots, then none.
            dotCount = (dotCount + 1) % 4
            b.matchingTextDot.text = ".".repeat(dotCount)
            handler.postDelayed(this, 500L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        innerBinding = FragmentT1v1QuickMatchBoyV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner) { h ->
            binding.fitsSys.setPadding(0, h, 0, 0)
        }
        binding.back.setOnClickCallback { activity?.finish() }
        binding.title.text = "速配"
        binding.callType.text = if (callType == 2) "视频速配" else "语音速配"
        binding.matchingText.text = "正在为你匹配有缘人"
        binding.startDesc.text = "匹配成功后将自动发起${if (callType == 2) "视频" else "语音"}通话"
        binding.tagCloud.setAdapter(tagsAdapter)
        // Observed with the view's lifecycle, so updates stop with onDestroyView.
        T1v1QuickMatchController.matchTagCloudAvatarList.observe(viewLifecycleOwner) {
            tagsAdapter.set(it ?: emptyList())
        }
        // The observer above fills the cloud when the answer arrives.
        T1v1QuickMatchController.requestTagCloudAvatarList()
    }

    override fun onResume() {
        super.onResume()
        T1v1QuickMatchController.markBoyQuickMatch(true)
        T1v1QuickMatchController.requestBoyCreateQuickMatchV2Resume(this, callType)
        // Removing before posting keeps a single dot loop even if the task is still queued.
        handler.removeCallbacks(dotTask)
        handler.post(dotTask)
    }

    override fun onPause() {
        super.onPause()
        T1v1QuickMatchController.requestBoyCreateQuickMatchV2Pause()
        T1v1QuickMatchController.markBoyQuickMatch(false)
        handler.removeCallbacks(dotTask)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending post of this handler, so no dot task is left queued once the binding
        // is released.
        handler.removeCallbacksAndMessages(null)
        innerBinding = null
    }
}
