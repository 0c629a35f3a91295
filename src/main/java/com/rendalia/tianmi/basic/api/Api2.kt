/*
 * Picks the lifecycle an ApiService2 is bound to from whatever the caller holds, and falls back to
 * the shared unbound instance. getApi2 resolves the owner, ownerOf walks a context's wrapper
 * chain, and owner2Lifecycle gives the lifecycle to follow for an owner.
 */
package com.rendalia.tianmi.basic.api

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

/**
 * An ApiService2 bound to no owner's lifecycle.
 */
val api2: ApiService2
    get() = ApiService2.instance

/**
 * An ApiService2 bound to the lifecycle of owner: a LifecycleOwner itself, the owner of a view's
 * tree or the activity behind a context (for a dialog, the activity behind its context, so that a
 * request outlives the dialog). Any other owner, or none, gives an unbound one.
 */
fun getApi2(owner: Any? = null): ApiService2 {
    // Order matters here: a Dialog that is itself a LifecycleOwner is still bound to its activity,
    // and a view falls back to its context when its tree has no owner set.
    val lifecycleOwner = when (owner) {
        is Dialog -> ownerOf(owner.context)
        is LifecycleOwner -> owner
        is View -> ViewTreeLifecycleOwner.get(owner) ?: ownerOf(owner.context)
        is Context -> ownerOf(owner)
        else -> null
    }
    return if (lifecycleOwner != null) ApiService2.newInstance(lifecycleOwner) else ApiService2.instance
}

/**
 * The same as getApi2(this).
 */
@JvmName("getApi2Of")
fun Any.getApi2(): ApiService2 = getApi2(this)

/**
 * The same as getApi2(this).
 */
val Any.api2: ApiService2
    @JvmName("api2Of")
    get() = getApi2(this)

/**
 * A fragment is followed through its view's lifecycle while it has a view, so answers stop once
 * the view is destroyed.
 */
internal fun owner2Lifecycle(owner: LifecycleOwner): Lifecycle =
    if (owner is Fragment) owner.viewLifecycleOwnerLiveData.value?.lifecycle ?: owner.lifecycle else owner.lifecycle

private fun ownerOf(context: Context): LifecycleOwner? {
    var current: Context? = context
    while (current != null) {
        if (current is LifecycleOwner) return current
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until a
        // LifecycleOwner appears; a context that is not a wrapper ends the walk with null.
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
