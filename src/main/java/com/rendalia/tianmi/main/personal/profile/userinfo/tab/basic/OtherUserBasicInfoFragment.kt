/*
 * Shows another member's basic profile: picture and video, base info and understanding sections,
 * plus tag and hobby lists. It shares UserInfoViewModel with the hosting activity and rebuilds
 * every section each time userInfoBean emits. The shown newInstance only packs the member id into
 * the arguments.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.tab.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.OtherUserbasicInfoFragmentBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.adapter.OtherHobbyItemAdapter
import com.rendalia.tianmi.main.personal.profile.userinfo.adapter.OtherlableAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class OtherUserBasicInfoFragment : PureBaseFragment()  {
    private var binding_:OtherUserbasicInfoFragmentBinding?=null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding:OtherUserbasicInfoFragmentBinding get() = binding_!!
    private val userInfoViewModel: UserInfoViewModel by activityViewModels()
    companion object {
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        fun newInstance(memberId:Int) = OtherUserBasicInfoFragment ().apply {
            arguments = Bundle().apply {
                putInt( EXTRA_MEMBER_ID ,  memberId)
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding instead of inflating again, so a recreated view returns the
        // same root.
        binding_= binding_ ?:OtherUserbasicInfoFragmentBinding.inflate(inflater,container,false)
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        userInfoViewModel.userInfoBean.observe(viewLifecycleOwner){
            initData(it)
        }
    }

    private fun initData(data: UserInfo?) {
        // A null UserInfo leaves every view as it was.
        data?.let {
            binding.picAndVideoLayout.set(it)
            binding.userInfoBaseLayout.set(it)
            binding.userBaseUnderstandLayout.set(it)
            val labels = it.labels
            // Null or empty labels hide the whole tag group. Otherwise a row-direction wrapping
            // flexbox lays the tags out left to right and starts a new line when a row fills.
            if (labels.isNullOrEmpty()){
                binding.tagViewgroup.visibility = View.GONE
            }else{
                binding.tagViewgroup.visibility = View.VISIBLE
                val layoutManager = FlexboxLayoutManager(context).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                }
                binding.userBaseTagRecy.layoutManager  =  layoutManager
                // Data is set before the adapter is attached, and the same lazily created adapter
                // is reused on every emission.
                labelAdapter.set(labels)
                binding.userBaseTagRecy.adapter =  labelAdapter
            }
            val hobby =  it.hobbyDataList
            // Same rule as labels: a null or empty hobby list hides the hobby group.
            if (hobby.isNullOrEmpty()){
                binding.hobbyviewgroup.visibility = View.GONE
            }else{
                binding.hobbyviewgroup.visibility = View.VISIBLE
                val layoutManager = FlexboxLayoutManager(context).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                }
                binding.hobbyRecy.layoutManager = layoutManager
                adapter.set(it.hobbyDataList)
                binding.hobbyRecy.adapter = adapter
                binding.hobbyRecy.layoutManager = layoutManager
                adapter.set(it.hobbyDataList)
                binding.hobbyRecy.adapter = adapter
            }
        }
    }

    /**
     * Created on first use in initData and kept for the fragment's lifetime, across view
     * recreation.
     */
    private val adapter by lazy {
        OtherHobbyItemAdapter()
    }
    private val labelAdapter by lazy {
        OtherlableAdapter()
    }
}
