package com.rendalia.tianmi.bean.consumption.pay

/**
 * An item of ChargeDataBean.balanceList; no caller reads its members yet.
 */
class IncomeTypeBean
