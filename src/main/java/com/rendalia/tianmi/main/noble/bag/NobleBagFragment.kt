/*
 * Shows the user's equipment items of one type in a grid and lets them toggle which item is in
 * use. The type comes from the fragment arguments set by start. onViewCreated asks NobleViewModel
 * for the items, shows the observed list in NobleBagAdapter, and shows the empty layout when there
 * are none. When the adapter reports a click, the fragment calls useEquipment or notUseEquipment
 * and stores a copy of the current user in AppUserController, with that item's URL field set to
 * the preview URL or cleared.
 */
package com.rendalia.tianmi.main.noble.bag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.noble.NobleBagContentBean
import com.rendalia.tianmi.databinding.NobleBagFragmentBinding
import com.rendalia.tianmi.main.noble.NobleViewModel
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util

class NobleBagFragment: PureBaseFragment() {

    private var innerBinding: NobleBagFragmentBinding? = null
    /**
     * Throws if read before onCreateView has assigned innerBinding.
     */
    private val binding: NobleBagFragmentBinding get() = innerBinding!!
    private val equipmentType by lazy {
        // Falls back to -1 only when arguments is null; a bundle missing the key yields getInt's
        // default instead.
        arguments?.getInt(EQUIPMENT_TYPE) ?: -1
    }
    private val nobleBagAdapter by lazy {
        NobleBagAdapter()
    }

    private val nobleViewModel by viewModels<NobleViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If a binding already exists, it is kept, so a recreated view returns the same root.
        innerBinding = innerBinding ?: NobleBagFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nobleViewModel.getMyEquipments(equipmentType)
        nobleViewModel.nobleBagContentBeanListLiveData.observe(viewLifecycleOwner) {
            // The empty layout stays visible when the list is null or empty.
            binding.emptyLayout.isGone = !it.isNullOrEmpty()
            nobleBagAdapter.set(it)
        }
        initView()

        initClick()
    }


    private fun initView() {
        nobleBagAdapter.equipmentType = equipmentType
        // Type 2 gets two columns; any other value, including -1, gets three.
        binding.recyclerView.layoutManager = if (equipmentType == 2) GridLayoutManager(context, 2) else GridLayoutManager(context, 3)
        binding.recyclerView.adapter = nobleBagAdapter
    }

    private fun initClick() {
        // useFlag 1 marks the item as in use, so clicking it unequips the item; any other useFlag
        // equips it.
        nobleBagAdapter.setListener { action, bean ->
            when (action) {
                "NOBLE_BAG_CAR" -> {
                    //坐驾
                    bean as NobleBagContentBean
                    if (bean.useFlag != 1) {
                        nobleViewModel.useEquipment(bean)
                        // The local user copy is updated straight after the request is issued,
                        // without waiting for its outcome.
                        AppUserController.set(Util.self().copy(carGiftUrl = bean.previewUrl))
                    } else {
                        nobleViewModel.notUseEquipment(bean)
                        AppUserController.set(Util.self().copy(carGiftUrl = ""))
                    }

                }
                "NOBLE_BAG_FRAME" -> {
                    //头像框
                    bean as NobleBagContentBean
                    if (bean.useFlag != 1) {
                        nobleViewModel.useEquipment(bean)
                        AppUserController.set(Util.self().copy(headframeUrl = bean.previewUrl))
                    } else {
                        AppUserController.set(Util.self().copy(headframeUrl = ""))
                        nobleViewModel.notUseEquipment(bean)
                    }

                }
                "NOBLE_BAG_ADMISSION" -> {
                    //进场动画
                    bean as NobleBagContentBean
                    if (bean.useFlag != 1) {
                        nobleViewModel.useEquipment(bean)
                        AppUserController.set(Util.self().copy(admissionUrl = bean.previewUrl))
                    } else {
                        nobleViewModel.notUseEquipment(bean)
                        AppUserController.set(Util.self().copy(admissionUrl = ""))
                    }

                }

                "NOBLE_BAG_BUBBLE" -> {
                    // 气泡
                    bean as NobleBagContentBean
                    if (bean.useFlag != 1) {
                        nobleViewModel.useEquipment(bean)
                        // Equipping also copies textColor, while unequipping clears only bubbleUrl
                        // and leaves bubbleTextColor as it was.
                        AppUserController.set(Util.self().copy(bubbleUrl = bean.previewUrl, bubbleTextColor = bean.textColor))
                    } else {
                        nobleViewModel.notUseEquipment(bean)
                        AppUserController.set(Util.self().copy(bubbleUrl = ""))
                    }
                }
            }

        }
    }


    companion object {
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"

        /**
         * Puts the type in arguments, where equipmentType reads it lazily on first access.
         */
        fun start(equipmentType: Int): NobleBagFragment {
            val nobleBagFragment = NobleBagFragment()
            val bundle = Bundle()
            bundle.putInt(EQUIPMENT_TYPE, equipmentType)
            nobleBagFragment.arguments = bundle
            return nobleBagFragment
        }

    }
}
