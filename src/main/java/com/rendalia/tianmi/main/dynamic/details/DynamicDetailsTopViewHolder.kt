/*
 * Binds one dynamic post into the header row of its details list: avatar, nickname with VIP and
 * noble marks, gender-age badge, text, place and elapsed time, like and comment counts, pictures
 * or video, and a comment preview. bind stores the bean in itemView.tag. The click handlers,
 * tryResumeVideo and tryPauseVideo read it back from there, so bind must run before them. Clicks
 * are not handled here: each one goes to the constructor's callback as a string key plus the bean
 * or a member id. Video playback is left to DynamicVideoHelper.
 */
package com.rendalia.tianmi.main.dynamic.details

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.databinding.LayoutDynamicDetailTopBinding
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.dynamic.DynamicVideoHelper
import com.rendalia.tianmi.main.dynamic.widgets.PraiseListView
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.appendUserNickNameSpan
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.provideGenderAgeSpan2
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil.provideUserVipLvSpan
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.appContext
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.Util.Companion.getDrawable
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * callback takes an event key and its payload. By default the binding is inflated into parent
 * without being attached, as a RecyclerView item must be.
 */
class DynamicDetailsTopViewHolder(
    parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    private val binding: LayoutDynamicDetailTopBinding = LayoutDynamicDetailTopBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    // ChatUp V3 版本开关
    private val chatUpV3Enable by lazy { ChatupHelper.chatUpV3Enable() }

    /**
     * Listeners are set once per holder but read the tag at click time, so they always act on the
     * item bound last.
     */
    init {
        // These four use a safe cast and pass null if nothing has been bound yet.
        binding.imgDynamicPopularHead.setOnClickCallback {
            callback("DETAILS_HEAD_CLICK", itemView.tag as? DynamicItemBean)
        }

        binding.imgDynamicPopularLike.setOnClickCallback {
            callback("DETAILS_LIKE_CLICK", itemView.tag as? DynamicItemBean)
        }
        binding.imgDynamicPopularComment.setOnClickCallback {
            callback("DETAILS_COMMENT_CLICK", itemView.tag as? DynamicItemBean)
        }
        binding.imgDynamicPopularMore.setOnClickCallback {
            callback("DETAILS_MORE_MENU_CLICK", itemView.tag as? DynamicItemBean)
        }
        binding.chatUpButton.setOnClickCallback {
            // Needs bind to have run first, because this cast throws when the tag is not a
            // DynamicItemBean.
            val bean = itemView.tag as DynamicItemBean
            callback("CHAT_UP_CLICK", bean)
        }
        binding.letterButton.setOnClickCallback {
            val bean = itemView.tag as DynamicItemBean
            callback("LETTER_CLICK", bean)
        }
    }

    fun bind(item: DynamicItemBean) {
        // Set first so that listeners and video calls see this item.
        itemView.tag = item

        binding.imgDynamicPopularHead.bind(item.profilePicture, item.headframeUrl, dpToPx(43))

        // A null nobleLevel counts as 0, which hides the flag.
        binding.nobleLevelFlag.visibility =
            if ((item.nobleLevel ?: 0) > 0) View.VISIBLE
            else View.GONE
        binding.nobleLevelFlag.setImageBitmap(provideUserVipLvSpan(item.nobleLevel))

        binding.txtDynamicReal.visibility =
            if (item.realPersonStatus == 1) View.VISIBLE
            else View.GONE

        val vipFlag = item.vipFlag != 0
        val noble = (item.nobleLevel ?: 0) > 0
        // Width left for the nickname, in px: the screen width minus 128dp, minus 30dp more when
        // vipFlag is non-zero and 48dp more when noble. With both set, 206dp is reserved.
        val maxLength = Util.getScreenWidth() - Util.dpToPx(128 + (if(vipFlag) 30 else 0) + (if(noble) 48 else 0))
        // A null nickname becomes "", and it is passed to NickNameUtil.calc with that budget and
        // the text view's paint.
        binding.txtDynamicPopularNickname.text = appendUserNickNameSpan(Spanny(), NickNameUtil.calc(maxLength, item.nickName ?: "", binding.txtDynamicPopularNickname.paint), item.nobleLevel)

        // VIP
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.txtDynamicPopularNickname)

        // 性别年龄
        setSex(item)

        // ChatUp icon
        setChatUpIcon(item)

        // 内容文字
        if (TextUtils.isEmpty(item.dynamicContent)) {
            binding.txtDynamicPopularContent.visibility = View.GONE
        } else {
            binding.txtDynamicPopularContent.visibility = View.VISIBLE
            binding.txtDynamicPopularContent.text = item.dynamicContent
        }

        // 位置，时间
        if (TextUtils.isEmpty(item.position)) {
            // With no position only the elapsed time is shown; otherwise it reads "position."
            // followed by the time.
            binding.txtDynamicPopularAddressAndTime.text = TimeDateUtil.testPassedTime(
                System.currentTimeMillis(),
                item.createTime
            )
        } else {
            binding.txtDynamicPopularAddressAndTime.text = "${item.position}." + TimeDateUtil.testPassedTime(
                System.currentTimeMillis(),
                item.createTime
            )
        }

        // 赞，commet
        setZan(item)

        // 图片
        if (item.dynamicType == 2) {
            binding.layPictures.visibility = View.GONE
        } else {
            binding.layPictures.bind(item.dynamicType, item.dynamicImgList)
        }

        // 评论
        binding.layComments.bind(item, true)
        // Uses the plain rounded background when there are no comments, and the top-rounded one
        // when totalComment is positive.
        binding.layComments.setBackgroundResource(
            if (item.totalComment <= 0) R.drawable.shape_f6f7f8_5
            else R.drawable.shape_f6f7f8_5_top
        )
    }

    /**
     * Does nothing unless a bean of type 1 is bound and its first entry has a non-null imgUrl. It
     * plays that URL in the local video view and hides the play icon.
     */
    fun tryResumeVideo() {
        val bean = itemView.tag as? DynamicItemBean
        if (bean != null && bean.dynamicType == 1) {
            bean.dynamicImgList?.firstOrNull()?.let {
                if(it.imgUrl != null) {
                    val localVideoView = binding.layPictures.binding.localVideoView
                    DynamicVideoHelper.play(
                        localVideoView,
                        it.imgUrl!!
                    )
                    binding.layPictures.binding.videoIcon.visibility = View.GONE
                }
            }
        }
    }

    fun tryPauseVideo() {
        // Unlike tryResumeVideo, this cast throws if bind has not run.
        val bean = itemView.tag as DynamicItemBean
        if (bean.dynamicType == 1) {
            DynamicVideoHelper.pause()
            binding.layPictures.binding.videoIcon.visibility = View.VISIBLE
        }
    }

    fun tryReleaseVideo() {
        // Releases the player without checking the bound item or its type.
        DynamicVideoHelper.release()
    }

    private fun setZan(item: DynamicItemBean) {
        // Only isPraise == 1 shows the liked icon; any other value shows the unliked one.
        if (item.isPraise == 1) {
            binding.imgDynamicPopularLike.setCompoundDrawables(getDrawable(R.mipmap.img_dynamic_liked), null, null, null)
        } else {
            binding.imgDynamicPopularLike.setCompoundDrawables(getDrawable(R.mipmap.img_dynamic_unlike), null, null, null)
        }

        binding.imgDynamicPopularLike.text = item.dynamicPraiseNum.toString()
        binding.imgDynamicPopularComment.text = item.dynamicCommentNum.toString()
    }

    private fun setSex(item: DynamicItemBean) {
        val spanny = Spanny()
        // The badge is added only when a bitmap is returned. Visibility depends on age alone, so
        // age 0 hides the view even when a badge exists.
        val bitmap = provideGenderAgeSpan2(item.gender, item.age)
        if (bitmap != null) {
            spanny.append("[gender#age]", VerticalImageSpan(appContext, bitmap))
        }
        binding.txtDynamicPopularSex.visibility =
            if (item.age == 0) View.GONE
            else View.VISIBLE
        binding.txtDynamicPopularSex.text = spanny
    }

    private fun setChatUpIcon(item: DynamicItemBean) {
        // A member marked hidden is forced to status 2. Status 0 shows the chat-up button, and any
        // other status shows the letter button.
        val chatUpStatus = if (ChatupHelper.isMarkHide(item.memberId)) {
            2
        } else item.chatUpStatus

        binding.chatUpButton.visibility =
            if (chatUpStatus == 0) View.VISIBLE
            else View.GONE
        binding.letterButton.visibility =
            if (chatUpStatus == 0) View.GONE
            else View.VISIBLE

        // The checks below only hide buttons, so their order does not matter. Example: status 0
        // with V3 enabled on another user's post gives chat-up shown, then hidden, with the letter
        // button already gone, so neither button shows.
        if (chatUpV3Enable) {
            binding.chatUpButton.visibility = View.GONE
        }

        // 自己的动态不显示
        if (item.memberId == Util.self().id) {
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.GONE
        }

        // APP纯净模式
        if(AppUpdateUtil.appPureMode) {
            binding.chatUpButton.visibility = View.GONE
            binding.letterButton.visibility = View.GONE
        }
    }

    /**
     * Maps a tapped praise position to that member's id and passes null when the list or its entry
     * is null. List.get throws for a position outside the list.
     */
    private val praiseOnItemCLickListener = object : PraiseListView.OnItemClickListener {
        override fun onClick(position: Int) {
            val bean = itemView.tag as DynamicItemBean
            val integer = bean.praiseMemberInfos?.get(position)?.memberId
            callback("DETAILS_PRIASE_CLICK", integer)
        }
    }
}
