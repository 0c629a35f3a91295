/*
 * Resets the app's call and room singletons to their idle states and runs the main looper once, so
 * a test can sign out or cancel the account whatever earlier tests in the JVM left.
 */
package com.rendalia.tianmi.testing

import android.os.Looper
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.triple.room.TpCenter
import org.robolectric.Shadows.shadowOf

/**
 * Ends the call, the live room and the voice room that an earlier test of the JVM may have left open in the
 * app's singletons (T1v1Controller, LiveController, TpCenter outlive a test). While one is open the app
 * refuses to sign out or cancel the account ("您正在通话中..." / "您正在房间内...").
 */
internal fun endCallsAndRooms() {
    // Only a busy live room is ended, using the KICK_OUT end type.
    if (LiveController.isBusy()) LiveController.endLive(LiveController.EndLiveType.KICK_OUT)
    // Quick matching is cleared on every call, not just when it is busy.
    T1v1QuickMatchController.onAppLogout()
    if (T1v1Controller.isBusy()) T1v1Controller.notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
    // A non-null status means a voice room state is left; it is replaced by none, stamped with the
    // current time.
    if (TpCenter.status.value != null) TpCenter.updateStatus(TpRoomStatusInfo.none(System.currentTimeMillis()))
    // Runs what the resets posted, so the singletons have settled before the caller goes on.
    shadowOf(Looper.getMainLooper()).idle()
}
