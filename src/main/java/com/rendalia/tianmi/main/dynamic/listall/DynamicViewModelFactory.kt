/*
 * Creates a DynamicViewModel for the given tab type, whatever class is requested. The cast is
 * unchecked, so it must only be used to obtain DynamicViewModel.
 */
package com.rendalia.tianmi.main.dynamic.listall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DynamicViewModelFactory(private val type: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DynamicViewModel(type) as T
    }
}
