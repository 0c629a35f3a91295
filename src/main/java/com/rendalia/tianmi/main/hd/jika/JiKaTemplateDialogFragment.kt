/*
 * Shows a dialog listing the gifts of one member's collection activity and lets the user send them
 * to that member. The member id comes from the fragment arguments. onViewCreated requests the
 * activity detail, and its success callback stores the detail, passes the gift list, style and
 * send flag to the adapter, fills the name and description, and applies the optional styling. The
 * details button stays inert until that detail has arrived. The adapter's "JiKaSend" action sends
 * one of the tapped gift to the same member.
 */
package com.rendalia.tianmi.main.hd.jika

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBean
import com.rendalia.tianmi.databinding.DialogFragmentJikaTemplateBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.GiftController

class JiKaTemplateDialogFragment() : PureBaseDialogFragment() {

    companion object {
        /**
         * Puts the member id under the same key that memberId reads back, so the id survives the
         * fragment being recreated from its arguments.
         */
        fun newInstance(memberId: Int): JiKaTemplateDialogFragment {
            return JiKaTemplateDialogFragment().apply {
                arguments = Bundle().also {
                    it.putInt("extra_memberId", memberId)
                }
            }
        }
    }

    private var innerBinding: DialogFragmentJikaTemplateBinding? = null
    /**
     * Non-null accessor for innerBinding; it throws if used before onCreateView has inflated the
     * layout.
     */
    private val binding get() = innerBinding!!

    private val jiKaTemplateAdapter by lazy { JiKaTemplateAdapter() }

    /**
     * Falls back to 0 when the fragment has no arguments, and is read only once because it is
     * lazy.
     */
    private val memberId: Int by lazy { this.arguments?.getInt("extra_memberId") ?: 0 }
    private var jiKaDetailBean: JiKaDetailBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call; later calls return the same root view from the kept
        // binding.
        if (innerBinding == null) {
            innerBinding = DialogFragmentJikaTemplateBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request goes out before initViews; its callback only touches the binding, inflated
        // in onCreateView, and the lazy adapter, so both exist whenever it runs.
        getWishesCollectionDetail(memberId)

        initViews()

        initClick()
    }

    private fun initViews() {
        // Lays the gifts out four per row.
        binding.activityGiftRecy.layoutManager = GridLayoutManager(context, 4)
        binding.activityGiftRecy.adapter = jiKaTemplateAdapter
    }

    private fun initClick() {
        // Does nothing until setJiKaDetail has stored a detail, because jiKaDetailBean starts as
        // null.
        ViewUtil.setOnClickCallback(binding.goDetails) { view ->
            jiKaDetailBean?.let {
                WebJSActivity.start(view.context, it.ruleUrl, it.activityName)
            }
        }

        jiKaTemplateAdapter.setListener { action, data ->
            when (action) {
                "JiKaSend" -> {
                    // Relies on the view holder passing its bound JiKaGiftBean; any other tag type
                    // throws ClassCastException here.
                    val jiKaGiftBean = data as JiKaDetailBean.JiKaGiftBean

                    // Only the first argument differs, 2 while T1v1Controller reports busy and 1
                    // otherwise; the member id, converted gift and count of 1 stay the same.
                    if (T1v1Controller.isBusy()) {
                        GiftController.requestSendGiftBy1v1OrPrivateChat(
                            2,
                            memberId,
                            GiftListBean.fromJiKaGiftBean(jiKaGiftBean),
                            1
                        )
                    } else {
                        GiftController.requestSendGiftBy1v1OrPrivateChat(
                            1,
                            memberId,
                            GiftListBean.fromJiKaGiftBean(jiKaGiftBean),
                            1
                        )
                    }
                }
            }
        }
    }

    private fun getWishesCollectionDetail(memberId: Int) {
        // Only success is handled, so on failure the grid stays empty and the details button keeps
        // doing nothing.
        getApi2().getWishesCollectionDetail(memberId, object : ApiRespListener<JiKaDetailBean>() {
            override fun onSuccess(respData: JiKaDetailBean) {
                setJiKaDetail(respData)
            }
        })
    }

    private fun setJiKaDetail(bean: JiKaDetailBean) {
        jiKaDetailBean = bean
        jiKaTemplateAdapter.set(bean.giftDetailDtos)
        // The adapter gets the gifts first and then the style and flag that each cell needs to
        // bind.
        jiKaTemplateAdapter.setOtherData(bean.styleinfo, bean.canSendFlag)

        binding.activityName.text = bean.activityName
        binding.activityDesc.text = bean.activityDesc

        setStyleInfo(bean.styleinfo)
    }
    
    private fun setStyleInfo(styleInfoBean: JiKaDetailBean.StyleInfoBean?) {
        // Each style value is applied only when it is both non-null and non-empty; otherwise the
        // view keeps its layout default.
        styleInfoBean?.let { info ->
            info.activityBaseBgImage?.let { url ->
                if (url.isNotEmpty()) {
                    NinePatchImageLoader.displayNinePatchBackground(url, binding.constraint)
                }
            }

            info.activityTextColor?.let { color ->
                if (color.isNotEmpty()) {
                    binding.activityName.setTextColor(Util.getColor(color))
                }
            }

            info.activityDescTextColor?.let { color ->
                if (color.isNotEmpty()) {
                    binding.activityDesc.setTextColor(Util.getColor(color))
                }
            }

            info.goDetailsImage?.let { url ->
                if (url.isNotEmpty()) {
                    ViewUtil.load(binding.goDetails, url)
                }
            }
        }
    }
}
