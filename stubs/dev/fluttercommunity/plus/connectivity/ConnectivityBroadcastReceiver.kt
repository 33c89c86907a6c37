// Stand-in for connectivity_plus's ConnectivityBroadcastReceiver (outside code, not served): called members only.
package dev.fluttercommunity.plus.connectivity

/** b: the event sink the network types go to. */
class ConnectivityBroadcastReceiver(@JvmField val b: I3.g)
