/*
 * Shows a bottom-anchored, transparent, undimmed dialog that lists games in a four-column grid and
 * sends a tap on a game to the matching game screen. Showing the dialog asks GameController to
 * load the list for sourceType and subscribes to GameController.gameMainBeanLiveData. Every
 * emission replaces the adapter's items and registers the click listener again. A tap branches on
 * gameType: types 1 to 4 first call getGameIsCooling, 5 opens the mining fragment directly, and 6
 * opens a letter dialog with the item's gift. Dismissing removes the LiveData observer, so show
 * and dismiss stay paired.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.game.GameMainBean
import com.rendalia.tianmi.databinding.GameMainDialogBinding
import com.rendalia.tianmi.main.game.mining.GameMiningDialogFragment
import com.rendalia.tianmi.main.game.zp.GameZPDialogFragment
import com.rendalia.tianmi.main.letter.LetterCallBoyDialog
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity

/**
 * sourceType goes to the games list request and the wheel fragment; targetId goes to the wheel
 * fragment and the letter dialog.
 */
class GameMainDialog(context: Context, internal val sourceType: Int, internal val targetId: Int) : AppCompatDialog(context, 0) {

    val binding = GameMainDialogBinding.inflate(LayoutInflater.from(context))

    private val adapter: GameMainAdapter by lazy {
        GameMainAdapter()
    }

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        // Four cells per row; reading adapter here is what first builds the lazy GameMainAdapter.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter

    }

    /**
     * Runs on each list emission and calls initClick each time, so the adapter's listener is
     * replaced on every update rather than set once.
     */
    private val gameMainBeanLiveDataObserver = Observer<List<GameMainBean>> {
        adapter.set(it)
        initClick()
    }

    private fun setWindowAttributes() {
        with(window) {
            if (this == null) return
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            // The attributes object is edited and then assigned back, so the window applies the
            // full-width, content-height size.
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT

            }.let {
                attributes = it
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            setDimAmount(0f)
        }
    }

    override fun show() {
        super.show()
        // The request is sent before observing. observeForever is not tied to any lifecycle, which
        // is why dismiss must remove this observer.
        GameController.gamesList(sourceType)
        GameController.gameMainBeanLiveData.observeForever(gameMainBeanLiveDataObserver)

    }


    private fun initClick() {
        adapter.setListener { type, data ->
            when (type) {
                "GAME_MAIN_ITEM_CLICK" -> {
                    //1转盘、5挖矿
                    when ((data as GameMainBean).gameType) {
                        1 -> {

                            // The wheel fragment opens only from onSuccess, in the activity found
                            // from the binding's root view. The dialog is dismissed right after
                            // the request is sent, without waiting for the reply.
                            getApi2().getGameIsCooling(
                                (data).gameType
                            ,object : ApiRespListener<Any>() {
                                    override fun onSuccess(data: Any?) {

                                        GameZPDialogFragment.newInstance(sourceType, targetId)
                                            .show(
                                                binding.root.getFragmentActivity()?.supportFragmentManager
                                            )
                                    }

                                }
                            )
                            dismiss()
                        }
                        2 -> {
                            // Types 2 to 4 pass the reply to separate listener classes that
                            // receive this dialog instance.
                            getApi2().getGameIsCooling(
                                (data).gameType,
                                GameIsCoolingListener2(this@GameMainDialog)
                            )
                            dismiss()
                        }
                        3 -> {
                            getApi2().getGameIsCooling(
                                (data).gameType,
                                GameIsCoolingListener3(this@GameMainDialog)
                            )
                            dismiss()
                        }
                        4 -> {
                            getApi2().getGameIsCooling(
                                data.gameType,
                                GameIsCoolingListener4(this@GameMainDialog))
                            dismiss()
                        }
                        5 -> {
                            // Mining skips the cooling check and opens on the top activity that
                            // Activities tracks.
                            GameMiningDialogFragment.newInstance().show(Activities.get().top?.supportFragmentManager)
                            dismiss()
                        }
                        6 -> {

                            // A null gift returns from the listener before dismiss, so the dialog
                            // stays open in that case.
                            LetterCallBoyDialog(context, targetId, (data as GameMainBean).gift ?: return@setListener).show()
                            dismiss()

                        }
                    }

                }
            }
        }
    }

    override fun dismiss() {
        // The observer is detached before closing, so later list updates no longer reach this
        // dialog's adapter.
        GameController.gameMainBeanLiveData.removeObserver(gameMainBeanLiveDataObserver)
        super.dismiss()
    }

}
