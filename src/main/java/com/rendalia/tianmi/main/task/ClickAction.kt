/*
 * Holds string keys for click targets: two upper-case item-click tags, then lower camel case names
 * for actions such as binding a phone and for pages such as live, message and recharge.
 */
package com.rendalia.tianmi.main.task

object ClickAction {
    const val BOY_ITEM_CLICK = "BOY_ITEM_CLICK"
    const val GIRL_ITEM_CLICK = "GIRL_ITEM_CLICK"

    const val GO_BINDPHONE = "bindPhone"
    const val GO_REALPERSON = "realPerson"
    const val GO_CREATEDYNAMIC = "createDynamic"
    const val GO_CREATEVOICESIGN = "createVoiceSign"

    const val GO_EDITINFORMATION = "editInformation"
    const val GO_EDITALBUM = "editAlbum"

    const val GO_HOME_RECOMMENDPAGE = "recommendPage"
    const val GO_HOME_PREMIUMPAGE = "premiumPage"

    const val GO_LIVE_LIVEPAGE = "livePage"
    const val GO_DYNAMICLISTPAGE = "dynamicListPage"
    const val GO_MESSAGEPAGE = "messagePage"
    const val GO_RECHARGEPAGE = "rechargePage"
}
