/*
 * Shows a panel that cycles through a fetched list of text entries, one every five seconds, and
 * fetches a new list once the current one runs out. getGlamourStarTodayTotal loads the list, and
 * setGlamourStarWindowBean takes its first entry, shows it and schedules a handler message whose
 * callback calls setGlamourStarWindowBean again, forming the loop. A local broadcast re-runs the
 * fetch unless the close button was tapped, and detaching unregisters that receiver and drops the
 * pending message.
 */
package com.rendalia.tianmi.main.task.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.glamourstar.GlamourStarWindowBean
import com.rendalia.tianmi.databinding.WindowGlamourStartBinding
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class GlamourStarWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding: WindowGlamourStartBinding =
        WindowGlamourStartBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Entries are taken from the front, and each successful fetch replaces the whole list, so any
     * entries not yet shown are dropped.
     */
    private var glamourStarWindowBeanQueue = ArrayList<GlamourStarWindowBean>()
    private val viewHandlerWhat = 1009
    /**
     * Only the close button sets this, and nothing resets it, so broadcasts never refresh this
     * view again; init() can still show the panel.
     */
    private var closedByUser = false

    // 定时轮播下一条数据
    val viewHandler = Handler(Looper.getMainLooper()) { message ->
        message.target.removeMessages(message.what)
        setGlamourStarWindowBean(glamourStarWindowBeanQueue)
        true
    }

    init {
        with(ViewUtil) {
            binding.closeView.setOnClickCallback {
                closedByUser = true
                visibility = View.GONE
                viewHandler.removeMessages(viewHandlerWhat)
            }
            binding.contentView.setOnClickCallback { }
        }
        // Stays hidden until init() passes its checks or a fetch returns entries.
        visibility = View.GONE
    }

    fun init() {
        // The panel shows only when the config flag is on, gender is 2 and anchorLevel is at least
        // 14; a null level counts as 0.
        if (AppConfigs.get().glamourStartTaskEnable && Util.self().gender == 2 && (Util.self().anchorLevel ?: 0) >= 14) {
            visibility = View.VISIBLE
            getGlamourStarTodayTotal()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * 拉取今日魅力之星数据并开始轮播
     */
    internal fun getGlamourStarTodayTotal() {
        api2.getGlamourStarTodayTotal(object : ApiRespListener<List<GlamourStarWindowBean>?>() {
            override fun onSuccess(t: List<GlamourStarWindowBean>?) {
                // A null or empty result hides the panel and schedules nothing, so rotation stops
                // until init() or a broadcast fetches again.
                visibility = if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!t.isNullOrEmpty()) {
                    glamourStarWindowBeanQueue = t as ArrayList<GlamourStarWindowBean>
                    setGlamourStarWindowBean(glamourStarWindowBeanQueue)
                }
            }

            override fun onFailure(e: Throwable) {
                visibility = View.GONE
            }
        })
    }


    private fun setGlamourStarWindowBean(dataList: ArrayList<GlamourStarWindowBean>) {
        // An empty queue starts a new fetch instead of showing an entry; for example, with three
        // entries, the fourth tick at 15 seconds fetches again.
        if (Util.isNullOrZero(dataList.size)) {
            getGlamourStarTodayTotal()
        } else {
            val bean = dataList.removeAt(0)
            binding.itemText.text =
                HtmlCompat.fromHtml(bean.itemList?.joinToString("<br/>") ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            viewHandler.sendEmptyMessageDelayed(viewHandlerWhat, 5 * 1000L)
        }
    }

    /**
     * Lazy creation gives one instance, so the receiver that is registered is the same one that is
     * unregistered.
     */
    private val resultReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (!closedByUser && AppConfigs.get().glamourStartTaskEnable && Util.self().gender == 2 && (Util.self().anchorLevel ?: 0) >= 14) {
                    getGlamourStarTodayTotal()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(
            resultReceiver, IntentFilter("com.rendalia.tianmi.newTaskMessageRefresh")
        )
    }

    override fun onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
        // Stops the rotation so no tick runs after detach.
        viewHandler.removeMessages(viewHandlerWhat)
        super.onDetachedFromWindow()
    }
}
