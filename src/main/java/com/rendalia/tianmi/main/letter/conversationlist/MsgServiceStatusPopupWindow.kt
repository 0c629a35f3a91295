/*
 * Popup that shows the IM connection state and offers a reconnect button. The status listener is
 * registered in showAsDropDown(anchor) and removed in the dismiss listener, so the label follows
 * the connection only while the popup is open. Reconnect logs out, logs in again and closes the
 * popup, which also unregisters the listener.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.PopupwindowMsgServiceStatusBinding
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus

class MsgServiceStatusPopupWindow(context: Context) : PopupWindow(context, null, 0) {

    private val binding = PopupwindowMsgServiceStatusBinding.inflate(LayoutInflater.from(context))
    /**
     * CONNECTED shows green text and CONNECTING shows the fixed color below; every other status
     * shows not_connected in red.
     */
    private val connectionStatusChangedListener: (ConnectionStatus) -> Unit = {
        when (it) {
            ConnectionStatus.CONNECTED -> {
                binding.connectionStatus.setText(R.string.connected)
                binding.connectionStatus.setTextColor(Color.GREEN)
            }
            ConnectionStatus.CONNECTING -> {
                binding.connectionStatus.setText(R.string.connecting)
                binding.connectionStatus.setTextColor(-0x5600)
            }
            else -> {
                binding.connectionStatus.setText(R.string.not_connected)
                binding.connectionStatus.setTextColor(Color.RED)
            }
        }
    }

    init {
        contentView = binding.root
        // With a background set and focusable plus outside-touchable enabled, a touch outside or a
        // back press dismisses the popup and runs the unregister below.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true

        binding.reconnectButton.setOnClickListener {
            RongIMManager2.logout()
            RongIMManager2.login()
            dismiss()
        }

        setOnDismissListener {
            RongIMManager2.unRegisterConnectionStatusChangedListener(connectionStatusChangedListener)
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // Registered on every show and paired with the removal on dismiss, so repeated shows do
        // not stack listeners.
        RongIMManager2.registerConnectionStatusChangedListener(connectionStatusChangedListener)
        super.showAsDropDown(anchor)
    }
}
