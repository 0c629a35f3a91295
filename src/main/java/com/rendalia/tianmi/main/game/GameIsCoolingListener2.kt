/*
 * Handles the start check of the egg game: success opens the egg screen, and failure shows why
 * through GameIsCoolingTip.
 */
package com.rendalia.tianmi.main.game

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.main.game.egg.EggActivity

/**
 * Game type 2 (smash eggs): opens the egg screen once the server says the game is not cooling
 * down; otherwise the server's tip is shown by the default failure handling.
 */
class GameIsCoolingListener2(private val dialog: GameMainDialog) : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        // The screen gets the dialog's source type and target id, so it plays for the same place
        // the list was opened from.
        EggActivity.start(dialog.context, dialog.sourceType, dialog.targetId)
    }

    override fun onFailure(e: Throwable) {
        GameIsCoolingTip.show(e)
    }
}
