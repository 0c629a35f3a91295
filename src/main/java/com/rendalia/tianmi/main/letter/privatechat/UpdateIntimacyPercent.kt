/*
 * A callback that pushes the bean's intimacy percent to the fragment's view model, using 0 when
 * the percent is null.
 */
package com.rendalia.tianmi.main.letter.privatechat

import com.rendalia.tianmi.bean.conversation.PrivateDetailBean

internal class UpdateIntimacyPercent(
    private val fragment: PrivateChatFloatLayerFragment,
    private val bean: PrivateDetailBean
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updatePrivateDetailPercent(bean.intimacyPercent ?: 0f)
    }
}
