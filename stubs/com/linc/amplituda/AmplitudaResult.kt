// Stand-in for the Amplituda library's AmplitudaResult (outside code, not served): called members only.
package com.linc.amplituda

class AmplitudaResult<T>(@JvmField val amplitudes: T)
