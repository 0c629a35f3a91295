/*
 * Runs the game-preference step of login, where the user picks one game card from a two-column
 * grid. The view model loads the card list and its LiveData feeds the adapter, while a tap on a
 * card stores the choice, restyles the confirm button and sends the choice to the server. Confirm
 * either completes the login through tripleUpdateGameCard when the card has no region list, or
 * hands the card id to the level screen. The submitFinish flag links the success callback to
 * finish(), which decides whether leaving clears the temporary login state.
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
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.databinding.ActivityLoginInputLikeBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.login.edit.ThirdTempInfoHelper
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.home.IndexV2Activity
import com.rendalia.tianmi.triple.login.like.GameLikeAdapter
import com.rendalia.tianmi.triple.login.like.GameViewModel
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class LoginInputGameLikeActivity : PureBaseActivity() {
    private val binding by lazy { ActivityLoginInputLikeBinding.inflate(layoutInflater) }
    /**
     * Read lazily, so the extra is only cast when the level screen or the success callback first
     * needs it; the non-null cast expects start() to have passed a bean.
     */
    private val loginInfo: LoginDataBean by lazy {
        (intent.getSerializableExtra(EXTRA_LOGIN_INFO) as LoginDataBean)
    }
    private val gameLikeAdapter by lazy { GameLikeAdapter() }
    private val gameLikeViewModel by viewModels<GameViewModel>()
    /**
     * Last tapped card; while it is null the confirm callback returns at once.
     */
    private var gameCardBean: UserGameCardBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsHelper.report("pageGender", "")

        // Pads every side of fitsSys by half the top inset, so a 96 px inset gives 48 px on each
        // side.
        ViewUtil.systemWindowInsetsTop.observe(this) { topInsets ->
            binding.fitsSys.setPadding(topInsets / 2, topInsets / 2, topInsets / 2, topInsets / 2)
        }

        // The load is requested before observing, which is fine because LiveData hands its latest
        // value to a newly attached observer.
        gameLikeViewModel.tripleGameCardList()
        gameLikeViewModel.tripleGameCardListLiveData.observe(
            this
        ) { newList ->
            gameLikeAdapter.set(newList)
        }

        initViews()
        initClick()
    }

    private fun initViews() {
        binding.likeRecy.layoutManager = GridLayoutManager(this, 2)
        binding.likeRecy.adapter = gameLikeAdapter
    }

    private fun initClick() {
        // Only card clicks are handled; each tap replaces the earlier choice and saves it on the
        // server right away, before confirm is pressed.
        gameLikeAdapter.listener = { action: String, item: Any? ->
            when (action) {
                "GAME_CARD_ITEM_CLICK" -> {
                    gameCardBean = item as UserGameCardBean
                    binding.confirm.setBackgroundResource(R.drawable.tp_default_button)
                    gameLikeViewModel.tripleGameCardSet(gameCardBean!!.id)
                }
            }
        }
        // Brings ViewUtil's setOnClickCallback extension into scope for the confirm button.
        with(ViewUtil) {
            binding.confirm.setOnClickCallback {
                if (gameCardBean == null) return@setOnClickCallback
                //区服信息为空直接更新接口, 不为空去下一页更新
                if (Util.isNullOrZero(gameCardBean?.existRegionList)) {
                    tripleUpdateGameCard()
                } else {
                    // The 0 fallback cannot apply here because the null guard above has already
                    // returned.
                    LoginInputGameLikeLevelActivity.start(this@LoginInputGameLikeActivity, loginInfo, gameCardBean?.id ?: 0)
                    Activities.get().finish(LoginInputGameLikeActivity::class.java)
                }
            }
        }
    }

    private fun tripleUpdateGameCard() {
        val dialog: LoadingDialog = LoadingDialog.Builder(this@LoginInputGameLikeActivity).create()
        dialog.show()
        // The dialog is dismissed in both callbacks, so a failed request leaves the screen usable
        // and confirm can be pressed again.
        getApi2().tripleUpdateGameCard(gameCardBean?.id ?: 0, 0, 0, 0,
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    dialog.dismiss()
                    // Must be set before the finish calls below so the finish() override keeps the
                    // new session instead of wiping it.
                    submitFinish = true
                    // Stores a copy of the converted login data as the current user before the
                    // user is bound for analytics and chat login.
                    AppUserController.set(
                        LoginDataBean.convert(loginInfo).copy()
                    )
                    //删除临时的三方登录信息
                    ThirdTempInfoHelper.clear()
                    DataRangerHelper.bindUser(loginInfo.id.toString())

                    RongIMManager2.login()

                    // A local broadcast, so only receivers inside this app learn that a login
                    // completed.
                    val intent = Intent("com.rendalia.tianmi.actionUserLogin")
                    LocalBroadcastManager.getInstance(App.getInstance())
                        .sendBroadcast(intent)

                    // Opens the home screen first, then closes this screen and the login-type
                    // screen behind it.
                    IndexV2Activity.startByLogin(this@LoginInputGameLikeActivity, loginInfo)
                    Activities.get().finish(LoginInputGameLikeActivity::class.java)
                    Activities.get().finish(LoginTypesActivity::class.java)
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    dialog.dismiss()
                }
            })
    }

    var submitFinish: Boolean = false
    /**
     * When the screen is left without a finished submit while LoginTypesActivity is still tracked,
     * the half-done login is undone by clearing the temporary third-party info and the current
     * user.
     */
    override fun finish() {
        super.finish()
        val activities = Activities.get()
        if (!submitFinish && activities.contains(LoginTypesActivity::class.java)) {
            ThirdTempInfoHelper.clear()
            AppUserController.set(null)
        }
    }

    companion object {
        private const val EXTRA_LOGIN_INFO = "loginInfo"

        /**
         * A null context does nothing; the bean defaults to null, which the lazy loginInfo cast
         * does not accept.
         */
        fun start(context: Context?, loginDataBean: LoginDataBean? = null) {
            if (context == null) return
            val intent = Intent(context, LoginInputGameLikeActivity::class.java)
            intent.putExtra(EXTRA_LOGIN_INFO, loginDataBean)
            context.startActivity(intent)
            Activities.get().finish(LoginInputGameLikeActivity::class.java)
        }
    }
}
