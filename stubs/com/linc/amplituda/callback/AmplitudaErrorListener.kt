// Stand-in for the Amplituda library's AmplitudaErrorListener (outside code, not served): called members only.
package com.linc.amplituda.callback

import com.linc.amplituda.exceptions.AmplitudaException

fun interface AmplitudaErrorListener {
    fun onError(exception: AmplitudaException)
}
