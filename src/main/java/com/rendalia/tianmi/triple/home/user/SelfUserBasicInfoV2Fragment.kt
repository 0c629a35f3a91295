/*
 * Shows the current user's basic profile sections from user info shared across the hosting
 * activity. onCreateView supplies the binding, and onViewCreated observes the shared user info
 * with the view's lifecycle. Each non-null update is passed to the picture/video, game card and CP
 * layouts.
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

class SelfUserBasicInfoV2Fragment : PureBaseFragment() {

    private var innerBinding: UserbasicInfoFragmentV2Binding? = null

    /**
     * Non-null accessor; throws while innerBinding is still null, so use it only after
     * onCreateView.
     */
    private val binding: UserbasicInfoFragmentV2Binding get() = innerBinding!!

    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same user info.
     */
    private val userInfoViewModel : UserInfoViewModel by activityViewModels()

    companion object {
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"

        // Putting memberId in arguments lets the system keep it when the fragment is recreated.
        fun newInstance(memberId: Int): SelfUserBasicInfoV2Fragment {
            val fragment = SelfUserBasicInfoV2Fragment()

            val bundle = Bundle()
            bundle.putInt(EXTRA_MEMBER_ID, memberId)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps an existing binding instead of inflating again when the view is recreated.
        innerBinding = innerBinding ?: UserbasicInfoFragmentV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when this fragment's view is destroyed.
        userInfoViewModel.userInfoBean.observe(viewLifecycleOwner){
            initData(it)
        }
    }

    private fun initData(data: UserInfo?) {
        // A null value leaves all three layouts unchanged.
        data?: return

        // 是否有图片、视频
        binding.picAndVideoLayout.set(data)

        // 是否有游戏
        binding.gameCardLayout.set(data)

        // 是否有CP绑定
        binding.cpLayout.set(data)

    }

}
