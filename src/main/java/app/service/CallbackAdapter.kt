/*
 * Routes callbacks from many Android and Flutter listener interfaces through one class. Each
 * interface method casts `target` to the type its call site captured, and where several behaviours
 * share one method it branches on `kind`. Channel handlers unpack argument lists, run the native
 * call, and reply with either a one-element result list or a wrapped error. sendRequest posts a
 * gzip-compressed JSON body and turns connect, encode and HTTP outcomes into an UploadResponse.
 * Billing, location, key-event, waveform and display callbacks translate their input and forward
 * it into the captured object, so a mismatched kind and target shows up only as a
 * ClassCastException when the callback runs.
 */
package app.service

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.location.Location
import android.net.http.SslError
import android.view.Display
import android.view.View
import android.webkit.WebStorage
import app.dispatch2.MessageChannelApi
import app.dispatch.UploadResponse
import com.linc.amplituda.AmplitudaResult
import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.callback.AmplitudaSuccessListener
import com.linc.amplituda.exceptions.AmplitudaException
import com.namidaco.waveform_extractor.WaveformExtractorPlugin
import core.DiscoveredServices
import io.flutter.Log
import io.flutter.util.ViewUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import peripherals.DiscoveredPeripheral
import app.errors.ErrorWrapper
import translate.BillingTranslator
import util.TransportLog
import webview.SslErrorType

