/*
 * Displays another user's basic profile sections from the activity-scoped UserInfoViewModel. Each
 * time userInfoBean emits, the non-null value is passed to the photo/video, game card and CP
 * layouts. Instances are created through newInstance, which stores the member id in the arguments.
 */
package com.rendalia.tianmi.triple.home.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.UserbasicInfoFragmentV2Binding
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel

class OtherUserBasicInfoV2Fragment : PureBaseFragment() {
    private var innerBinding: UserbasicInfoFragmentV2Binding? = null
    /**
     * Throws if read before onCreateView has set innerBinding.
     */
    private val binding get() = innerBinding!!
    private val userInfoViewModel: UserInfoViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding is reused when the view is recreated, instead of inflating a new
        // one.
        innerBinding = innerBinding ?: UserbasicInfoFragmentV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to this fragment's view, not its whole
        // lifetime.
        userInfoViewModel.userInfoBean.observe(viewLifecycleOwner) { data ->
            initData(data)
        }
    }

    private fun initData(data: UserInfo?) {
        // A null emission leaves the sections as they were.
        if (data == null) return
        binding.picAndVideoLayout.set(data)
        binding.gameCardLayout.set(data)
        binding.cpLayout.set(data)
    }

    companion object {
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        fun newInstance(memberId: Int): OtherUserBasicInfoV2Fragment {
            return OtherUserBasicInfoV2Fragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_MEMBER_ID, memberId)
                }
            }
        }
    }

}
