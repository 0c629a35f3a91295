/*
 * Exposes per-row verification values as LiveData mapped from AppUserController's user and balance
 * LiveData. The values follow the sources, and this class makes no requests itself.
 */
package com.rendalia.tianmi.main.authv2

import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.main.personal.account.AppUserController

class AuthStatusViewModel: ViewModel()  {

    /*** 绑定支付宝 ChargeDataBean.bindZfbFlag */
    val bindZfbFlag = map(AppUserController.userBalance) { it.bindZfbFlag }
    /*** 绑定银行卡认证结果 ChargeDataBean.bindBankFlag */
    val bindBankFlag = map(AppUserController.userBalance) { it.bindBankFlag }
    /*** 真人认证+认证身份 SelfUserInfo.realPersonStatus  SelfUserInfo.premiumAvatarStatus*/
    val realPersonStatus = map(AppUserController.user) { user -> (user?.realPersonStatus?:0) to (user?.premiumAvatarStatus?:0) }
    /*** 绑定身份证 SelfUserInfo.realNameStatus */
    val realNameStatus = map(AppUserController.user) { user -> (user?.realNameStatus?:0) }

}
