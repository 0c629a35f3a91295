/*
 * Holds the noble screens' server data in LiveData and fills it through api2 calls, each of which
 * writes its result into one field on success. Level details, privileges, bag categories and the
 * items of one category load separately, so callers must start each load and observe the matching
 * field. Wearing or removing an item edits the loaded item list locally once the server confirms,
 * so getMyEquipments must have loaded that list first or the update leaves it null.
 */
package com.rendalia.tianmi.main.noble

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.adapters.Collections.replaceIf
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.lifecycle.LiveMutableLiveData
import com.rendalia.tianmi.bean.noble.NobleBagBean
import com.rendalia.tianmi.bean.noble.NobleBagContentBean
import com.rendalia.tianmi.bean.noble.NobleBagDetailsBean
import com.rendalia.tianmi.bean.noble.NobleDetailsBean
import com.rendalia.tianmi.bean.noble.NoblePrivilegeBean

class NobleViewModel : ViewModel() {
    val nobleLevelBeanLiveData: LiveMutableLiveData<NobleDetailsBean?> =
        LiveMutableLiveData()

    val noblePrivilegeBeanLiveData: LiveMutableLiveData<NoblePrivilegeBean?> = LiveMutableLiveData(
    )
    val nobleBagBeanListLiveData: LiveMutableLiveData<List<NobleBagBean>?> =  LiveMutableLiveData()
    /**
     * Plain MutableLiveData, rewritten both by loading and by the wear and remove calls.
     */
    val nobleBagContentBeanListLiveData: MutableLiveData<List<NobleBagContentBean>?> = MutableLiveData()

    fun nobleInfo(){
        api2.nobleInfo(object : ApiRespListener<NobleDetailsBean?>(){
            override fun onSuccess(t: NobleDetailsBean?) {
                nobleLevelBeanLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }
        })
    }

    fun privilegeList(nobleLevel: Int){
        api2.privilegeList(nobleLevel, object : ApiRespListener<NoblePrivilegeBean?>(){
            override fun onSuccess(t: NoblePrivilegeBean?) {
                noblePrivilegeBeanLiveData.value = t
            }
        })
    }

    fun equipmentApiTitleList(){
        api2.equipmentApiTitleList(object : ApiRespListener<List<NobleBagBean>>(){
            override fun onSuccess(t: List<NobleBagBean>) {
                nobleBagBeanListLiveData.value = t
            }
        })
    }

    fun getMyEquipments(equipmentType: Int){
        api2.getMyEquipments(1, 20, equipmentType, 0, object : ApiRespListener<NobleBagDetailsBean>(){
            override fun onSuccess(t: NobleBagDetailsBean) {
                // A missing content list becomes an empty list, so after a successful load
                // observers never get null here.
                nobleBagContentBeanListLiveData.value = t.content ?: emptyList()
            }
        })
    }

    fun useEquipment(data: NobleBagContentBean){
        // A null equipmentId is sent as 0.
        api2.useEquipment(data.equipmentId ?: 0, object : ApiRespListener<Any?>(){
            override fun onSuccess(t: Any?) {
                // The lambda copies each item with useFlag 1 where equipmentId matches the chosen
                // item and 0 elsewhere, so one worn item replaces any other; ids 5 and 7 with 5
                // worn become flags 0 and 1 after wearing 7.
                nobleBagContentBeanListLiveData.value = nobleBagContentBeanListLiveData.value?.replaceIf {
                    if(it.equipmentId == data.equipmentId){
                        it.copy(useFlag = 1)
                    }else{
                        it.copy(useFlag = 0)
                    }
                }
            }
        })
    }

    fun notUseEquipment(data: NobleBagContentBean){
        api2.notUseEquipment(data.equipmentId ?: 0, object : ApiRespListener<Any?>(){
            override fun onSuccess(t: Any?) {
                // Clears useFlag on every item, not only the removed one.
                nobleBagContentBeanListLiveData.value =  nobleBagContentBeanListLiveData.value?.replaceIf { it->
                    it.copy(useFlag = 0)
                }
            }
        })
    }
}
