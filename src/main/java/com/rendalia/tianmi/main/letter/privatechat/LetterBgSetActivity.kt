/*
 * Shows a three-column grid of letter backgrounds fetched from the server, marks one as checked,
 * and saves the user's pick. The list request in onCreate fills LetterBgAdapter, which pre-checks
 * the flagged item or else the first. Taps travel from LetterBgItemViewHolder through the
 * adapter's callback to the listener in initClick, which stores the item in checkedInfo. The
 * complete button then sends that item's bgId, broadcasts its bgUrl locally, and closes the
 * screen.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.chatup.ChatUpBgBean
import com.rendalia.tianmi.databinding.ActivityLetterBgSetBinding
import com.rendalia.tianmi.databinding.LetterBgItemBinding
import com.rendalia.tianmi.main.vips.girlvip.GirlVipInVisibleSetDialog
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LetterBgSetActivity : PureBaseActivity() {
    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?: return
            context.startActivity(Intent(context, LetterBgSetActivity::class.java))
        }
    }

    private val binding by lazy { ActivityLetterBgSetBinding.inflate(layoutInflater) }
    private val letterBgAdapter by lazy { LetterBgAdapter() }
    /**
     * Set only by a user tap, not by the pre-check after loading, so the complete button does
     * nothing until the user picks an item.
     */
    private var checkedInfo: ChatUpBgBean? = null
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(this).create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends an analytics event with the user's id and gender each time the screen is created.
        DataRangerHelper.analytics("clickGoLetterBg", hashMapOf("id" to Util.self().id.toString(), "gender" to Util.self().gender.toString()))
        setContentView(binding.root)
        initViews()
        initClick()
        // The adapter is attached before the request, so the list shows as soon as onSuccess fills
        // it.
        getLetterBackgroundList()
    }

    private fun initViews() {
        binding.photoRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.photoRecyclerView.adapter = letterBgAdapter
    }

    private fun initClick() {
        binding.backButton.setOnClickCallback {
            onBackPressed()
        }
        binding.completeButton.setOnClickCallback {
            checkedInfo?.apply {
                setChatChangeLetterBg(this)
            }
        }

        // The holder sends an operation name with the tapped item; only "changeLetterBg" is
        // handled, and any other name is ignored.
        letterBgAdapter.setListener { op,data->
            when(op){
                "changeLetterBg"->{
                    // only VIP levels above 2 may pick a background, others are shown the VIP dialog
                    if (Util.self().vipFlag>2){
                        // data is the item view's tag, which bind sets to the item's ChatUpBgBean.
                        checkedInfo=data as ChatUpBgBean
                        // Moves the check mark to the tapped item, and every other item is
                        // unchecked.
                        letterBgAdapter.setBgChecked(checkedInfo!!)
                        binding.completeButton.isEnabled = true
                    }else{
                        val dialog = GirlVipInVisibleSetDialog(this,"letterBg")
                        dialog.show()
                    }
                }
            }
        }
    }

    private fun getLetterBackgroundList(){
        getApi2().getLetterBackgroundList(object :ApiRespListener<List<ChatUpBgBean>>(){
            override fun onSuccess(t: List<ChatUpBgBean>) {
                // A flagged item is preferred, else the first one; an empty list leaves nothing
                // checked.
                val selectedItem = t.firstOrNull { it.bgChecked == 1 } ?: t.firstOrNull()
                // The list is replaced before checking, so setBgChecked flags items of the new
                // list.
                letterBgAdapter.set(t)
                selectedItem?.let { letterBgAdapter.setBgChecked(it) }
            }
            // On failure the base handling runs and the grid stays as it was.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }
        })
    }

    private fun setChatChangeLetterBg(data: ChatUpBgBean){
        loadingDialog.show()
        // Only the bgId is sent; the bgUrl is kept for the broadcast after success.
        getApi2(this).setChatChangeLetterBg(data.bgId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                // Local receivers in the app learn the new background URL only after the server
                // has accepted it.
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                    Intent("com.rendalia.tianmi.actionUserLetterBgChange")
                        .putExtra("bgUrl", data.bgUrl))

                loadingDialog.dismiss()
                onBackPressed()
            }

            // On failure the screen stays open with the same pick, so the complete button can send
            // it again.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Keeps its own copy of the list and changes bgChecked on those items in place.
     */
    private inner class LetterBgAdapter : BaseAdapter() {
        private val dataList = mutableListOf<ChatUpBgBean>()
        fun set(sourceList: List<ChatUpBgBean>?) {
            // A null list is ignored and the current items stay.
            sourceList ?: return
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        /**
         * Items equal to data get 1 and all others 0; with three items and the second picked, the
         * flags become 0, 1, 0. If data is not in the list, every item ends up unchecked.
         */
        fun setBgChecked(data:ChatUpBgBean){
            dataList.forEach {
                if (it==data) it.bgChecked=1 else it.bgChecked=0
            }
           notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Each holder gets the adapter's callback, so a tap reaches the listener set in
            // initClick.
            return LetterBgItemViewHolder(parent, callback)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is LetterBgItemViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun getItemCount(): Int = dataList.size
    }

    inner class LetterBgItemViewHolder(
        parent: ViewGroup,
        val callback: (op: String, data: Any?) -> Unit,
        private val viewBinding: LetterBgItemBinding = LetterBgItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
    ) : ViewHolder(viewBinding.root) {

        /**
         * Corners are rounded with an 8 dp radius and no margin.
         */
        private val transformRounded8 = RoundedCornersTransformation(Util.dpToPx(8), 0)

        init {
            // The tag is read when the tap happens, so a recycled holder reports the item it shows
            // now.
            viewBinding.letterBgImage.setOnClickCallback {
                callback("changeLetterBg", itemView.tag)
            }
        }

        fun bind(data: ChatUpBgBean) {
            itemView.tag = data
            // Loads a 106 by 144 dp thumbnail with the rounded corners.
            viewBinding.letterBgImage.loadThumbnails(
                data.bgUrl,
                Util.dpToPx(106),
                Util.dpToPx(144),
                0,
                0,
                null,
                null,
                transformRounded8,
                null)
            // The check icon follows bgChecked, so each setBgChecked call is redrawn after
            // notifyDataSetChanged.
            viewBinding.letterCheckBox.setBackgroundResource(if (data.bgChecked==1) R.mipmap.chatup_checked else R.mipmap.chatup_normal)
        }
    }
}
