/*
 * Handles the start check of the guess-number game. Success plays one round in a GamePlayDialog,
 * failure shows the tip, and the view's done callback closes the dialog.
 */
package com.rendalia.tianmi.main.game

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.main.game.number.NumberView

/**
 * Game type 4 (guess the number): plays one round over the current screen; the view reports
 * its result and the dialog closes when the round is over.
 */
class GameIsCoolingListener4(private val dialog: GameMainDialog) : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        val view = NumberView(dialog.context)
        val playDialog = GamePlayDialog(dialog.context, view)
        // The dialog is shown before the view gets its source, so the round starts in a visible
        // dialog.
        playDialog.show()
        view.setSourceType(dialog.sourceType, dialog.targetId) {
            // Checking isShowing keeps the dialog from being dismissed twice if the round ends
            // after it has already closed.
            if (playDialog.isShowing) playDialog.dismiss()
        }
    }

    override fun onFailure(e: Throwable) {
        GameIsCoolingTip.show(e)
    }
}
