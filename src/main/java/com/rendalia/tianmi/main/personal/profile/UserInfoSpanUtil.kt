/*
 * Draws small Bitmap badges for gender and age, VIP, levels, CP and system tags, and appends them
 * to a Spanny as image spans so that text can carry inline icons. Most Spanny extensions first
 * check any inputs they take. They then get a Bitmap from a provider, wrap it in a
 * VerticalImageSpan under a bracketed placeholder text, and append a trailing space. Providers
 * stretch a drawable over a fixed dp-sized Canvas, and some also draw text on it. Most keep the
 * result in a single field or an LruCache of this singleton, so one Bitmap instance is shared by
 * every span that shows it. Plain overloads at the end take the Spanny as first argument for
 * callers that don't use extension syntax.
 */
package com.rendalia.tianmi.main.personal.profile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ForegroundColorSpan
import android.util.LruCache
import androidx.core.content.res.ResourcesCompat

import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * The singleton's fields hold only bitmaps and paints; each Context passed in goes straight into a
 * VerticalImageSpan and is not kept here.
 */
@SuppressLint("StaticFieldLeak")
object UserInfoSpanUtil {

    /**
     * Built on first use by the deprecated level badges. It loads the number font through
     * App.instance and keeps the default typeface if that lookup returns null; the text is white
     * at 11dp.
     */
    private val levelPaint by lazy {
        val fontFamily = R.font.font_number
        val typeFace = ResourcesCompat.getFont(App.instance, fontFamily)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = Util.dpToPx(11).toFloat()
        paint.color = 0xffffffff.toInt()
        if (typeFace != null) paint.typeface = typeFace
        paint
    }

    private val groupLevelPaint by lazy {
        val fontFamily = R.font.font_number
        val typeFace = ResourcesCompat.getFont(App.instance, fontFamily)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = Util.dpToPx(11).toFloat()
        paint.color = 0xffffffff.toInt()
        if (typeFace != null) paint.typeface = typeFace
        paint
    }

    /**
     * Single-slot cache that homeGroupMemberCountSpan fills on its first call and returns
     * afterwards.
     */
    private var groupMemberCount: Bitmap? = null

