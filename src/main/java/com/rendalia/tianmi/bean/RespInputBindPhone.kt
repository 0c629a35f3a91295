/*
 * Subclass of BaseResponseBean whose payload type is fixed to InputBindPhone.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespInputBindPhone: BaseResponseBean<InputBindPhone>()
