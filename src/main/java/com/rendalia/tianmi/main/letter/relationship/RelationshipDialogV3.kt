/*
 * Top-aligned, full-screen dialog that shows the intimacy level for a member. Callers build it
 * with a callback and then call show(memberId), which opens the window and requests the member's
 * private detail. On success, setData fills the level labels, progress bar and level list, and
 * then the same bean is passed to the callback. The loaded bean is kept so the help button can
 * open RelationshipHelpDialog with its rule image. Taps on the root backdrop dismiss the dialog.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.DialogRelationshipV3Binding
import com.rendalia.tianmi.main.hd.HDFloatManager
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import kotlin.math.min
import kotlin.math.roundToInt

class RelationshipDialogV3(context: Context, val callback: (PrivateDetailBean) -> Unit) :
    AppCompatDialog(context, 0) {

    val binding = DialogRelationshipV3Binding.inflate(layoutInflater)

    /**
     * Holds the bean from the last successful request. It stays null until then, so the help
     * button does nothing before the first load.
     */
    private var privateDetailBean: PrivateDetailBean? = null

    private val relationshipV2Adapter by lazy { RelationshipV2Adapter() }

    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        binding.leveLRecylerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.leveLRecylerView.adapter = relationshipV2Adapter

        binding.levelHelp.setOnClickListener { view ->
            privateDetailBean?.intimacyRuleDescUrlV2?.let {
                RelationshipHelpDialog(view.context).show(it)
            }
        }

        binding.root.setOnClickCallback {
            dismiss()
        }

        // Consume clicks on the content so they don't reach the root and dismiss the dialog
        binding.constraintLayout.setOnClickCallback {

        }

        binding.leveLRecylerView.updateLayoutParams {
            // Integer division truncates before scaling: a 1083 px wide screen gives 1083 / 5 =
            // 216, times 4 = 864 px.
            height = Util.screenWidth / 5 * 4
        }
    }

    private fun setWindowAttributes() {
        window?.apply {
            // The window is transparent, undimmed and stretched to full size, so the layout's own
            // root serves as the tappable backdrop.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)

            attributes = attributes.apply {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
            setGravity(Gravity.TOP)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0f)
        }
    }

    fun show(memberId: Int) {
        super.show()
        request(memberId)
    }

    private fun request(memberId: Int) {
        api2.privateDeatil(memberId, object : ApiRespListener<PrivateDetailBean>() {
            override fun onSuccess(t: PrivateDetailBean) {
                // The views are filled before the callback runs, so the caller sees the dialog
                // already populated.
                setData(t)
                callback(t)
            }

            override fun onFailure(e: Throwable) {

            }

        })

        HDFloatManager.get().requireById(memberId, true) {

        }

    }

    private fun setData(privateDetailBean: PrivateDetailBean) {
        this.privateDetailBean = privateDetailBean

        binding.apply {
            levelVal.text = "密友等级${privateDetailBean.intimacyLevel}级"
            levelNextDesc.text = Spanny("当前甜蜜度：")
                .append(privateDetailBean.intimacy.toString(), ForegroundColorSpan(0xFFFE2C70.toInt()))
                .apply {
                    // Level 15 is treated as the cap. Below it, the remaining intimacy is appended
                    // in the highlight colour; at or above it, the max-level text is appended
                    // instead.
                    if ((privateDetailBean.intimacyLevel ?: 0) < 15) {
                        append("，距离下一级还差：")
                        append(
                            (privateDetailBean.nextLevelIntimacy ?: 0).toString(),
                            ForegroundColorSpan(0xFFFE2C70.toInt())
                        )
                    } else {
                        append("，已达最高等级")
                    }
                }


            nowLevel.text = "Lv." + privateDetailBean.intimacyLevel

            // The next level is capped at 15: level 14 shows Lv.15, level 15 also shows Lv.15, and
            // a null level shows Lv.1.
            nextLevel.text = "Lv." + min((privateDetailBean.intimacyLevel
                ?: 0) + 1, 15)

            // A percent whose integer part is zero or less (null, 0, 0.4) shows a full bar only at
            // level 15 or higher. Otherwise the rounded percent is used, so 0.6 at level 3 shows
            // 1.
            levelProgress.progress = if ((privateDetailBean.intimacyPercent?.toInt() ?: 0) <= 0) {
                if ((privateDetailBean.intimacyLevel
                        ?: 0) >= 15
                ) {
                    100
                } else {
                    (privateDetailBean.intimacyPercent?.roundToInt() ?: 0)
                }
            } else {
                (privateDetailBean.intimacyPercent?.roundToInt() ?: 0)
            }

            // The level is assigned before the list is handed over, so the adapter already holds
            // the current level when it receives the rows.
            relationshipV2Adapter.intimacyLevel = privateDetailBean.intimacyLevel ?: 0
            relationshipV2Adapter.set(privateDetailBean.expLevelList)
        }
    }
}
