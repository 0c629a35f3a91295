/*
 * Shows another member's declaration before the user replies to it. The screen reads a member id
 * and a declaration record id from its launch intent and asks CpddViewModel to load the
 * declaration detail. Each emitted detail fills in both avatars, the nickname, the gift icon and
 * the text. Confirming opens CpApplyReplyActivity for the same member and closes this screen.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBean
import com.rendalia.tianmi.databinding.ActivityCpPrepareReplyBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 邀约告白 准备回复
 */
class CpPrepareReplyActivity : PureBaseActivity() {
    private val binding by lazy { ActivityCpPrepareReplyBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<CpddViewModel>()
    /**
     * A missing extra defaults to 0, and that 0 is still sent in the detail request.
     */
    private val memberId: Int by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }
    private val declarationRecordId: Int by lazy { intent.getIntExtra(EXTRA_DECLARATION_RECORD_ID, 0) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The request runs before the observer is registered; LiveData still hands the observer
        // its latest value once the activity is started.
        viewModel.tripleCpDeclarationDetail(memberId, declarationRecordId)
        viewModel.cpDeclarationDetailBeanLiveData.observe(this) {
            setData(it)
        }
        initClick()
    }

    private fun initClick() {
        binding.ivBack.setOnClickCallback {
            finish()
        }
        binding.confirm.setOnClickCallback {
            // Only memberId goes to the reply screen; declarationRecordId is not passed on.
            CpApplyReplyActivity.start(it.context, memberId)
            // Finishing removes this screen from the back stack, so going back from the reply
            // screen skips it.
            finish()
        }
    }


    private fun setData(data: CpDeclarationDetailBean) {
        // The user's own avatar comes from Util.self(), not from the loaded detail.
        binding.selfHead.load(Util.self().profilePicture, transformation = ViewUtil.transformCropCircle)
        // When inviteDeclaration is null, the other member's views keep their layout defaults.
        data.inviteDeclaration?.let { inviteDeclaration ->
            binding.otherHead.load(inviteDeclaration.profilePicture, transformation = ViewUtil.transformCropCircle)
            binding.nickName.text = inviteDeclaration.nickName
            binding.giftIcon.load(inviteDeclaration.giftImgUrl)
            binding.contentText.text = inviteDeclaration.declaration
        }
    }

    companion object {
        private const val EXTRA_MEMBER_ID = "memberId"
        private const val EXTRA_DECLARATION_RECORD_ID = "declarationRecordId"

        /**
         * These extra keys must match the ones the lazy properties read.
         */
        fun start(context: Context, memberId: Int, declarationRecordId: Int) {
            val intent = Intent(context, CpPrepareReplyActivity::class.java)
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            intent.putExtra(EXTRA_DECLARATION_RECORD_ID, declarationRecordId)
            context.startActivity(intent)
        }
    }
}
