package com.rendalia.tianmi.basic.api

import androidx.lifecycle.Lifecycle

import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.bean.RespVvCallMessage
import com.rendalia.tianmi.bean.personal.RespUserInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespGirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespListT1v1FemaleOnlineBoyInfo
import com.rendalia.tianmi.bean.t1v1.RespListT1v1MatchedHistoryInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1MalePriceInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1StatusInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FemaleOnlineBoyInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.T1v1MalePriceInfo
import com.rendalia.tianmi.bean.t1v1.T1v1MatchedHistoryInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.letter.template.VvCallMessage
import com.jiandanlangman.requester.Requester

/**
 * Each method sends one request through Requester and passes the reply to the listener through
 * ApiRespListenerAdapter, which is built with the lifecycle given here. A null lifecycle is
 * allowed.
 */
class ApiService2(
    private val lifecycle: Lifecycle?,
) {

    /**
     * Takes no arguments. The reply is parsed as RespT1v1GirlInviteInfo and given to the listener
     * as T1v1GirlInviteInfo?.
     */
    fun t1v1AutoGirlInviteRemind(listener: ApiRespListener<T1v1GirlInviteInfo?>) {
        // The map is empty, so the addParam loops below add nothing and the request carries only
        // the path and tag.
        val params = mapOf<String, Any?>()
        // The cast fixes the listener type so it matches the Resp class passed to start().
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<T1v1GirlInviteInfo?>
        // getLifecycle() is checked here, not the constructor field directly.
        val user = getLifecycle()
        // A null result also passes, because null != DESTROYED. Only an owner already in DESTROYED
        // skips the request, and then the listener is never called.
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Both sides are the same constant pair, so this is always false and the GET branch
            // below is the one that runs.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/girlInviteRemind",
                        wrapper.getTag()
                    )
                // Parameters are added in the map's iteration order. mapOf keeps insertion order,
                // and null values are passed to addParam unchanged.
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1GirlInviteInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/girlInviteRemind",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1GirlInviteInfo::class.java, wrapper)
            }
        }

    }


    /**
     * The reply is parsed as RespVvCallMessage and given to the listener as VvCallMessage?.
     */
    fun t1v1FakeInviteRefuse(
        memberId: Int,
        fakeId: Int,
        listener: ApiRespListener<VvCallMessage?>,
    ) {
        // "follow" is always sent as 0. The caller cannot change it.
        val params =
            mapOf<String, Any?>("memberId" to memberId, "fakeId" to fakeId, "follow" to 0)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<VvCallMessage?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always false, so "call/refuseFakeInvite" is sent as GET.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/refuseFakeInvite",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespVvCallMessage::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/refuseFakeInvite",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespVvCallMessage::class.java, wrapper)
            }
        }


    }


    /**
     * Takes no arguments. The reply is parsed as RespT1v1MalePriceInfo.
     */
    fun t1v1BoyMatchData(listener: ApiRespListener<T1v1MalePriceInfo?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<T1v1MalePriceInfo?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always false, so "call/boyMatchData" is sent as GET.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/boyMatchData",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1MalePriceInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/boyMatchData",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1MalePriceInfo::class.java, wrapper)
            }
        }

    }


    /**
     * The reply list type RespListT1v1FemaleOnlineBoyInfo must stay paired with the listener's
     * List<T1v1FemaleOnlineBoyInfo>? for the cast above to hold.
     */
    fun t1v1OnlineBoyList(listener: ApiRespListener<List<T1v1FemaleOnlineBoyInfo>?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<List<T1v1FemaleOnlineBoyInfo>?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always false, so "call/onlineBoyList" is sent as GET.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/onlineBoyList",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1FemaleOnlineBoyInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/onlineBoyList",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1FemaleOnlineBoyInfo::class.java, wrapper)
            }
        }

    }


    /**
     * The values are sent as given. Nothing here checks them for range, zero or negative.
     */
    fun t1v1MatchedHistory(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<T1v1MatchedHistoryInfo>?>,
    ) {
        val params =
            mapOf<String, Any?>("pageNo" to pageNo, "pageSize" to pageSize)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<List<T1v1MatchedHistoryInfo>?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always false, so "call/matchLog" is sent as GET.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/matchLog",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1MatchedHistoryInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/matchLog",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1MatchedHistoryInfo::class.java, wrapper)
            }
        }

    }


    /**
     * Takes no arguments. The reply is parsed as RespT1v1StatusInfo.
     */
    fun t1v1Started(listener: ApiRespListener<T1v1StatusInfo?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<T1v1StatusInfo?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Both sides are POST, so this is always true and "call/start" is sent as POST. The
            // else branch never runs.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/start", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/start", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            }
        }

    }

    /**
     *
     * 数据提交到服务器，让系统自动匹配
     *
     */
    fun t1v1SenderMatch(matchType: Int, listener: ApiRespListener<UserInfo?>) {
        // The reply is parsed as RespUserInfo and given to the listener as UserInfo?.
        val params =
            mapOf<String, Any?>("matchType" to matchType)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<UserInfo?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/match" is sent as POST with the single "matchType" parameter.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespUserInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespUserInfo::class.java, wrapper)
            }
        }

    }


    /**
     * 邀请指定人
     */
    fun t1v1SenderInvite(
        memberId: Int,
        callType: Int,
        inviteSource: Int,
        fakeId: Int?,
        fateInviteOrderId: Int,
        hideCamera: Int,
        listener: ApiRespListener<T1v1StatusInfo?>,
    ) {
        // The argument fateInviteOrderId is sent under the key "orderId".
        val params =
            mapOf<String, Any?>(
                "memberId" to memberId,
                "callType" to callType,
                "inviteSource" to inviteSource,
                "fakeId" to fakeId,
                "orderId" to fateInviteOrderId,
                "hideCamera" to hideCamera
            )
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<T1v1StatusInfo?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/invite" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/invite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/invite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            }
        }


    }

    /**
     *
    查询是否有匹配的发送方
     */
    fun t1v1ReceiverMatch(listener: ApiRespListener<Any?>) {
        // This uses the same "call/match" path as t1v1SenderMatch, but sends no parameters. The
        // reply is parsed as RespAnyOrNull, not RespUserInfo.
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so the request is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }

    /**
     * The source string is sent as given. An empty string is not filtered out.
     */
    fun t1v1ReceiverCancelMatch(source: String, listener: ApiRespListener<Any?>) {
        val params =
            mapOf<String, Any?>("source" to source)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/cancelMatch" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/cancelMatch", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/cancelMatch", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     *
    接受邀请
     */
    fun t1v1ReceiverAcceptInvite(
        clientTime: Long = System.currentTimeMillis(),
        listener: ApiRespListener<T1v1StatusInfo?>,
    ) {
        // clientTime defaults to the device clock in epoch milliseconds when the call is made, not
        // when the request is sent.
        val params =
            mapOf<String, Any?>("clientTime" to clientTime)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<T1v1StatusInfo?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/acceptInvite" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/acceptInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/acceptInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            }
        }
    }


    /**
     *
     * 主动发起方，在收到accept之前，就取消了邀请
     */
    fun t1v1SenderCancelInvite(listener: ApiRespListener<Any?>) {
        // "follow" is fixed at 0. No other parameter is sent.
        val params = mapOf<String, Any?>("follow" to 0)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/cancelInvite" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/cancelInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/cancelInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     *
     *  拒绝邀请
     */
    fun t1v1ReceiverRefuseInvite(
        clientTime: Long = System.currentTimeMillis(),
        listener: ApiRespListener<Any?>,
    ) {
        // "follow" is fixed at 0. clientTime defaults to the epoch-millisecond time of the call.
        val params =
            mapOf<String, Any?>(
                "follow" to 0,
                "clientTime" to clientTime
            )
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/refuseInvite" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/refuseInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/refuseInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     * clientStatus 默认：前台为1，后台为2
     */
    fun t1v1ReportTime(
        memberId: Int?,
        reportType: Int,
        receiveSource: Int?,
        clientStatus: Int =
            if (AppLifecycle.isForeground()) 1 else 2,
        clientTime: Long = System.currentTimeMillis(),
        listener: ApiRespListener<Any?>,
    ) {
        // memberId and receiveSource may be null and are still sent. clientStatus defaults to 1
        // when AppLifecycle.isForeground() is true at call time, and to 2 otherwise.
        val params =
            mapOf<String, Any?>(
                "memberId" to memberId,
                "reportType" to reportType,
                "receiveSource" to receiveSource,
                "clientStatus" to clientStatus,
                "clientTime" to clientTime
            )
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/reportTime" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/reportTime", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/reportTime", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }

        }

    }


    /**
     * closeReason is sent as a plain Int. The reply is parsed as RespAnyOrNull.
     */
    fun t1v1Close(closeReason: Int, listener: ApiRespListener<Any?>) {
        val params = mapOf<String, Any?>("closeReason" to closeReason)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/close" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/close", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/close", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    fun t1v1ConfigVideoPrice(videoPrice: Int, listener: ApiRespListener<Any?>) {
        // The price goes out under the key "videoPe", matching the "call/setVideoPe" path, not
        // under "videoPrice". Nothing checks the value against the range that
        // t1v1GetVideoPriceRange returns.
        val params = mapOf<String, Any?>("videoPe" to videoPrice)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so the request is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/setVideoPe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/setVideoPe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     * Takes no arguments. The reply is parsed as RespGirlPriceInfo and given to the listener as
     * GirlPriceInfo?.
     */
    fun t1v1GetVideoPriceRange(listener: ApiRespListener<GirlPriceInfo?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            ) as RequesterRespListener<GirlPriceInfo?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always false, so "call/getVideoPeRangeV2" is sent as GET.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/getVideoPeRangeV2",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespGirlPriceInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/getVideoPeRangeV2",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespGirlPriceInfo::class.java, wrapper)
            }
        }

    }


    fun t1v1ConfigVoicePrice(voicePrice: Int, listener: ApiRespListener<Any?>) {
        // The price goes out under the key "voicePe". Nothing checks its range here.
        val params = mapOf<String, Any?>("voicePe" to voicePrice)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener) as RequesterRespListener<Any?>
        val user = getLifecycle()
        if (user?.currentState != Lifecycle.State.DESTROYED) {
            // Always true, so "call/setVoicePe" is sent as POST.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/setVoicePe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/setVoicePe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }

}
