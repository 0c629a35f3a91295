/*
 * Shows the performance screen. It requests a list of performance groups from the API. Inside the
 * success callback it appends one MyYeJiLayout per group to the content container, and each layout
 * in turn adds a MyYeJiItemView for each of its entries. Until the request succeeds, only the
 * recoloured toolbar is visible.
 */
package com.rendalia.tianmi.main.personal.yeji

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.GirlYeJiInfo
import com.rendalia.tianmi.databinding.ActivityMyYeJiBinding
import com.rendalia.tianmi.tools.Util

/**
 * 女主播我的业绩
 */
class MyYeJiActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context turns start into a silent no-op instead of throwing.
            if (context == null) return
            context.startActivity(Intent(context, MyYeJiActivity::class.java))
        }
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, after the
     * layout inflater is available.
     */
    private val binding: ActivityMyYeJiBinding by lazy {
        ActivityMyYeJiBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.binding.bg.setBackgroundColor(Util.getColor("#FFE073"))

        api2.memberMyPerformanceV2(object : ApiRespListener<List<GirlYeJiInfo>>() {
            override fun onSuccess(t: List<GirlYeJiInfo>?) {
                // A null or empty result leaves the content area empty. Otherwise the layouts are
                // appended in the same order as the list.
                t?.forEach { data ->
                    val layout = MyYeJiLayout(this@MyYeJiActivity)
                    layout.set(data)
                    binding.content.addView(layout)
                }
            }
        })
    }
}
