/*
 * Holds one source and translated text pair with bg, ed and time; type, recordType and speaker
 * stay mutable.
 */
package com.ai.misavio.bean

data class TorlaToTranslateInfo(
    var type: Int,
    val src: String,
    val trans: String,
    val bg: Int,
    val ed:  Int,
    val time: Long,
    var recordType: Int,
    var speaker : Int,

    )
