/*
 * Subclass of BaseResponseBean whose payload type is fixed to HomeFriendsBean.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespHomeFriendsBean : BaseResponseBean<HomeFriendsBean>(){

}
