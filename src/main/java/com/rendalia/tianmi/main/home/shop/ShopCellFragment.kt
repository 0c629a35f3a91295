/*
 * Shows a three-column grid of shop equipment for one category, loading it from the API when the
 * view is created and on each pull-to-refresh. newInstance stores the category in the arguments,
 * the lazy type reads it, and requestDispatch passes it to equipmentApiGetEquipmentShop. The
 * result goes to ShopAdapter, which replaces its contents, and the empty view is shown or hidden.
 * Each cell keeps its EquipmentInfo in itemView.tag, so its click listener opens the buy dialog
 * for whatever item the cell currently shows. The view binding exists only between onCreateView
 * and onDestroyView, which detaches the adapter and its observer.
 */
package com.rendalia.tianmi.main.home.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.EquipmentInfo
import com.rendalia.tianmi.databinding.FragmentShopListBinding
import com.rendalia.tianmi.databinding.ItemShopProductBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class ShopCellFragment : PureBaseFragment() {

    companion object {
        private const val EXTRA_TYPE = "type"

        const val TYPE_TXK = 1
        const val TYPE_QIPAO = 3
        const val TYPE_DAOJU = 5

        /**
         * Create the fragment through this method, because type reads arguments with !! and throws
         * if the fragment has no arguments.
         */
        fun newInstance(type: Int): ShopCellFragment {
            val fragment = ShopCellFragment()
            val args = Bundle()
            args.putInt(EXTRA_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    inner class ShopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val dataList = mutableListOf<EquipmentInfo>()

        /**
         * Replaces the whole list rather than merging into it, and notifyDataSetChanged rebinds
         * every visible cell.
         */
        fun set(sourceList: List<EquipmentInfo>) {
            this.dataList.clear()
            this.dataList.addAll(sourceList)
            this.notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Only ItemViewHolder is ever created, so this check always passes here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                holder.bind(dataList[position])
            }
        }
    }

    inner class ItemViewHolder(
        parent: ViewGroup,
        val binding: ItemShopProductBinding = ItemShopProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder, not on every bind, so it reads the current item
         * from the tag. A holder that was never bound, or an item with a null equipmentId, does
         * nothing when clicked.
         */
        init {
            binding.item.setOnClickCallback {
                val equipmentId = (itemView.tag as? EquipmentInfo)?.equipmentId
                if (equipmentId != null) {
                    // childFragmentManager belongs to the enclosing fragment, which this inner
                    // class can reach.
                    ShopBuyDialogFragment.newInstance(equipmentId).show(childFragmentManager)
                }
            }
        }

        fun bind(data: EquipmentInfo) {
            itemView.tag = data

            binding.image1.loadThumbnails(data.imgUrl, Util.dpToPx(75))
            binding.text2.text = data.equipmentName
            binding.text3.text = data.equipmentBasePrice

        }
    }

    /**
     * Evaluated on first use, which is the first request.
     */
    private val type: Int by lazy {
        arguments!!.getInt(EXTRA_TYPE)
    }

    private var innerBinding: FragmentShopListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = innerBinding!!

    private val adapter: ShopAdapter by lazy { ShopAdapter() }
    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses a binding that is still set instead of inflating again.
        innerBinding = innerBinding ?: FragmentShopListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the response.
            binding.refreshLayout.isRefreshing = false
            requestDispatch()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        // With no animator, the full-list refresh redraws without item animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        // The adapter is lazy and outlives the view, so this observer is unregistered in
        // onDestroyView; otherwise the adapter would keep the old RecyclerView.
        adapter.registerAdapterDataObserver(viewDataAdapterObserver!!)

        requestDispatch()
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding still exists, before innerBinding is cleared.
        binding.recyclerView.adapter = null
        viewDataAdapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
        super.onDestroyView()
    }

    private fun requestDispatch() {
        // Only onSuccess is overridden here, so only a successful response updates the grid and
        // the empty view.
        getApi2(this).equipmentApiGetEquipmentShop(type, object : ApiRespListener<List<EquipmentInfo>>() {
            override fun onSuccess(t: List<EquipmentInfo>) {
                adapter.set(t)
                binding.empty.visibility = if (t.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

}
