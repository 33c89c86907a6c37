/*
 * Immutable record of one translation result: status, identifiers, text, error code, message and
 * tag.
 */
package com.ai.misavio.bean

data class TorlaToRATranslateInfo(
    val status: Int,
    val fileUid: String,
    val orderId: String,
    val text: String,
    val code: Int,
    val errMsg: String,
    val tag: String,


    )
