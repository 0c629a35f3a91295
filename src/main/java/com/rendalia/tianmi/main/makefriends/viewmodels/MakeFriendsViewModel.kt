/*
 * Backs one friends-list tab, picked by type, as a paged list whose order is held as string ids in
 * an immutable state that each update replaces with a copy. Server responses, banner results and
 * status events pass through reducing steps that rebuild the id list around marker ids (top
 * spacer, virtual entry, banner, question entry, load-more) and then invalidate the current data
 * source. The factory's page-keyed source reads that state in loadRange and maps each id to a
 * Cell, either a marker view type or a member view type chosen by tab and own gender. When the
 * load-more marker is the last item loaded, the boundary callback requests the next page. Initial
 * requests post LOADING, and every reduced response posts SUCCESS or FAILURE to the UI thread.
 */
package com.rendalia.tianmi.main.makefriends.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.GET
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.POST
import com.rendalia.tianmi.basic.adapters.Collections.add
import com.rendalia.tianmi.basic.adapters.Collections.addAll
import com.rendalia.tianmi.basic.adapters.Collections.insertOrReplace
import com.rendalia.tianmi.basic.adapters.Collections.remove
import com.rendalia.tianmi.basic.adapters.Collections.replaceIf
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.failure
import com.rendalia.tianmi.basic.formatTo
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.basic.success
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.bean.RespListHomeFriendsBean
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.main.makefriends.ItemType
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.vgirl.VirtualGirlController
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import java.util.Random
import kotlin.math.max
import kotlin.math.min

class MakeFriendsViewModel(private val type: String): ViewModel() {

    /**
     * Index in the id list where "banner" is inserted, read from config once on first use.
     */
    private val homeBannerPosition: Int by lazy { AppConfigs.get().homeBannerPosition }
    private val resortEnable: Boolean by lazy { resortEnableInitial() }
    /**
     * Seeded from the clock, so shuffles differ between instances.
     */
    private val random: Random by lazy { randomInitial() }
    /**
     * Page size sent to the server, separate from the 10 given to the paging builder below.
     */
    private val pageSize = 50

    /**
     * Set to LOADING only for initial requests; each reduced response then sets SUCCESS or
     * FAILURE.
     */
    val loading = MutableLiveData<LoadStatus>()

    /**
     * Never mutated in place: loadRange reads whatever copy is current, so a change shows only
     * after the data source is invalidated.
     */
    private var state = MakeFriendsState()
    /**
     * The latest source built by the factory; while it is null, the invalidate calls below do
     * nothing.
     */
    private var dataSource: XPageKeyedDataSource? = null

    val dataList = LivePagedListBuilder(dataSourceFactory(), 10).apply {
        setBoundaryCallback(object : PagedList.BoundaryCallback<Cell>() {
            override fun onItemAtEndLoaded(itemAtEnd: Cell) {
                // Only the load-more marker starts a request, with refer built from the next page
                // number, e.g. state.page 1 gives "nextPage2".
                if (itemAtEnd.id == "id_more_loading") requestList(false, "nextPage" + (state.page + 1))
            }
        })
    }.build()

    /**
     * Each source created here reads the shared state lazily and registers itself as the one to
     * invalidate.
     */
    private fun dataSourceFactory(): DataSource.Factory<Int, Cell> {
        return object : DataSource.Factory<Int, Cell>() {
            override fun create(): DataSource<Int, Cell> {
                return object : XPageKeyedDataSource() {
                    /**
                     * The size comes from the id list, markers included.
                     */
                    override fun totalCount(): Int = state.list.size
                    override fun loadRange(start: Int, count: Int): List<Cell> {
                        val list = state.list
                        // Member view type by tab and own gender (1 versus any other value); e.g.
                        // "face" with gender 2 gives girlSeeBoy, and unlisted tabs such as
                        // "nearby" fall to boySeeGirl or girlSeeBoy.
                        val topQuickMatchType = when (type) {
                            "recommend" -> if (Util.self().gender == 1) ItemType.boySeeGirlRecommend else ItemType.girlSeeBoyRecommend
                            "face" -> if (Util.self().gender == 1) ItemType.boySeeGirlFace else ItemType.girlSeeBoy
                            "new" -> if (Util.self().gender == 1) ItemType.boySeeGirlNew else ItemType.girlSeeBoyNew
                            "talked" -> if (Util.self().gender == 1) ItemType.boySeeGirlTalked else ItemType.girlSeeBoyTalked
                            else -> if (Util.self().gender == 1) ItemType.boySeeGirl else ItemType.girlSeeBoy
                        }
                        // Bounds are clamped to the list, e.g. start 40, count 10 and 45 ids give
                        // the range 40 to 45.
                        return Paging2.safelySubList(list, max(0, start), min(list.size, start + count)).map {
                            // superProcessCell is tried first; when it returns null, known markers
                            // map to their view types and any other id is treated as a member id
                            // looked up in state.data, which may yield null.
                            Paging2.superProcessCell(it) ?: when (it) {
                                "id_v_girl" -> Cell(ItemType.boySeeVGirl, it, VirtualGirlController.provideVGirl())
                                "locP" -> Cell(ItemType.locationPermission, it)
                                "retryLoadMore" -> Cell(ItemType.slideRetryMoreLoading, it)
                                "id_qt" -> Cell(ItemType.girlQTViewHolder, it)
                                "id_top_girl" -> Cell(ItemType.girlSeeTopQuickMatch, it)
                                "id_top_1px" -> Cell(ItemType.refreshRandomEmptyTop, it)
                                "id_top_boy" -> Cell(ItemType.boySeeTopQuickMatch, it)
                                "banner" -> Cell(ItemType.banner, it, state.banner)
                                else -> Cell(topQuickMatchType, it, state.data[it])
                            }
                        }
                    }
                }.apply { this@MakeFriendsViewModel.dataSource = this }
            }
        }
    }

