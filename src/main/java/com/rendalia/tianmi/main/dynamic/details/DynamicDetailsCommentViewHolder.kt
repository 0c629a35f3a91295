/*
 * Binds one DynamicComment into a RecyclerView row, showing avatar with head frame, nickname,
 * relative time and content with emotion drawables. bind stores the comment in itemView.tag, and
 * the listeners set up once read it back at tap time, so actions always refer to the currently
 * bound item. Taps and long presses go to the callback as an action string plus the comment. The
 * comment's viewType picks the row's rounded background.
 */
package com.rendalia.tianmi.main.dynamic.details

import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.databinding.ItemDynamicDetailsCommentBinding
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny

/**
 * The binding is inflated with attachToParent false because RecyclerView attaches the row itself.
 */
class DynamicDetailsCommentViewHolder(parent: ViewGroup, private val callback: (action: String, bean: Any?) -> Unit, private val binding: ItemDynamicDetailsCommentBinding = ItemDynamicDetailsCommentBinding.inflate(
    LayoutInflater.from(
        parent.context
    ), parent, false)): RecyclerView.ViewHolder(binding.root) {

    /**
     * One shared instance, reattached in every bind; only the content view sends the delete
     * action.
     */
    private val onLongClickListener = View.OnLongClickListener {
        if(it?.id == R.id.txtDynamicDetailsCommentContentOne) {
            val comment = itemView.tag as DynamicComment
            callback.invoke("DETAILS_COMMENT_DELETE_ONLONGCLICK", comment)
        }

        // Returning true consumes the long press, so the content's click callback does not also
        // fire.
        true
    }

    /**
     * Registered once per holder; the safe cast yields null if a tap arrives before any bind.
     */
    init {
        with(ViewUtil) {
            binding.imgDynamicDetailsCommentOne.setOnClickCallback {
                callback.invoke("DETAILS_HEAD_CHILD_CLICK", itemView.tag as? DynamicComment)
            }

            binding.txtDynamicDetailsCommentNameOne.setOnClickCallback {
                callback.invoke("DETAILS_HEAD_CHILD_CLICK", itemView.tag as? DynamicComment)
            }
            binding.txtDynamicDetailsCommentContentOne.setOnClickCallback {
                callback.invoke("DETAILS_COMMENT_REPLY_CLICK", itemView.tag as? DynamicComment)
            }
        }
    }

    fun bind(item: DynamicComment) {
        itemView.tag = item
        binding.imgDynamicDetailsCommentOne.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(31))

        binding.txtDynamicDetailsCommentNameOne.text = item.commentMemberNickName
        // Elapsed time is measured against the clock at bind time, so the text only changes when
        // the row is rebound.
        binding.txtDynamicDetailsCommentTimeOne.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(),item.createTime)

        //回复内容
        if(!TextUtils.isEmpty(item.toCommentMemberNickName)) {
            // Example: reply target "A" and content "hi" give "回复 A hi", with the nickname in the
            // lighter gray #939393; emotion codes are then replaced at 0.8 scale.
            val spanny = Spanny()
            //回复
            spanny.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
            //回复人昵称
            spanny.append(" "+item.toCommentMemberNickName, ForegroundColorSpan(Util.getColor("#939393")))
            //回复内容
            spanny.append(" "+item.commentContent, ForegroundColorSpan(Util.getColor("#777777")))

            binding.txtDynamicDetailsCommentContentOne.text = EmotionHelper.replaceEmotionToDrawable(spanny, binding.txtDynamicDetailsCommentContentOne.context, scale = 0.8f)
        } else {
            // Without a reply target the content gets no color spans, only emotion replacement.
            val spanny = Spanny(item.commentContent)
            binding.txtDynamicDetailsCommentContentOne.text = EmotionHelper.replaceEmotionToDrawable(spanny, binding.txtDynamicDetailsCommentContentOne.context, scale = 0.8f)
        }
        binding.txtDynamicDetailsCommentContentOne.setOnLongClickListener(onLongClickListener);

        // Background shape depends on the item's view type
        when(item.viewType) {
            // Only viewType 0 to 3 set a background; any other value keeps whatever the recycled
            // row last had.
            0 -> {
                binding.conDynamicDetailsComment.background = Util.getDrawable(
                    R.drawable.shape_f6f7f8_5_normal)
            }
            1 -> {
                binding.conDynamicDetailsComment.background = Util.getDrawable(
                    R.drawable.shape_f6f7f8_5_top)
            }
            2 -> {
                binding.conDynamicDetailsComment.background = Util.getDrawable(
                    R.drawable.shape_f6f7f8_5_bottom)
            }
            3 -> {
                binding.conDynamicDetailsComment.background = Util.getDrawable(
                    R.drawable.shape_f6f7f8_5)
            }
        }
    }
}
