/*
 * Shows one member's gift wall: the member id arrives as an Intent extra, the view model loads
 * that member's data, and its LiveData fills the header and the category list. A load is requested
 * on every resume and whenever the shared refresh event emits a non-null value, so onCreate only
 * wires observers and views. Scrolling the page moves the decorative background with it and fades
 * in the page background.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.user.giftwall.GiftWallUserInfo
import com.rendalia.tianmi.databinding.ActivityUserGiftwallBinding
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GiftWallDetailActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_MEMBER_ID = "memberId"
        fun start(context: Context, memberId: Int) {
            val intent = Intent(context, GiftWallDetailActivity::class.java)
            //如果不是从Activity中打开，就添加NEW_TASK的flag。
            if (Util.findTargetActivity(context) == null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityUserGiftwallBinding.inflate(layoutInflater) }
    private val adapter by lazy { GiftWallDetailAdapter() }
    // Scroll distance used to scale the page background alpha
    private val edge by lazy { (Util.screenWidth / 1080f * 642 - Util.dpToPx(44) - (ViewUtil.systemWindowInsetsTop.value ?: 0)).toInt() }

    /**
     * Falls back to 0 when the extra is missing, and that 0 is then sent to the view model and the
     * adapter.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }
    private val viewModel by viewModels<GiftWallViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Half of the top system inset is applied as padding on all four sides, so an inset of 48
        // px gives 24 px each way.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }

        viewModel.giftWallUserInfoLiveData.observe(this) {
            setData(it)
        }
        // Null emissions are ignored; any other value reloads the same member's data.
        IndexController.refreshGiftWallEvent.observe(this) {
            if(it != null) {
                viewModel.getGiftWallInfo(memberId)
            }
        }
        initView()
        initClick()
    }

    private fun initView() {
        binding.giftWallRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.giftWallRecyclerView.adapter = adapter
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.bg.scrollY = scrollY
            // Alpha grows in step with scroll, so with an edge of 500 px a scrollY of 250 gives
            // 0.5.
            binding.pageBg.alpha = scrollY.toFloat() / edge
        }
    }

    private fun initClick() {
        binding.backIv.setOnClickCallback {
            finish()
        }
    }

    private fun setData(data: GiftWallUserInfo) {
        // The header shows obtained over total, so 3 obtained out of 10 reads as 3/10 after the
        // prefix.
        binding.giftCount.text = "点亮" + data.giftGetTotalCount + "/" + data.giftTotalCount
        binding.userNameTv.text = data.nickName
        binding.userHeadIv.load(data.profilePicture, transformation = ViewUtil.transformCropCircle)
        adapter.set(data.giftWallList)
        // Rows pass this id on when they are created. notifyDataSetChanged only asks for a later
        // layout pass, so rows built on that pass still get the id even though it is set after the
        // list.
        adapter.otherMemberId = memberId
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first show as well as on every return, which is why onCreate does not
        // request data itself.
        viewModel.getGiftWallInfo(memberId)
    }
}
