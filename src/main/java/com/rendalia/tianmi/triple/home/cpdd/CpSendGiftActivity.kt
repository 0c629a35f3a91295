/*
 * Shows the gift needed for the next CP level with one member and lets the user send it. The
 * member id comes in through the intent built by start, is read lazily and is passed both to the
 * info request made in onCreate and to the send request on confirm. Results come back through
 * CpddViewModel's LiveData: the gift info fills the views in setData, and a non-null send event
 * closes the screen.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.triple.user.CpElevationGiftBean
import com.rendalia.tianmi.databinding.ActivityCpSendGiftBinding
import com.rendalia.tianmi.tools.ViewUtil

class CpSendGiftActivity: PureBaseActivity() {

    private val binding by lazy { ActivityCpSendGiftBinding.inflate(layoutInflater) }

    private val viewModel: CpddViewModel by viewModels()

    companion object {
        private const val EXTRA_MEMBER_ID = "memberId"

        fun start(context: Context, memberId: Int) {
            context.startActivity(Intent(context, CpSendGiftActivity::class.java).apply {
                putExtra(EXTRA_MEMBER_ID, memberId)
            })
        }
    }

    /**
     * Falls back to 0 when the extra is missing, for example when the screen is opened without
     * start, and that 0 then goes to both requests.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Halves the top inset and uses it on all four sides, so an inset of 96 gives 48
            // padding on each side.
            binding.fitsSys.setPadding(it/2, it/2, it/2, it/2)
        }

        // 请求数据
        viewModel.tripleCpUpgradeGiftInfo(memberId)

        // 数据展示
        viewModel.cpElevationGiftBeanLiveData.observe(this) {
            setData(it)
        }

        viewModel.tripleCpSengCpGiftLiveEvent.observe(this) {
            // The view model sets this event and then resets it to null, so only the non-null
            // value finishes the screen; an observer attached later receives the stored null and
            // ignores it.
            it ?: return@observe
            finish()
        }

        initClick()
    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.ivBack) { finish() }
        ViewUtil.setOnClickCallback(binding.confirm) { viewModel.tripleCpSengCpGift(memberId) }
    }

    private fun setData(data: CpElevationGiftBean) {
        binding.descTip.text = "相互赠送礼物后晋级【${data.nextCpName}】"
        ViewUtil.load(binding.selfHead, data.profilePicture, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.otherHead, data.otherProfilePicture, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.selfGift, data.mySendGiftImgUrl, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.otherGift, data.otherSendGiftImgUrl, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.giftIcon, data.giftImgUrl)
        binding.giftName.text = data.giftName
        binding.giftOldPrice.text = data.normalPrice
        // Hides the original price when it is null or empty, so only the current price shows.
        binding.giftOldPrice.visibility = if(data.normalPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Assigning flags replaces every other paint flag, leaving only strike-through on the old
        // price.
        binding.giftOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.giftNewPrice.text = data.showPrice
        binding.buttomTip.text = data.notice
    }
}
