package app.service

import io.flutter.plugin.common.MethodChannel

/** A check whether location services are on, answered on result. */
class LocationServiceCheck(@JvmField val result: MethodChannel.Result)
