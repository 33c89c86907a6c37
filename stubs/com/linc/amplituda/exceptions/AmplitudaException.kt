// Stand-in for the Amplituda library's AmplitudaException (outside code, not served): called members only.
package com.linc.amplituda.exceptions

open class AmplitudaException(message: String) : Exception(message)
