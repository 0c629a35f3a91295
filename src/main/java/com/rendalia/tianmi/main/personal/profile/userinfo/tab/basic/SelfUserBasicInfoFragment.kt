/*
 * Shows the user's own profile. An activity-scoped view model publishes a UserInfo, and each
 * update refills three profile layouts, a label list and a six-slot hobby list. The public
 * initData overload merges server hobby data into fixed placeholders. Taps on a hobby row are
 * routed through initClick to the hobby editor for that row's type, and tapping the label area
 * opens the label editor with the current label ids. The binding and both adapters belong to the
 * fragment instance, so they outlive any one view.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.tab.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.SelfUserbasicInfoFragmentBinding
import com.rendalia.tianmi.main.personal.edit.UserEditLabelsActivity
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity
import com.rendalia.tianmi.main.personal.edit.label.UserEditLabelActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.adapter.HobbyitemAdapter
import com.rendalia.tianmi.main.personal.profile.userinfo.adapter.LableAdapter
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/***** 自己的资料-我 *****/
class SelfUserBasicInfoFragment : PureBaseFragment() {

    /**
     * Nullable backing field for binding; it is set in onCreateView and never cleared in this
     * class.
     */
    private var innerBinding: SelfUserbasicInfoFragmentBinding? = null

    /**
     * Throws if read before onCreateView has run.
     */
    private val binding: SelfUserbasicInfoFragmentBinding
        get() = innerBinding!!

    /**
     * Shared with the hosting activity, so other fragments of that activity see the same
     * userInfoBean.
     */
    private val userInfoViewModel: UserInfoViewModel by activityViewModels()


    /**
     * Created lazily once per fragment; each UserInfo update resets its contents rather than
     * replacing it.
     */
    private val adapter: HobbyitemAdapter by lazy { HobbyitemAdapter() }

    private val labelAdapter :LableAdapter by lazy {
        LableAdapter()
    }

    companion object {

        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"

        /**
         * Stores memberId in the arguments Bundle, so it survives fragment recreation.
         */
        fun newInstance(memberId: Int): SelfUserBasicInfoFragment {
            val fragment = SelfUserBasicInfoFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_MEMBER_ID, memberId)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding when the view is recreated, instead of inflating a new one.
        innerBinding = innerBinding ?: SelfUserbasicInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Each update runs
        // the UserInfo overload of initData.
        userInfoViewModel.userInfoBean.observe(viewLifecycleOwner) { initData(it) }
    }

    /**
     * Always returns six entries in this fixed order, whatever order or number the server sends.
     */
    fun initData(reqData: List<UserHobbyListInfo>?): List<UserHobbyListInfo> {
        val data: MutableList<UserHobbyListInfo> = mutableListOf(
            UserHobbyListInfo(0, 0, null),
            UserHobbyListInfo(1, 1, null),
            UserHobbyListInfo(2, 2, null),
            UserHobbyListInfo(3, 3, null),
            UserHobbyListInfo(4, 4, null),
            UserHobbyListInfo(5, 5, null)
        )
        // If reqData is null or empty, the placeholders are returned untouched.
        if (reqData != null && reqData.isNotEmpty()) {
            val hobbyType = arrayListOf<Int?>()
            reqData.forEach {
                hobbyType.add(it.hobbyType)
            }
            data.forEach {
                if (hobbyType.contains(it.hobbyType)) {
                    // indexOf picks the first reqData entry with the same hobbyType, so later
                    // duplicates are ignored. Example: reqData types [3, 1] give placeholder 3 the
                    // hobbyList of reqData[0] and placeholder 1 that of reqData[1].
                    it.hobbyList = reqData[hobbyType.indexOf(it.hobbyType)].hobbyList
                }
            }
        }
        return data
    }



    /**
     * A null UserInfo leaves the previous contents on screen.
     */
    private fun initData(data: UserInfo?) {
        data ?: return

        //图片和视频layout初始化
        binding.picAndVideoLayout.set(data)

        //用户基本信息layout初始化
        binding.userInfoBaseLayout.set(data)

        // 担得起更了解我吗Layout初始化
        binding.userBaseUnderstandLayout.set(data)

        //个人标签初始化
        if (data.labels.isNullOrEmpty()) {
            // With no labels, the prompt text replaces the recycler.
            binding.userBaseTagText.visibility = View.VISIBLE
            binding.userBaseTagRecy.visibility = View.GONE
            binding.userBaseTagText.text = "选择适合自己的标签"
        } else {
            binding.userBaseTagText.visibility = View.GONE
            binding.userBaseTagRecy.visibility = View.VISIBLE

            // Rows wrap, so labels flow across lines like tags.
            binding.userBaseTagRecy.layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
            }
            labelAdapter.set( data.labels)
            binding.userBaseTagRecy.adapter = labelAdapter
        }

        //个人喜好初始化
        binding.hobbyRecy.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Passes the server hobby list through the merge, so every hobby type gets a row.
        adapter.set(initData(data.hobbyList))
        binding.hobbyRecy.adapter = adapter
        // The adapter reports clicks as a type string and an item.
        adapter.setListener(::initClick)

        binding.tabConstraintLayout.setOnClickCallback {
            // Passes whatever ids the label adapter currently holds.
            UserEditLabelActivity.start(it.context,labelAdapter.ids)
        }
    }

    /**
     * Reacts only to "RIGHT_CLICK". The cast throws if item is not a UserHobbyListInfo.
     */
    fun initClick(type:String,item:Any?) {
        if(type== "RIGHT_CLICK"){
            // Stops before launching anything if the fragment is detached.
            activity?: return
            item as UserHobbyListInfo
            // A hobbyType that matches none of the page-type constants does nothing. Each match
            // passes a title, the page type and that row's current ids.
            when (item.hobbyType) {
                UserEditLabelsActivity.PAGE_TYPE_SPORT -> UserEditHobbyActivity.start(activity!!, "喜欢的运动",UserEditLabelsActivity.PAGE_TYPE_SPORT, adapter.getIds(item))
                UserEditLabelsActivity.PAGE_TYPE_FOOD -> UserEditHobbyActivity.start(activity!!, "喜欢的美食",UserEditLabelsActivity.PAGE_TYPE_FOOD, adapter.getIds(item))
                UserEditLabelsActivity.PAGE_TYPE_MUSIC -> UserEditHobbyActivity.start(activity!!, "喜欢的音乐",UserEditLabelsActivity.PAGE_TYPE_MUSIC, adapter.getIds(item))
                UserEditLabelsActivity.PAGE_TYPE_BOOK -> UserEditHobbyActivity.start(activity!!, "喜欢的书籍",UserEditLabelsActivity.PAGE_TYPE_BOOK, adapter.getIds(item))
                UserEditLabelsActivity.PAGE_TYPE_TRAVEL -> UserEditHobbyActivity.start(activity!!, "旅行足迹",UserEditLabelsActivity.PAGE_TYPE_TRAVEL, adapter.getIds(item))
                UserEditLabelsActivity.PAGE_TYPE_MOVIE -> UserEditHobbyActivity.start(activity!!, "旅行足迹",UserEditLabelsActivity.PAGE_TYPE_MOVIE, adapter.getIds(item))
            }
        }
    }

}
