// Stand-in for the Amplituda library's AmplitudaSuccessListener (outside code, not served): called members only.
package com.linc.amplituda.callback

import com.linc.amplituda.AmplitudaResult

fun interface AmplitudaSuccessListener<T> {
    fun onSuccess(result: AmplitudaResult<T>)
}
