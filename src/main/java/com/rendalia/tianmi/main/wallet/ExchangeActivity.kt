/*
 * Lets the user trade a balance for diamonds. onCreate wires the screen, observes
 * AppUserController.userBalance and requests both the balance and the product list, which fills a
 * three-column grid. The exchange button sends the selected product with the type and withdrawType
 * 3. A success refreshes the balance, which the observer redraws. Constants.isXHX picks the
 * endpoint pair for both the list and the exchange.
 */
package com.rendalia.tianmi.main.wallet

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.wallet.ExchangeListBean
import com.rendalia.tianmi.bean.wallet.ExchangeProductBean
import com.rendalia.tianmi.databinding.ActivityExchangeV2Binding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * Exchanges the withdrawable balance (charm for type 0, gift income for type 1) for diamonds.
 * The triple flavour uses its own product list and exchange endpoints.
 */
class ExchangeActivity : PureBaseActivity() {

    companion object {
        /**
         * The type extra picks the balance: 1 shows giftBalance, any other value shows
         * goldBalance.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ExchangeActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityExchangeV2Binding.inflate(LayoutInflater.from(this)) }
    /**
     * A missing extra reads as 0.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    private val products = arrayListOf<ExchangeProductBean>()
    /**
     * Index into products; -1 means nothing is selected, and then exchange does nothing.
     */
    private var selected = -1
    /**
     * Not cancelable, so the screen stays blocked until the exchange reply dismisses it.
     */
    private val loadingDialog by lazy { LoadingDialog.Builder(this).setCancelable(false).create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickCallback { onBackPressed() }
        binding.detailButton.setOnClickCallback { WalletDetailsActivity.to(this) }
        binding.productListView.layoutManager = GridLayoutManager(this, 3)
        binding.productListView.adapter = ProductAdapter()
        binding.exchangeButton.setOnClickCallback { exchange() }
        AppUserController.userBalance.observe(this) {
            // Runs on every balance update, including the one requested after a successful
            // exchange.
            binding.charm.text = FormatCoinsUtil.format3Num(if (type == 1) it.giftBalance else it.goldBalance)
        }
        AppUserController.requestBalance()
        requestProducts()
    }

    private fun requestProducts() {
        val listener = object : ApiRespListener<ExchangeListBean>() {
            override fun onSuccess(t: ExchangeListBean) {
                binding.exchangeScale.text = t.exchangeScale.orEmpty()
                products.clear()
                products.addAll(t.productList.orEmpty())
                // Every load resets the selection to the first product, or to none when the list
                // is empty.
                selected = if (products.isEmpty()) -1 else 0
                binding.productListView.adapter?.notifyDataSetChanged()
            }
        }
        if (Constants.isXHX()) {
            getApi2(this).chargeExchangeProductListTripe(listener)
        } else {
            getApi2(this).chargeExchangeProductList(listener)
        }
    }

    private fun exchange() {
        // Returns before the dialog is shown when nothing is selected or the index is out of
        // range.
        val product = products.getOrNull(selected) ?: return
        loadingDialog.show()
        val listener = object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.tryCatchInvoke { loadingDialog.dismiss() }
                Util.showToast("兑换成功")
                // The new balance reaches the screen through the userBalance observer in onCreate.
                AppUserController.requestBalance()
            }

            override fun onFailure(e: Throwable) {
                Util.tryCatchInvoke { loadingDialog.dismiss() }
                // Shows the fixed failure text when the error is not a ServerException or carries
                // no tip.
                Util.showToast((e as? ServerException)?.respTip ?: "兑换失败")
            }
        }
        // withdrawType 3 marks an exchange to diamonds rather than a cash withdraw.
        if (Constants.isXHX()) {
            getApi2(this).chargeExchangeDiamondTripe(product.id, type, 3, listener)
        } else {
            getApi2(this).chargeExchangeDiamond(product.id, type, 3, listener)
        }
    }

    private inner class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                // Each cell is a bare TextView, 72dp high, filling its grid column.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(72))
                gravity = Gravity.CENTER
                textSize = 14f
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = products[position]
            val view = holder.itemView as TextView
            view.text = "${product.diamondNum}钻石\n${product.price}"
            // Bold type and isSelected both mark the chosen product.
            view.typeface = if (position == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            view.isSelected = position == selected
            view.setOnClickCallback {
                val old = selected
                // Reads the holder's position at click time instead of the bound position, so a
                // moved row still selects itself.
                selected = holder.bindingAdapterPosition
                // Rebinds both the old and the new cell, so only the new one stays bold.
                notifyItemChanged(old)
                notifyItemChanged(selected)
            }
        }
    }
}