    /**
     * Hands the request to a worker thread; initial requests restart at page 1.
     */
    fun requestList(initial: Boolean, refer: String, labelId: Int = 0) {
        Util.runOnWorkThread { internalRequest(initial, refer, labelId) }
    }

    /**
     * Same as a later-page request but with refer "slideBottom", used after the retry marker is
     * shown.
     */
    fun userTryRequestMoreDataAgain(labelId: Int = 0) {
        Util.runOnWorkThread { internalRequest(false, "slideBottom", labelId) }
    }

    /**
     * pageNo is 1 for initial requests, otherwise one past the last page reduced; only "recommend"
     * also sends lastMemberId, refer as remark and labelId.
     */
    private fun internalRequest(initial: Boolean, refer: String, labelId: Int) {
        if (initial) Util.runOnUIThread { loading.value = LoadStatus.LOADING }
        val lastId = state.lastMemberId
        val pageNo = if (initial) 1 else state.page + 1
        // Each tab calls its own endpoint; a type not listed here sends no request and so never
        // reduces a result.
        when (type) {
            "nearby" -> request("square/api/nearbyMemberList").method(GET).addParam("pageNo").value(pageNo).addParam("pageSize").value(pageSize)
                    .responseAsync { resp -> resp.formatTo(RespListHomeFriendsBean::class.java).success { logicResp ->
                val memberList = logicResp.parsedData.data
                // A missing data list counts as an error, while an empty one is handled by
                // reducingResult.
                if (memberList != null)
                    reducingResult(initial, memberList)
                else
                    reducingError(initial)
            }.failure { reducingError(initial) }}
            "talked" -> request("square/api/contactMemberList").method(GET).addParam("pageNo").value(pageNo).addParam("pageSize").value(pageSize)
                    .responseAsync { resp -> resp.formatTo(RespListHomeFriendsBean::class.java).success { logicResp ->
                        val memberList = logicResp.parsedData.data
                        if (memberList != null)
                            reducingResult(initial, memberList)
                        else
                            reducingError(initial)
                    }.failure { reducingError(initial) }}
            "new" -> request("square/api/newMemberList").method(POST).addParam("pageNo").value(pageNo).addParam("pageSize").value(pageSize)
                    .responseAsync { resp -> resp.formatTo(RespListHomeFriendsBean::class.java).success { logicResp ->
                        val memberList = logicResp.parsedData.data
                        if (memberList != null)
                            reducingResult(initial, memberList)
                        else
                            reducingError(initial)
                    }.failure { reducingError(initial) }}
            "best" -> request("square/api/niceMaleMemberList").method(GET).addParam("pageNo").value(pageNo).addParam("pageSize").value(pageSize)
                    .responseAsync { resp -> resp.formatTo(RespListHomeFriendsBean::class.java).success { logicResp ->
                        val memberList = logicResp.parsedData.data
                        if (memberList != null)
                            reducingResult(initial, memberList)
                        else
                            reducingError(initial)
                    }.failure { reducingError(initial) }}
            "face" -> request("square/api/beautyMemberList").method(POST).addParam("pageNo").value(pageNo).addParam("pageSize").value(pageSize)
                    .responseAsync { resp -> resp.formatTo(RespListHomeFriendsBean::class.java).success { logicResp ->
                        val memberList = logicResp.parsedData.data
                        if (memberList != null)
                            reducingResult(initial, memberList)
                        else
                            reducingError(initial)
                    }.failure { reducingError(initial) }}
            "recommend" -> request("square/api/page").method(POST).addParam("lastMemberId").value(lastId).addParam("pageNo").value(pageNo).addParam("pageSize").value(pageSize).addParam("remark").value(refer)
                    .addParam("labelId").value(labelId).responseAsync { resp ->
                resp.formatTo(RespListHomeFriendsBean::class.java).success { logicResp ->
                    val memberList = logicResp.parsedData.data
                    if (memberList != null)
                        reducingResult(initial, memberList)
                    else
                        reducingError(initial)
                }.failure { reducingError(initial) }
            }
        }
        // Runs right after the request is issued, not after its response, so the banner may arrive
        // before or after the member list.
        if (type == "recommend") {
            if (initial)
                requestBanner()
            if (initial)
                VirtualGirlController.refreshFlag = true
        }
    }

