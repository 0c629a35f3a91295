/*
 * Lets the user pick a region and a rank for the game whose id arrives in the launching Intent,
 * then submits them to finish the login. The view model loads the options for that game, and its
 * LiveData fills two three-column grids. Taps store the chosen ids in regionId and rankId and
 * restyle the confirm button. Confirm posts both ids, and on success it saves the user, starts the
 * messaging and home screens and closes the login screens. The submitFinish flag links success to
 * finish(), which otherwise discards the pending login state.
 */
package com.rendalia.tianmi.triple.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.triple.UserGameLevelBean
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.databinding.ActivityLoginInputLikeLevelBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.login.edit.ThirdTempInfoHelper
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.home.IndexV2Activity
import com.rendalia.tianmi.triple.login.like.GameLikeLevelAdapter
import com.rendalia.tianmi.triple.login.like.GameViewModel
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * Desc   : 登录完善 - 游戏等级填写页
 */
class LoginInputGameLikeLevelActivity : PureBaseActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding: ActivityLoginInputLikeLevelBinding by lazy {
        ActivityLoginInputLikeLevelBinding.inflate(layoutInflater)
    }

    //登录返回的用户数据
    val loginInfo: LoginDataBean by lazy {
        // Needs start() to have been given a non-null bean, because the non-null cast throws when
        // the extra is missing.
        intent.getSerializableExtra(EXTRA_LOGIN_INFO) as LoginDataBean
    }

    //当前游戏id
    private val gameId: Int by lazy {
        // Falls back to 0 when the extra is absent.
        intent.getIntExtra(EXTRA_GAME_ID, 0)
    }

    //游戏区域列表
    private val gameLikeLevelAreaAdapter: GameLikeLevelAdapter by lazy {
        GameLikeLevelAdapter()
    }

    //游戏段位列表
    private val gameLikeLevelRankAdapter: GameLikeLevelAdapter by lazy {
        GameLikeLevelAdapter()
    }

    /**
     * The viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes.
     */
    private val gameLikeViewModel: GameViewModel by viewModels()

    //平台 暂时不用 写死
    private var platformId = 0
    //段位
    private var rankId = 0
    //区域
    private var regionId = 0
    // 完成游戏等级填写
    var submitFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsHelper.report(
            "pageGender",
            ""
        )

        //设置沉浸式
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            // Half the top inset is used on all four sides; an inset of 48 gives 24 padding on
            // each side.
            val pad = it / 2
            binding.fitsSys.setPadding(pad, pad, pad, pad)
        }

        // LiveData hands its latest value to a new observer, so fetching before observing still
        // fills the lists.
        gameLikeViewModel.tripleGameCardConfig(gameId)
        gameLikeViewModel.tripleGameCardConfigLiveData.observe(this) {
            setDatas(it)
        }

        initViews()  //初始化视图
        initClick()  //注册点击事件

    }

    private fun initViews() {
        //游戏区域列表
        binding.areaRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.areaRecyclerView.adapter = gameLikeLevelAreaAdapter
        //游戏段位列表
        binding.rankRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.rankRecyclerView.adapter = gameLikeLevelRankAdapter
    }

    private fun setDatas(datas : UserGameLevelBean) {
        // A null list becomes empty, which clears that grid instead of leaving stale items.
        gameLikeLevelAreaAdapter.set(datas.gameRegionList ?: emptyList())
        gameLikeLevelRankAdapter.set(datas.gameRankList ?: emptyList())
    }

    private fun initClick() {

        //游戏区域列表点击事件
        gameLikeLevelAreaAdapter.setListener { key: String, item: Any? ->
            when (key) {
                "GAME_CARD_LEVEL_ITEM_CLICK" -> {
                    //选中或取消选中
                    item as UserGameCardBean
                    // The latest tapped region id replaces any earlier one, confirmStatus restyles
                    // the button, and the view model is told which item in the Area list was
                    // picked.
                    this.regionId = item.id
                    confirmStatus()
                    gameLikeViewModel.tripleGameCardConfigSet("Area", item.id) //重置状态
                }
            }
        }

        //游戏段位列表点击事件
        gameLikeLevelRankAdapter.setListener { key: String, item: Any? ->
            when (key) {
                "GAME_CARD_LEVEL_ITEM_CLICK" -> {
                    //选中或取消选中
                    item as UserGameCardBean
                    // Same flow as the region list, but for the Rank list.
                    this.rankId = item.id
                    confirmStatus()
                    gameLikeViewModel.tripleGameCardConfigSet("Rank", item.id) //重置状态
                }
            }
        }

        //点击确定，填写游戏等级, 触发登录
        ViewUtil.setOnClickCallback(binding.confirm) {
            // An id of 0 means nothing is picked yet, and the background only changes how the
            // button looks, so this check is what blocks submitting early.
            if (rankId != 0 && regionId != 0) tripleUpdateGameCard()
        }

    }

    //确定按钮可点击状态
    private fun confirmStatus() {
        // For example, rankId 5 with regionId 0 keeps the unselected background.
        if (rankId != 0 && regionId != 0) {
            binding.confirm.setBackgroundResource(R.mipmap.tp_default_button_bg)
        } else {
            binding.confirm.setBackgroundResource(R.mipmap.tp_un_default_button_bg)
        }
    }

    //点击确定，填写游戏等级, 触发登录
    private fun tripleUpdateGameCard() {
        // The loading dialog is dismissed in both the success and the failure callback.
        val dialog = LoadingDialog.Builder(this).create()
        dialog.show()

        getApi2().tripleUpdateGameCard(
            gameId, regionId, rankId, platformId,
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    dialog.dismiss()
                    // Set before any finish call, so the finish() override does not clear the user
                    // being logged in.
                    submitFinish = true
                    AppUserController.set(LoginDataBean.convert(loginInfo).copy())
                    ThirdTempInfoHelper.clear()
                    DataRangerHelper.bindUser(loginInfo.id.toString())
                    RongIMManager2.login()
                    LocalBroadcastManager.getInstance(App.instance).sendBroadcast(
                        Intent("com.rendalia.tianmi.actionUserLogin")
                    )
                    IndexV2Activity.startByLogin(this@LoginInputGameLikeLevelActivity, loginInfo)
                    // Ending this screen runs finish() below with submitFinish already true.
                    Activities.get().finish(LoginInputGameLikeLevelActivity::class.java)
                    Activities.get().finish(LoginTypesActivity::class.java)

                }

                override fun onFailure(e: Throwable) {
                    // The selections stay in place, so the user can tap confirm again.
                    super.onFailure(e)
                    dialog.dismiss()
                }
            })
    }

    override fun finish() {
        super.finish()
        // Cleanup only happens while the login entry screen is still in the Activities registry.
        val hasEntry = Activities.get().contains(LoginTypesActivity::class.java)
        // Leaving without a successful submit, for example with Back, drops the temporary
        // third-party info and the current user.
        if (!submitFinish && hasEntry) {
            ThirdTempInfoHelper.clear()
            AppUserController.set(null)
        }
    }

    companion object {

        private const val EXTRA_LOGIN_INFO = "loginInfo"
        private const val EXTRA_GAME_ID = "gameId"

        /**
         * A null context does nothing.
         */
        fun start(context: Context?, loginDataBean: LoginDataBean? = null,
                  gameId: Int) {
            context?.let {
                val intent = Intent(context, LoginInputGameLikeLevelActivity::class.java)
                intent.putExtra(EXTRA_LOGIN_INFO, loginDataBean)
                intent.putExtra(EXTRA_GAME_ID, gameId)
                context.startActivity(intent)
                // Closes the birthday step, so going back from here does not return to it.
                Activities.get().finish(LoginInputBirthdayActivity::class.java)
            }
        }
    }

}
