/*
 * A dialog-like screen started with the request url in an extra. Its window is centred, full width
 * and as tall as its content, and touching outside does not close it. Both buttons first save the
 * "不再提示" tick through GlobalGirlNoMoneyHelper under that url, then finish; the confirm button
 * opens ExchangeActivity before finishing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityGlobalGirlNoMoneyBinding
import com.rendalia.tianmi.main.wallet.ExchangeActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The centered tip of GlobalGirlNoMoneyHelper: the balance is too low; "去兑换" opens the exchange
 * of the earnings into 甜豆. A ticked "不再提示" is saved for the request path on either button.
 */
class GlobalGirlNoMoneyActivity : PureBaseActivity() {

    companion object {
        /**
         * The url may be null; the helper then stores the flag under the key for an empty path.
         */
        fun start(context: Context, url: String?) {
            context.startActivity(Intent(context, GlobalGirlNoMoneyActivity::class.java).putExtra("url", url))
        }
    }

    /**
     * Inflated the first time onCreate reads it, so it exists before setContentView.
     */
    private val binding by lazy { ActivityGlobalGirlNoMoneyBinding.inflate(LayoutInflater.from(this)) }

    /**
     * Read from the intent on first use, which is only when a button saves the tick.
     */
    private val url by lazy { intent.getStringExtra("url") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate so the window already exists; the width and height replace
        // only those two fields of its attributes.
        window.setGravity(Gravity.CENTER)
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setFinishOnTouchOutside(false)
        setContentView(binding.root)

        binding.title.text = "甜豆余额不足"
        binding.message.text = "你的甜豆余额不足，可以将收益兑换成甜豆后再试"
        binding.checkBox.text = "不再提示"
        binding.cancel.text = "取消"
        binding.confirm.text = "去兑换"

        binding.cancel.setOnClickCallback {
            saveNoRemind()
            finish()
        }
        binding.confirm.setOnClickCallback {
            saveNoRemind()
            ExchangeActivity.start(this, 0)
            finish()
        }
    }

    /**
     * Writes only when the box is ticked; nothing here clears a flag saved earlier.
     */
    private fun saveNoRemind() {
        if (binding.checkBox.isChecked) {
            GlobalGirlNoMoneyHelper.setNoRemind(url)
        }
    }
}