    /**
     * A failed first page replaces the whole list with the error marker; a failed later page keeps
     * the list and adds "id_no_more".
     */
    private fun reducingError(initial: Boolean) {
        state = if (initial)
            state.copy(list = listOf("id_error"))
        else
            state.copy(list = state.list.add("id_no_more"))
        dataSource?.invalidate()
        Util.runOnUIThread { loading.value = LoadStatus.FAILURE }
    }

    /**
     * Rebuilds the id list from one response, keeping the spacer first and the load-more marker
     * last, then invalidates the source.
     */
    private fun reducingResult(initial: Boolean, memberList: List<HomeFriendsBean>) {
        if (initial) {
            if (memberList.isEmpty())
                // An empty first page shows only the empty marker and clears the member data.
                state = state.copy(page = 1, list = listOf("id_empty"), data = mapOf())
            else {
                // Only "recommend" for gender 2 is shuffled, and only when resortEnable allows it.
                var newList = memberList.map { it.memberId.toString() }.toMutableList()
                if (type == "recommend" && Util.self().gender == 2)
                    newList = resort(newList).toMutableList()
                // The 1px spacer always leads a non-empty first page.
                val newCList = mutableListOf<String>().also {
                    it.add("id_top_1px")
                    it.addAll(newList)
                }
                if (type == "recommend" && AppUserController.displayVirtualFriends && VirtualGirlController.hasData) {
                    val pos = AppConfigs.get().openGirlHomeListPos
                    if (pos >= 0) {
                        // The offset of one accounts for "id_top_1px" at index 0, so pos counts
                        // from the first member; a pos past the end places it last.
                        newCList.add(min(pos + 1, newCList.size), "id_v_girl")
                    }
                }
                // Removing before adding keeps a single "id_qt", placed after the members.
                if (type == "recommend" && Util.self().gender == 2 && Util.self().showHeartLevelNewMission == 1) {
                    newCList.remove("id_qt")
                    newCList.add("id_qt")
                }
                // The banner needs more entries than its position, e.g. position 3 with the spacer
                // and two members (size 3) gets no banner.
                if (type == "recommend" && state.banner.isNotEmpty() && newCList.size > homeBannerPosition)
                    newCList.add(homeBannerPosition, "banner")
                // Must stay last so onItemAtEndLoaded sees it and loads the next page.
                newCList.add("id_more_loading")
                // lastMemberId comes from the server order, not the shuffled order.
                state = state.copy(
                        page = 1,
                        list = newCList,
                        data = state.data.insertOrReplace(memberList.map { it.memberId.toString() to it }),
                        lastMemberId = memberList.lastOrNull()?.memberId
                )
            }
        } else {
            // An empty later page swaps the load-more marker for the retry marker; page stays the
            // same, so a retry asks for the same page again.
            if (memberList.isEmpty()) {
                // The contains check stops a second retry marker from being added.
                if (!state.list.contains("retryLoadMore")) {
                    state = state.copy(
                            page = state.page,
                            list = state.list.remove("id_more_loading").add("retryLoadMore")
                    )
                }
            } else {
                var newList = mutableListOf<String>()
                var newIds = memberList.map { it.memberId.toString() }.toMutableList()
                if (type == "recommend" && Util.self().gender == 2)
                    newIds = resort(newIds).toMutableList()
                // Ids already shown are dropped before appending; e.g. old [id_top_1px, a, b,
                // id_more_loading] and new [b, c] append only c.
                val oldList = state.list
                newIds.removeAll { i -> oldList.contains(i) } // 去重
                newList.addAll(oldList.addAll(newIds))
                if (type == "recommend" && Util.self().gender == 2 && Util.self().showHeartLevelNewMission == 1) {
                    newList.remove("id_qt")
                    newList.add("id_qt")
                }
                // The list has grown, so the banner is taken out and put back at its fixed
                // position.
                if (type == "recommend") {
                    newList.remove("banner")
                    if (state.banner.isNotEmpty() && newList.size > homeBannerPosition)
                        newList.add(homeBannerPosition, "banner")
                }
                // Moving the markers turns the example above into [id_top_1px, a, b, c,
                // id_more_loading].
                newList.remove("retryLoadMore")
                newList.remove("id_more_loading")
                newList.add("id_more_loading")
                // page advances even when every new id was a duplicate.
                state = state.copy(
                        page = state.page + 1,
                        list = newList,
                        data = state.data.insertOrReplace(memberList.map { it.memberId.toString() to it }),
                        lastMemberId = memberList.lastOrNull()?.memberId
                )
            }
        }
        dataSource?.invalidate()
        Util.runOnUIThread { loading.value = LoadStatus.SUCCESS }
    }

