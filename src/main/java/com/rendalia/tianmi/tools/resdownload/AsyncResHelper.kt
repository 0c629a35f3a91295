/*
 * Keeps a list of downloadable resource entries and moves each one through download, unzip and
 * prepare steps on one background thread. initializeCheck fetches the list from AsyncResApiUtil;
 * processEntryState then queues the step that matches each entry's state. Each step stores an
 * updated copy of its entry and, when it succeeds, queues processEntryState again, so entries
 * advance one step at a time. resEntries is shared state guarded by lock, and progress text goes
 * to AsyncResStateHelper. Callers use isPrepared or require, which first nudge the pipeline
 * forward; require waits through a Listener until the entry reaches state 6.
 */
package com.rendalia.tianmi.tools.resdownload

import com.rendalia.tianmi.basic.adapters.Collections.insertOrReplace
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ZipUtil
import com.rendalia.tianmi.tools.resdownload.entry.AsyncResEntry
import com.rendalia.tianmi.tools.resdownload.entry.ResType
import com.rendalia.tianmi.tools.resdownload.entry.getEntryId
import com.rendalia.tianmi.tools.resdownload.faceunity.prepare
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AsyncResHelper{
    interface Listener{
        fun onChanged()
    }

    private val callbacks = mutableListOf<Listener>()
    /**
     * Tasks run one at a time in queue order, so a task queued from inside another task starts
     * only after the current one returns.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Null until a fetch succeeds, and again after clearState.
     */
    internal var resEntries: List<AsyncResEntry>? = null
        private set
    internal val lock = Any()

    /**
     * Makes initializeCheck return early while a fetch is marked as in progress.
     */
    private var checking = false


    val entries: List<AsyncResEntry>?
        get(){
            return resEntries
        }

    fun initializeCheck() {
        executor.execute {
            Util.log("AsyncResHelper initializedCheck $checking")
            synchronized(lock) {
                if (checking) {
                    return@execute
                }
                // Fetches only when there are no entries yet, so repeated calls after a successful
                // fetch do nothing.
                if (resEntries.isNullOrEmpty()) {
                    checking = true
                    AsyncResStateHelper.update("", "正在检查环境")
                    val resInfos = AsyncResApiUtil.require()
                    Util.log("AsyncResHelper initializedCheck resEntries = ${resInfos?.size}")
                    checking = false

                    // On a null result the entries stay null, so the next tryPushStateForward
                    // calls initializeCheck again.
                    if (resInfos != null) {
                        resEntries = resInfos.map { AsyncResEntry.from(it) }

                        processEntryState()
                    }
                }
            }
        }
    }

    /**
     * Restarts the pipeline when it has stalled: it fetches again if there is no list, or
     * reprocesses when an entry is waiting and none is working.
     */
    private fun tryPushStateForward() {
        executor.execute {
            Util.log("AsyncResHelper tryPushStateForward")
            synchronized(lock) {
                val current = resEntries
                if (current == null) {
                    Util.log("AsyncResHelper tryPushStateForward retry for httpApi invoke error or httpApi requesting")
                    initializeCheck()
                } else if (current.any { it.state == 0 || it.state == 2 || it.state == 4 }
                        && current.none { it.state == 1 || it.state == 3 || it.state == 5 }) {
                    // some entry waits for its next step and no step is running
                    Util.log("AsyncResHelper tryPushStateForward retry for state [none downloaded zipped]")
                    processEntryState()
                }
            }
        }
    }

    fun isPrepared(resType: ResType): Boolean {
        tryPushStateForward()
        // Reads the list right away without waiting for the task just queued, so any step it
        // starts is not reflected yet; returns false when the list is null or has no entry of this
        // type.
        return resEntries?.firstOrNull {
            it.type == resType.getEntryId()
        }?.state == 6
    }

    fun require(resType: ResType, preparedCallback: (AsyncResEntry) -> Unit) {
        tryPushStateForward()
        val entry = resEntries?.firstOrNull {
            it.type == resType.getEntryId()
        }
        // An entry that is already ready gets the callback at once, on the caller's thread.
        if (entry?.state == 6) {
            preparedCallback(entry)
        } else {
            // Each call registers a new listener object, so the callback later runs on the
            // executor thread from processEntryState.
            registerListener(object : Listener {
                override fun onChanged() {
                    val prepared = resEntries?.firstOrNull {
                        it.type == resType.getEntryId()
                    }
                    if (prepared?.state == 6) {
                        // Unregisters before calling back, so the callback fires only once per
                        // require call.
                        unregisterListener(this)
                        preparedCallback(prepared)
                    }
                }
            })
        }
    }

    internal fun processEntryState() {
        executor.execute {
            synchronized(lock) {
                // The start functions only queue tasks, so they run after this loop and after the
                // listeners are notified; states other than 0, 2 and 4 start nothing.
                resEntries?.forEach { entry ->
                    when (entry.state) {
                        0 -> startDownload(entry)
                        2 -> startUnzip(entry)
                        4 -> startPrepare(entry)
                        else -> {}
                    }
                }
                // Iterates over a copy because require's listeners remove themselves from
                // callbacks inside onChanged.
                callbacks.toList().forEach {
                    it.onChanged()
                }
            }
        }
    }

    private fun startDownload(data: AsyncResEntry) {
        executor.execute {
            AsyncResStateHelper.update(data.type, "开始下载资源")
            // Each update copies the captured data snapshot, so flags set on the stored entry by
            // other copies are not carried over.
            synchronized(lock) { resEntries = resEntries?.insertOrReplace(data.copy(downloading = true)) }
            Util.log("AsyncResHelper startDownload ${data.type} ${data.fileName} ${data.remoteUrl} ${data.localMirrorZipFile.absolutePath}")
            DownloadUtil.download(data.remoteUrl, data.localMirrorZipFile) { status, size, _ ->
                if (status == DownloadUtil.Status.DOWNLOADING) {
                    AsyncResStateHelper.update(data.type, "下载中.$size")
                }

                if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS || status == DownloadUtil.Status.DOWNLOAD_FAILED) {
                    synchronized(lock) { resEntries = resEntries?.insertOrReplace(data.copy(downloading = false)) }
                    AsyncResStateHelper.update(data.type, "下载" + if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) "完毕" else "失败")
                }

                // A failed download only clears the flag; the entry advances again only when
                // tryPushStateForward reprocesses it.
                if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) {
                    processEntryState()
                }
            }
        }
    }

    private fun startUnzip(data: AsyncResEntry) {
        executor.execute {
            Util.log("AsyncResHelper startUnzip ${data.type} ${data.fileName} ${data.remoteUrl} ${data.localMirrorZipFile.absolutePath} ${data.localMirrorFileDir.absolutePath}")
            AsyncResStateHelper.update(data.type, "开始解压资源")
            synchronized(lock) { resEntries = resEntries?.insertOrReplace(data.copy(unzipping = true)) }
            // Extracts into the parent of localMirrorFileDir; the !! throws if that directory has
            // no parent.
            ZipUtil.unzip(data.localMirrorZipFile.absolutePath, data.localMirrorFileDir.parentFile!!.absolutePath) {
                AsyncResStateHelper.update(data.type, "解压资源完毕")
                synchronized(lock) { resEntries = resEntries?.insertOrReplace(data.copy(unzipping = false)) }
                processEntryState()
            }
        }
    }

    private fun startPrepare(data: AsyncResEntry) {
        executor.execute {
            Util.log("AsyncResHelper startPrepare ${data.type} ${data.fileName} ${data.remoteUrl}")
            AsyncResStateHelper.update(data.type, "开始加载资源")
            synchronized(lock) { resEntries = resEntries?.insertOrReplace(data.copy(preparing = true, prepared = false)) }

            // prepare runs on the executor thread, so every queued task waits until it returns.
            val prepareResult = prepare(data)
            AsyncResStateHelper.update(data.type, if (prepareResult) "" else "资源加载失败")
            Util.log("AsyncResHelper startPrepare prepareResult[$prepareResult] ${data.type} ${data.fileName} ${data.remoteUrl}")

            synchronized(lock) {
                resEntries = resEntries?.insertOrReplace(data.copy(preparing = false, prepared = prepareResult))
            }

            // After a failure nothing is requeued here; a later tryPushStateForward can retry the
            // entry.
            if (prepareResult) {
                processEntryState()
            }
        }
    }

    private fun registerListener(listener: Listener) {
        // Duplicates are found by equals, which for the anonymous listeners from require means the
        // same object.
        if (callbacks.contains(listener)) {
            return
        }

        callbacks.add(listener)
    }

    internal fun unregisterListener(listener: Listener) {
        if (callbacks.contains(listener)) {
            callbacks.remove(listener)
        }
    }

    fun clearState() {
        // Clearing the list makes the next isPrepared or require call fetch the entries again
        // through initializeCheck.
        resEntries = null
    }
}
