/*
 * Renders a chat card that offers up to three scenes from a JSON list and lets the user confirm
 * one. bindView parses the list and fills the scene views. It then asks the server which scene is
 * already saved for the chat target, and either locks the card on that scene or preselects the
 * first one. A scene tap logs an analytics event and calls updateView, which highlights that view
 * and writes its tag into the shared sceneId field; the handler then copies sceneId into a local
 * chosenSceneId. Confirming sends chosenSceneId through aiSaveScene, and on success the card is
 * locked.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.VirtualCheckSceneBean
import com.rendalia.tianmi.bean.VirtualSceneBean
import com.rendalia.tianmi.databinding.AisceneViewholderBinding
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util

import com.google.gson.reflect.TypeToken

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    messageContent = AiSceneMessage::class,
    showProgress = false,
    showSummaryWithName = false,
    centerInHorizontal = true,
    showPortrait = false
)
class AiSceneMessageProvider : IContainerItemProvider.MessageProvider<AiSceneMessage>() {
    /**
     * Shared by every view this provider binds; updateView writes it and callers read it straight
     * after, so it only holds the most recent updateView result. Starts at -1.
     */
    private var sceneId  = -1
    override fun bindView(v: View?, position: Int, data: AiSceneMessage?, message: UIMessage?) {
        // Works only because newView stores a ViewHolder as the root tag.
        val holder: ViewHolder = v?.tag as ViewHolder

        holder.binding.apply {
            titleView.text = "你可选择一个场景帮助聊天"
            // With a null sceneList only the title is set.
            data?.sceneList?.let {
                // A null parse result becomes an empty list.
                var answers: List<VirtualSceneBean> = Util.fromJson(it, object : TypeToken<List<VirtualSceneBean>>() {}.type) ?: emptyList()
                var textList = listOf(
                    aiScene1, aiScene2, aiScene3
                )
                // The scene at position i fills the view at position i, and its id goes into the
                // tag, where updateView reads it back.
                answers.forEachIndexed { index, answerBean ->
                    val textView = textList[index]
                    textView.text = answerBean.sceneContent
                    textView.tag = answerBean.sceneId
                }
                // A null message or target gives -1.
                var targetId = message?.targetId?.toInt() ?: -1
                // Captured by the callback and listeners below, so each binding keeps its own
                // selection for the confirm button; it stays -1 until something is selected.
                var chosenSceneId = -1
                // The reply arrives later; failure and a null id both arrive as 0. Example: ids
                // [5, 8, 9] and a reply of 8 give newIndex 1, so the second view is highlighted
                // and the button locked; a reply of 0 matches none and takes the else branch.
                aiCheckSceneInfo(targetId) { checkedSceneId ->
                    val newIndex = answers.indexOfFirst { it.sceneId == checkedSceneId }
                    // clickView is shown only when the saved scene is in this list, or after a
                    // successful save.
                    clickView.visibility = if (newIndex != -1) View.VISIBLE else View.GONE
                    if (newIndex != -1) {
                        updateView(textList, newIndex)
                        // Reads the sceneId that updateView just set from the tag.
                        chosenSceneId = sceneId
                        aiSceneButton.setTextColor(0xff7b7b7b.toInt())
                        aiSceneButton.text = "已选择"
                        aiSceneButton.isEnabled = false
                    }else {
                        // With nothing saved, the first scene is preselected so that sceneId is
                        // set before confirmation. With an empty list nothing is preselected,
                        // and the button is still enabled.
                        if (answers.isNotEmpty()) {
                            updateView(textList, 0  )
                            chosenSceneId = sceneId
                        }
                        aiSceneButton.setTextColor(0xffffffff.toInt())
                        aiSceneButton.text = "确认选择"
                        aiSceneButton.isEnabled = true
                    }
                }
                // A listener is set only for positions that have a scene, so answers[0..2] below
                // stay in range.
                if (answers.isNotEmpty()) {
                    aiScene1.setOnClickListener {
                        val params = hashMapOf<String, String>().apply {
                            put("id", Util.self().id.toString())
                            put("sceneId", answers[0].sceneId.toString())
                        }
                        DataRangerHelper.analytics("sceneClick", params)
                        updateView(textList, 0)
                        chosenSceneId = sceneId
                    }
                }
                if (answers.size > 1) {
                    aiScene2.setOnClickListener {
                        val params = hashMapOf<String, String>().apply {
                            put("id", Util.self().id.toString())
                            put("sceneId", answers[1].sceneId.toString())
                        }
                        DataRangerHelper.analytics("sceneClick", params)
                        updateView(textList, 1)
                        chosenSceneId = sceneId
                    }
                }
                if (answers.size > 2) {
                    aiScene3.setOnClickListener {
                        val params = hashMapOf<String, String>().apply {
                            put("id", Util.self().id.toString())
                            put("sceneId", answers[2].sceneId.toString())
                        }
                        DataRangerHelper.analytics("sceneClick", params)
                        updateView(textList, 2)
                        chosenSceneId = sceneId
                    }
                }
                // Setting a listener makes clickView clickable, so taps on it are taken with no
                // effect.
                clickView.setOnClickListener {

                }

                // This event carries only the user id, not the scene.
                aiSceneButton.setOnClickListener {
                    val params = hashMapOf<String, String>().apply {
                        put("id", Util.self().id.toString())
                    }
                    DataRangerHelper.analytics("sceneSureClick", params)
                    // Sends the scene last selected in this message. On failure the callback
                    // never runs and the button stays enabled.
                    aiSaveScene(data.vId,data.vMemberId,chosenSceneId) {
                        // Puts the card into the same locked state as a saved scene found by the
                        // check.
                        clickView.visibility = View.VISIBLE
                        aiSceneButton.setTextColor(0xff7b7b7b.toInt())
                        aiSceneButton.text = "已选择"
                        aiSceneButton.isEnabled = false
                    }

                }

            }
        }
    }

    /**
     * Highlights the view at index and resets every other view, storing that view's tag in
     * sceneId. An index outside the list highlights nothing and leaves sceneId as it was. Each tag
     * must be an Int set by bindView, or the cast fails.
     */
    fun updateView(textList: List<TextView>, index: Int) {
        textList.mapIndexed { i, textView ->
            if (i == index) {
                sceneId = textView.tag as Int
                textView.setBackgroundResource(R.drawable.ai_scene_bg)
                textView.setTextColor(0xFFFF5475.toInt())
            } else {
                textView.setBackgroundResource(R.drawable.ai_scene_un_bg)
                textView.setTextColor(0xFF323333.toInt())
            }
        }
    }

    /**
     * Calls the callback from both the success and the failure path, with 0 meaning no saved scene
     * or an error.
     */
    private fun aiCheckSceneInfo(memberId: Int,callback: (Int) -> Unit) {
        getApi2().aiCheckSceneInfo(memberId, object : ApiRespListener<VirtualCheckSceneBean>() {
            override fun onSuccess(data: VirtualCheckSceneBean) {
                callback(data.sceneId ?: 0)
            }

            override fun onFailure(t: Throwable) {
                // Keeps the base listener's failure handling before falling back to 0.
                super.onFailure(t)
                callback(0)
            }
        })
    }

    /**
     * vMemberId is not sent with the request; it is only used after success.
     */
    private fun aiSaveScene(vId: Int, vMemberId: Int,sceneId:Int,callback: () -> Unit) {
        getApi2().aiSaveScene(vId, sceneId,object : ApiRespListener<Any>() {
            override fun onSuccess(data: Any?) {
                callback()
                // Runs after the UI callback has locked the card.
                RongIMMessageSender.insertWaitMessage(vMemberId, null)
            }

        })
    }

    /**
     * Taps on the card itself do nothing; selection works only through the inner views.
     */
    override fun onItemClick(v: View?, position: Int, data: AiSceneMessage?, message: UIMessage?) {
        return
    }

    /**
     * The ViewHolder stored as the root tag is what bindView casts back.
     */
    override fun newView(context: Context, group: ViewGroup): View {
        return AisceneViewholderBinding.inflate(LayoutInflater.from(context), group, false).apply {
            root.tag = ViewHolder(this)
        }.root
    }

    /**
     * The summary is fixed text, whatever the data.
     */
    override fun getContentSummary(data: AiSceneMessage?): Spannable {
        return SpannableString("[选择场景消息]")
    }

    /**
     * Only wraps the binding so bindView can reach its views.
     */
    inner class ViewHolder(val binding: AisceneViewholderBinding)
}
