/*
 * Turns raw touch events on the live screen into two gestures: a vertical drag that slides the
 * content layout and the two thumb views to step to a neighbouring room, and a horizontal drag
 * that slides the fragments container to one side for a clear mode. onTouchEvent records the press
 * point and locks an axis on the first real move. It then follows the finger, and on up or cancel
 * hands off to a 200 ms animation that settles the views. While playingAnimation is set, every
 * touch is dropped; after a completed room switch it stays set until onSwitchRoomEnd runs.
 * restoreClearMode resets the horizontal state at once.
 */
package com.rendalia.tianmi.main.live.util

import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import com.rendalia.tianmi.databinding.ActivityLiveBinding
import kotlin.math.abs

class LiveActivityGesture(
    private val binding: ActivityLiveBinding,
    enableCleanMode: Boolean,
    enableSwitchRoom: Boolean,
    private val listener: OnGestureListener
) {
    interface OnGestureListener {
        /**
         * TOP is reported for a downward drag (positive Y distance) and BOTTOM for an upward one.
         */
        enum class Direction {
            TOP, BOTTOM
        }

        /**
         * Fired at most once per direction per press, when the vertical drag first passes 10% of
         * the content height.
         */
        fun onStartSwitchRoom(direction: Direction)
        /**
         * Fired when the switch animation finishes; input stays blocked until onSwitchRoomEnd is
         * called.
         */
        fun onSwitchRoom(direction: Direction)
    }

    private var enableCleanMode = false
    private var enableSwitchRoom = false

    fun enableCleanMode(enable: Boolean) {
        enableCleanMode = enable
    }

    fun enableSwitchRoom(enable: Boolean) {
        enableSwitchRoom = enable
    }

    /**
     * prevX/prevY hold the last raw position for per-move deltas, while downX/downY hold the press
     * point for total drag distance.
     */
    private var pressing = false
    private var prevX = 0f
    private var prevY = 0f
    private var downX = 0f
    private var downY = 0f

    // 0 = null, 1 = vertical, 2 = horizontal
    private var lockedAxis = 0

    /**
     * Records which side the fragments rest on, so the next horizontal drag knows whether it opens
     * or closes clear mode.
     */
    private var clearModeOn = 0 // -1 = left, 0 = null, 1 = right
    private var playingAnimation = false

    /**
     * Both flags are cleared on ACTION_DOWN, so each press can report each direction once;
     * dragging down then up past 10% reports both.
     */
    private var callbackSwitchRoomTop = false
    private var callbackSwitchRoomBottom = false

    /**
     * Here the names refer to the constructor parameters, so the setters copy the initial flags
     * into the private fields.
     */
    init {
        enableCleanMode(enableCleanMode)
        enableSwitchRoom(enableSwitchRoom)
    }

    fun onTouchEvent(event: MotionEvent) {
        // An early return here also skips the prevX/prevY update at the end.
        if (playingAnimation) {
            return
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pressing) {
                    return
                }
                pressing = true
                lockedAxis = 0
                callbackSwitchRoomBottom = false
                callbackSwitchRoomTop = false
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Zero-delta moves are skipped so the axis is never locked on a 0 vs 0 comparison,
                // which would fall into the horizontal branch.
                if (!pressing || (event.rawX == prevX && event.rawY == prevY)) {
                    return
                }
                val deltaX = event.rawX - prevX
                val deltaY = event.rawY - prevY
                // The axis comes from the first real move and holds until the next press; ties go
                // horizontal, e.g. deltaX 3, deltaY -5 locks vertical.
                if (lockedAxis == 0) {
                    lockedAxis = if (abs(deltaX) < abs(deltaY)) {
                        1
                    } else {
                        2
                    }
                }

                when (lockedAxis) {
                    1 -> {
                        if (enableSwitchRoom) {
                            // E.g. height 2000 and a total drag of +250 gives a ratio of 0.125, so
                            // TOP is reported once.
                            val totalDeltaY = event.rawY - downY
                            binding.contentLayout.translationY = binding.contentLayout.translationY + deltaY
                            binding.topThumb.translationY = binding.topThumb.translationY + deltaY
                            binding.bottomThumb.translationY = binding.bottomThumb.translationY + deltaY
                            val distance = abs(totalDeltaY)
                            val distanceRatio = distance / binding.contentLayout.height
                            if (distanceRatio > 0.1f) {
                                if (totalDeltaY > 0 && !callbackSwitchRoomTop) {
                                    callbackSwitchRoomTop = true
                                    listener.onStartSwitchRoom(OnGestureListener.Direction.TOP)
                                } else if (totalDeltaY < 0 && !callbackSwitchRoomBottom) {
                                    callbackSwitchRoomBottom = true
                                    listener.onStartSwitchRoom(OnGestureListener.Direction.BOTTOM)
                                }
                            }
                        }
                    }

                    2 -> {
                        if (enableCleanMode) {
                            // Once the fragments rest on a side, further moves toward that side
                            // are ignored, so they cannot slide past it.
                            if (deltaX < 0 && clearModeOn == -1) {
                                return
                            }
                            if (deltaX > 0 && clearModeOn == 1) {
                                return
                            }
                            binding.fragments.translationX = binding.fragments.translationX + deltaX
                        }
                    }
                }
            }

            // A tap with no move leaves lockedAxis at 0, so nothing animates and input stays
            // unblocked.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!pressing) {
                    return
                }
                pressing = false
                when (lockedAxis) {
                    1 -> {
                        if (enableSwitchRoom) {
                            playingAnimation = true
                            handleSwitchRoomEvent(event)
                        }
                    }

                    2 -> {
                        if (enableCleanMode) {
                            playingAnimation = true
                            handleClearModeEvent(event)
                        }
                    }
                }
            }
        }
        // Updated after DOWN too, so the first MOVE delta is measured from the press point.
        prevX = event.rawX
        prevY = event.rawY
    }

    private fun handleSwitchRoomEvent(event: MotionEvent) {
        val disY = event.rawY - downY
        // Below 20% everything snaps back to rest. At or above it, all three views shift one
        // height in the drag direction. E.g. height 2000 and disY -500 gives 0.25, so BOTTOM:
        // content to -2000, bottom thumb to 0, top thumb to -4000.
        val distanceRatio = abs(disY) / binding.contentLayout.height
        var translationY = 0
        var contentViewToBottomTranslationY = binding.contentLayout.height.toFloat()
        var topThumbToTranslateY = -contentViewToBottomTranslationY
        val direction: OnGestureListener.Direction?
        if (distanceRatio < 0.2f) {
            direction = null
        } else if (disY > 0) {
            // To top
            direction = OnGestureListener.Direction.TOP
            translationY = binding.contentLayout.height
            contentViewToBottomTranslationY *= 2
            topThumbToTranslateY = 0f
        } else {
            // To down
            direction = OnGestureListener.Direction.BOTTOM
            translationY = -binding.contentLayout.height
            contentViewToBottomTranslationY = 0f
            topThumbToTranslateY = -2 * binding.contentLayout.height.toFloat()
        }
        // Cancelling first makes the new animations start from the current dragged translations.
        binding.topThumb.animate().cancel()
        binding.bottomThumb.animate().cancel()
        binding.contentLayout.animate().cancel()
        binding.topThumb.animate()
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .translationY(topThumbToTranslateY)
            .start()
        binding.bottomThumb.animate()
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .translationY(contentViewToBottomTranslationY)
            .start()
        binding.contentLayout.animate()
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // On a switch, playingAnimation is left true so no gesture starts before
                // onSwitchRoomEnd resets the layout.
                if (direction != null) {
                    listener.onSwitchRoom(direction)
                } else {
                    playingAnimation = false
                }
            }
            .translationY(translationY.toFloat())
            .start()
    }

    fun onSwitchRoomEnd() {
        // Puts the views back at rest without animation, with the top thumb one height above and
        // the bottom thumb one below, then accepts input again.
        val height = binding.contentLayout.height.toFloat()
        binding.topThumb.animate().cancel()
        binding.bottomThumb.animate().cancel()
        binding.contentLayout.animate().cancel()
        binding.topThumb.translationY = -height
        binding.contentLayout.translationY = 0f
        binding.bottomThumb.translationY = height
        playingAnimation = false
    }

    private fun handleClearModeEvent(event: MotionEvent) {
        val deltaX = event.rawX - downX
        // An outward drag from a side was ignored while moving, so this only re-settles the
        // fragments at that edge.
        if (deltaX < 0 && clearModeOn == -1) {
            settleClearMode(-binding.fragments.width.toFloat())
            return
        }
        if (deltaX > 0 && clearModeOn == 1) {
            settleClearMode(binding.fragments.width.toFloat())
            return
        }
        val fragmentsWidth = binding.fragments.width.toFloat()
        // Under 30% the fragments return to where they rested; at or above it they toggle between
        // centre and the side of the drag. E.g. width 1080, deltaX -400 gives 0.37, and from
        // centre they move to -1080.
        val ratio = abs(deltaX) / fragmentsWidth
        val translationX = when {
            ratio < 0.3f -> {
                when (clearModeOn) {
                    -1 -> -fragmentsWidth
                    1 -> fragmentsWidth
                    else -> 0f
                }
            }
            else -> {
                when (clearModeOn) {
                    -1, 1 -> 0f
                    else -> {
                        if (deltaX < 0) {
                            -fragmentsWidth
                        } else {
                            fragmentsWidth
                        }
                    }
                }
            }
        }
        binding.fragments.animate().cancel()
        binding.fragments.animate()
            .translationX(translationX)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // clearModeOn changes only once the animation has ended, using the ratio and
                // deltaX captured at release.
                if (ratio >= 0.3f) {
                    if (clearModeOn != 0) {
                        clearModeOn = 0
                    } else {
                        clearModeOn = if (deltaX < 0) {
                            -1
                        } else {
                            1
                        }
                    }
                }
                playingAnimation = false
            }
            .start()
    }

    /**
     * Animates to the given edge without changing clearModeOn, then unblocks input.
     */
    private fun settleClearMode(translationX: Float) {
        binding.fragments.animate().cancel()
        binding.fragments.animate()
            .translationX(translationX)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { playingAnimation = false }
            .start()
    }

    fun restoreClearMode() {
        if (!enableCleanMode) {
            return
        }
        clearModeOn = 0
        // The cancel drops any pending withEndAction, so playingAnimation is cleared by hand when
        // the last gesture was horizontal.
        binding.fragments.animate().cancel()
        if (lockedAxis == 2) {
            playingAnimation = false
        }
        binding.fragments.translationX = 0f
    }
}
