/*
 * Renders one of the user's own posts as a RecyclerView row: author header, text, place and time,
 * an image grid or a video preview, like and comment counts, the like list and up to three
 * comments. bind stores the bean in itemView.tag, and every click handler, wired once in init,
 * reads that tag at tap time and reports a string key plus a payload through callback, so the
 * owner decides what each tap does. The video methods tryPlayVideoUrl, tryPauseVideo and
 * tryResumeVideo read the same tag and do nothing until bind has stored a bean. Media sizing is
 * split into cacluImgWidth and cacluVideoWidth, which both fit the content into a 273 by 231 dp
 * box before setting layout params.
 */
package com.rendalia.tianmi.main.dynamic.me

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.databinding.ItemDynamicMineBinding
import com.rendalia.tianmi.main.dynamic.widgets.PhotosContentViewAdapter
import com.rendalia.tianmi.main.dynamic.widgets.PraiseListView
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Every tap or long press is reported as callback(key, payload); the payload is the row view, the
 * bound DynamicItemBean, a DynamicComment or a member id, depending on the key. The binding is
 * inflated with attachToRoot false by default, since RecyclerView attaches the row itself.
 */
class MineDynamicViewHolder(
    parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    val binding: ItemDynamicMineBinding = ItemDynamicMineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the gender icon chosen by setSex for the current bind; it is kept only so that its
     * bounds can be set before it is attached to the badge.
     */
    private var drawableSex: Drawable? = null

    /**
     * Declared before init, so it exists when the holder is built, but it is attached to
     * praiseListView only in bind, and only when the post has likers.
     */
    private val praiseOnItemCLickListener = object : PraiseListView.OnItemClickListener {
        override fun onClick(position: Int) {
            // Reads the bean that bind stored, so the tapped position maps into the current row's
            // like list and not into one from an earlier bean.
            val bean = itemView.tag as DynamicItemBean
            val memberId = bean.praiseMemberInfos?.get(position)?.memberId
            // memberId is null when the post has no like list.
            callback("item_praise_click", memberId)
        }
    }

    /**
     * Listeners are registered once per holder and are never rebound; they look up their data from
     * tags at tap time, which lets a recycled holder report the bean it shows now.
     */
    init {
        ViewUtil.setOnClickCallback(itemView) {
            // The row and the video view pass itemView rather than the bean, so the receiver can
            // read the tag or use the view itself.
            callback("item_square_click", itemView)
        }
        ViewUtil.setOnClickCallback(binding.localVideoView) {
            callback("item_video_play_click", itemView)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularMore) {
            // More, head, comment and like taps pass the bound bean, or null if no bean has been
            // bound yet.
            callback("item_more_click", itemView.tag as? DynamicItemBean)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularHead) {
            callback("item_info_click", itemView.tag as? DynamicItemBean)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularComment) {
            callback("item_comment_click", itemView.tag as? DynamicItemBean)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularLike) {
            callback("item_like_click", itemView.tag as? DynamicItemBean)
        }
        //回复评论
        ViewUtil.setOnClickCallback(binding.conDynamicPopularCommentOne) {
            // bind sets this tag to null when the slot has no comment, so a tap on an empty slot
            // sends nothing.
            val bean = binding.conDynamicPopularCommentOne.tag as? DynamicComment ?: return@setOnClickCallback
            callback("item_comment_reply_click", bean)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularCommentOne) {
            val bean = itemView.tag as DynamicItemBean
            // The three head taps send the memberId of comment 0, 1 and 2 of the bean's list, in
            // slot order.
            callback("ITEM_COMMENT_HEAD_CLICK", bean.commentTopThreeList?.firstOrNull()?.memberId)
        }
        //回复评论
        ViewUtil.setOnClickCallback(binding.conDynamicPopularCommentTwo) {
            val bean = binding.conDynamicPopularCommentTwo.tag as? DynamicComment ?: return@setOnClickCallback
            callback("item_comment_reply_click", bean)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularCommentTwo) {
            val bean = itemView.tag as DynamicItemBean
            callback("ITEM_COMMENT_HEAD_CLICK", bean.commentTopThreeList?.get(1)?.memberId)
        }
        //回复评论
        ViewUtil.setOnClickCallback(binding.conDynamicPopularCommentThree) {
            val bean = binding.conDynamicPopularCommentThree.tag as? DynamicComment ?: return@setOnClickCallback
            callback("item_comment_reply_click", bean)
        }
        ViewUtil.setOnClickCallback(binding.imgDynamicPopularCommentThree) {
            val bean = itemView.tag as DynamicItemBean
            callback("ITEM_COMMENT_HEAD_CLICK", bean.commentTopThreeList?.get(2)?.memberId)
        }

    }

    /**
     * Shared by the three comment containers; the view id decides which slot's DynamicComment is
     * sent for deletion.
     */
    private val onLongClickListener = object : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            when (v?.id) {
                R.id.conDynamicPopularCommentOne -> {
                    val bean = binding.conDynamicPopularCommentOne.tag as DynamicComment
                    callback("item_comment_delete_onlongclick", bean)
                }
                R.id.conDynamicPopularCommentTwo -> {
                    val bean = binding.conDynamicPopularCommentTwo.tag as DynamicComment
                    callback("item_comment_delete_onlongclick", bean)
                }
                R.id.conDynamicPopularCommentThree -> {
                    val bean = binding.conDynamicPopularCommentThree.tag as DynamicComment
                    callback("item_comment_delete_onlongclick", bean)
                }
            }
            // Returning true consumes the long press, so the container's click, which would start
            // a reply, is not fired as well.
            return true
        }
    }

    /**
     * Feeds the image grid: each URL is drawn as a rounded thumbnail, and a tap opens the
     * full-screen viewer with a shared-element transition.
     */
    private val imgAdapter = object : PhotosContentViewAdapter<Any>() {
        override fun onDisplayImage(context: Context, imageView: ImageView, data: Any) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Corner radius is 5 dp, converted to pixels before it is passed on.
            val round = RoundedCornersTransformation(Util.dpToPx(5), 0)
            // Asks for a thumbnail sized to the image view's current width and height, with the
            // chat placeholder used both while loading and on error.
            ViewUtil.loadThumbnails(imageView, data.toString(), imageView.width, imageView.height, 75, 0,
                R.drawable.chat_image_message_placeholder, R.drawable.chat_image_message_placeholder,
                round)
        }

        override fun onItemImageClick(context: Context, imageView: ImageView, index: Int, list: List<Any>) {
            // Gives the tapped view a transition name built from its own toString, so the shared
            // element is this view and not another cell.
            imageView.transitionName = "transition" + imageView

            // Each Photo pairs a thumbnail URL sized like the tapped view with the full URL, in
            // grid order, so index points at the tapped image.
            val photos = list.map {
                PhotoViewerActivity.Photo(OSSImageUtil.thumbnail(it.toString(), imageView.width, imageView.height, 75)!!,
                    it.toString())
            }
            PhotoViewerActivity.to(context as PureBaseActivity, imageView, photos, index, "mineDynamic") { activity, _, intent, _ ->
                val returnPosition = intent?.getIntExtra("position", -1) ?: -1
                if (returnPosition != -1) {
                    // 阻止转场
                    activity?.postponeEnterTransition()
                    // The name moves from the tapped view to the view at the returned page so the
                    // return animation lands where the user stopped; for example, tapping image 0
                    // and swiping to image 2 hands the name to image 2.
                    val view = binding.photosContentView.getImageView(returnPosition)
                    if (view != null) {
                        val transitionName = imageView.transitionName
                        imageView.transitionName = null
                        view.transitionName = transitionName
                        // The name is cleared after 800 ms so the view does not keep a shared name
                        // into a later transition.
                        view.postDelayed({
                            view.transitionName = null
                        }, 800)
                    }
                    // Resumed only after the name has been moved, so the transition picks up the
                    // new target.
                    activity?.startPostponedEnterTransition()
                }
            }
        }
    }


    /**
     * Fills every part of the row from item; each view's visibility is set in both directions, so
     * nothing from the previously bound bean stays on screen.
     */
    fun bind(item: DynamicItemBean) {
        // Has to come first: the click handlers and the try*Video methods all read this tag.
        itemView.tag = item
        binding.imgDynamicPopularHead.bind(item.profilePicture, item.headframeUrl, Util.dpToPx(43))
        // The real-person badge shows only for status 1.
        binding.txtDynamicReal.isVisible = item.realPersonStatus == 1
        val needSpaceForVip: Boolean = item.vipFlag != 0
        // The nickname gets the screen width minus 128 dp, with 30 dp more held back when the VIP
        // icon is shown; at 3 px per dp on a 1080 px screen that is 696 px, or 606 px with VIP.
        val maxTextWidth = Util.getScreenWidth() - Util.dpToPx(128 + (if (needSpaceForVip) 30 else 0))
        // NickNameUtil.calc gets that width and the label's own paint, so the text it returns is
        // fitted using the font the label draws with.
        binding.txtDynamicPopularNickname.text = NickNameUtil.calc(maxTextWidth, item.nickName, binding.txtDynamicPopularNickname.paint)
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.txtDynamicPopularNickname)
        setSex(item)

        if (TextUtils.isEmpty(item.dynamicContent)) {
            binding.txtDynamicPopularContent.visibility = View.GONE
        } else {
            binding.txtDynamicPopularContent.visibility = View.VISIBLE
            binding.txtDynamicPopularContent.text = item.dynamicContent
        }

        if (TextUtils.isEmpty(item.position)) {
            // The relative time is computed against the current clock on every bind; with a
            // position the two are joined by a dot, as in "place.time".
            binding.txtDynamicPopularAddressAndTime.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), item.createTime)
        } else {
            binding.txtDynamicPopularAddressAndTime.text =
                "${item.position}.${TimeDateUtil.testPassedTime(System.currentTimeMillis(), item.createTime)}"
        }

        // 点赞
        setZan(item)

        //动态文字
        if (item.dynamicType == 2) {
            // Type 2 is text only, so all media views are hidden; type 0 shows the image grid; any
            // other type is treated as a video post.
            binding.conDynamicPopularPlay.visibility = View.GONE
            binding.photosContentView.visibility = View.GONE
            binding.localVideoView.visibility = View.GONE
            binding.localVideoViewWai.visibility = View.GONE
            binding.imgDynamicPopularThumb.visibility = View.GONE
            binding.imgDynamicPopularPlay.visibility = View.GONE
        } else if (item.dynamicType == 0) {
            binding.conDynamicPopularPlay.visibility = View.VISIBLE
            binding.photosContentView.visibility = View.VISIBLE
            binding.localVideoView.visibility = View.GONE
            binding.localVideoViewWai.visibility = View.GONE
            binding.imgDynamicPopularThumb.visibility = View.GONE
            binding.imgDynamicPopularPlay.visibility = View.GONE
            //设置图片长宽
            cacluImgWidth(item)
        } else {
            binding.conDynamicPopularPlay.visibility = View.VISIBLE
            binding.photosContentView.visibility = View.GONE
            binding.localVideoView.visibility = View.VISIBLE
            binding.localVideoViewWai.visibility = View.VISIBLE
            binding.imgDynamicPopularThumb.visibility = View.VISIBLE
            binding.imgDynamicPopularPlay.visibility = View.VISIBLE
            // A video post takes its width, height and URL from the first dynamicImgList entry; a
            // missing size falls back to 0.
            val realWidth = item.dynamicImgList?.firstOrNull()?.width ?: 0    //实际宽度
            val realHeight = item.dynamicImgList?.firstOrNull()?.height ?: 0  //实际高度
            val videoUrl = item.dynamicImgList?.firstOrNull()?.imgUrl     //视频地址
            cacluVideoWidth(realWidth, realHeight, videoUrl, item.videoCoverPicture)
        }

        //点赞和评论
        if (item.praiseMemberInfos.isNullOrEmpty() && item.commentTopThreeList.isNullOrEmpty()) {
            // The whole like and comment panel is removed only when both lists are null or empty.
            binding.conDynamicPopularComment.visibility = View.GONE
        } else {
            binding.conDynamicPopularComment.visibility = View.VISIBLE

            //点赞列表
            if (item.praiseMemberInfos.isNullOrEmpty()) {
                binding.praiseListView.visibility = View.GONE
            } else {
                binding.praiseListView.visibility = View.VISIBLE
                // setDatas receives the total like count as well as the likers listed.
                binding.praiseListView.setDatas(item.praiseMemberInfos, item.dynamicPraiseNum)
                binding.praiseListView.setOnItemClickListener(praiseOnItemCLickListener)
            }

            if (item.praiseMemberInfos.isNullOrEmpty() || item.commentTopThreeList.isNullOrEmpty()) {
                // The divider between likes and comments appears only when both are present.
                binding.vDynamicPopular.visibility = View.GONE
            } else {
                binding.vDynamicPopular.visibility = View.VISIBLE
            }

            //评论列表
            if (item.commentTopThreeList.isNullOrEmpty()) {
                // With no comments, all three slots and the more link are hidden.
                binding.conDynamicPopularCommentOne.visibility = View.GONE
                binding.imgDynamicPopularCommentOne.visibility = View.GONE
                binding.txtDynamicPopularCommentNameOne.visibility = View.GONE
                binding.txtDynamicPopularCommentTimeOne.visibility = View.GONE
                binding.txtDynamicPopularCommentContentOne.visibility = View.GONE

                binding.conDynamicPopularCommentTwo.visibility = View.GONE
                binding.imgDynamicPopularCommentTwo.visibility = View.GONE
                binding.txtDynamicPopularCommentNameTwo.visibility = View.GONE
                binding.txtDynamicPopularCommentTimeTwo.visibility = View.GONE
                binding.txtDynamicPopularCommentContentTwo.visibility = View.GONE

                binding.conDynamicPopularCommentThree.visibility = View.GONE
                binding.imgDynamicPopularCommentThree.visibility = View.GONE
                binding.txtDynamicPopularCommentNameThree.visibility = View.GONE
                binding.txtDynamicPopularCommentTimeThree.visibility = View.GONE
                binding.txtDynamicPopularCommentContentThree.visibility = View.GONE

                binding.txtDynamicPopularCommentMoreNum.visibility = View.GONE
            } else {
                //评论一
                val bean1 = item.commentTopThreeList?.firstOrNull()
                // The tag is set even when it is null, so clicks and long presses on this slot see
                // the current comment or nothing.
                binding.conDynamicPopularCommentOne.tag = bean1
                if (bean1 == null) {
                    binding.conDynamicPopularCommentOne.visibility = View.GONE
                    binding.imgDynamicPopularCommentOne.visibility = View.GONE
                    binding.txtDynamicPopularCommentNameOne.visibility = View.GONE
                    binding.txtDynamicPopularCommentTimeOne.visibility = View.GONE
                    binding.txtDynamicPopularCommentContentOne.visibility = View.GONE
                } else {
                    // The long-press listener is attached only to slots that hold a comment; once
                    // set, it stays on the view through later binds.
                    binding.conDynamicPopularCommentOne.setOnLongClickListener(onLongClickListener)
                    binding.conDynamicPopularCommentOne.visibility = View.VISIBLE
                    binding.imgDynamicPopularCommentOne.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentNameOne.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentTimeOne.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentContentOne.visibility = View.VISIBLE
                    binding.imgDynamicPopularCommentOne.bind(bean1.profilePicture, bean1.headframeUrl, Util.dpToPx(31))
                    binding.txtDynamicPopularCommentNameOne.text = bean1.commentMemberNickName

                    //评论表情
                    if (TextUtils.isEmpty(bean1.toCommentMemberNickName)) {
                        // A plain comment shows its content with emotion codes turned into
                        // drawables.
                        binding.txtDynamicPopularCommentContentOne.text = EmotionHelper.replaceEmotionToDrawable(
                            Spanny(bean1.commentContent),
                            binding.txtDynamicPopularCommentContentOne.context, 0, 0, 0.8f)
                    } else {
                        // A reply reads as the reply label, then the target's nickname in a
                        // lighter gray, then the content, each with its own color span; emotion
                        // replacement then runs over the whole spanned text.
                        val sb = Spanny()
                        sb.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
                        sb.append(" " + bean1.toCommentMemberNickName, ForegroundColorSpan(Util.getColor("#939393")))
                        sb.append(" " + bean1.commentContent, ForegroundColorSpan(Util.getColor("#777777")))
                        binding.txtDynamicPopularCommentContentOne.text = EmotionHelper.replaceEmotionToDrawable(sb,
                            binding.txtDynamicPopularCommentContentOne.context, 0, 0, 0.8f)
                    }
                    binding.txtDynamicPopularCommentTimeOne.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), bean1.createTime)
                }
                //评论二
                val bean2 = if ((item.commentTopThreeList?.size ?: 0) > 1) {
                    item.commentTopThreeList!![1]
                } else null
                binding.conDynamicPopularCommentTwo.tag = bean2
                if (bean2 == null) {
                    binding.conDynamicPopularCommentTwo.visibility = View.GONE
                    binding.imgDynamicPopularCommentTwo.visibility = View.GONE
                    binding.txtDynamicPopularCommentNameTwo.visibility = View.GONE
                    binding.txtDynamicPopularCommentTimeTwo.visibility = View.GONE
                    binding.txtDynamicPopularCommentContentTwo.visibility = View.GONE
                } else {
                    binding.conDynamicPopularCommentTwo.setOnLongClickListener(onLongClickListener)
                    binding.conDynamicPopularCommentTwo.visibility = View.VISIBLE
                    binding.imgDynamicPopularCommentTwo.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentNameTwo.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentTimeTwo.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentContentTwo.visibility = View.VISIBLE
                    binding.imgDynamicPopularCommentTwo.bind(bean2.profilePicture, bean2.headframeUrl, Util.dpToPx(31))
                    binding.txtDynamicPopularCommentNameTwo.text = bean2.commentMemberNickName
                    //评论表情
                    if (TextUtils.isEmpty(bean2.toCommentMemberNickName)) {
                        binding.txtDynamicPopularCommentContentTwo.text = EmotionHelper.replaceEmotionToDrawable(
                            Spanny(bean2.commentContent),
                            binding.txtDynamicPopularCommentContentTwo.context, 0, 0, 0.8f)
                    } else {
                        val sb = Spanny()
                        sb.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
                        sb.append(" " + bean2.toCommentMemberNickName, ForegroundColorSpan(Util.getColor("#939393")))
                        sb.append(" " + bean2.commentContent, ForegroundColorSpan(Util.getColor("#777777")))
                        binding.txtDynamicPopularCommentContentTwo.text = EmotionHelper.replaceEmotionToDrawable(sb,
                            binding.txtDynamicPopularCommentContentTwo.context, 0, 0, 0.8f)
                    }
                    binding.txtDynamicPopularCommentTimeTwo.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), bean2.createTime)
                }
                //评论三
                val bean3 = if ((item.commentTopThreeList?.size ?: 0) > 2) {
                    item.commentTopThreeList!![2]
                } else null
                binding.conDynamicPopularCommentThree.tag = bean3
                if (bean3 == null) {
                    binding.conDynamicPopularCommentThree.visibility = View.GONE
                    binding.imgDynamicPopularCommentThree.visibility = View.GONE
                    binding.txtDynamicPopularCommentNameThree.visibility = View.GONE
                    binding.txtDynamicPopularCommentTimeThree.visibility = View.GONE
                    binding.txtDynamicPopularCommentContentThree.visibility = View.GONE
                } else {
                    binding.conDynamicPopularCommentThree.setOnLongClickListener(onLongClickListener)
                    binding.conDynamicPopularCommentThree.visibility = View.VISIBLE
                    binding.imgDynamicPopularCommentThree.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentNameThree.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentTimeThree.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentContentThree.visibility = View.VISIBLE
                    binding.imgDynamicPopularCommentThree.bind(bean3.profilePicture, bean3.headframeUrl, Util.dpToPx(31))
                    binding.txtDynamicPopularCommentNameThree.text = bean3.commentMemberNickName
                    //评论表情
                    if (TextUtils.isEmpty(bean3.toCommentMemberNickName)) {
                        binding.txtDynamicPopularCommentContentThree.text = EmotionHelper.replaceEmotionToDrawable(
                            Spanny(bean3.commentContent),
                            binding.txtDynamicPopularCommentContentThree.context, 0, 0, 0.8f)
                    } else {
                        val sb = Spanny()
                        sb.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
                        sb.append(" " + bean3.toCommentMemberNickName, ForegroundColorSpan(Util.getColor("#939393")))
                        sb.append(" " + bean3.commentContent, ForegroundColorSpan(Util.getColor("#777777")))
                        binding.txtDynamicPopularCommentContentThree.text = EmotionHelper.replaceEmotionToDrawable(sb,
                            binding.txtDynamicPopularCommentContentThree.context, 0, 0, 0.8f)
                    }
                    binding.txtDynamicPopularCommentTimeThree.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), bean3.createTime)
                }

                // The total-count link appears only when dynamicCommentNum exceeds the three
                // comments that can be shown; a count of 5 gives the link for 5 comments.
                if (item.dynamicCommentNum > 3) {
                    binding.txtDynamicPopularCommentMoreNum.visibility = View.VISIBLE
                    binding.txtDynamicPopularCommentMoreNum.text = "查看${item.dynamicCommentNum}条评论 >"
                } else {
                    binding.txtDynamicPopularCommentMoreNum.visibility = View.GONE
                }
            }
        }
    }

    fun release() {
    }

    /**
     * Starts the video of a type 1 post: the cover and play icon become INVISIBLE, so the layout
     * keeps its size while the video views show.
     */
    fun tryPlayVideoUrl() {
        val bean = itemView.tag as? DynamicItemBean ?: return
        if (bean.dynamicType == 1) {
            binding.imgDynamicPopularThumb.visibility = View.INVISIBLE
            binding.imgDynamicPopularPlay.visibility = View.INVISIBLE
            binding.localVideoView.visibility = View.VISIBLE
            binding.localVideoViewWai.visibility = View.VISIBLE
            // Playback needs the first media entry's URL; without one the method returns after the
            // views have already been switched.
            val url = bean.dynamicImgList?.firstOrNull()?.imgUrl ?: return
            binding.localVideoView.play(url)
        }
    }

    /**
     * Reverses tryPlayVideoUrl: the cover and play icon come back and the video is paused, not
     * released.
     */
    fun tryPauseVideo() {
        val bean = itemView.tag as? DynamicItemBean ?: return
        if (bean.dynamicType == 1) {
            binding.imgDynamicPopularThumb.visibility = View.VISIBLE
            binding.imgDynamicPopularPlay.visibility = View.VISIBLE
            binding.localVideoView.visibility = View.INVISIBLE
            binding.localVideoViewWai.visibility = View.INVISIBLE
            binding.localVideoView.pause()
        }
    }

    /**
     * Makes the same view switch as tryPlayVideoUrl, but resumes the paused video instead of
     * starting the URL again.
     */
    fun tryResumeVideo() {
        val bean = itemView.tag as? DynamicItemBean ?: return
        if (bean.dynamicType == 1) {
            binding.imgDynamicPopularThumb.visibility = View.INVISIBLE
            binding.imgDynamicPopularPlay.visibility = View.INVISIBLE
            binding.localVideoView.visibility = View.VISIBLE
            binding.localVideoViewWai.visibility = View.VISIBLE
            binding.localVideoView.resume()
        }
    }

    /**
     * Sizes the image container and the grid: one image gets its own aspect-fit size, while
     * several images take the full available width and wrap their height.
     */
    private fun cacluImgWidth(item: DynamicItemBean) {
        if (item.dynamicImgList?.size == 1) {   //只有一张图
            val width = item.dynamicImgList?.firstOrNull()?.width ?: 0
            val height = item.dynamicImgList?.firstOrNull()?.height ?: 0
            val maxWidth = Util.dpToPx(273)
            val maxHeight = Util.dpToPx(231)
            // The scale is the smaller of the width and height ratios, so the image fits the 273 x
            // 231 dp box with its aspect ratio kept.
            var scale = maxWidth.toFloat() / width.toFloat()
            scale = Math.min(scale, maxHeight.toFloat() / height.toFloat())
            val w = (width * scale).toInt()
            val h = (height * scale).toInt()
            var excess = 0
            // A further cap keeps the width within screen width minus 118 dp, and the overflow is
            // taken off both width and height. At 3 px per dp on a 1080 px screen, a 1000 x 500
            // image scales by 0.819 to 819 x 409; the cap is 726, so an excess of 93 gives 726 x
            // 316.
            val maxScaleWidth: Int = Util.getScreenWidth() - Util.dpToPx(118)
            if (w > maxScaleWidth) {
                excess = w - maxScaleWidth
            }
            var p = binding.conDynamicPopularPlay.layoutParams as ConstraintLayout.LayoutParams
            p.width = w - excess
            p.height = h - excess
            binding.conDynamicPopularPlay.layoutParams = p

            p = binding.photosContentView.layoutParams as ConstraintLayout.LayoutParams
            p.width = w - excess
            p.height = h - excess
            // The grid gets the same capped size, so its single cell matches the container.
            initDynamicImgvs(item, w - excess, h - excess)
            binding.photosContentView.layoutParams = p
        } else {    // 多图
            val maxScaleWidth: Int = Util.getScreenWidth() - Util.dpToPx(118)
            var p = binding.conDynamicPopularPlay.layoutParams as ConstraintLayout.LayoutParams
            p.width = maxScaleWidth
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.conDynamicPopularPlay.layoutParams = p

            p = binding.photosContentView.layoutParams as ConstraintLayout.LayoutParams
            p.width = maxScaleWidth
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Zero sizes are passed because a single-image size is not used when there are several
            // images.
            initDynamicImgvs(item, 0, 0)
            binding.photosContentView.layoutParams = p
        }
    }

    /**
     * Uses the same aspect fit into 273 x 231 dp as a single image, but without the screen-width
     * cap, and gives the container, cover, outer wrapper and video view one size so they overlap
     * exactly. At 3 px per dp, a 720 x 1280 video scales by about 0.54 to roughly 390 x 693.
     */
    private fun cacluVideoWidth(realWidth: Int, realHeight: Int, videoUrl: String?, videoCoverPicture: String?) {
        val maxWidth = Util.dpToPx(273)
        val maxHeight = Util.dpToPx(231)
        var scale = maxWidth.toFloat() / realWidth.toFloat()
        scale = Math.min(scale, maxHeight.toFloat() / realHeight.toFloat())
        val w: Int = (realWidth * scale).toInt()
        val h: Int = (realHeight * scale).toInt()
        var p = binding.conDynamicPopularPlay.layoutParams as ConstraintLayout.LayoutParams
        p.width = w
        p.height = h
        binding.conDynamicPopularPlay.layoutParams = p

        //设置共同大小
        p = binding.imgDynamicPopularThumb.layoutParams as ConstraintLayout.LayoutParams
        p.width = w
        p.height = h
        // Without a cover picture, the video URL itself is loaded into the cover view through
        // Glide, with the chat placeholder shown while loading and on error.
        if (videoCoverPicture.isNullOrEmpty()) {
            Glide.with(binding.imgDynamicPopularThumb)
                .load(videoUrl)
                .apply(
                    RequestOptions()
                        .error(R.drawable.chat_image_message_placeholder)
                        .placeholder(R.drawable.chat_image_message_placeholder)
                )
                .into(binding.imgDynamicPopularThumb)
        } else {
            ViewUtil.load(binding.imgDynamicPopularThumb, videoCoverPicture)
        }
        binding.imgDynamicPopularThumb.layoutParams = p

        p = binding.localVideoViewWai.layoutParams as ConstraintLayout.LayoutParams
        p.width = w
        p.height = h
        binding.localVideoViewWai.layoutParams = p

        p = binding.localVideoView.layoutParams as ConstraintLayout.LayoutParams
        p.width = w
        p.height = h
        binding.localVideoView.layoutParams = p
    }

    /**
     * Picks the liked or unliked icon from isPraise == 1 and writes the like and comment counts
     * onto the two buttons.
     */
    private fun setZan(item: DynamicItemBean) {
        binding.imgDynamicPopularLike.setCompoundDrawables(
            if (item.isPraise == 1) Util.getDrawable(R.mipmap.img_dynamic_liked) else Util.getDrawable(
                R.mipmap.img_dynamic_unlike), null, null, null)
        binding.imgDynamicPopularLike.text = item.dynamicPraiseNum.toString()
        binding.imgDynamicPopularComment.text = item.dynamicCommentNum.toString()
    }

    /**
     * An age of 0 hides the badge; gender 1 selects the boy icon and plate, and any other value
     * selects the girl ones.
     */
    private fun setSex(item: DynamicItemBean) {
        binding.txtDynamicPopularSex.visibility = if (item.age == 0) View.GONE else View.VISIBLE
        drawableSex = if (item.gender == 1) Util.getDrawable(R.mipmap.icon_boy) else Util.getDrawable(R.mipmap.icon_girl)
        if (drawableSex != null) {
            // setCompoundDrawables draws a drawable within its existing bounds, so the bounds are
            // set to its minimum size first; otherwise the icon would have no area.
            drawableSex!!.setBounds(0, 0, drawableSex!!.minimumWidth, drawableSex!!.minimumHeight)
        }
        binding.txtDynamicPopularSex.setCompoundDrawables(drawableSex, null, null, null)
        binding.txtDynamicPopularSex.setBackgroundResource(
            if (item.gender == 1) R.drawable.shape_boy_plate else R.drawable.shape_girl_plate)
        binding.txtDynamicPopularSex.text = item.age.toString()
    }

    /**
     * Gives the grid the shared adapter and the URL list; a null list becomes an empty one.
     */
    private fun initDynamicImgvs(item: DynamicItemBean, width: Int, height: Int) {
        binding.photosContentView.setAdapter(imgAdapter)
        // The explicit size applies only when there is exactly one image; otherwise the grid lays
        // out its own cells.
        if (item.dynamicImgList != null && item.dynamicImgList!!.size == 1) {
            // 单图
            binding.photosContentView.setSingleImgSize(width, height)
        }
        binding.photosContentView.setImageData(item.dynamicImgList?.map { it.imgUrl.toString() }?.toMutableList() ?: mutableListOf())
    }
}
