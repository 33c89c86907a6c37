/*
 * Holds a raw result string with record, API, status and role type codes, all mutable.
 */
package com.ai.misavio.bean

data class TorlaToTranslateInfoNew(
    var recordType: Int,
    var rawResult: String,
    var apiType: Int,
    var status: Int,
    var roleType: Int,

    )
