/*
 * Collects full-screen gift effects from gift sends and chat messages and hands them out one at a
 * time through playing. Every put adds to the back of queue, and it starts playback only when
 * nothing is playing. After that the queue moves on only when next is called, so whoever shows
 * playing must call next as each effect ends. A null in playing means the player is idle; putOnce
 * empties the queue first, and playedMessageIds keeps a chat message from queueing its gift twice.
 */
package com.rendalia.tianmi.widgets.biggift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.tools.Util

/**
 * Queue of the full-screen gift effects of an activity, played one after another by its
 * BigGiftDisplayFragment. An effect is its type ("svga", "webp", or an alpha video such as "mp4")
 * and the address of its file.
 */
class BigGiftViewModel : ViewModel() {

    data class Effect(val type: String, val url: String)

    /**
     * Waiting effects, oldest first; the changes put and putOnce make to it run inside
     * Util.runOnUIThread blocks.
     */
    private val queue = ArrayDeque<Effect>()
    /**
     * Ids already queued; it is never cleared, so an id counts once for the life of the ViewModel.
     */
    private val playedMessageIds = HashSet<Int>()
    private val innerPlaying = MutableLiveData<Effect?>()

    /**
     * The effect to show now, null when the queue is empty.
     */
    val playing: LiveData<Effect?>
        get() = innerPlaying

    /**
     * A gift with no effect of its own, or none sent, shows nothing.
     */
    fun put(gift: GiftListBean, amount: Int) {
        if (amount <= 0) return
        // A missing effect type or file address becomes an empty string here, which put(type, url)
        // then rejects.
        put(gift.dynamicEffect.orEmpty(), gift.srcUrl.orEmpty())
    }

    fun put(type: String, url: String) {
        if (type.isEmpty() || url.isEmpty()) return
        val effect = Effect(type, url)
        Util.runOnUIThread {
            queue.addLast(effect)
            // Only an idle player starts at once; otherwise the effect waits in the queue for
            // next.
            if (innerPlaying.value == null) next()
        }
    }

    /**
     * The gift of a chat message; each message plays once, however often it is shown again.
     */
    fun put(messageId: Int, message: PrivateGiftMessage) {
        Util.runOnUIThread {
            // add returns false for an id already seen, so a message shown again is skipped.
            if (playedMessageIds.add(messageId)) {
                put(message.dynamicEffect.orEmpty(), message.srcUrl.orEmpty())
            }
        }
    }

    /**
     * Plays only this effect: anything still queued is dropped.
     */
    fun putOnce(type: String, url: String) {
        Util.runOnUIThread {
            queue.clear()
            // Clearing playing makes the following put see an idle player and start this effect.
            innerPlaying.value = null
            put(type, url)
        }
    }

    /**
     * The effect on screen has ended; the next one starts.
     */
    fun next() {
        // On an empty queue this sets null, which marks the player idle so the next put starts
        // playback itself.
        innerPlaying.value = queue.removeFirstOrNull()
    }
}