    private val groupLvs = LruCache<String, Bitmap>(15)
    /**
     * Keyed as "dynamic_<gender>_<age>", e.g. "dynamic_1_25"; each entry counts as 1, so it holds
     * at most 50 rendered badges and evicts the least recently used.
     */
    private val genderAges = LruCache<String, Bitmap>(50)
    /**
     * White 9dp text used to draw the age number on top of the gender background.
     */
    private val paintGenderAge by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = Util.dpToPx(9).toFloat()
        paint.color = 0xffffffff.toInt()
        paint
    }

    /**
     * Appends nothing unless both gender and age are known. For example, gender 1 and age 25 give
     * the placeholder "[g:1#a:25]" carrying the badge from provideGenderAgeSpan2, then a
     * separating space.
     */
    fun Spanny.appendGenderAgeSpan(
        context: Context, gender: Int?, age: Int?,
    ): Spanny {
        if (gender != null && age != null) {
            val spanText = "[g:$gender#a:$age]"
            append(
                spanText, VerticalImageSpan(
                    context, provideGenderAgeSpan2(gender, age)
                )
            )
            append(" ")
        }
        return this
    }

    fun Spanny.appendLevelSpan(
        context: Context, gender: Int?, memberLevel: Int?, financeLevel: Int?,
    ): Spanny {
        // A non-null financeLevel is rendered through provideMemberLevelSpan, which builds a fresh
        // bitmap on every call.
        if (financeLevel != null) {
            append(
                "[fLv$financeLevel]", VerticalImageSpan(
                    context, provideMemberLevelSpan(financeLevel)
                )
            )
            append(" ")
        }

        return this
    }

    fun Spanny.appendCpLevelSpan(
        context: Context, cpLevel: Int?,
    ): Spanny {
        // Null, 0 and 1 add nothing; the badge is rebuilt on each call because cpLevelSpan keeps
        // no cache.
        if (cpLevel != null && cpLevel > 1) {
            append(
                "cpLevel", VerticalImageSpan(
                    context, cpLevelSpan(cpLevel)
                )
            )
            append(" ")
        }
        return this
    }

    private var cpLevelBitmap: Bitmap? = null

    /**
     * Levels 2 to 6 map to the five icon resources; any other level gets the transparent
     * background drawable and so still fills an empty 71x17dp box. A new ARGB_8888 bitmap is made
     * per call.
     */
    private fun cpLevelSpan(cpLevel: Int): Bitmap {
        val cpLevelIcon = when (cpLevel) {
            2 -> Util.getDrawable(R.mipmap.cp_level1_icon)
            3 -> Util.getDrawable(R.mipmap.cp_level2_icon)
            4 -> Util.getDrawable(R.mipmap.cp_level3_icon)
            5 -> Util.getDrawable(R.mipmap.cp_level4_icon)
            6 -> Util.getDrawable(R.mipmap.cp_level5_icon)
            else -> Util.getDrawable(R.drawable.bg_transparent)
        }

        val cpLevelWidth = 71
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(cpLevelWidth), Util.dpToPx(17),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds equal to the whole canvas stretch the drawable to the bitmap size whatever its
        // intrinsic size is.
        cpLevelIcon!!.setBounds(0, 0, canvas.width, canvas.height)
        cpLevelIcon!!.draw(canvas)

        return bitmap
    }

    private var superFate: Bitmap? = null

    fun Spanny.appendSuperFateSpan(
        context: Context, superFateTag: Int?,
    ): Spanny {
        // Only the exact value 1 adds the tag; null and every other value leave the text
        // unchanged.
        if (superFateTag == 1) {
            val spanText = "[sf]"
            append(spanText, VerticalImageSpan(context, provideSuperFateSpan()))
            append(" ")
        }
        return this
    }

    private fun provideSuperFateSpan(): Bitmap {
        // Returns the bitmap built on the first call; every span shares this instance, so drawing
        // on it or recycling it would change all of them.
        if (superFate != null) return superFate!!
        val superFateDrawable = Util.getDrawable(R.mipmap.super_fate_tag)!!
        val superFateWidth = 50
        // ARGB_4444 stores two bytes per pixel, half of ARGB_8888, at the cost of colour
        // precision.
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(superFateWidth), Util.dpToPx(14), Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        superFateDrawable.setBounds(0, 0, canvas.width, canvas.height)
        superFateDrawable.draw(canvas)
        superFate = bitmap
        return superFate!!
    }

    private var realPerson: Bitmap? = null

    /**
     * Public, so callers can get the 37x14dp real-person badge without going through
     * appendRealPersonSpan; it is built once.
     */
    fun provideRealPersonSpan(): Bitmap {
        if (realPerson != null) return realPerson!!
        val userIconDrawable = Util.getDrawable(R.mipmap.person_real)!!
        val iconWidth = 37
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(iconWidth), Util.dpToPx(14),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        userIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        userIconDrawable.draw(canvas)
        realPerson = bitmap
        return realPerson!!
    }

    private var levelMore: Bitmap? = null

    /**
     * No extension in this object attaches it; it returns a 74x17dp icon built on the first call
     * and reused afterwards.
     */
    fun levelMoreSpan(): Bitmap {
        if (levelMore != null) return levelMore!!
        val userIconDrawable = Util.getDrawable(R.mipmap.level_more_icon)!!
        val iconWidth = 74
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(iconWidth), Util.dpToPx(17),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        userIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        userIconDrawable.draw(canvas)
        levelMore = bitmap
        return levelMore!!
    }

    private var userVip: Bitmap? = null

    /**
     * 24dp-wide badge shared by vip flags 1, 3, 4 and 5 in appendVipSpan.
     */
    fun provideUserVipSpan(): Bitmap {
        if (userVip != null) return userVip!!
        val userIconDrawable = Util.getDrawable(R.mipmap.user_vip_icon)!!
        val vipIconWidth = 24
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(vipIconWidth), Util.dpToPx(14),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        userIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        userIconDrawable.draw(canvas)
        userVip = bitmap
        return userVip!!
    }

    fun Spanny.appendVipSpan(
        context: Context, vipFlag: Int?,
    ): Spanny {
        // Flag 2 picks the wider SVIP badge, while 1, 3, 4 and 5 share the plain VIP badge; null,
        // 0 and any other value append nothing.
        when (vipFlag) {
            2 -> {
                val spanText = "[sVip]"
                append(spanText, VerticalImageSpan(context, provideUserSVipSpan()))
                append(" ")
            }
            1, 3, 4, 5 -> {
                val spanText = "[vip]"
                append(spanText, VerticalImageSpan(context, provideUserVipSpan()))
                append(" ")
            }
        }
        return this
    }

    private var userSVip: Bitmap? = null

    /**
     * Same single-slot caching as provideUserVipSpan, but 30dp wide.
     */
    fun provideUserSVipSpan(): Bitmap {
        if (userSVip != null) return userSVip!!
        val userIconDrawable = Util.getDrawable(R.mipmap.user_svip_icon)!!
        val vipIconWidth = 30
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(vipIconWidth), Util.dpToPx(14),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        userIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        userIconDrawable.draw(canvas)
        userSVip = bitmap
        return userSVip!!
    }

    private var userIOS: Bitmap? = null


    fun Spanny.appendIOSSpan(
        context: Context, showIOS: Boolean?,
    ): Spanny {
        // Comparing with true makes a null Boolean count as not shown.
        if (showIOS == true) {
            val spanText = "[IOS]"
            append(spanText, VerticalImageSpan(context, provideUserIOSSpan()))
            append(" ")
        }
        return this
    }

    /**
     * Square 14x14dp icon, built once and reused.
     */
    fun provideUserIOSSpan(): Bitmap {
        if (userIOS != null) return userIOS!!
        val userIconDrawable = Util.getDrawable(R.mipmap.person_ios)!!
        val iconWidth = 14
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(iconWidth), Util.dpToPx(14),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        userIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        userIconDrawable.draw(canvas)
        userIOS = bitmap
        return userIOS!!
    }

    fun Spanny.appendRealPersonSpan(
        context: Context, realPersonStatus: Int?,
    ): Spanny {
        // Only status 1 adds the badge; null or any other value appends nothing.
        if (realPersonStatus == 1) {
            val spanText = "[rp]"
            append(spanText, VerticalImageSpan(context, provideRealPersonSpan()))
            append(" ")
        }
        return this
    }

    fun Spanny.appendVipLvSpan(
        context: Context, vipLv: Int?,
    ): Spanny {
        // Null, zero and negative levels add nothing, which keeps provideUserVipLvSpan away from
        // its null returns and so lets the non-null assertion below hold.
        if (vipLv != null && vipLv > 0) {
            val spanText = "[vip$vipLv]"
            append(spanText, VerticalImageSpan(context, provideUserVipLvSpan(vipLv)!!))
            append(" ")
        }
        return this
    }

    private var sh1: Bitmap? = null

    private var sh2: Bitmap? = null

    private var sh3: Bitmap? = null

    fun Spanny.appendSHSpan(
        context: Context, shLv: Int?,
    ): Spanny {
        if (shLv != null) {
            // Only positive levels draw; 1 and 2 get their own icons and 3 or more share the
            // third.
            if (shLv > 0) {
                val spanText = "[shLv$shLv]"
                append(
                    spanText, VerticalImageSpan(
                        context, provideSHLvSpan(shLv)!!
                    )
                )
                append(" ")
            }
        }
        return this
    }

    /**
     * Three when blocks choose the slot to read, the icon and the slot to fill. They must keep the
     * same branches, or a level would be stored in one slot and looked up in another.
     */
    private fun provideSHLvSpan(shLv: Int?): Bitmap? {
        if (shLv == null) return null
        // levels other than 1 and 2 share the third cache slot
        val cached = when (shLv) {
            1 -> sh1
            2 -> sh2
            else -> sh3
        }
        if (cached != null) return cached
        val iconSrc = when (shLv) {
            1 -> R.mipmap.sh_chat_3
            2 -> R.mipmap.sh_chat_2
            else -> R.mipmap.sh_chat_1
        }
        val drawable = Util.getDrawable(iconSrc)
        val lvIconWith = 14
        val lvIconHeight = 14
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(lvIconWith), Util.dpToPx(lvIconHeight), Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        drawable!!.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        when (shLv) {
            1 -> {
                sh1 = bitmap
            }
            2 -> {
                sh2 = bitmap
            }
            else -> {
                sh3 = bitmap
            }
        }
        return bitmap
    }

    fun Spanny.appendAiSpan(
        context: Context, userType: Int?,
    ): Spanny {
        if (userType != null) {
            // Every positive userType shows the same icon; the number appears only in the
            // placeholder, e.g. "[vg:2]".
            if (userType > 0) {
                val spanText = "[vg:$userType]"
                append(
                    spanText, VerticalImageSpan(
                        context, provideAiSpan()
                    )
                )
                append(" ")
            }
        }
        return this
    }

    private var aiBitmap: Bitmap? = null

    /**
     * 57x14dp icon, drawn once and reused.
     */
    fun provideAiSpan(): Bitmap {
        if (aiBitmap != null) return aiBitmap!!
        val drawable = Util.getDrawable(R.mipmap.vgirl_user_icon)!!
        val lvIconWith = 57
        val lvIconHeight = 14
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(lvIconWith),
            Util.dpToPx(lvIconHeight),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        aiBitmap = bitmap
        return aiBitmap!!
    }

    private var roomManage: Bitmap? = null

    /**
     * No extension here attaches it; it returns a square 14dp ARGB_8888 icon built on the first
     * call.
     */
    fun liveRoomManageSpan(): Bitmap {
        if (roomManage != null) return roomManage!!
        val drawable = Util.getDrawable(R.mipmap.live_room_manage_icon)!!
        val lvIconWith = 14
        val lvIconHeight = 14
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(lvIconWith),
            Util.dpToPx(lvIconHeight),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        roomManage = bitmap
        return roomManage!!
    }

    private var tpRoomChatSys: Bitmap? = null

    fun Spanny.appendTpRoomChatSys(
        context: Context,
    ): Spanny {
        // No input check: every call appends the system badge and a space.
        val spanText = "[sys]"
        append(
            spanText, VerticalImageSpan(
                context, takeTpRoomChatSysBmp()
            )
        )
        append(" ")
        return this
    }

    private fun takeTpRoomChatSysBmp(): Bitmap {
        if (tpRoomChatSys != null) return tpRoomChatSys!!
        val iconId = R.mipmap.tp_room_chat_sys2
        val drawable = Util.getDrawable(iconId)!!
        val lvIconWith = 14
        val lvIconHeight = 14
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(lvIconWith),
            Util.dpToPx(lvIconHeight),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(
            0, 0,
            canvas.width, canvas.height
        )
        drawable.draw(canvas)
        tpRoomChatSys = bitmap
        return tpRoomChatSys!!
    }

    private var micHost: Bitmap? = null

    /**
     * 24x12dp rather than the square 14dp used by the other chat icons; built once.
     */
    private fun takeMicHostBmp(): Bitmap {
        if (micHost != null) return micHost!!
        val iconId = R.mipmap.mic_host_icon
        val drawable = Util.getDrawable(iconId)!!
        val width = 24
        val height = 12
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(width),
            Util.dpToPx(height),
            Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(
            0, 0,
            canvas.width, canvas.height
        )
        drawable.draw(canvas)
        micHost = bitmap
        return micHost!!
    }

    fun Spanny.appendMicHost(
        context: Context,
    ): Spanny {
        // No input check; the placeholder text is the same one appendRealPersonSpan uses.
        append("[rp]", VerticalImageSpan(context, takeMicHostBmp()))
        append(" ")
        return this
    }

    /**
     * Cached per gender and age pair in genderAges. Gender 1 selects the boy background and every
     * other value the girl one, and the age is then drawn over it.
     */
    fun provideGenderAgeSpan2(gender: Int, age: Int): Bitmap {
        val key = "dynamic_${gender}_$age"
        val same = genderAges.get(key)
        if (same != null) return same
        val gIconId = if (gender == 1) R.mipmap.img_home_item_boy else R.mipmap.img_home_item_girl
        val leftIconDrawable = Util.getDrawable(gIconId)!!
        val genderAgeIconWidth = 33
        val bitmap =
            Bitmap.createBitmap(
                Util.dpToPx(genderAgeIconWidth), Util.dpToPx(14), Bitmap.Config.ARGB_4444
            )
        val canvas = Canvas(bitmap)
        leftIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        leftIconDrawable.draw(canvas)

        // The number starts 17dp in for ages above 10 and 18dp otherwise, e.g. age 25 starts at
        // 17dp, while ages 9 and 10 start at 18dp.
        val leftMargin = if (age > 10) 17 else 18
        // The baseline is fixed at 11dp inside the 14dp-high bitmap, drawn with the 9dp paint.
        canvas.drawText(
            "$age",
            0f + Util.dpToPx(leftMargin),
            Util.dpToPx(11).toFloat(),
            paintGenderAge
        )
        // Stored only after drawing, so a cached bitmap always includes the age text.
        genderAges.put(key, bitmap)
        return bitmap
    }

    @Deprecated("已消失")
    fun provideStreamerLevelSpan(steamerLevel: Int): Bitmap {
        // Level 0 has its own background, then bands of ten from 1..9 up to 60..69; 70 and above,
        // and any negative level, fall to the last branch. A new bitmap is made on every call.
        val LvDrawable = when (steamerLevel) {
            0 -> Util.getDrawable(R.mipmap.streamer_level_0)
            in 1..9 -> Util.getDrawable(R.mipmap.streamer_level_0109)
            in 10..19 -> Util.getDrawable(R.mipmap.streamer_level_1019)
            in 20..29 -> Util.getDrawable(R.mipmap.streamer_level_2029)
            in 30..39 -> Util.getDrawable(R.mipmap.streamer_level_3039)
            in 40..49 -> Util.getDrawable(R.mipmap.streamer_level_4049)
            in 50..59 -> Util.getDrawable(R.mipmap.streamer_level_5059)
            in 60..69 -> Util.getDrawable(R.mipmap.streamer_level_6069)
            else -> Util.getDrawable(R.mipmap.streamer_level_7079)
        }
        val levelWidth = 29
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(levelWidth), Util.dpToPx(14),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        LvDrawable!!.setBounds(0, 0, canvas.width, canvas.height)
        LvDrawable!!.draw(canvas)

        val fontMetrics: Paint.FontMetrics = levelPaint.fontMetrics
        // Centres the text vertically: the glyph box runs from baseline+top to baseline+bottom, so
        // a baseline of h/2-(top+bottom)/2 puts its middle at h/2. E.g. top -12 and bottom 3 give
        // baseLine 4.5, and a 14px canvas gives textY 4.5+7=11.5; canvas.height/2 is integer
        // division, so a 15px canvas also adds 7.
        val baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val textY = baseLine + canvas.height / 2
        // The number starts 19dp from the left edge of the 29dp badge and extends rightward, since
        // the paint keeps the default left alignment.
        canvas.drawText(steamerLevel.toString(), Util.dpToPx(19).toFloat(), textY, levelPaint)
        return bitmap
    }

    @Deprecated("已消失")
    fun provideMemberLevelSpan(memberLevel: Int): Bitmap {
        // Same banding, size and text placement as provideStreamerLevelSpan, but with the member
        // backgrounds; not cached.
        val LvDrawable = when (memberLevel) {
            0 -> Util.getDrawable(R.mipmap.member_level_0)
            in 1..9 -> Util.getDrawable(R.mipmap.member_level_0109)
            in 10..19 -> Util.getDrawable(R.mipmap.member_level_1019)
            in 20..29 -> Util.getDrawable(R.mipmap.member_level_2029)
            in 30..39 -> Util.getDrawable(R.mipmap.member_level_3039)
            in 40..49 -> Util.getDrawable(R.mipmap.member_level_4049)
            in 50..59 -> Util.getDrawable(R.mipmap.member_level_5059)
            in 60..69 -> Util.getDrawable(R.mipmap.member_level_6069)
            else -> Util.getDrawable(R.mipmap.member_level_7079)
        }
        val levelWidth = 29
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(levelWidth), Util.dpToPx(14),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        LvDrawable!!.setBounds(0, 0, canvas.width, canvas.height)
        LvDrawable!!.draw(canvas)

        val fontMetrics: Paint.FontMetrics = levelPaint.fontMetrics
        val baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val textY = baseLine + canvas.height / 2
        canvas.drawText(memberLevel.toString(), Util.dpToPx(19).toFloat(), textY, levelPaint)
        return bitmap
    }

    /**
     * Keyed by VIP level and holding up to 10 bitmaps.
     */
    private val userVipLv = LruCache<Int, Bitmap>(10)

    /**
     * 12x13dp icon, built once and reused.
     */
    fun homeGroupMemberCountSpan(): Bitmap {
        if (groupMemberCount != null) return groupMemberCount!!
        val drawable = Util.getDrawable(R.mipmap.home_group_count)!!

        val lvIconWith = 12
        val lvIconHeight = 13
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(lvIconWith),
            Util.dpToPx(lvIconHeight),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        groupMemberCount = bitmap
        return groupMemberCount!!
    }

    @Deprecated("已消失")
    fun provideUserVipLvSpan(lv: Int?): Bitmap? {
        // Null, negative and zero levels return null before any drawing; zero returns from inside
        // the when, so it is never cached.
        if (lv == null) return null
        if (lv < 0) return null
        val cacheBmp = userVipLv.get(lv)
        if (cacheBmp != null) {
            return cacheBmp
        }
        val lvDrawable = when (lv) {
            0 -> return null
            1 -> Util.getDrawable(R.mipmap.vip_qishi)
            2 -> Util.getDrawable(R.mipmap.vip_zijue)
            3 -> Util.getDrawable(R.mipmap.vip_bojue)
            4 -> Util.getDrawable(R.mipmap.vip_houjue)
            5 -> Util.getDrawable(R.mipmap.vip_gongjue)
            // Levels above 6 reuse the level 6 icon but still get their own cache entry, e.g. 7
            // and 8 take two slots with identical images.
            6 -> Util.getDrawable(R.mipmap.vip_guowang)
            else -> Util.getDrawable(R.mipmap.vip_guowang)
        }
        val levelWidth = 43
        val bitmap = Bitmap.createBitmap(
            Util.dpToPx(levelWidth), Util.dpToPx(19),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        lvDrawable!!.setBounds(0, 0, canvas.width, canvas.height)
        lvDrawable!!.draw(canvas)
        userVipLv.put(lv, bitmap)
        return bitmap
    }

    fun appendUserNickNameSpan(
        output: Spanny,
        nickName: CharSequence?,
        nobleLv: Int?
    ): Spanny {
        // A null or empty name appends nothing and returns output unchanged.
        if (nickName.isNullOrEmpty()) return output
        // Only noble levels 4, 5 and 6-or-above colour the name; null and every other level append
        // it uncoloured.
        if (nobleLv != null) {
            if (nobleLv >= 6) {
                return output.append(
                    nickName,
                    ForegroundColorSpan(Util.getColor("#FFBA00"))
                )
            } else {
                if (nobleLv == 5) {
                    return output.append(
                        nickName,
                        ForegroundColorSpan(Util.getColor("#C727F7"))
                    )
                } else {
                    if (nobleLv == 4) {
                        return output.append(
                            nickName,
                            ForegroundColorSpan(Util.getColor("#EC5630"))
                        )
                    }
                }
            }
        }
        return output.append(nickName)
    }

    /**
     * appendUserNickNameSpan on this Spanny, for callers that import it as an extension.
     */
    @JvmName("appendUserNickNameSpanTo")
    fun Spanny.appendUserNickNameSpan(nickName: CharSequence?, nobleLv: Int?): Spanny =
        appendUserNickNameSpan(this, nickName, nobleLv)

    /**
     * Returns a colour string instead of a span, with null meaning no colour. Noble level takes
     * precedence over VIP level: noble 4 with VIP 3 gives "#EC5630", and noble 3 with VIP 3 gives
     * "#FE7726".
     */
    fun calcUserNickNameSpan(nobleLv: Int?, vipLv: Int?): String? {
        return when {
            nobleLv != null && nobleLv >= 6 -> "#FFBA00"
            nobleLv == 5 -> "#C727F7"
            nobleLv == 4 -> "#EC5630"
            vipLv == 1 || vipLv == 2 -> "#FE1531"
            vipLv == 3 -> "#FE7726"
            vipLv == 4 -> "#FB588D"
            // Elvis binds tighter than >=, so this reads as (vipLv ?: 0) >= 5, and a null vipLv
            // ends in the null branch.
            vipLv ?: 0 >= 5 -> "#C35CEE"
            else -> null
        }
    }

    /**
     * Not cached: it returns null when the drawable can't be loaded, otherwise a new 12dp square
     * bitmap on each call.
     */
    fun provideFreeChatupPreSpan(checked: Boolean): Bitmap? {
        val LvDrawable = Util.getDrawable(if (checked) R.mipmap.free_chatup_checked else R.mipmap.free_chatup_uncheck)
            ?: return null
        val iconSize = 12
        val bitmap = Bitmap.createBitmap(Util.dpToPx(iconSize), Util.dpToPx(iconSize), Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        LvDrawable.setBounds(0, 0, canvas.width, canvas.height)
        LvDrawable.draw(canvas)
        return bitmap
    }


    /**
     * Keyed as "<text>_<cpLv>", at most six entries.
     */
    private val cpSpanCache = LruCache<String, Bitmap>(6)

    /**
     * Centre alignment makes drawText's x the middle of the text; the fake-bold flag thickens the
     * strokes of whatever typeface is used.
     */
    private val cpSpanPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FAKE_BOLD_TEXT_FLAG).also {
            it.textSize = Util.dpToPx(8).toFloat()
            it.color = Color.WHITE
            it.textAlign = Paint.Align.CENTER
        }
    }

    fun Spanny.appendCpSpan(
        context: Context,
        cpNick: String?,
        cpName: String?,
        cpLv: Int,
    ): Spanny {
        // Nothing is appended when both names are null or empty.
        if (cpName.isNullOrEmpty() && cpNick.isNullOrEmpty()) {
            return this
        } else {
            if (cpNick == null) return this
            // The nick is cut to three characters plus ".." when longer, then cpName follows. For
            // example, "Alexander" and "X" give "Ale..X", and "Bo" with a null name gives "Bo".
            val span =
                cpNick.substring(0, minOf(3, cpNick.length)) + (if (cpNick.length > 3) ".." else "") + (cpName ?: "")
            append(
                "[$span]", VerticalImageSpan(
                    context, provideChatCpSpan(span, cpLv)
                )
            )
            append(" ")
            return this
        }
    }

    fun provideChatCpSpan(text: String, cpLv: Int): Bitmap {
        val key = "${text}_$cpLv"
        val memCache = cpSpanCache[key]
        if (memCache != null) return memCache
        // Width follows the text: 4dp padding on each side plus the measured width, truncated to
        // whole pixels when the bitmap is created.
        val textWidth = cpSpanPaint.measureText(text)
        val spanPadding = Util.dpToPx(4)
        val bitmapWidth = spanPadding * 2 + textWidth
        val bitmapHeight = Util.dpToPx(12)
        val bitmap = Bitmap.createBitmap(
            bitmapWidth.toInt(), bitmapHeight, Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(bitmap)
        val path = Path()
        // The 30dp radius is far beyond half the 12dp height, so the rounded rect comes out as a
        // pill.
        val radius = Util.dpToPx(30f)
        path.addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, Path.Direction.CW)
        // CP levels 2 to 5 each choose a two-stop gradient; every other level uses the last pair.
        val colors: IntArray = when (cpLv) {
            2 -> intArrayOf(-9089281, -6635009)
            3 -> intArrayOf(-5167105, -23854)
            4 -> intArrayOf(-35540, -13954)
            5 -> intArrayOf(-16729345, -15817)
            else -> intArrayOf(-2468609, -17340)
        }
        // A horizontal gradient across the full width, from the first colour at the left edge to
        // the second at the right, clamped beyond those ends.
        val mShader = LinearGradient(
            0F, 0F, bitmap.width.toFloat(), 0F,
            colors, floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        val bgPaint = Paint()
        bgPaint.shader = mShader
        canvas.drawPath(path, bgPaint)
        // x is the padding plus half the text width because the paint centres text there; the
        // baseline sits 3dp above the bottom edge.
        canvas.drawText(
            text,
            spanPadding + textWidth / 2,
            bitmapHeight - Util.dpToPx(3f),
            cpSpanPaint
        )
        // Stored after drawing, so a later call with the same text and level returns this bitmap.
        cpSpanCache.put(key, bitmap)
        return bitmap
    }


    // region the same spans, called with the text as the first argument

    @JvmName("appendGenderAgeSpanTo")
    fun appendGenderAgeSpan(output: Spanny, context: Context, gender: Int?, age: Int?): Spanny =
        output.appendGenderAgeSpan(context, gender, age)

    @JvmName("appendLevelSpanTo")
    fun appendLevelSpan(output: Spanny, context: Context, gender: Int?, memberLevel: Int?, financeLevel: Int?): Spanny =
        output.appendLevelSpan(context, gender, memberLevel, financeLevel)

    @JvmName("appendCpLevelSpanTo")
    fun appendCpLevelSpan(output: Spanny, context: Context, cpLevel: Int?): Spanny =
        output.appendCpLevelSpan(context, cpLevel)

    @JvmName("appendSuperFateSpanTo")
    fun appendSuperFateSpan(output: Spanny, context: Context, superFateTag: Int?): Spanny =
        output.appendSuperFateSpan(context, superFateTag)

    @JvmName("appendVipSpanTo")
    fun appendVipSpan(output: Spanny, context: Context, vipFlag: Int?): Spanny =
        output.appendVipSpan(context, vipFlag)

    @JvmName("appendRealPersonSpanTo")
    fun appendRealPersonSpan(output: Spanny, context: Context, realPersonStatus: Int?): Spanny =
        output.appendRealPersonSpan(context, realPersonStatus)

    @JvmName("appendVipLvSpanTo")
    fun appendVipLvSpan(output: Spanny, context: Context, vipLv: Int?): Spanny =
        output.appendVipLvSpan(context, vipLv)

    @JvmName("appendSHSpanTo")
    fun appendSHSpan(output: Spanny, context: Context, shLv: Int?): Spanny =
        output.appendSHSpan(context, shLv)

    @JvmName("appendAiSpanTo")
    fun appendAiSpan(output: Spanny, context: Context, userType: Int?): Spanny =
        output.appendAiSpan(context, userType)

    @JvmName("appendTpRoomChatSysTo")
    fun appendTpRoomChatSys(output: Spanny, context: Context): Spanny =
        output.appendTpRoomChatSys(context)

    @JvmName("appendMicHostTo")
    fun appendMicHost(output: Spanny, context: Context): Spanny =
        output.appendMicHost(context)

    // endregion

    @JvmName("appendCpSpanTo")
    fun appendCpSpan(output: Spanny, context: Context, cpNickName: String?, cpName: String?, cpLevel: Int): Spanny =
        output.appendCpSpan(context, cpNickName, cpName, cpLevel)
}
