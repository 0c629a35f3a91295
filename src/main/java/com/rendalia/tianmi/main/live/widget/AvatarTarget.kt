/*
 * Takes the result of a Glide drawable load for one reward screen child view and shows it in that
 * view's head image. It does so only while the view's avatarUrl still equals the URL this load was
 * started for. The image is set through the view's handler, so nothing is posted while the view is
 * detached and its handler is null.
 */
package com.rendalia.tianmi.main.live.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AvatarTarget(
    private val view: LiveFlutterLayout.LiveFlutterChildView,
    private val requestedAvatarUrl: String
) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // only apply if the view still shows the avatar this load was started for
        if (view.avatarUrl == requestedAvatarUrl) {
            view.handler?.post {
                view.binding.screenHeadIv.setImageDrawable(resource)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (view.avatarUrl == requestedAvatarUrl) {
            // A null placeholder leaves the current head image unchanged instead of clearing it.
            if (placeholder != null) {
                view.handler?.post {
                    view.binding.screenHeadIv.setImageDrawable(placeholder)
                }
            }
        }
    }


}
