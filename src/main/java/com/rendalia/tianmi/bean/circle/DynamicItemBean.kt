/*
 * Holds one feed post as a Serializable data class: author profile fields, counters, media and up
 * to three preview comments, most of them nullable or zero by default. The display getters turn
 * these fields into styled Spannables for a list row. The three comment getters and
 * displayNickname store their first result in transient fields, and every later read returns that
 * stored result. Java serialization skips these caches, so a deserialized copy builds them again
 * when they are first read. Because the caches are body properties, copy() also starts with them
 * empty, and equals and hashCode ignore them.
 */
package com.rendalia.tianmi.bean.circle

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.dynamic.widgets.DynamicPraiseHelper
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

import java.io.Serializable

data class DynamicItemBean(

        /**
         * 评论数
         */
        var totalComment: Int = 0,

        /**
         * 动态分类
         */
        val dynamicType: Int = 0,

        /**
         * 视屏连接
         */
        var videoUrl: String? = null,

        /**
         * 时间戳
         */
        val createTime: Long = 0,

        /**
         * 动态评论的数量
         */
        var dynamicCommentNum: Int = 0,

        /**
         * 动态内容
         */
        val dynamicContent: String = "",

        /**
         * 动态ID
         */
        val dynamicId: Int = 0,

        /**
         * 动态点赞的数量
         */
        var dynamicPraiseNum: Int = 0,

        /**
         * 用户ID
         */
        val memberId: Int = 0,

        /**
         * 是否已关注
         */
        var isFollowMember: Int = 0,

        /**
         * 是否已点赞
         */
        var isPraise: Int = 0,

        /**
         * 位置名称
         */
        var position: String? = null,

        /**
         * 用户昵称
         */
        val nickName: String = "",

        /**
         * 用户性别
         */
        val gender: Int = 0,

        /**
         * 头像地址
         */
        val profilePicture: String = "",

        /**
         * 动态图片列表, 可能为空
         */
        var dynamicImgList: List<DynamicImage>? = null,

        /**
         * 用户年龄
         */
        val age: Int = 0,

        /**
         * 视频封面图地址
         */
        val videoCoverPicture: String? = null,

        /**
         * 点赞列表
         */
        var praiseMemberInfos: List<DynamicPraise>? = null,

        /**
         * 评论列表, 可能没有
         */
        var commentTopThreeList: List<DynamicComment>? = null,

        /**
         * 用户是否为VIP，非0即是
         */
        val vipFlag: Int = 0,

        /**
         * 用户是否可聊天
         */
        val chatUpStatus: Int = 0,

        /**
         * 用户是否已认证
         */
        val realPersonStatus: Int = 0,

        /**
         * 头像框地址
         */
        val headframeUrl: String? = null,

        /**
         * 贵族等级
         */
        val nobleLevel: Int? = 0) : Serializable {

    /**
     * Each cache is filled on first access and never cleared, so changing commentTopThreeList
     * afterwards does not change the text the getters return.
     */
    @Transient
    private var cacheFirstComment: Spannable? = null
    @Transient
    private var cacheSecondComment: Spannable? = null
    @Transient
    private var cacheThirdComment: Spannable? = null
    @Transient
    private var cacheNickname: CharSequence? = null

    /**
     * Builds a new span on each call with no caching. The placeholder text is drawn as the gender
     * and age image, and when provideGenderAgeSpan2 returns null the result is an empty span.
     */
    fun getGenderAgeSpan(): Spannable {
        val spanny = Spanny()
        UserInfoSpanUtil.provideGenderAgeSpan2(gender, age)?.let {
            spanny.append("[gender#age]", VerticalImageSpan(Util.getAppContext(), it))
        }
        return spanny
    }

    /**
     * Computed on every read, so changes to the praise list or count show at once. A null list is
     * passed on as empty.
     */
    val praiseSpan: Spannable get() = DynamicPraiseHelper.create(praiseMemberInfos
            ?: emptyList(), dynamicPraiseNum)

    /**
     * Styles the first preview comment. A reply reads "回复 X content", with the nickname in a
     * lighter grey. When the list is null or empty, an empty span is still built and cached.
     */
    val emojiFirstComment: Spannable get() {
        if (cacheFirstComment != null) {
            return cacheFirstComment!!
        }
        // Uses the top activity as the context when one exists, and the application context
        // otherwise.
        val activity = Activities.get().getTop()
        val context = activity ?: Util.getAppContext()
        val spanny = Spanny()
        val comment = (commentTopThreeList ?: emptyList()).firstOrNull()
        comment?.let {
            val replyToNickName = it.getToCommentMemberNickName()
            // A null or empty target nickname means a plain comment, which gets no colour span.
            if (replyToNickName != null && replyToNickName.isNotEmpty()) {
                spanny.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
                spanny.append(
                        " ${it.getToCommentMemberNickName()}",
                        ForegroundColorSpan(Util.getColor("#939393")))
                spanny.append(" ${it.getCommentContent()}", ForegroundColorSpan(Util.getColor("#777777")))
            } else {
                spanny.append(it.getCommentContent())
            }
        }

        // The emotion tokens become drawables at 0.8 scale, and the span is cached before it is
        // returned.
        return EmotionHelper.replaceEmotionToDrawable(spanny, context, scale = 0.8F).also {
            cacheFirstComment = it
        }
    }

    /**
     * Same steps as emojiFirstComment for index 1. A list with fewer than two entries gives an
     * empty, cached span.
     */
    val emojiSecondComment: Spannable get() {
        if (cacheSecondComment != null) {
            return cacheSecondComment!!
        }
        val activity = Activities.get().getTop()
        val context = activity ?: Util.getAppContext()
        val spanny = Spanny()
        commentTopThreeList?.let {
            if (it.size > 1) {
                val comment = it[1]
                val replyToNickName = comment.getToCommentMemberNickName()
                if (replyToNickName != null && replyToNickName.isNotEmpty()) {
                    spanny.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
                    spanny.append(
                            " ${comment.getToCommentMemberNickName()}",
                            ForegroundColorSpan(Util.getColor("#939393")))
                    spanny.append(" ${comment.getCommentContent()}", ForegroundColorSpan(Util.getColor("#777777")))
                } else {
                    spanny.append(comment.getCommentContent())
                }
            }
        }

        return EmotionHelper.replaceEmotionToDrawable(spanny, context, scale = 0.8F).also {
            cacheSecondComment = it
        }
    }

    /**
     * Same steps for index 2. A list of two entries or fewer gives an empty span, which is then
     * cached.
     */
    val emojiThirdComment: Spannable get() {
        if (cacheThirdComment != null) {
            return cacheThirdComment!!
        }
        val activity = Activities.get().getTop()
        val context = activity ?: Util.getAppContext()
        val spanny = Spanny()
        commentTopThreeList?.let {
            if (it.size > 2) {
                val comment = it[2]
                val replyToNickName = comment.getToCommentMemberNickName()
                if (replyToNickName != null && replyToNickName.isNotEmpty()) {
                    spanny.append("回复", ForegroundColorSpan(Util.getColor("#777777")))
                    spanny.append(
                            " ${comment.getToCommentMemberNickName()}",
                            ForegroundColorSpan(Util.getColor("#939393")))
                    spanny.append(" ${comment.getCommentContent()}", ForegroundColorSpan(Util.getColor("#777777")))
                } else {
                    spanny.append(comment.getCommentContent())
                }
            }
        }

        return EmotionHelper.replaceEmotionToDrawable(spanny, context, scale = 0.8F).also {
            cacheThirdComment = it
        }
    }

    /**
     * The paint given on the first call decides the cached result. Later calls with a different
     * TextPaint still get that first nickname.
     */
    fun displayNickname(paint: TextPaint): CharSequence {
        if (cacheNickname != null) {
            return cacheNickname!!
        }
        // VIP badge takes extra room beside the nickname
        val reservedDp = 128 + if (vipFlag != 0) 24 else 0
        // The space left for the nickname is the screen width minus 128dp, or minus 152dp when
        // vipFlag is non-zero. The dp value is converted to pixels before the subtraction.
        val width = Util.getScreenWidth() - Util.dpToPx(reservedDp)

        // NickNameUtil.calc receives the nickname together with this pixel width and the paint.
        return NickNameUtil.calc(width, nickName, paint).also {
            cacheNickname = it
        }
    }

    /**
     * This is a body property that always stays an empty string. Because it is not in the
     * constructor, equals, copy and the componentN functions leave it out, but Java serialization
     * still writes it.
     */
    val calcSpan: String = ""
}