    /**
     * Replaces the list with the permission marker while keeping the member data.
     */
    fun displayNoLocationPermission() {
        Util.runOnWorkThread {
            state = state.copy(list = listOf("locP"))
            dataSource?.invalidate()
        }
    }

    fun displayFailureLocation() {
        Util.runOnWorkThread {
            state = state.copy(list = listOf("id_error"))
            dataSource?.invalidate()
        }
    }

    /**
     * Only shows the empty marker when no member data was ever loaded, so a list already on screen
     * stays.
     */
    fun hideByPermissionRequired() {
        Util.runOnWorkThread {
            if (state.data.isEmpty()) {
                state = state.copy(list = listOf("id_empty"))
                dataSource?.invalidate()
            }
        }
    }

    /**
     * The id list is unchanged, but invalidating re-maps cells so the changed member entry is
     * shown.
     */
    fun updateChatUpStatus(memberId: Int) {
        Util.runOnWorkThread {
            state = state.copy(data = state.data.replaceIf(chatUpStatusPredicate(memberId)))
            dataSource?.invalidate()
        }
    }

    /**
     * Draws the remaining ids at random one at a time, so the output has the same ids and size in
     * a new order.
     */
    private fun resort(list: List<String>): List<String> {
        if (!resortEnable)
            return list
        val unOrdered = list.toMutableList()
        val ordered = mutableListOf<String>()
        while (unOrdered.size > 0) {
            val target = unOrdered[random.nextInt(unOrdered.size)]
            unOrdered.remove(target)
            ordered.add(target)
        }
        return ordered
    }

    /**
     * Passes the tab type through; the cast is unchecked and returns this class for any requested
     * model class.
     */
    class MakeFriendsViewModelFactory(private val type: String): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MakeFriendsViewModel(type) as T
        }
    }

    private val userHomeBanner = MutableLiveData<List<BannerBean>>()

    /**
     * Only success is handled; on failure state.banner keeps its previous value.
     */
    private fun requestBanner() {
        api2.versionBannerList(7, object : ApiRespListener<List<BannerBean>>() {

            override fun onSuccess(t: List<BannerBean>?) {
                Util.runOnWorkThread {
                    val bannerList = t ?: emptyList()
                    userHomeBanner.postValue(bannerList)
                    if (type == "recommend") {
                        state.list.let {
                            // A list no longer than the position is left as is, but the banner
                            // list is still stored so later reductions can insert it.
                            val newList = if (it.isNotEmpty() && it.size > homeBannerPosition) it.insertOrReplace(homeBannerPosition, "banner") else it
                            state = state.copy(list = newList, banner = bannerList)
                            dataSource?.invalidate()
                        }
                    }
                }
            }

        })
    }
    val userLabelItemBeanListLiveData = MutableLiveData<List<UserLabelBean.LabelItemBean>>()
    fun getScreenLabel() {
        api2.getScreenLabel(object :ApiRespListener<List<UserLabelBean.LabelItemBean>>(){
            override fun onSuccess(t: List<UserLabelBean.LabelItemBean>?) {
                // The leading default entry has labelId 0, matching the default labelId that
                // requestList sends.
                val defaultLabelItemBean = UserLabelBean.LabelItemBean(labelId = 0, labelName = "全部", labelDesc = "", labelSelect = 1)
                // A null result gives an empty list; otherwise the default entry goes through
                // insertOrReplace at position 0.
                userLabelItemBeanListLiveData.value = t?.insertOrReplace(position = 0, element = defaultLabelItemBean) ?: emptyList()
            }

            // On failure observers receive an empty list rather than keeping the old labels.
            override fun onFailure(e: Throwable) {
                userLabelItemBeanListLiveData.value = emptyList()
            }
        })
    }

    /**
     * Girls seeing boys may get each recommend page reordered, as the server config allows.
     */
    private fun resortEnableInitial(): Boolean = AppConfigs.get().getGirlSeeBoyResortEnable()

    /**
     * Seeding from the current time makes each instance shuffle differently.
     */
    private fun randomInitial(): Random = Random(System.currentTimeMillis())

    /**
     * Marks [memberId] as chatted up (chatUpStatus 2); other members are left as they are.
     */
    private fun chatUpStatusPredicate(memberId: Int): (HomeFriendsBean) -> HomeFriendsBean? = {
        if (it.memberId == memberId) it.copy(chatUpStatus = 2) else null
    }
}
