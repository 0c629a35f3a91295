/*
 * Passes the repository's loading statuses through unchanged and turns each published pair list
 * into a SysEntry list for the UI. Each entry keeps only the file path and starts unselected. The
 * Factory always supplies the shared repository instance.
 */
package com.rendalia.tianmi.widgets.sysalbum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SysAlbumViewModel(repository: SysAlbumRepository): ViewModel() {

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SysAlbumViewModel(
                SysAlbumRepository.get()
            ) as T
        }

    }

    val initPictureLoading = repository.initPictureLoading

    val pictureList = Transformations.switchMap(repository.sysPictureList) { transform(it) }

    val initVideoLoading = repository.initVideoLoading

    val videoList = Transformations.switchMap(repository.sysVideoList) { transform(it) }

    private fun transform(data: List<Pair<String, String>>?): LiveData<List<SysEntry>> {
        // A null or empty list returns a LiveData with no value, so switchMap emits nothing for it
        // and observers keep the last list they received.
        if (data.isNullOrEmpty()) return MutableLiveData<List<SysEntry>>()
        val entryList = data.map { SysEntry(it.second, false) }
        return MutableLiveData<List<SysEntry>>().apply { value = entryList }
    }

}
