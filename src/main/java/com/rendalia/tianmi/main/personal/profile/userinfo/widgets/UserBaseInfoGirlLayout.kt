/*
 * Renders a profile's basic-info rows and, for users other than the signed-in one, a gift-wall
 * grid. set() stores the user, writes each labelled row, and asks the shared GiftWallViewModel for
 * that user's gift list. The ViewModel's LiveData is observed once in init and feeds setGiftWall,
 * which fills the counter text and the adapter. The stored user is what lets a click on the
 * counter open the detail screen for that user. When no FragmentActivity or lifecycle owner can be
 * found, there is no ViewModel or observer, and the gift wall never fills.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.user.giftwall.UserGiftWallInfo
import com.rendalia.tianmi.databinding.LayoutUserBaseInfoGirlBinding
import com.rendalia.tianmi.main.personal.profile.giftwall.GiftWallDetailActivity
import com.rendalia.tianmi.main.personal.profile.giftwall.GiftWallViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.adapter.UserGiftWallAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class UserBaseInfoGirlLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding: LayoutUserBaseInfoGirlBinding = LayoutUserBaseInfoGirlBinding.inflate(LayoutInflater.from(context), this)
    /**
     * 0xFF323333 is a Long literal in Kotlin because it exceeds Int.MAX_VALUE, so toInt() yields
     * the opaque ARGB colour applied to every value part.
     */
    val colorSpan = ForegroundColorSpan(0xFF323333.toInt())
    /**
     * Set only by set(). It stays null before the first call, and the counter click ignores taps
     * until then.
     */
    private var baseUserInfo: UserInfo? = null


    // Null when the view is not hosted in a FragmentActivity
    private val viewModel: GiftWallViewModel? by lazy {
        ViewUtil.getFragmentActivity(this)?.let {
            ViewModelProvider(it).get(GiftWallViewModel::class.java)
        }
    }

    /**
     * Created on first access, which is the adapter assignment in init.
     */
    private val adapter by lazy { UserGiftWallAdapter() }

    init {
        // The grid places five gifts per row.
        binding.giftWallRecyclerView.layoutManager = GridLayoutManager(binding.giftWallRecyclerView.context, 5)
        binding.giftWallRecyclerView.adapter = adapter

        // The observer is attached only once, at construction. Because observe is bound to the
        // lifecycle owner, updates arrive only while that owner is active.
        ViewUtil.getLifecycleOwner(this)?.let { lifecycleOwner ->
            viewModel?.userGiftWallInfoLiveData?.observe(lifecycleOwner) {
                setGiftWall(it)
            }
        }

        binding.giftCountDesc.setOnClickCallback { view ->
            baseUserInfo?.let {
                GiftWallDetailActivity.start(view.context, it.id)
            }

        }
    }


    fun set(user: UserInfo) {
        this.baseUserInfo = user

        // A zero height or weight means unknown. For example, height 170 renders as "170cm", while
        // 0 renders as 保密.
        binding.heightValue.text = Spanny().append("身高  ").append(if (user.height == 0) "保密" else {"${user.height}cm"}, colorSpan)
        binding.weightValue.text = Spanny().append("体重  ").append(if (user.weight == 0) "保密" else {"${user.weight}kg"}, colorSpan)
        binding.jobValue.text = Spanny().append("职业  ").append(if (user.job.isNullOrEmpty()) "保密" else {user.job.toString()}, colorSpan)
        binding.constellationValue.text = Spanny().append("星座  ").append(if (user.constellation.isNullOrEmpty()) "保密" else {user.constellation.toString()}, colorSpan)
        binding.incomeValue.text = Spanny().append("月收入  ").append(if (user.monthSalary.isNullOrEmpty()) "保密" else {user.monthSalary.toString()}, colorSpan)
        binding.homeTownValue.text = Spanny().append("家乡  ").append(if (user.homeTown.isNullOrEmpty()) "保密" else {user.homeTown.toString()}, colorSpan)
        binding.buyHouseValue.text = Spanny().append("是否购房  ").append(if (user.hasHouse.isNullOrEmpty()) "保密" else {user.hasHouse.toString()}, colorSpan)
        binding.buyCarValue.text = Spanny().append("是否购车  ").append(if (user.hasCar.isNullOrEmpty()) "保密" else {user.hasCar.toString()}, colorSpan)
        // The location row is hidden, but its text is still built so that only visibility needs
        // changing.
        binding.locationValue.visibility = View.GONE
        binding.locationValue.text = Spanny().append("所在地  ").append(if (user.city.isNullOrEmpty()) "保密" else {user.city.toString()}, colorSpan)
        binding.tvSignature.text = if (user.memberDescribe.isNullOrEmpty()) "TA还没有设置签名~" else user.memberDescribe
        // The title depends on the signed-in user's gender, not the viewed user's. The first text
        // is used only when Util.self().gender equals 2.
        binding.giftWallTitle.text = if (Util.self().gender == 2) "Ta送出的礼物" else "Ta收到的礼物"
        // On one's own profile the gift wall is hidden and no request is made below. This keeps
        // the view and the network call in step.
        binding.giftWallLayout.visibility = if (user.id == Util.self().id) View.GONE else View.VISIBLE

        if(user.id != Util.self().id) {
            viewModel?.getUserGiftWallList(user.id)
        }
    }


    private fun setGiftWall(userGiftWallInfo: UserGiftWallInfo) {
        // For example, giftGetTotalCount 3 and giftTotalCount 10 render as 已点亮3/10, with only the
        // 3 coloured.
        binding.giftCountDesc.text = Spanny().append("已点亮").append("${userGiftWallInfo.giftGetTotalCount}", ForegroundColorSpan(0xFFFF5475.toInt()))
            .append("/${userGiftWallInfo.giftTotalCount}")

        // The empty view covers both a null list and an empty one. Only a non-null list is handed
        // to the adapter.
        binding.emptyView.visibility = if(userGiftWallInfo.giftList.isNullOrEmpty()) View.VISIBLE else View.GONE
        userGiftWallInfo.giftList?.let { adapter.set(it) }
    }
}
