/*
 * Turns a gift event from live-room JSON into one chat line: a system tag, the sender's nick, a
 * text label, the target's nick, the gift name, a 16dp web icon and the gift count. The "extra"
 * object is read twice. In init, Gson turns it into GiftListBean, and the three anchor fields read
 * it with optInt. The styled text is built on the first render call and kept. Later calls only
 * hand the current view to its image spans, so the text is not rebuilt each time.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToSingleDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomUserCardDialog
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.WebImageSpan
import org.json.JSONObject

class LiveGiftMessage(data: JSONObject) : LiveMessage(data) {

    val giftListBean: GiftListBean
    /**
     * Null only when "extra" is absent; if "extra" exists but lacks the key, optInt gives 0.
     */
    val anchorExpPercent: Int? = data.optJSONObject("extra")?.optInt("anchorExpPercent")
    val anchorLevelUpExp: Int? = data.optJSONObject("extra")?.optInt("anchorLevelUpExp")
    val anchorLevel: Int? = data.optJSONObject("extra")?.optInt("anchorLevel")

    private var formattedContent: CharSequence? = null

    init {
        // A missing "extra" falls back to an empty object, so Gson still returns a bean and
        // giftListBean is never left unset.
        val giftBeanJson: String = data.optJSONObject("extra")?.toString() ?: "{}"
        giftListBean = gson.fromJson(giftBeanJson, GiftListBean::class.java)
    }

    /**
     * On the first call targetView must be non-null or the image span's `!!` throws; later calls
     * accept null.
     */
    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        if (formattedContent == null) {
            formattedContent = Spanny().also { spanny ->
                UserInfoSpanUtil.appendTpRoomChatSys(spanny, context).append(" ")
                appendTpRoomNickSpan(spanny, sender)
                spanny.append(" 送给 ", ForegroundColorSpan(Color.WHITE))
                appendTpRoomNickSpan(spanny, target)
                spanny.append(" ${giftListBean.giftName} ")
                spanny.append("[giftIcon]", WebImageSpan(targetView!!,
                        giftListBean.giftImgUrl ?: "",
                        Util.dpToPx(16),
                        Util.dpToPx(16)
                ))
                // The count follows the icon, e.g. a totalGiftAmount of 3 renders " x3".
                spanny.append(" x" + giftListBean.totalGiftAmount)
            }
        }
        else {
            (formattedContent as Spanny).getSpans(0, formattedContent!!.length, WebImageSpan::class.java)?.forEach {
                it.updateTargetView(targetView)
            }
        }
        return formattedContent!!
    }

    /**
     * Appends the nick, or an empty string when userInfo is null, with a clickable span drawn
     * bold, without underline, in the given colour.
     */
    private fun appendTpRoomNickSpan(output: Spanny, userInfo: LiveMessage.UserInfo?, color: Int = 0xFFFEDB65.toInt()){
        output.append(userInfo?.nickName ?: "", object : ClickableSpan(){
            override fun onClick(widget: View) {
                // A click does nothing unless a room is joined and the user has a memberId. A
                // member who is linking gets the gift dialog, and any other member gets the user
                // card.
                TpCenter.currentJoinedRoomId?.let { roomId ->
                    userInfo?.memberId?.let { memberId ->
                        if (TpCenter.isMemberLinking(memberId)) {
                            // The fragment manager comes from the topmost activity and is null if
                            // there is none.
                            TpRoomGiftToSingleDialog.newInstance(roomId, memberId).show(Activities.get().top?.supportFragmentManager)
                        }
                        else {
                            TpRoomUserCardDialog.newInstance(roomId, memberId).show(Activities.get().top?.supportFragmentManager)
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =  color
                ds.isFakeBoldText = true
            }
        })
    }

}
