// Stand-in for the Flutter embedding (the host, not served): the method channel's Result under the
// name the project's replies implement.
package messaging

import io.flutter.plugin.common.MethodChannel

interface MethodResult : MethodChannel.Result
