/*
 * Turns an exception into an error reply on a MainThreadReply when run as a Runnable, with the
 * constructor used choosing one of two fixed mappings.
 */
package audio

import app.bridge.MainThreadReply
import p3.b
import p3.d_2
import p3.v_2

/**
 * 将异常通过 [MainThreadReply] 以 error 回报。
 *
 * mode 0：写入失败，回报 `WRITE_ERROR`；
 * mode 1：按扫描器异常类型映射为对应的错误码。
 */
class ErrorReporter private constructor(
  val mode: Int,
  val error: Exception,
  val result: MainThreadReply,
) : Runnable {

  /**
   * Putting the reply first selects mode 0, so swapping the two arguments silently switches to
   * mode 1's mapping by exception type.
   */
  constructor(result: MainThreadReply, error: Exception) : this(0, error, result)

  constructor(error: Exception, result: MainThreadReply) : this(1, error, result)

  override fun run() {
    when (mode) {
      // Passes the exception's own message, which may be null; mode 1 ignores the message and
      // sends fixed texts instead.
      0 -> result.error("WRITE_ERROR", error.message, null)

      else -> when (error) {
        is b -> result.error(
          "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
          "The scanner was already started.",
          null,
        )

        is d_2 -> result.error(
          "MOBILE_SCANNER_CAMERA_ERROR",
          "An error occurred when opening the camera.",
          null,
        )

        is v_2 -> result.error(
          "MOBILE_SCANNER_NO_CAMERA_ERROR",
          "No cameras available.",
          null,
        )

        else -> result.error(
          "MOBILE_SCANNER_GENERIC_ERROR",
          "An unknown error occurred.",
          null,
        )
      }
    }
  }
}