// One callback object for many call sites; `kind` selects the behaviour and `target` holds the captured state.
class CallbackAdapter (
    val target: Any,
    val kind: Int
) : tasks.CompletionListener, tasks.SuccessListener, tasks.FailureListener, AmplitudaSuccessListener<String>,
    AmplitudaErrorListener, messaging.ReplyCallback, messaging.IncomingMessageHandler, ViewUtils.ViewVisitor,
    functions.ValueConsumer, functions.ValuePredicate {

    /**
     * Kind 8 reports to the key-event callback whether the framework handled a key. Every other
     * kind treats the reply as the outcome of releasing a strong reference and logs the failure
     * cases.
     */
    override fun removeStrongReference(object1: Any?) {
        when (this.kind) {
            8 -> {
                val engine = (target as input.KeyEventRequest).callback as core.PcmPlayer

                // A null reply counts as not handled. So does a JSONException, which getBoolean
                // raises when "handled" is missing or not a boolean. Either way onHandled still
                // receives exactly one value.
                val isEventHandled: Boolean = if (object1 != null) {
                    try {
                        val json = object1 as JSONObject
                        json.getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                        false
                    }
                } else {
                    false
                }

                engine.onHandled(isEventHandled)
            }
            else -> {
                val pigeon_instanceArg = target as webview.StrongReferenceRelease
                // A List reply carries an error as code, message and details in that order, and
                // only lists longer than one element take this branch. A non-list reply, including
                // null, means the channel itself could not be reached.
                if (object1 is List<*>) {
                    if (object1.size > 1) {
                        val code = object1[0] as String
                        val message = object1[1] as String
                        val details = object1[2] as String?
                        Result.failure<Any?>(app.pigeon.ChannelError(code, message, details))
                        android.util.Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: ${pigeon_instanceArg.identifier}")
                    }
                } else {
                    // The channel-error text names the exact channel, so the log line identifies
                    // which bridge call failed together with the instance identifier.
                    Result.failure<Any?>(app.pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", ""))
                    android.util.Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: ${pigeon_instanceArg.identifier}")
                }
            }
        }
    }

    /**
     * Kind 26 notifies every observer in the captured set. Any other kind treats the argument as
     * discovered GATT services and logs a description of the peripheral.
     */
    override fun accept(object1: Any?) {
        when (this.kind) {
            26 -> {
                val presenters = target as Set<observers.ChangeObserver>

                // The notification order follows the Set's own iteration order, and an empty set
                // notifies nobody.
                for (presenter in presenters) {
                    presenter.onChanged()
                }
            }
            else -> {
                val discoveredServices = object1 as DiscoveredServices

                val peripheral = target as DiscoveredPeripheral
                val gatt = peripheral.gatt
                val device: BluetoothDevice = gatt.device
                val logger = peripheral.logger
                // The whole description is built only when verbose logging is enabled, so the
                // string work and the name lookups cost nothing otherwise.
                if (logs.BleLog.isLoggable(android.util.Log.VERBOSE)) {
                    val STR_TEMP_HEADER_CHUNK = "\n-------------------------------------------------------------------------"
                    val TEMP_HEADER = "\n\n"
                    val TEMP_CHARACTERISTICS_CHUNK = "\n\t* "
                    val TEMP_DESCRIPTORS_CHUNK = "\n\t\t* "
                    val TEMP_PROPERTIES_CHUNK = "\n\t  Properties: "
                    val TEMP_UUID_TEMPLATE = " (...)"
                    logs.BleLog.verbose("Preparing services description")
                    val TEMP_STRING_OUTPUT =
                        StringBuilder("--------------- ====== Printing peripheral content ====== ---------------\n")

                    // The device address is masked before it is appended. The device name is
                    // appended as returned, so a device without a name is written as "null" by
                    // StringBuilder.
                    TEMP_STRING_OUTPUT.append(logging.LogMasking.maskAddress(device.address))
                        .append("\nPERIPHERAL NAME: ").append(device.name)
                        .append(STR_TEMP_HEADER_CHUNK)

                    val services = discoveredServices.services
                    for (service in services) {

                        TEMP_STRING_OUTPUT.append(TEMP_HEADER)
                        // Only SERVICE_TYPE_PRIMARY is labelled primary; any other type value is
                        // labelled secondary.
                        val serviceType =
                            if (service.type == BluetoothGattService.SERVICE_TYPE_PRIMARY) {
                                "Primary Service"
                            } else {
                                "Secondary Service"
                            }
                        // The name is looked up by the short UUID key. A null key and a key with
                        // no map entry both fall back to "Unknown service", and characteristics
                        // and descriptors below use the same two-step lookup.
                        val serviceKey = uuids.GattNames.shortUuid(service.uuid)
                        val serviceName = (if (serviceKey != null) {
                            uuids.GattNames.services[serviceKey] as String?
                        } else {
                            null
                        }) ?: "Unknown service"
                        TEMP_STRING_OUTPUT.append(serviceType)
                            .append(" - ")
                            .append(serviceName)
                            .append(TEMP_UUID_TEMPLATE)
                            .append("\nInstance ID: ")
                        logging.LogMasking.maskUuid(service.uuid)
                        // The instance ID tells apart several services with the same UUID on one
                        // device.
                        TEMP_STRING_OUTPUT.append(service.instanceId)
                            .append("\n-> Characteristics:")

                        val characteristics = service.characteristics
                        for (characteristic in characteristics) {
                            val characteristicKey = uuids.GattNames.shortUuid(characteristic.uuid)
                            val characteristicName = (if (characteristicKey != null) {
                                uuids.GattNames.characteristics[characteristicKey] as String?
                            } else {
                                null
                            }) ?: "Unknown characteristic"
                            TEMP_STRING_OUTPUT.append(TEMP_CHARACTERISTICS_CHUNK)
                                .append(characteristicName)
                                .append(TEMP_UUID_TEMPLATE)
                            TEMP_STRING_OUTPUT.append(TEMP_PROPERTIES_CHUNK)
                            logging.LogMasking.maskUuid(characteristic.uuid)
                            // The properties bitmask is turned into text by the logger's own
                            // formatter, not by this method.
                            val characteristicPropertiesDescription =
                                logger.propertiesFormatter.describe(characteristic.properties)
                            TEMP_STRING_OUTPUT.append(characteristicPropertiesDescription)
                            // The descriptor header is written only when a characteristic has at
                            // least one descriptor, so characteristics without descriptors end
                            // after their properties line.
                            if (characteristic.descriptors.isNotEmpty()) {
                                TEMP_STRING_OUTPUT.append("\n\t  -> Descriptors: ")
                                val descriptors =
                                    characteristic.descriptors
                                for (descriptor in descriptors) {
                                    val descriptorKey = uuids.GattNames.shortUuid(descriptor.uuid)
                                    val descriptorName = (if (descriptorKey != null) {
                                        uuids.GattNames.descriptors[descriptorKey] as String?
                                    } else {
                                        null
                                    }) ?: "Unknown descriptor"
                                    TEMP_STRING_OUTPUT.append(TEMP_DESCRIPTORS_CHUNK)
                                        .append(descriptorName)
                                        .append(TEMP_UUID_TEMPLATE)
                                    logging.LogMasking.maskUuid(descriptor.uuid)
                                }
                            }
                        }
                    }
                    TEMP_STRING_OUTPUT.append("\n--------------- ====== Finished peripheral content ====== ---------------")
                    // The whole tree is emitted as a single verbose entry, so its lines are not
                    // interleaved with other log output.
                    logs.BleLog.verbose(TEMP_STRING_OUTPUT.toString())
                }
            }
        }
    }

    /**
     * Writes the request body as gzip-compressed JSON, then maps the HTTP status to an
     * UploadResponse. It returns a redirect URL for 301, 302 and 307 and a next-request delay only
     * for 200. Connect and encode failures become 500 or 400 instead of propagating.
     */
    @Throws(IOException::class)
    fun sendRequest(object1: Any?): UploadResponse {
        val request = object1 as cct.HttpRequest
        val cctTransportBackend = target as cct.TransportBackend

        val url = request.url

        val requestTag = TransportLog.tag("CctTransportBackend")
        if (android.util.Log.isLoggable(requestTag, android.util.Log.INFO)) {
            android.util.Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, that is 30 s, while the read timeout comes
        // from the backend instance.
        connection.connectTimeout = 30000
        connection.readTimeout = cctTransportBackend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so 3xx codes reach the check below and the
        // caller decides whether to retry at the Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // Content-Encoding declares the gzip body written below, and Accept-Encoding allows a gzip
        // response, which is handled when the response is read.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // The nested use blocks close the GZIPOutputStream first, which writes the gzip
            // trailer, and then the connection stream. Reversing them would send a truncated body.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { output ->
                    val dataEncoder = cctTransportBackend.dataEncoder
                    val requestBody = request.requestBody
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(output))
                    val config = dataEncoder.config as encoders.EncoderConfig
                    val writer = encoders.JsonWriter(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    // Calling encode, then finish, then flush pushes all buffered JSON into the
                    // gzip stream before it is closed.
                    writer.encode(requestBody)
                    writer.finish()
                    writer.output.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException. Their
            // clauses must stay before the IOException clause, or connection failures would be
            // reported as 400 instead of 500.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return UploadResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return UploadResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: errors.EncodingError) {
            TransportLog.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return UploadResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        } catch (e: IOException) {
            // Any other IOException while writing the body is reported the same way as an encoding
            // failure, with status 400 and no next-request delay.
            TransportLog.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return UploadResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        }

        // Reading responseCode makes the connection wait for the response status line.
        val responseCode = connection.responseCode
        val statusTag = TransportLog.tag("CctTransportBackend")
        if (android.util.Log.isLoggable(statusTag, android.util.Log.INFO)) {
            android.util.Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )

        // For 302, 301 and 307, the Location header becomes the redirect URL and the response body
        // is not read.
        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == 307) {
            val redirectUrl = connection.getHeaderField("Location")
            return UploadResponse(responseCode, URL(redirectUrl), 0L)
        }

        // Any other status except 200 is returned as-is, with no URL and a next-request delay of
        // 0.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return UploadResponse(responseCode, null, 0L)
        }

        connection.inputStream.use { inputStream ->
            val resultStream: InputStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }

            resultStream.use { stream ->
                val reader =
                    BufferedReader(InputStreamReader(stream))
                val response: responses.ServerResponse = responses.ServerResponse.parse(reader)
                // The delay the server asks for before the next request comes from the parsed
                // body; the status here is always 200.
                return UploadResponse(responseCode, null, response.nextRequestMillis)
            }
        }
    }

    /**
     * Converts the billing outcome to its message form and delivers it to the captured
     * ResultCallback.
     */
    fun sendResult(e: purchases.BillingOutcome) {
        val result = BillingTranslator.fromBillingResult(e)

        billing.ResultDispatcher.deliver(result, target as billing.ResultCallback)
    }

    /**
     * Every branch replies with a one-element list on success, or with ErrorWrapper's form of any
     * Throwable, so the Dart side receives an answer even when the native call fails.
     */
    override fun handleMessage(object1: Any?, reply: channels.ReplySink) {
        when (this.kind) {
            21 -> {
                var args = object1 as List<*>?
                val api = target as app.pigeon.ProxyApi
                // Argument 0 is the identifier chosen by the Dart side, under which the new native
                // object is registered.
                val identifier = args!![0] as Long

                val wrapError = try {
                    api.registrar.instanceManager.addInstance(identifier, app.pigeon.PigeonInstance(api))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }

                reply.reply(wrapError)
            }
            22 -> {
                var args = object1 as List<*>?
                val api = target as app.pigeon.ProxyApi
                val identifier = args!![0] as Long
                // Argument 1 is passed together with the api into the new proxy object.
                val html = args[1] as String

                val wrapError = try {
                    api.registrar.instanceManager.addInstance(identifier, webview.ChannelProxy(html, api))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }

                reply.reply(wrapError)
            }
            23 -> {
                var args = object1 as List<*>?
                val sslError = args!![0] as SslError
                val errorType = args[1] as SslErrorType

                val wrapError = try {
                    // Each known error type maps to its SslError constant. UNKNOWN throws inside
                    // the try, so the caller gets a wrapped error reply instead of a crash.
                    val nativeErrorType = when (errorType) {
                            SslErrorType.NOT_YET_VALID -> SslError.SSL_NOTYETVALID
                            SslErrorType.EXPIRED -> SslError.SSL_EXPIRED
                            SslErrorType.ID_MISMATCH -> SslError.SSL_IDMISMATCH
                            SslErrorType.UNTRUSTED -> SslError.SSL_UNTRUSTED
                            SslErrorType.DATE_INVALID -> SslError.SSL_DATE_INVALID
                            SslErrorType.INVALID -> SslError.SSL_INVALID
                            SslErrorType.UNKNOWN -> throw IllegalArgumentException("$errorType doesn't represent a native value.")
                            else -> -1
                        }

                    // hasError tests whether the certificate error set includes the mapped type.
                    val result = sslError.hasError(nativeErrorType)
                    listOf(result)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }

                reply.reply(wrapError)
            }
            else -> {
                var args = object1 as List<*>?
                val api = target as app.pigeon.ProxyApi
                val identifier = args!![0] as Long

                val wrapError = try {
                    // The default branch registers the shared WebStorage instance under the given
                    // identifier, not a new object.
                    api.registrar.instanceManager.addInstance(identifier, WebStorage.getInstance())
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(wrapError)
            }
        }
    }

    /**
     * Extraction errors are only logged at debug level. The result holder is left untouched, so
     * whoever reads it sees no new result.
     */
    override fun onError(exception: AmplitudaException) {
        android.util.Log.d(WaveformExtractorPlugin::class.java.name, "Error Extracting Waveform Data", exception)
    }

    /**
     * The result is stored in the shared holder captured in target, for the code that created this
     * listener to read.
     */
    override fun onSuccess(result: AmplitudaResult<String>) {
        (target as Ref.ObjectRef<AmplitudaResult<*>>).element = result
    }

    override fun run(view: View): Boolean {
        return ViewUtils.b(target as Array<Class<*>>, view)
    }

    /**
     * Wraps the translated outcome and the translated purchase list into one response for the
     * captured callback.
     */
    fun replyWithList(e: purchases.BillingOutcome, list: List<*>) {
        val event = billing.PurchaseListResponse(BillingTranslator.fromBillingResult(e), BillingTranslator.toPurchaseList(list))

        billing.ResultDispatcher.deliver(event, target as billing.ResultCallback)
    }

    fun replyEmpty(e: purchases.BillingOutcome) {
        // The details response carries an empty string next to the translated outcome;
        // replyWithProducts below does the same for the config response.
        val event = billing.DetailsResponse(BillingTranslator.fromBillingResult(e), "")

        billing.ResultDispatcher.deliver(event, target as billing.ResultCallback)
    }

    fun replyWithProducts(e: purchases.BillingOutcome) {
        val event = billing.ConfigResponse(BillingTranslator.fromBillingResult(e), "")

        billing.ResultDispatcher.deliver(event, target as billing.ResultCallback)
    }

    fun userSelectedAlternativeBilling(userChoiceDetails: choices.UserChoice) {
        val metadata = userChoiceDetails.json as JSONObject

        // optString returns an empty string for a missing key. An empty original transaction ID
        // becomes null here, while a missing token below stays an empty string.
        val originalExternalTransactionId =
            metadata.optString("originalExternalTransactionId").let {
                if (it.isEmpty()) {
                    null
                } else {
                    it
                }
            }

        val externalTransactionToken: String = metadata.optString("externalTransactionToken")

        val products = userChoiceDetails.products as ArrayList<purchases.ChoiceProduct>

        // Each chosen product keeps its id and offer token, and its type is converted with
        // BillingTranslator.
        val arg_producs = products.map { product ->
            val productId = product.id
            val productType = product.type.let {
                BillingTranslator.toProductType(it)
            }
            val offerToken = product.offerToken

            return@map billing.UserChoiceProduct(productId, offerToken, productType)
        }

        val arg_data = billing.UserChoiceDetailsMessage(
            originalExternalTransactionId,
            externalTransactionToken,
            arg_producs
        )

        val resultCollector = app.dispatch2.ResultCollector(0)
        val plugin = app.dispatch2.BillingPlugin(resultCollector)

        val api = target as MessageChannelApi

        // The shared codec from MessageChannelApi is used, so the data message is encoded the same
        // way as the API's other messages.
        val codec = MessageChannelApi.codec.value

        val channelName = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"

        // The channel name is fixed, and the message is sent as a single-element list holding the
        // details object. The reply handler is given the same name for its reporting.
        val channel = app.dispatch.BasicMessageChannel(api.messenger, channelName, codec, null, 2)

        val wrapped = listOf(arg_data)
        val replyHandler = app.dispatch2.ChannelConnectReply(plugin, channelName, 2)

        channel.send(wrapped, replyHandler)
    }

    /**
     * Derives the vsync period from the display refresh rate and sets the release offset to 80% of
     * that period. For example, 60 Hz gives 1E9 / 60 = 16666666 ns and an offset of 16666666 * 80
     * / 100 = 13333332 ns.
     */
    fun updateRefreshRate(display: Display?) {
        val helper = target as video.FrameReleaseHelper

        if (display != null) {
            helper.vsyncDurationNs = (1E9 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80 / 100
        } else {
            android.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // When no display is available, both fields get the same value instead of a computed
            // period.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Kind 1 resumes the captured request with its own stored options and ignores the argument.
     * Other kinds forward the argument as a Location to the position listener.
     */
    override fun onSuccess(object1: Any?) {
        when (this.kind) {
            1 -> {
                val t = target as PositionRequest
                t.resume(t.options)
            }
            else -> {
                val listener = target as positioning.PositionListener
                val location = object1 as Location
                listener.onPosition(location)
            }
        }
    }

    /**
     * The exception itself is not logged; the listener only receives errorWhileAcquiringPosition.
     */
    override fun onLastLocationError(exception: Exception) {
        android.util.Log.e("Geolocator", "Error trying to get last the last known GPS location")
        val t = target as positioning.PositionListener
        t.onError(geo.LocationErrorCode.errorWhileAcquiringPosition)
    }

    /**
     * A failed task and a null settings response both report locationServicesDisabled. Otherwise
     * the result is true when either GPS or network location is usable, and false when the states
     * object is null.
     */
    override fun handleLocationStatus(settingsStatusResponse: tasks.PendingTask) {
        val success = settingsStatusResponse.succeeded()
        val t = target as LocationServiceCheck

        if (!success) {
            t.result.error(geo.LocationErrorCode.locationServicesDisabled.toString(), geo.LocationErrorCode.locationServicesDisabled.description(), null)
            return
        }

        val settings = settingsStatusResponse.outcome() as locationsettings.SettingsResponse?
        if (settings != null) {
            val state = settings.response
            val st = state.states

            val result_status = (st != null && st.gpsUsable) || (st != null && st.networkLocationUsable)

            t.result.success(result_status)
        } else {
            t.result.error(geo.LocationErrorCode.locationServicesDisabled.toString(), geo.LocationErrorCode.locationServicesDisabled.description(), null)
        }
    }

    /**
     * The match is decided by the entry's own equals against the captured key.
     */
    override fun test(object1: Any?): Boolean {
        val entry = object1 as selection.Entry
        val key = target as selection.EntryKey
        return entry.equals(key)
    }
}
