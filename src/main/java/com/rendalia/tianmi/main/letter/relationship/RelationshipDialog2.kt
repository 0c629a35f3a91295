/*
 * Shows a dialog about the intimacy level between the current user and another user, built through
 * Builder, which gathers the data, callback and cancel flag into one Params object. Builder.create
 * inflates the layout, keeps the view references in Params, fills avatars, level text, intimacy,
 * score and the level list from the given data, and wires the expand/collapse toggle. It then
 * hands Params to the dialog. The dialog's show() fetches fresh details for otherUserId, rewrites
 * the same views and passes the result to the Callback. The dismissed flag keeps a late response
 * from touching a closed dialog. setData must come before create, because create reads p.data only
 * once.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.HDStateInfo
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.main.closefriend.ScoreView2321
import com.rendalia.tianmi.main.hd.HDFloatManager
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.VerticalImageSpan

/**
 * The constructor is private, so instances come only from Builder.create, which is also where p
 * gets assigned.
 */
class RelationshipDialog2 private constructor(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    /**
     * Null until the first show; onSuccess skips its work only when this is true.
     */
    private var dismissed: Boolean? = null
    /**
     * Same Params object the Builder filled; while it is null, show() makes no requests.
     */
    private var p: Params? = null

    class Builder(context: Context) {
        /**
         * One Params per Builder, so calling create twice reuses it and the later dialog's views
         * replace the stored references.
         */
        private val p: Params = Params()

        init {
            p.mContext = context
        }

        /**
         * otherUserId is the key that show() uses for the detail refresh and the HD state lookup.
         */
        fun setData(data: PrivateDetailBean, otherUserId: Int): Builder {
            p.data = data
            p.otherUserId = otherUserId
            return this
        }

        fun setCallback(callback: Callback): Builder {
            p.callback = callback
            return this
        }

        /**
         * One flag drives both outside-touch and back-key cancelling; it defaults to true.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            p.canCancel = cancelable
            return this
        }


        /**
         * 创建亲密关系弹窗并执行show()方法展示
         */
        fun show() {
            create().show()
        }

        /**
         * 创建亲密关系弹窗
         * @return
         */
        fun create(): RelationshipDialog2 {
            val dialog = RelationshipDialog2(p.mContext, R.style.Theme_Light_NoTitle_Dialog)
            // Density rounded to a whole pixel factor, e.g. 2.75 + 0.5 = 3.25 gives 3, so the 35
            // dp insets below become 105 px per side.
            val dp = (p.mContext.resources.displayMetrics.density + 0.5f).toInt()
            //Window设置
            val window = dialog.window
            if (window != null) {
                window.decorView.setPadding(dp * 35, 0, dp * 35, 0)
                val localLayoutParams = window.attributes
                localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = localLayoutParams
            }
            val layout = LayoutInflater.from(p.mContext)
                .inflate(R.layout.dialog_relationship2, null)
            val avatarOther: ImageView = layout.findViewById(R.id.avatarOther)
            val avatarSelf: ImageView = layout.findViewById(R.id.avatarSelf)
            p.lv = layout.findViewById(R.id.lv)
            p.value = layout.findViewById(R.id.value)
            p.scoreView2321 = layout.findViewById(R.id.scoreView2321)
            p.putStatusTv = layout.findViewById(R.id.putStatusTv)
            p.tipValue = layout.findViewById(R.id.tipValue)
            p.leve2Layout = layout.findViewById(R.id.leve2Layout)
            p.leveLRecylerView = layout.findViewById(R.id.leveLRecylerView)
            p.levelDescribe = layout.findViewById(R.id.levelDescribe)

            // Vertical, not reversed.
            p.leveLRecylerView?.layoutManager = LinearLayoutManager(p.mContext, RecyclerView.VERTICAL, false)
            // The adapter is created lazily on first access and is filled once from the initial
            // data; the refresh in show() does not change the list.
            p.leveLRecylerView?.adapter = p.relationshipAdapter
            p.data?.let {
                p.relationshipAdapter.set(it.expLevelList)
            }

            val close: View = layout.findViewById(R.id.close)

            ViewUtil.loadThumbnails(
                avatarSelf,
                Util.self().profilePicture,
                Util.dpToPx(60),
                0,
                0,
                0,
                null,
                null,
                ViewUtil.transformCropCircle,
                null
            )
            ViewUtil.loadThumbnails(
                avatarOther,
                p.data?.profilePicture,
                Util.dpToPx(60),
                0,
                0,
                0,
                null,
                null,
                ViewUtil.transformCropCircle,
                null
            )

            // The clickable range is the last five characters, so the description needs at least
            // five characters for the start index to stay non-negative.
            if (!p.data?.levelDescribe.isNullOrEmpty()) {
                val span = SpannableString(p.data?.levelDescribe)
                // 末尾5个字符可点击，并显示为“更多”图标
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // hdStateInfo arrives asynchronously from the request in show(), so it can
                        // still be null when the user taps.
                        val hdStateInfo = p.hdStateInfo
                        if (!hdStateInfo?.homeUuid.isNullOrEmpty()) {
                            dialog.dismiss()

                        } else {
                            dialog.dismiss()
                        }
                    }
                }, span.length - 5, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The image span sits on the same five characters, so they show as the "more" icon
                // that carries the click.
                span.setSpan(
                    VerticalImageSpan(
                        p.mContext,
                        UserInfoSpanUtil.levelMoreSpan()
                    ), span.length - 5, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // Without LinkMovementMethod, taps never reach the ClickableSpan.
                p.levelDescribe?.movementMethod = LinkMovementMethod.getInstance()
                p.levelDescribe?.text = span
            }

            p.lv?.let {
                // A missing level shows as 0; intimacy is interpolated as is, so a null value
                // shows as the text "null".
                it.text = "密友${p.data?.intimacyLevel ?: 0}级"
            }
            p.value?.let {
                it.text = "甜蜜度 ${p.data?.intimacy}"
            }
            p.scoreView2321?.setScore(p.data?.intimacyScore ?: 0f)
            val drawable = Util.getDrawable(R.mipmap.icon_boy)
            drawable?.setBounds(
                0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight()
            )
            // Levels under 5, including a missing level treated as 0, get the lock icon; e.g.
            // level 4 shows it and level 5 clears it.
            if ((p.data?.intimacyLevel ?: 0) < 5) {
                p.tipValue?.setCompoundDrawables(
                    Util.getDrawable(R.mipmap.relationship2_lock), null, null, null
                )
            } else {
                p.tipValue?.setCompoundDrawables(
                    null, null, null, null
                )
            }


            close.setOnClickListener {
                dialog.dismiss()
            }
            // openStatus starts false, so the first tap takes the else branch and expands
            // leve2Layout to 211 dp; the next tap collapses it back to 110 dp.
            p.putStatusTv?.setOnClickListener {
                if (p.openStatus) {
                    p.openStatus = false

                    p.putStatusTv?.setCompoundDrawables(
                        Util.getDrawable(R.mipmap.level_open_icon), null, null, null
                    )
                    p.putStatusTv?.text = "展开"

                    val leve2Layout_layoutParams = p.leve2Layout?.layoutParams
                    leve2Layout_layoutParams?.height =Util.dpToPx(110)
                } else {
                    p.openStatus = true

                    p.putStatusTv?.setCompoundDrawables(
                        Util.getDrawable(R.mipmap.level_colse_icon), null, null, null
                    )
                    p.putStatusTv?.text = "收起"

                    val leve2Layout_layoutParams = p.leve2Layout?.layoutParams
                    leve2Layout_layoutParams?.height =Util.dpToPx(211)
                }
            }


            // The content view is set only after every view is wired, and the cancel flags apply
            // to this dialog.
            dialog.setContentView(layout)
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)

            // Gives the dialog the Params it needs to reach the views and otherUserId in show().
            dialog.p = p
            return dialog
        }
    }

    class Params {
        lateinit var mContext: Context
        var otherUserId: Int? = null
        var canCancel = true
        var callback: Callback? = null
        var lv: TextView? = null
        var value: TextView? = null
        var scoreView2321: ScoreView2321? = null
        var tipValue: TextView? = null
        var data: PrivateDetailBean? = null
        var hdStateInfo: HDStateInfo? = null
        /**
         * Built on first access, so the same adapter instance stays attached to the RecyclerView.
         */
        val relationshipAdapter: RelationshipAdapter by lazy {
            RelationshipAdapter()
        }
        var leveLRecylerView: RecyclerView? = null
        var leve2Layout: ConstraintLayout? = null
        var openStatus: Boolean = false
        var putStatusTv: TextView? = null
        var levelDescribe: TextView? = null
    }


    /**
     * Errors from super.show are swallowed, and dismissed becomes false only when showing
     * succeeded. The requests below run either way.
     */
    override fun show() {
        try {
            super.show()
            dismissed = false
        } catch (e: Throwable) {
        }
        // Without an otherUserId, neither the refresh nor the HD lookup is made.
        val otherUserId = p?.otherUserId ?: return
        // On success, the level, intimacy and score are rewritten from the response and the bean
        // is forwarded to the callback. Failures are ignored, so the initial values stay on
        // screen.
        api2.privateDeatil(otherUserId, object : ApiRespListener<PrivateDetailBean>() {
            override fun onSuccess(t: PrivateDetailBean) {
                if (dismissed == true) {
                    return
                }
                p?.lv?.let {
                    it.text = "密友${t.intimacyLevel ?: 0}级"
                }
                p?.value?.let {
                    it.text = "甜蜜度 ${t.intimacy}"
                }
                p?.scoreView2321?.setScore(t.intimacyScore ?: 0f)
                // The lock decision reads the level from p.data, the data passed to setData, not
                // from the response t.
                if ((p?.data?.intimacyLevel ?: 0) < 5) {
                    p?.tipValue?.setCompoundDrawables(
                        Util.getDrawable(R.mipmap.relationship2_lock), null, null, null
                    )
                } else {
                    p?.tipValue?.setCompoundDrawables(
                        null, null, null, null
                    )
                }
                p?.callback?.onUpdate(t)
            }

            override fun onFailure(e: Throwable) {
            }
        })
        // Stores the HD state that the description link reads when tapped.
        HDFloatManager.get().requireById(otherUserId, true) {
            p?.hdStateInfo = it
        }
    }


    /**
     * dismissed is set only when super.dismiss did not throw.
     */
    override fun dismiss() {
        try {
            super.dismiss()
            dismissed = true
        } catch (e: Throwable) {
        }
    }


    /**
     * 弹窗回调
     */
    interface Callback {
        /**
         * Receives each bean from a successful refresh that arrives while the dialog has not been
         * dismissed.
         */
        fun onUpdate(t: PrivateDetailBean)
    }
}
