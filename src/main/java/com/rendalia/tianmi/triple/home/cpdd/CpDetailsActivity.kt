/*
 * Shows one declaration record as two halves: the invite declaration on top and the reply
 * declaration below, or a waiting prompt when there is no reply yet. Callers open it through
 * start(), which passes two ids as Intent extras. onCreate reads those ids lazily, asks
 * CpddViewModel to fetch the detail, and renders every bean the LiveData emits through setData.
 * The back icon and the confirm button both just close the screen.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBean
import com.rendalia.tianmi.databinding.ActivityCpDetailBinding
import com.rendalia.tianmi.tools.ViewUtil

class CpDetailsActivity : PureBaseActivity() {

    companion object {

        private const val EXTRA_MEMBER_ID = "memberId"
        private const val EXTRA_DECLARATION_RECORD_ID = "declarationRecordId"

        /**
         * Both ids are sent as Int extras under the keys above, and the lazy properties below read
         * them back with the same keys.
         */
        fun start(context: Context, memberId: Int, declarationRecordId: Int) {
            val starter = Intent(context, CpDetailsActivity::class.java).apply {
                putExtra(EXTRA_MEMBER_ID, memberId)
                putExtra(EXTRA_DECLARATION_RECORD_ID, declarationRecordId)
            }
            context.startActivity(starter)
        }

    }

    private val binding: ActivityCpDetailBinding by lazy { ActivityCpDetailBinding.inflate(layoutInflater) }

    private val viewModel: CpddViewModel by viewModels()

    /**
     * A missing extra reads as 0, so opening the screen without start() sends 0 ids to the fetch
     * in onCreate.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }

    private val declarationRecordId by lazy { intent.getIntExtra(EXTRA_DECLARATION_RECORD_ID, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.tripleCpDeclarationDetail(memberId, declarationRecordId)
        // Each emission redraws the whole screen, so a later bean replaces what an earlier one
        // showed.
        viewModel.cpDeclarationDetailBeanLiveData.observe(this) {
            setData(it)
        }
        initClick()
    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.ivBack) {
            finish()
        }
        ViewUtil.setOnClickCallback(binding.confirm) {
            finish()
        }
    }

    /**
     * Each half is filled only when its declaration is non-null. A null invite declaration leaves
     * the top views as they were inflated.
     */
    private fun setData(data: CpDeclarationDetailBean) {
        data.inviteDeclaration?.apply {
            ViewUtil.load(
                binding.selfHead,
                profilePicture,
                transformation = ViewUtil.transformCropCircle
            )
            binding.nickName.text = nickName
            ViewUtil.load(binding.giftIcon, giftImgUrl)
            binding.contentText.text = declaration
        }
        data.replyDeclaration?.apply {
            // Gravity goes back to LEFT because the no-reply branch below sets CENTER on this same
            // view. Without the reset, a reply arriving after a waiting state would stay centred.
            binding.otherContentText.gravity = Gravity.LEFT
            ViewUtil.load(
                binding.otherHead,
                profilePicture,
                transformation = ViewUtil.transformCropCircle
            )
            binding.otherNickName.text = nickName
            ViewUtil.load(binding.otherGiftIcon, giftImgUrl)
            binding.otherContentText.text = declaration
        }
        // Visibility is set in both branches, so successive beans can switch between the reply and
        // waiting states in either direction.
        if (data.replyDeclaration == null) {
            binding.otherHead.visibility = View.GONE
            binding.otherNickName.visibility = View.GONE
            binding.otherGiftIcon.visibility = View.GONE
            binding.otherContentText.text = "等待对方发布宣言，赠送礼物"
            binding.otherContentText.gravity = Gravity.CENTER
        } else {
            binding.otherHead.visibility = View.VISIBLE
            binding.otherNickName.visibility = View.VISIBLE
            binding.otherGiftIcon.visibility = View.VISIBLE
        }
    }
}
