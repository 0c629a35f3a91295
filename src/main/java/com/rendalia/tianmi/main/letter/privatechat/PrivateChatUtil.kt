/*
 * Holds private-chat helpers that share no state. One shows a fraud tips dialog once, driven by a
 * fragment's lifecycle. Another turns gift-send clicks into send requests for the chat target. The
 * last holds a LiveData for user level data.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.letter.FraudTipsDialog
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.giftbag.GiftController

object PrivateChatUtil {
    // Shows the fraud tips dialog once, the first time a conversation is opened
    fun processTipRemind(fragment: Fragment) {
        // No lifecycle events would reach an observer added to a destroyed lifecycle, so nothing
        // is registered.
        if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // The lifecycle replays events up to its current state for a new observer, so ON_CREATE
        // still arrives if the fragment is already created.
        fragment.lifecycle.addObserver(object: LifecycleEventObserver {
            private val delayDisplayTask = Runnable {
                fragment.context?.let {
                    FraudTipsDialog(it).show()
                    // The flag is written only after the dialog shows, so a task cancelled before
                    // it runs leaves the tip pending for a later open.
                    Util.spWrite("FIRST_OPEN_CONVERSATION", "first_open_conversation")
                }
            }
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (Util.spReadString("FIRST_OPEN_CONVERSATION").isNullOrEmpty()
                            && AppConfigs.get().fraudTipEnable) {
                        // The 500 ms delay runs on the fragment's view; when that view is null,
                        // nothing is scheduled.
                        fragment.view?.postDelayed(delayDisplayTask, 500L)
                    }
                } else if (event.targetState == Lifecycle.State.DESTROYED) {
                    // Cancels a pending dialog and drops this observer when the fragment is
                    // destroyed.
                    fragment.view?.removeCallbacks(delayDisplayTask)
                    fragment.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun setupPrivateChatGift(lifecycle: LifecycleOwner, activity: Activity?, targetId: Int) {
        GiftController.sendClicked.observe(lifecycle) {
            // Checking the top activity ensures that only the foreground chat sends the gift when
            // several screens observe sendClicked.
            if (it != null && it.refer == 1 && Activities.get().top == activity) {
                val gift = it.gift
                val amount = it.amount
                // With isBag set to 1, the bag list is refreshed after sending; values other than
                // 0 and 1 are ignored.
                when (it.isBag) {
                    0 -> GiftController.requestSendGiftBy1v1OrPrivateChat(1, targetId, gift, amount)
                    1 -> {
                        GiftController.requestSendBagGiftBy1v1OrPrivateChat(1, targetId, gift, amount) {
                            GiftController.requestBagGiftList(1, gift)
                        }
                    }
                }
            }
        }
    }

    val userLevelShow = MutableLiveData<Any?>()

    fun updateUserLevelInfo(data: Any?) {
        // postValue works from any thread; several posts made before the main thread runs collapse
        // to the last value.
        userLevelShow.postValue(data)
    }
}
