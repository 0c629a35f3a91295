/*
 * Shows a feed item's likes line and up to three of its top comments, and hides itself when there
 * is neither. bind stores the item in data, and the click and long-press handlers set once in init
 * read data only when they fire. Because of this, the same listeners always act on whichever item
 * was bound last. A tap on a comment row opens a reply input, a long press offers deletion, and a
 * tap on an avatar opens that commenter's profile.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.databinding.LayDynamicCommentsBinding
import com.rendalia.tianmi.main.dynamic.DynamicHelper
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.SheetDialog

class DynamicCommentsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = LayDynamicCommentsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until the first bind. In that case every handler falls back to an empty list and
     * does nothing.
     */
    private var data: DynamicItemBean? = null

    init {
        binding.apply {
            // Without a LinkMovementMethod, the clickable spans in praiseSpan would render but
            // ignore taps.
            praiseInfo.movementMethod = LinkMovementMethod.getInstance()

            // Each handler checks the list size before indexing, so a list shorter than three
            // never throws. For example, with two comments a tap on row 3 does nothing.
            layComment1.setOnClickCallback {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.isNotEmpty()) {
                    reply(comments[0])
                }
            }
            layComment2.setOnClickCallback {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.size > 1) {
                    reply(comments[1])
                }
            }
            layComment3.setOnClickCallback {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.size > 2) {
                    reply(comments[2])
                }
            }

            layComment1.setOnLongClickListener {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.isNotEmpty()) {
                    delete(comments[0])
                }
                // Returning true marks the long press as handled, so the view does not also
                // perform a click on release.
                true
            }
            layComment2.setOnLongClickListener {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.size > 1) {
                    delete(comments[1])
                }
                true
            }
            layComment3.setOnLongClickListener {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.size > 2) {
                    delete(comments[2])
                }
                true
            }

            avatar1.setOnClickCallback {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.isNotEmpty()) {
                    UserInfoNewActivity.start(it.context, comments[0].memberId)
                }
            }
            avatar2.setOnClickCallback {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.size > 1) {
                    UserInfoNewActivity.start(it.context, comments[1].memberId)
                }
            }
            avatar3.setOnClickCallback {
                val comments = this@DynamicCommentsLayout.data?.commentTopThreeList ?: emptyList()
                if(comments.size > 2) {
                    UserInfoNewActivity.start(it.context, comments[2].memberId)
                }
            }
        }

    }

    /**
     * When details is true the comment rows and the count link are suppressed, so only the likes
     * line can show.
     */
    fun bind(item: DynamicItemBean, details: Boolean = false) {
        data = item
        val praiseInfos = item.praiseMemberInfos ?: emptyList()
        // The elvis applies only to the else branch, so details mode yields an empty list even
        // when comments exist.
        val comments = if(details) emptyList() else item.commentTopThreeList ?: emptyList()

        // With nothing to show, the whole view collapses and the row-filling code below is
        // skipped.
        if(praiseInfos.isEmpty() && comments.isEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        binding.apply {
            // The divider is shown only when both the likes line and at least one comment are
            // visible.
            line.visibility =
                if(praiseInfos.isNotEmpty() && comments.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if(praiseInfos.isNotEmpty()) {
                binding.praiseInfo.visibility = View.VISIBLE
                binding.praiseInfo.text = item.praiseSpan
            } else {
                binding.praiseInfo.visibility = View.GONE
            }

            count.text = "查看${item.dynamicCommentNum}条评论 >"
            // The link is shown only when there are more comments than the three rows can hold.
            // For example, 5 gives a visible "查看5条评论 >", while 3 hides it.
            count.visibility = if(!details && item.dynamicCommentNum > 3) View.VISIBLE else View.GONE

            val comment1 = comments.getOrNull(0)
            val comment2 = comments.getOrNull(1)
            val comment3 = comments.getOrNull(2)
            if(comment1 != null) {
                layComment1.visibility = View.VISIBLE

                avatar1.bind(comment1.profilePicture, comment1.headframeUrl, Util.dpToPx(31))
                nickname1.text = comment1.commentMemberNickName
                // The row text comes from the item's precomputed emojiFirstComment, not from
                // comment1's own fields.
                content1.text = item.emojiFirstComment
                // The relative time is measured against the clock at bind time and does not change
                // until the next bind.
                time1.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), comment1.createTime)
            } else {
                layComment1.visibility = View.GONE
            }

            if(comment2 != null) {
                layComment2.visibility = View.VISIBLE

                avatar2.bind(comment2.profilePicture, comment2.headframeUrl, Util.dpToPx(31))
                nickname2.text = comment2.commentMemberNickName
                content2.text = item.emojiSecondComment
                time2.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), comment2.createTime)
            } else {
                layComment2.visibility = View.GONE
            }

            if(comment3 != null) {
                layComment3.visibility = View.VISIBLE

                avatar3.bind(comment3.profilePicture, comment3.headframeUrl, Util.dpToPx(31))
                nickname3.text = comment3.commentMemberNickName
                content3.text = item.emojiThirdComment
                time3.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), comment3.createTime)
            } else {
                layComment3.visibility = View.GONE
            }
        }
    }

    /**
     * Both values are captured when the input opens. A rebind while the user types therefore
     * cannot redirect the reply to another item.
     */
    private fun reply(comment: DynamicComment?) {
        val dynamic = data ?: return
        val comment = comment ?: return
        InputActivity.start(context, true, 48, "回复 ${comment.commentMemberNickName}", "", false, false, object :
            InputActivity.InputListener {
            override fun onInput(inputText: CharSequence) {
                // The replied-to comment's id is passed along with the item's dynamicId, so the
                // new text is attached to that comment.
                DynamicHelper.requestComment(context, getApi2(), dynamic.dynamicId, 2, inputText.toString(), comment.id)
            }
        })
    }

    private fun delete(comment: DynamicComment?) {
        // Only the author of a comment may delete it
        if (comment != null && comment.memberId == Util.self().id) {
            // For a comment by anyone else, the long press is still consumed but nothing appears.
            // The cancel entry only closes the sheet.
            SheetDialog.Builder(context)
                .addMenu("删除") { _, _ ->
                    DynamicHelper.requestDeleteComment(comment, comment.dynamicId)
                }
                .addMenu("取消") { _, _ -> }
                .create()
                .show()
        }
    }
}
