/*
 * Shows one member's gift wall for a single gift type as a four-column grid, under a header with
 * the type name, the received count and the total. start() packs five extras, and lazy fields read
 * them back, with ints defaulting to 0 when an extra is absent. The view model loads the list for
 * memberId and giftType on create, on every resume, and whenever the shared refresh event emits a
 * non-null value. Each result flows through the observed LiveData into setData, which hands it to
 * the adapter.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.databinding.ActivityGiftwallListBinding
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.tools.ViewUtil

class GiftWallListActivity : PureBaseActivity() {

    private val binding by lazy { ActivityGiftwallListBinding.inflate(layoutInflater) }
    private val adapter by lazy { GiftWallListItemAdapter() }

    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }
    private val giftType by lazy { intent.getIntExtra(EXTRA_GIFT_TYPE, 0) }
    private val giftTypeName by lazy { intent.getStringExtra(EXTRA_GIFT_TYPE_NAME) }
    private val giftTotalCount by lazy { intent.getIntExtra(EXTRA_GIFT_TOTAL_COUNT, 0) }
    private val giftGetCount by lazy { intent.getIntExtra(EXTRA_GIFT_GET_COUNT, 0) }

    private val viewModel: GiftWallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        IndexController.refreshGiftWallEvent.observe(this) {
            if (it != null) {
                viewModel.getGiftWallList(memberId, giftType)
            }
        }
        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Half of the top system inset pads all four sides, so an inset of 48 gives 24 on each
            // edge.
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }
        // The observer is attached after this request, but LiveData delivers its latest value once
        // the screen is started, so no result is lost by this order.
        viewModel.getGiftWallList(memberId, giftType)
        viewModel.giftWallItemInfoListLiveData.observe(this) {
            setData(it)
        }
        initViews()
        initClick()
    }

    fun initViews() {
        binding.giftWallRecyclerView.layoutManager = GridLayoutManager(this,4)
        binding.giftWallRecyclerView.adapter = adapter
        // For example, a name "Rare" with 3 received of 10 gives "Rare3/10", with no separator.
        binding.giftCount.text = "${giftTypeName}${giftGetCount}/${giftTotalCount}"
    }

    fun initClick() {
        ViewUtil.setOnClickCallback(binding.backIv) {
            finish()
        }
    }

    fun setData(dataList: List<GiftWallItemInfo>) {
        adapter.set(dataList)
        // Holders take the member id when they are created, so it is set here before the grid lays
        // out new rows.
        adapter.setOtherMemberId(memberId)
    }

    companion object {

        private const val EXTRA_MEMBER_ID = "memberId"
        private const val EXTRA_GIFT_TYPE = "giftType"
        private const val EXTRA_GIFT_TYPE_NAME = "giftTypeName"
        private const val EXTRA_GIFT_TOTAL_COUNT = "giftTotalCount"
        private const val EXTRA_GIFT_GET_COUNT = "giftGetCount"

        fun start(context: Context, memberId:Int, giftType:Int,giftTypeName:String,
                  giftTotalCount: Int, giftGetCount: Int) {
            val intent = Intent(context, GiftWallListActivity::class.java)
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            intent.putExtra(EXTRA_GIFT_TYPE, giftType)
            intent.putExtra(EXTRA_GIFT_TYPE_NAME, giftTypeName)
            intent.putExtra(EXTRA_GIFT_TOTAL_COUNT, giftTotalCount)
            intent.putExtra(EXTRA_GIFT_GET_COUNT, giftGetCount)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every return to the foreground, including the first one right after
        // onCreate.
        viewModel.getGiftWallList(memberId, giftType)
    }
}
