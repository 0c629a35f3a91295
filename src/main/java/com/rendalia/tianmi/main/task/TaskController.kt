/*
 * Keeps task state in shared LiveData. reqTaskList picks an endpoint by gender and fills
 * boyTaskList or taskList. On success, receiveReward rewrites that same holder and shows a toast.
 * Three index holders carry page, item and message positions: the post methods set them and the
 * clear methods reset them to null. Every write assigns value, which LiveData accepts only on the
 * main thread.
 */
package com.rendalia.tianmi.main.task

import androidx.lifecycle.MutableLiveData

import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.task.FristTaskBean
import com.rendalia.tianmi.bean.task.ReceiveRewardBean
import com.rendalia.tianmi.tools.Util

object TaskController {
    //女用户任务列表
    val taskList = MutableLiveData<FristTaskBean>()

    //男用户任务列表
    val boyTaskList = MutableLiveData<FristTaskBean>()

    val pageIndex = MutableLiveData<Int?>()

    val itemIndex = MutableLiveData<Int?>()

    val messageItemIndex = MutableLiveData<Int?>()

    fun postPageIndex(index: Int) {
        pageIndex.value = index
    }

    fun clearPageIndex() {
        pageIndex.value = null
    }

    fun postItemIndex(index: Int) {
        itemIndex.value = index
    }

    fun clearItemIndex() {
        itemIndex.value = null
    }

    @JvmName("messageItemIndexOf")
    fun getMessageItemIndex() = messageItemIndex

    fun postMessageItemIndex(index: Int) {
        messageItemIndex.value = index
    }

    fun clearMessageItemIndex() {
        messageItemIndex.value = null
    }

    fun reqTaskList() {
        // Gender 1 uses the member endpoint and boyTaskList; any other value uses the host
        // endpoint and taskList.
        if (Util.self().gender == 1) {
            api2.memberMissionList(object : ApiRespListener<FristTaskBean>() {
                override fun onSuccess(t: FristTaskBean) {
                    boyTaskList.value = t
                }
            })
        } else {
            api2.hostMissionList(object : ApiRespListener<FristTaskBean>() {
                override fun onSuccess(t: FristTaskBean) {
                    taskList.value = t
                }
            })
        }
    }

    /**
     * 女用户领取奖励后刷新任务列表
     */
    fun refreshTaskData(missionRecordId: Long) {
        // map returns the same bean objects with missionFlag changed in place, so both sections
        // mark every record whose id matches.
        val commMissionList = taskList.value?.commMission?.missionList?.map {
            if (it.missionRecordId == missionRecordId) {
                it.missionFlag = 3
            }
            it
        }
        val newMissionList = taskList.value?.newMission?.missionList?.map {
            if (it.missionRecordId == missionRecordId) {
                it.missionFlag = 3
            }
            it
        }

        // The copies give observers a new outer object; a null section stays null, and an existing
        // section with a null list gets an empty list.
        taskList.value = taskList.value?.copy(
            commMission = taskList.value?.commMission?.copy(missionList = commMissionList ?: emptyList()),
            newMission = taskList.value?.newMission?.copy(missionList = newMissionList ?: emptyList())
        )
    }

    /**
     * 男用户领取奖励后刷新任务列表
     */
    fun refreshTaskDataBoy(missionRecordId: Long) {
        // Each section keeps what Collections.removeIf returns for the claimed record id.
        val commMissionList = boyTaskList.value?.commMission?.missionList?.let {
            Collections.removeIf(it) { bean -> bean.missionRecordId == missionRecordId }
        }
        val newMissionList = boyTaskList.value?.newMission?.missionList?.let {
            Collections.removeIf(it) { bean -> bean.missionRecordId == missionRecordId }
        }

        // A section whose list ends up null or empty becomes null, so claiming its only mission
        // removes that section.
        boyTaskList.value = boyTaskList.value?.copy(
            commMission = if (commMissionList.isNullOrEmpty()) null else boyTaskList.value?.commMission?.copy(missionList = commMissionList),
            newMission = if (newMissionList.isNullOrEmpty()) null else boyTaskList.value?.newMission?.copy(missionList = newMissionList)
        )
    }

    /**
     * 领取奖励
     */
    fun receiveReward(missionRecordId: Long) {
        api2.receiveMissionGift(missionRecordId, object : ApiRespListener<List<ReceiveRewardBean>>() {
            override fun onSuccess(t: List<ReceiveRewardBean>) {
                // Gender is read again when the callback runs, which picks the holder to update.
                if (Util.self().gender == 1) {
                    refreshTaskDataBoy(missionRecordId)
                } else {
                    refreshTaskData(missionRecordId)
                }
                // Each gift reads as count then name with no gap, so count 5 and name X give "5X",
                // joined with commas.
                val contents = mutableListOf<String>()
                t.forEach {
                    contents.add("${it.giftCount}${it.giftName}")
                }
                Util.showToast("\u9886\u53d6\u6210\u529f\uff0c\u83b7\u5f97${contents.joinToString(",")}")
            }
        })
    }
}
