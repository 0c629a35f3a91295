/*
 * A dialog slides up from the bottom and lets the user pick a platform, region and rank for one
 * game card, then submit them. Calling show(bean) displays the dialog, stores the bean and
 * requests that game's option lists. When the request succeeds, the three id fields are seeded
 * from the bean and three grid adapters are filled and preselected. Tapping an item updates the
 * matching id; clear resets all three, and confirm sends them with the game id.
 */
package com.rendalia.tianmi.triple.home.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.triple.UserGameLevelBean
import com.rendalia.tianmi.bean.triple.gameCard.MemberGameCardBean
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.databinding.DialogUpdateGameCardBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.login.like.GameLikeLevelAdapter

class UpdateGameCardDialog(context: Context) : AppCompatDialog(context, 0) {
    /**
     * Inflated with no parent view, so the root can be passed straight to setContentView in init.
     */
    private val binding = DialogUpdateGameCardBinding.inflate(LayoutInflater.from(context))
    private var memberGameCardBean: MemberGameCardBean? = null
    private val gameLikeLevelPlatformAdapter by lazy { GameLikeLevelAdapter() }
    private val gameLikeLevelAreaAdapter by lazy { GameLikeLevelAdapter() }
    private val gameLikeLevelRankAdapter by lazy { GameLikeLevelAdapter() }
    /**
     * The three ids hold the current choice for each group; 0 means nothing chosen, which is also
     * what clear and the null fallbacks use.
     */
    private var regionId = 0
    private var rankId = 0
    private var platformId = 0

    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        initViews()
        ViewUtil.setOnClickCallback(binding.back) {// 返回
            dismiss()
        }
        ViewUtil.setOnClickCallback(binding.clearCardButton) {// 清除
            clear()
        }
        ViewUtil.setOnClickCallback(binding.confirm) { // 确定
            // Sends whatever ids are held at tap time; if show was never called the game id falls
            // back to 0.
            tripleUpdateGameCard(memberGameCardBean?.gameId ?: 0, regionId, rankId, platformId)
        }
        gameLikeLevelPlatformAdapter.setListener { action, data ->
            if ("GAME_CARD_LEVEL_ITEM_CLICK" == action) {
                // The adapter must deliver a UserGameCardBean with this action, or the unchecked
                // cast throws.
                data as UserGameCardBean
                platformId = data.id
                gameLikeLevelPlatformAdapter.setSelect(data.id)
            }
        }
        gameLikeLevelAreaAdapter.setListener { action, data ->
            if ("GAME_CARD_LEVEL_ITEM_CLICK" == action) {
                data as UserGameCardBean
                regionId = data.id
                gameLikeLevelAreaAdapter.setSelect(data.id)
            }
        }
        gameLikeLevelRankAdapter.setListener { action, data ->
            if ("GAME_CARD_LEVEL_ITEM_CLICK" == action) {
                data as UserGameCardBean
                rankId = data.id
                gameLikeLevelRankAdapter.setSelect(data.id)
            }
        }
    }

    private fun setWindowAttributes() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
            window.decorView.setPadding(0, 0, 0, 0) // 去除默认内边距
            // The attributes are changed and then assigned back, so the window applies the new
            // size.
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度占满
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM) // 底部弹出效果
            window.setWindowAnimations(R.style.BaseDialog_AnimationStyle) // 弹出动画
            window.setDimAmount(0.8f) // 遮罩透明度
        }
    }

    fun show(memberGameCardBean: MemberGameCardBean) {
        // The dialog is visible before the lists load; the adapters keep their previous contents
        // until the config request succeeds.
        super.show()
        this.memberGameCardBean = memberGameCardBean
        tripleGameCardConfig(memberGameCardBean)
    }

    private fun initViews() {// 平台、区服、段位
        // Each of the three option groups is laid out as a grid three columns wide.
        binding.platformRecyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.platformRecyclerView.adapter = gameLikeLevelPlatformAdapter
        binding.areaRecyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.areaRecyclerView.adapter = gameLikeLevelAreaAdapter
        binding.rankRecyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.rankRecyclerView.adapter = gameLikeLevelRankAdapter
    }

    /**
     * Only local state is reset here; nothing reaches the server until confirm is tapped.
     */
    private fun clear() {
        gameLikeLevelPlatformAdapter.clearSelect()
        gameLikeLevelAreaAdapter.clearSelect()
        gameLikeLevelRankAdapter.clearSelect()
        regionId = 0
        rankId = 0
        platformId = 0
    }

    private fun tripleGameCardConfig(data: MemberGameCardBean) {
        // Only success is handled, so on failure the lists and ids stay as they were.
        getApi2().tripleGameCardConfig(data.gameId, object : ApiRespListener<UserGameLevelBean>() {
            override fun onSuccess(t: UserGameLevelBean) {
                // Seeding happens in the callback, so it overwrites any tap made before the
                // response arrives; for example, a bean whose gameRankId is null gives rankId 0.
                regionId = data.gameRegionId ?: 0
                rankId = data.gameRankId ?: 0
                platformId = data.gamePlatformId ?: 0
                setData(t)
            }
        })
    }

    private fun tripleUpdateGameCard(gameId: Int, regionId: Int, rankId: Int, platformId: Int) {
        // These parameters shadow the fields of the same names, so the request uses the values
        // passed in by the confirm handler.
        getApi2().tripleUpdateGameCard(gameId, regionId, rankId, platformId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                super.onSuccess(t)
                // A local broadcast only reaches receivers in this app that registered this exact
                // action string.
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.RefreshGameCard"))
                dismiss()
            }
        })
    }

    private fun setData(data: UserGameLevelBean) {
        binding.tvTitle.text = data.gameName
        //平台
        gameLikeLevelPlatformAdapter.set(data.gamePlatformList ?: emptyList())
        // Passing 0 when the bean has no platform selects the id that clear also uses for "nothing
        // chosen".
        gameLikeLevelPlatformAdapter.setSelect(memberGameCardBean?.gamePlatformId ?: 0)
        //段位
        gameLikeLevelRankAdapter.set(data.gameRankList ?: emptyList())
        gameLikeLevelRankAdapter.setSelect(memberGameCardBean?.gameRankId ?: 0)
        //区服
        gameLikeLevelAreaAdapter.set(data.gameRegionList ?: emptyList())
        gameLikeLevelAreaAdapter.setSelect(memberGameCardBean?.gameRegionId ?: 0)
    }
}
