/*
 * Shows the available covers in a three-column grid, lets the user pick one and submits that
 * choice to the server. The adapter reports taps through its listener, and the activity then makes
 * the tapped cover the only checked one, remembers it in currentBean and refreshes the submit
 * button from adapter.canSubmit(). Submitting sends the remembered cover and closes the screen
 * once the request succeeds. In onCreate the click handlers are installed before the cover list is
 * requested.
 */
package com.rendalia.tianmi.main.chatup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.chatup.ChatUpCoverBean
import com.rendalia.tianmi.databinding.ChatUpCoverListLayoutBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class ChatUpCoverListActivity : PureBaseActivity() {

    private val binding by lazy {
        ChatUpCoverListLayoutBinding.inflate(LayoutInflater.from(this))
    }

    private val adapter by lazy {
        ChatUpCoverListAdapter()
    }

    /**
     * Stays null until the first tap, so pressing submit before any choice does nothing.
     */
    var currentBean:ChatUpCoverBean?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initClick()
        coverList()
    }

    private fun initViews() {
        // Three covers per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Fetches the covers behind a loading dialog, dismissed whether the request succeeds or fails.
     */
    private fun coverList() {
        val loadingDialog = LoadingDialog.Builder(this).create()
        loadingDialog.show()
        getApi2(this).coverList(object : ApiRespListener<List<ChatUpCoverBean>>() {
            override fun onSuccess(t: List<ChatUpCoverBean>) {
                loadingDialog.dismiss()
                adapter.set(t)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * The shown listener calls callback only from onSuccess, so a failed request leaves the screen
     * open without calling it.
     */
    private fun chatUpCoverSet(data: ChatUpCoverBean, callback: (Boolean?) -> Unit) {
        // Cover url, width and height joined by '#'
        val cover = data.coverUrl + "#" + data.width + "#" + data.height
        // Example: coverUrl "a.png" with width 300 and height 400 is sent as "a.png#300#400".
        getApi2(this).chatUpCoverSet(cover, data.coverType, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                callback(true)
            }
        })
    }

    fun initClick() {
        adapter.setListener { action, data ->
            if (action == CLICK_COVER_SET) {
                // The listener passes untyped data, so this cast relies on the adapter sending a
                // ChatUpCoverBean with CLICK_COVER_SET.
                val chatInfo = data as ChatUpCoverBean
                adapter.setCover(chatInfo)
                currentBean = chatInfo
                updateCommitButtonStatus()
            }
        }

        binding.ivBack.setOnClickCallback {
            onBackPressed()
        }

        // coverList has not run yet, so the list is empty here and the button starts disabled.
        binding.submitButton.isEnabled = adapter.canSubmit()

        binding.submitButton.setOnClickCallback {
            currentBean?.let {
                chatUpCoverSet(it) { success ->
                    if (success == true) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The background, enabled state and text colour all follow canSubmit, which is true once any
     * cover is checked.
     */
    private fun updateCommitButtonStatus() {
        if (adapter.canSubmit()) {
            binding.submitButton.background = Util.getDrawable(R.drawable.shape_ff5475_5)
        } else {
            binding.submitButton.background = Util.getDrawable(R.drawable.shape_d9d9d9_5)
        }
        binding.submitButton.isEnabled = adapter.canSubmit()
        binding.submitButton.setTextColor(Color.parseColor(if (binding.submitButton.isEnabled) "#ffffff" else "#FFABABAB"))
    }

    companion object {
        const val CLICK_COVER_SET = "CLICK_COVER_SET"
        fun start(context: Context) {
            context.startActivity(Intent(context, ChatUpCoverListActivity::class.java))
        }


    }
}
