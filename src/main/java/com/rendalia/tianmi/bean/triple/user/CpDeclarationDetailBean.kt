/*
 * Pairs an invite declaration with a reply declaration; either one may be null.
 */
package com.rendalia.tianmi.bean.triple.user

data class CpDeclarationDetailBean (
    val inviteDeclaration: CpDeclarationDetailItemBean?, //求婚宣言
    val replyDeclaration: CpDeclarationDetailItemBean?   //回复宣言
)
