/*
 * Shows the two sides of a PK match: each anchor's avatar and nickname, and up to three seat
 * avatars per side, inflated from LayoutPkSeatBinding. setPkUser fills the anchor views and click
 * handlers, and updateSeat fills the seat images. startInitAnimation plays an intro: both panels
 * slide in from outside, the central seatImage pops in, then the anchor details cross-fade into
 * the seat row. reset puts every animated view back to the pre-intro state on attach, on detach
 * and at the start of the intro, so the intro always begins from the same offsets and alphas. The
 * three animators live in fields so a restart or a detach can cancel any that are still running.
 */
package com.rendalia.tianmi.main.live.module.pk.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.live.LiveRoomUserInfo
import com.rendalia.tianmi.bean.live.pk.PkSeatUserInfo
import com.rendalia.tianmi.databinding.LayoutPkSeatBinding
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.min

class PKSeatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's views become direct children; internal so
     * code in the same module can reach them.
     */
    internal val binding = LayoutPkSeatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Distance, 75dp converted to px, that each panel sits away from its rest position before the
     * intro; left views use the negative value, right views the positive one.
     */
    private val bgTransSize by lazy { 75.dpToPx().toFloat() }

    /**
     * One animator per intro stage; each is cancelled before it is replaced and again on detach.
     */
    private var panelSlideAnimator: ValueAnimator? = null
    private var seatImagePopAnimator: ValueAnimator? = null
    private var seatFadeAnimator: ValueAnimator? = null

    /**
     * A null anchor leaves the nickname empty and passes null as the image source; otherwise
     * profilePicture is used unless it is empty, falling back to cover.
     */
    fun setPkUser(anchor: LiveRoomUserInfo?, pkAnchor: LiveRoomUserInfo?) {
        binding.nickNameLeft.text = anchor?.nickname
        binding.avatarLeft.loadThumbnails(
            anchor?.profilePicture?.takeIf { it.isNotEmpty() } ?: anchor?.cover,
            28.dpToPx(),
            transform = ViewUtil.transformCropCircle
        )
        // Tapping the left background strip or any left seat opens the card of the left anchor,
        // not of the seat occupant; the labelled return skips the call when the captured anchor or
        // its id is null.
        listOf(
            binding.bgLeftRepeat,
            binding.seatLeft1,
            binding.seatLeft2,
            binding.seatLeft3
        ).onEach {
            it.setOnClickCallback {
                queryUser(anchor?.id ?: return@setOnClickCallback)
            }
        }

        binding.nickNameRight.text = pkAnchor?.nickname
        binding.avatarRight.loadThumbnails(
            pkAnchor?.profilePicture?.takeIf { it.isNotEmpty() } ?: pkAnchor?.cover,
            28.dpToPx(),
            transform = ViewUtil.transformCropCircle
        )
        // Same click wiring for the opposing anchor's side.
        listOf(
            binding.bgRightRepeat,
            binding.seatRight1,
            binding.seatRight2,
            binding.seatRight3,
        ).onEach {
            it.setOnClickCallback {
                queryUser(pkAnchor?.id ?: return@setOnClickCallback)
            }
        }
    }

    /**
     * Seats fill from the end of the row on both sides: index 0 goes to seat 3, index 1 to seat 2,
     * index 2 to seat 1, and entries past index 2 are ignored. A missing entry clears its seat to
     * a transparent image, so a two-item list fills seats 3 and 2 and clears seat 1, and an empty
     * list blanks all three.
     */
    fun updateSeat(
        seatList: List<PkSeatUserInfo>,
        pkSeatList: List<PkSeatUserInfo>,
    ) {
        seatList.run {
            // Inside apply, this is the nullable seat entry, so profilePicture is read from that
            // entry.
            firstOrNull().apply {
                if (this == null) {
                    binding.seatLeft3.setImageResource(android.R.color.transparent)
                } else {
                    binding.seatLeft3.loadThumbnails(
                        profilePicture,
                        29.dpToPx(),
                        transform = ViewUtil.transformCropCircle
                    )
                }
            }
            (getOrNull(1)).apply {
                if (this == null) {
                    binding.seatLeft2.setImageResource(android.R.color.transparent)
                } else {
                    binding.seatLeft2.loadThumbnails(
                        profilePicture,
                        29.dpToPx(),
                        transform = ViewUtil.transformCropCircle
                    )
                }
            }
            (getOrNull(2)).apply {
                if (this == null) {
                    binding.seatLeft1.setImageResource(android.R.color.transparent)
                } else {
                    binding.seatLeft1.loadThumbnails(
                        profilePicture,
                        29.dpToPx(),
                        transform = ViewUtil.transformCropCircle
                    )
                }
            }
        }

        // Same index-to-seat mapping for the opposing side.
        pkSeatList.run {
            firstOrNull().apply {
                if (this == null) {
                    binding.seatRight3.setImageResource(android.R.color.transparent)
                } else {
                    binding.seatRight3.loadThumbnails(
                        profilePicture,
                        29.dpToPx(),
                        transform = ViewUtil.transformCropCircle
                    )
                }
            }
            (getOrNull(1)).apply {
                if (this == null) {
                    binding.seatRight2.setImageResource(android.R.color.transparent)
                } else {
                    binding.seatRight2.loadThumbnails(
                        profilePicture,
                        29.dpToPx(),
                        transform = ViewUtil.transformCropCircle
                    )
                }
            }
            (getOrNull(2)).apply {
                if (this == null) {
                    binding.seatRight1.setImageResource(android.R.color.transparent)
                } else {
                    binding.seatRight1.loadThumbnails(
                        profilePicture,
                        29.dpToPx(),
                        transform = ViewUtil.transformCropCircle
                    )
                }
            }
        }
    }

    /**
     * Sets the first frame of the intro: panels pushed bgTransSize outward, anchor details fully
     * visible, and seatImage and all seat views invisible.
     */
    private fun reset() {
        binding.run {
            // seatImage must start hidden because its pop animator does not run until 200 ms after
            // the intro starts.
            seatImage.alpha = 0F

            bgLeft.translationX = -bgTransSize
            bgLeftRepeat.translationX = -bgTransSize
            avatarLeft.run {
                translationX = -bgTransSize
                alpha = 1F
            }
            avatarLeftBorder.run {
                translationX = -bgTransSize
                alpha = 1F
            }
            nickNameLeft.run {
                translationX = -bgTransSize
                alpha = 1F
            }
            tipLeft.run {
                translationX = -bgTransSize
                alpha = 1F
            }

            bgRight.translationX = bgTransSize
            bgRightRepeat.translationX = bgTransSize
            avatarRight.run {
                translationX = bgTransSize
                alpha = 1F
            }
            avatarRightBorder.run {
                translationX = bgTransSize
                alpha = 1F
            }
            nickNameRight.run {
                translationX = bgTransSize
                alpha = 1F
            }
            tipRight.run {
                translationX = bgTransSize
                alpha = 1F
            }

            // Seats must start hidden here because seatFadeAnimator leaves them untouched until
            // its 1300 ms delay has passed.
            seatLeft1.alpha = 0F
            seatLeft2.alpha = 0F
            seatLeft3.alpha = 0F
            seatLeftPos1.alpha = 0F
            seatLeftPos2.alpha = 0F
            seatLeftPos3.alpha = 0F

            seatRight1.alpha = 0F
            seatRight2.alpha = 0F
            seatRight3.alpha = 0F
            seatRightPos1.alpha = 0F
            seatRightPos2.alpha = 0F
            seatRightPos3.alpha = 0F
        }
    }

    /**
     * A re-attached view shows the pre-intro state rather than the end of an earlier intro.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
        // Cancelling stops the update listeners from writing to views while the layout is
        // detached.
        panelSlideAnimator?.cancel()
        seatImagePopAnimator?.cancel()
        seatFadeAnimator?.cancel()
    }

    /**
     * Timeline in ms from the call: the panels slide from 0 to 350, seatImage pops from 200 to
     * 600, and the anchor details fade out while the seats fade in from 1300 to 1700. Each stage
     * cancels its previous animator first, so a second call restarts the intro instead of running
     * two animators on the same properties.
     */
    fun startInitAnimation() {
        reset()

        panelSlideAnimator?.cancel()
        // offset runs from bgTransSize down to 0; left views take -offset and right views +offset,
        // so both panels reach their laid-out positions together.
        panelSlideAnimator = ValueAnimator.ofFloat(bgTransSize, 0F).apply {
            interpolator = LinearInterpolator()
            duration = 350
            addUpdateListener {
                val offset = it.animatedValue as Float
                binding.run {
                    bgLeft.translationX = -offset
                    bgLeftRepeat.translationX = -offset
                    avatarLeft.translationX = -offset
                    avatarLeftBorder.translationX = -offset
                    nickNameLeft.translationX = -offset
                    tipLeft.translationX = -offset

                    bgRight.translationX = offset
                    bgRightRepeat.translationX = offset
                    avatarRight.translationX = offset
                    avatarRightBorder.translationX = offset
                    nickNameRight.translationX = offset
                    tipRight.translationX = offset
                }
            }
        }.also {
            it.start()
        }

        seatImagePopAnimator?.cancel()
        seatImagePopAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            // OvershootInterpolator pushes scale past 1 before it settles at 1; min caps alpha at
            // 1, so only the size overshoots.
            interpolator = OvershootInterpolator()
            duration = 400
            startDelay = 200
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.run {
                    seatImage.scaleX = scale
                    seatImage.scaleY = scale
                    seatImage.alpha = min(scale, 1F)
                }
            }
        }.also {
            it.start()
        }

        seatFadeAnimator?.cancel()
        seatFadeAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 400
            startDelay = 1300

            // fraction runs from 0 to 1; anchor details take 1 - fraction and seats take fraction,
            // so at the midpoint both sit at 0.5 alpha.
            addUpdateListener {
                val fraction = it.animatedValue as Float
                binding.run {
                    avatarLeft.alpha = 1F - fraction
                    avatarLeftBorder.alpha = 1F - fraction
                    nickNameLeft.alpha = 1F - fraction
                    tipLeft.alpha = 1F - fraction

                    avatarRight.alpha = 1F - fraction
                    avatarRightBorder.alpha = 1F - fraction
                    nickNameRight.alpha = 1F - fraction
                    tipRight.alpha = 1F - fraction

                    seatLeft1.alpha = fraction
                    seatLeft2.alpha = fraction
                    seatLeft3.alpha = fraction
                    seatLeftPos1.alpha = fraction
                    seatLeftPos2.alpha = fraction
                    seatLeftPos3.alpha = fraction

                    seatRight1.alpha = fraction
                    seatRight2.alpha = fraction
                    seatRight3.alpha = fraction
                    seatRightPos1.alpha = fraction
                    seatRightPos2.alpha = fraction
                    seatRightPos3.alpha = fraction
                }
            }
        }.also {
            it.start()
        }
    }


    /**
     * The card of a user on a PK seat, in the room being watched.
     */
    private fun queryUser(userId: Int) {
        // Falls back to an empty room number when no room info is set; isSelf compares the tapped
        // id with the id from Util.self().
        val roomNo = com.rendalia.tianmi.main.live.LiveController.roomInfo.value?.roomId ?: ""
        val isSelf = userId == com.rendalia.tianmi.tools.Util.self().id
        com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog(context, userId, roomNo, isSelf).show()
    }
}
