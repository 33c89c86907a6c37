/*
 * Packs an integer tag and two untyped references, target and payload, into one object that
 * implements many single-method callback interfaces used by camera, media, window, file, event
 * storage, Bluetooth scanning and billing code. Each interface method casts target and payload to
 * the types that method needs and hands them, with its own arguments, to a static helper or a
 * listener. Methods that serve more than one use switch on tag to choose the casts and the call.
 * The three fields are fixed at construction, so the creator must pair the tag and both references
 * with the interface the instance will be called through; a mismatch shows up as a
 * ClassCastException only when the callback runs.
 */
package app.dispatch2

import android.database.sqlite.SQLiteDatabase
import android.graphics.Point

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.extensions.core.util.function.Consumer

import billingclient.BillingOutcome
import billingclient.OneTimeOffer
import billingclient.PricingPhase
import billingclient.ProductInfo
import billingclient.SubscriptionOffer
import billingclient.UnfetchedProduct

import bridge.ErrorCallback

import com.polidea.multiplatformbleadapter.j_2
import com.polidea.multiplatformbleadapter.m_2
import com.polidea.multiplatformbleadapter.n_2
import com.polidea.multiplatformbleadapter.s_2

import emitters.ScanEmitter

import events.RecordData
import app.routing.TransportTarget

import groups.FormatGroup

import app.sync.GuardedTask as GuardedSection

import immutable.FrozenCollection
import immutable.FrozenList

import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.nio.file.Path
import java.time.chrono.ChronoZonedDateTime
import java.util.AbstractCollection

import listeners.ProductDetailsListener

import mapping.BleMapper

import media.PlaybackSnapshot
import media.PlayerListener

import app.metrics.DropReason

import billing.ResultCallback as ProductDetailsCallback
import billing.ResultDispatcher

import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.function.IOSupplier

import priority.EventPriority

import queries.ProductQueryResult

import results.SuccessCallback

import scanning.ScanEvent

import selection.LabelledCandidate
import selection.SelectionParameters
import selection.SelectionState
import selection.TrackCandidateFactory
import selection.VideoCandidate

import store.EventStore
import store.MetadataEntry
import app.persistence.StoreFunction as StoreOperation
import store.StoredEvent

import translate.BillingTranslator

import app.transport.store.Uploader

import util.IntMath
import util.ListenerEvent

/**
 * tag picks the branch inside multi-use methods, and target and payload are read through casts
 * whose types differ per method and per tag; the instance holds no other state.
 */
class TaggedDispatcher(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : TrackCandidateFactory, GuardedSection, StoreOperation, Config.OptionMatcher,
    CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    Consumer<Any?>, ListenerEvent, ProductDetailsListener, IOBooleanSupplier, IOSupplier<Any?> {

    override fun dispatch(listener: PlayerListener) {
        // target must be a PlaybackSnapshot and payload a SelectionState; only the snapshot's
        // current value reaches the listener.
        listener.onChanged((target as PlaybackSnapshot).current, payload as SelectionState)
    }

    override fun onOptionMatched(opt: Config.Option<*>): Boolean {
        // The builder comes from target and the Config from payload, and the option under test is
        // added as the third argument; the boolean result is returned unchanged.
        val cb = target as CaptureRequestOptions.Builder
        val cfg = payload as Config

        return CaptureRequestOptions.Builder.a(cb, cfg, opt)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val cameraX = payload as CameraX
        val provider = target as ProcessCameraProvider

        // The completer is passed straight through, and whatever the helper returns becomes the
        // adapter's tag value.
        return ProcessCameraProvider.c(provider, cameraX, completer)
    }

    override fun invoke(listener: Any?) {
        // target is the AnalyticsListener.EventTime for every tag, and only the payload type and
        // the helper called change between branches.
        val eventTime = target as AnalyticsListener.EventTime

        when (tag) {
            8 -> {
                val playbackParams = payload as PlaybackParameters
                DefaultAnalyticsCollector.U(eventTime, playbackParams, listener as AnalyticsListener)
            }

            9 -> {
                val commands = payload as Player.Commands
                DefaultAnalyticsCollector.j0(eventTime, commands, listener as AnalyticsListener)
            }

            11 -> {
                val audioAttributes = payload as AudioAttributes
                DefaultAnalyticsCollector.l0(eventTime, audioAttributes, listener as AnalyticsListener)
            }

            12 -> {
                val metadata = payload as Metadata
                DefaultAnalyticsCollector.e0(eventTime, metadata, listener as AnalyticsListener)
            }

            13 -> {
                val tracks = payload as Tracks
                DefaultAnalyticsCollector.h0(eventTime, tracks, listener as AnalyticsListener)
            }

            14 -> {
                val segments = payload as List<*>
                DefaultAnalyticsCollector.Y(eventTime, segments, listener as AnalyticsListener)
            }

            15 -> {
                val deviceInfo = payload as DeviceInfo
                DefaultAnalyticsCollector.c0(eventTime, deviceInfo, listener as AnalyticsListener)
            }

            16 -> {
                val videoSize = payload as VideoSize
                DefaultAnalyticsCollector.f(eventTime, videoSize, listener as AnalyticsListener)
            }

            17 -> {
                val cues = payload as CueGroup
                DefaultAnalyticsCollector.B(eventTime, cues, listener as AnalyticsListener)
            }

            else -> {
                // Any tag not matched above falls here, not just one value, so such instances must
                // carry TrackSelectionParameters as payload.
                val params = payload as TrackSelectionParameters
                DefaultAnalyticsCollector.r(eventTime, params, listener as AnalyticsListener)
            }
        }
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        // The FlagSet from the listener set is forwarded as is, with target as the collector and
        // payload as the Player.
        DefaultAnalyticsCollector.G(
            target as DefaultAnalyticsCollector,
            payload as Player,
            listener as AnalyticsListener,
            flags
        )
    }

    /**
     * The cast to List<Nothing> only meets the Factory<Nothing> signature; generics are erased at
     * runtime, so the list elements are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        formatSupport: IntArray
    ): List<Nothing> =
        when (tag) {
            19 -> {
                // Tag 19 expects an IntArray payload, and every other tag expects a String, both
                // with DefaultTrackSelector.Parameters as target.
                DefaultTrackSelector.d(
                    target as DefaultTrackSelector.Parameters,
                    payload as IntArray,
                    rendererIndex,
                    group,
                    formatSupport
                ) as List<Nothing>
            }

            else -> {
                DefaultTrackSelector.b(
                    target as DefaultTrackSelector.Parameters,
                    payload as String,
                    rendererIndex,
                    group,
                    formatSupport
                ) as List<Nothing>
            }
        }

    @Throws(IOException::class)
    override fun get(): Any? =
        AgeFileFilter.a(
            target as AgeFileFilter,
            payload as Path
        )

    override fun accept(result: Any?) {
        // result is the value delivered to this Consumer, and tag decides whether it is a split
        // list, a scan event, read bytes, an error or an MTU.
        when (tag) {
            21 -> {
                val embeddingCompat = payload as EmbeddingCompat
                // Here result is the list passed to the embedding callback, and target and payload
                // supply the callback interface and the EmbeddingCompat.
                val splitsWithActivities = result as List<*>

                EmbeddingCompat.a(
                    target as EmbeddingInterfaceCompat.EmbeddingCallbackInterface,
                    embeddingCompat,
                    splitsWithActivities
                )
            }

            23 -> {
                val scanEvent = result as ScanEvent
                val bleModule = target as j_2
                val address = scanEvent.device.bluetoothDevice.address
                val discoveredDevices = bleModule.c_2
                // The map read from c_2 is keyed by Bluetooth address; a device is mapped and
                // stored only on the first scan of that address, so later scans leave the stored
                // entry untouched.
                val containsKey = discoveredDevices.containsKey(address)
                val device = scanEvent.device

                if (!containsKey) {
                    discoveredDevices.put(address, BleMapper.toDevice(device, null))
                }

                val deviceAddress = device.bluetoothDevice.address
                val deviceName = device.getName(false)
                val bytes = scanEvent.scanRecord.bytes
                val advertisement = RecordData()
                // The whole scan record is wrapped without copying, and little-endian order
                // affects multi-byte reads from the slices made below.
                val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

                // Walk the advertisement structures: length byte, type byte, then data
                while (buffer.remaining() >= 2) {
                    // The length byte counts the type byte plus the data, masked to 0..255; for
                    // bytes 03 09 41 42 the type is 9 and the data length after the decrement is
                    // 2.
                    var length = buffer.get().toInt() and 0xff

                    // A zero length marks the end of the used part of the record, so any padding
                    // after it is not parsed.
                    if (length == 0) {
                        break
                    }
                    length--

                    val type = buffer.get().toInt() and 0xff

                    // A structure claiming more data than remains ends parsing instead of reading
                    // past the array; structures already parsed are kept.
                    if (buffer.remaining() < length) {
                        break
                    }

                    // slice starts at the current position and keeps its own position, so reads
                    // from data do not move buffer; the loop advances buffer by length itself at
                    // the end of each pass, calling position through Buffer so the call binds to
                    // the method that exists on all runtimes.
                    val data = buffer.slice().order(ByteOrder.LITTLE_ENDIAN)

                    // Type 255 is handled in the else branch as raw manufacturer bytes, and types
                    // not listed in the when are skipped without effect.
                    if (type != 255) {
                        when (type) {
                            // The last argument is the UUID width in bytes, 2, 4 or 16, paired by
                            // type in the branches below.
                            2, 3 -> RecordData.readServiceUuids(advertisement, length, data, 2)
                            4, 5 -> RecordData.readServiceUuids(advertisement, length, data, 4)
                            6, 7 -> RecordData.readServiceUuids(advertisement, length, data, 16)
                            8, 9 -> {
                                // A type 9 name always overwrites, while a type 8 name is stored
                                // only if no name was set yet, so type 9 wins whichever comes
                                // first.
                                if (advertisement.localName == null || type == 9) {
                                    val nameBytes = ByteArray(length)
                                    data.get(nameBytes, 0, length)
                                    val charset = Charset.forName("UTF-8")
                                    advertisement.localName = String(nameBytes, charset)
                                }
                            }

                            10 -> {
                                // Only a one-byte body is read, as a signed value; other lengths
                                // leave txPowerLevel unset.
                                if (length == 1) {
                                    advertisement.txPowerLevel = data.get().toInt()
                                }
                            }

                            20 -> RecordData.readSolicitationUuids(advertisement, length, data, 2)
                            21 -> RecordData.readSolicitationUuids(advertisement, length, data, 16)
                            22 -> RecordData.readServiceData(advertisement, length, data, 2)
                            31 -> RecordData.readSolicitationUuids(advertisement, length, data, 4)
                            32 -> RecordData.readServiceData(advertisement, length, data, 4)
                            33 -> RecordData.readServiceData(advertisement, length, data, 16)
                        }
                    } else if (length >= 2) {
                        // Manufacturer data shorter than two bytes is ignored; otherwise the array
                        // is attached first and filled right after, and a later type 255 structure
                        // replaces it.
                        val manufacturerBytes = ByteArray(length)
                        advertisement.manufacturerData = manufacturerBytes
                        data.get(manufacturerBytes, 0, length)
                    }
                    (buffer as Buffer).position(buffer.position() + length)
                }

                val scanResult = s_2()
                // The address, name, RSSI, constant 23 and parsed record fill fields a to e, and
                // the result goes to the ScanEmitter held in payload.
                scanResult.a = deviceAddress
                scanResult.b = deviceName
                scanResult.c = scanEvent.rssi
                scanResult.d = 23
                scanResult.e = advertisement
                (payload as ScanEmitter).emit(scanResult)
            }

            24 -> {
                val raw = result as ByteArray
                val characteristic = target as m_2

                // The raw bytes are stored in field i of target before a new m_2 built from target
                // is passed to the success callback.
                characteristic.a("Read from", raw)
                characteristic.i = raw
                (payload as SuccessCallback).onSuccess(m_2(characteristic))
            }

            25 -> {
                val error = result as Throwable
                // Only the Throwable converted by BleMapper.toError reaches the ErrorCallback in
                // payload.
                val errorConverter = (target as j_2).a

                (payload as ErrorCallback).onError(BleMapper.toError(error))
            }

            else -> {
                // result may be null, and it is stored in field c as is before the same target
                // object is passed to the success callback.
                val mtu = result as Int?
                val device = target as n_2

                device.c = mtu
                (payload as SuccessCallback).onSuccess(device)
            }
        }
    }

    /**
     * Both branches return null; the method runs only for its side effects on the database or
     * metrics store.
     */
    override fun execute(): Any? {
        when (tag) {
            3 -> {
                val repository = (target as Uploader).eventStore
                val eventIds = payload as Iterable<*>

                // The DELETE runs only when at least one id is present, so an empty id list never
                // reaches the SQL text.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(eventIds)
                    repository.database.compileStatement(statement).execute()
                }
            }

            else -> {
                val uploader = target as Uploader

                for (e in (payload as HashMap<*, *>).entries) {
                    // Each map entry becomes one drop record whose count is the Int value widened
                    // to Long and whose key is the map key.
                    val count = (e.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = e.key as String

                    uploader.metricsStore.recordDropped(count, reason, key)
                }
            }
        }
        return null
    }

    /**
     * Loads up to loadBatchSize events for the given target, first at its own priority and then
     * topping up from the other priorities, then attaches each event's stored metadata. The
     * returned list is the one built here, with events that have metadata swapped for rebuilt
     * copies.
     */
    override fun apply(t: Any?): Any? {
        val sqliteDB = t as SQLiteDatabase
        val repository = target as EventStore
        val configuration = repository.config
        val batchSize = configuration.loadBatchSize
        val context = payload as TransportTarget
        val eventsToSend = repository.loadEvents(sqliteDB, context, batchSize)

        // Other priorities are visited in enum order and the target's own priority is skipped
        // because it was loaded above.
        for (priority in EventPriority.values()) {
            if (priority != context.priority) {
                // The remaining room is recomputed before each priority; with a batch size of 200
                // and 150 events loaded so far, the next priority may add at most 50, and the loop
                // stops once the batch is full.
                val nbEventsForPriority: Int = configuration.loadBatchSize - eventsToSend.size

                if (nbEventsForPriority <= 0) {
                    break
                }

                // The extra query target copies backendName and extras from the original and swaps
                // only the priority; a null backendName throws NullPointerException before any
                // further load.
                val contextBuilder = TransportTarget.builder()
                val backendName = context.backendName

                if (backendName == null) {
                    throw NullPointerException("Null backendName")
                }
                contextBuilder.backendName = backendName

                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                contextBuilder.priority = priority
                contextBuilder.extras = context.extras

                eventsToSend.addAll(
                    repository.loadEvents(
                        sqliteDB,
                        contextBuilder.build(),
                        nbEventsForPriority
                    )
                )
            }
        }

        // Metadata rows are grouped by event id, and a set per event drops rows whose name and
        // value are both repeated.
        val eventIdToEvents: MutableMap<Long, MutableSet<MetadataEntry>> = HashMap()
        val where = StringBuilder("event_id IN (")

        // Ids are joined with commas and no trailing comma, so ids 4, 7 and 9 give event_id IN
        // (4,7,9).
        for (i in eventsToSend.indices) {
            where.append(eventsToSend[i].id)

            if (i < eventsToSend.size - 1) {
                where.append(',')
            }
        }
        where.append(')')

        val cursor = sqliteDB.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            where.toString(),
            null,
            null,
            null,
            null
        )

        // The cursor is closed in finally so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                val events = eventIdToEvents.computeIfAbsent(eventId) { newKey ->
                    HashSet()
                }

                events.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        val eventIterator = eventsToSend.listIterator()

        while (eventIterator.hasNext()) {
            val event = eventIterator.next()

            // Events with no metadata rows are left in the list unchanged.
            if (!eventIdToEvents.containsKey(event.id)) {
                continue
            }

            val eventBuilder = event.event.toBuilder()
            val eventId = event.id

            eventIdToEvents[eventId]?.forEach { entry ->
                eventBuilder.putMetadata(entry.name, entry.value)
            }

            val eventWithMetadata = eventBuilder.build()

            // set replaces the element at the iterator's position, keeping the original order and
            // the id and context of each event.
            eventIterator.set(StoredEvent(eventId, event.context, eventWithMetadata))
        }

        return eventsToSend
    }

    @Throws(IOException::class)
    override fun getAsBoolean(): Boolean =
        FileUtils.t(
            target as File,
            payload as ChronoZonedDateTime<*>
        )

    /**
     * For tag 1 builds one video candidate per format with a flag saying whether its size stays
     * within the pixel count picked from the limits; every other tag builds labelled candidates
     * with the String payload. Both return one entry per format, in format order.
     */
    override fun findCandidates(
        groupIndex: Int,
        trackGroup: FormatGroup,
        formatSupport: IntArray
    ): FrozenCollection =
        when (tag) {
            1 -> {
                // payload holds one value per group, and this group's entry is shared by all its
                // candidates.
                val featureSupport = (payload as IntArray)[groupIndex]
                val params = target as SelectionParameters
                val maxVideoWidth: Int = params.maxWidth
                val maxVideoHeight: Int = params.maxHeight
                var maxPixelsToRetain = Int.MAX_VALUE

                // With no width or height limit, maxPixelsToRetain stays Int.MAX_VALUE, and every format in
                // the group is later marked as within bounds.
                if (maxVideoWidth != Int.MAX_VALUE && maxVideoHeight != Int.MAX_VALUE) {
                    for (i in 0..<trackGroup.length) {
                        val format: media.MediaFormat = trackGroup.formats[i]
                        val fWidth = format.width
                        val fHeight = format.height

                        if (fWidth > 0 && fHeight > 0) {
                            val maxWidth: Int
                            val maxHeight: Int

                            // When orientation may change and the format's landscape or portrait
                            // shape differs from the limits', the limits are swapped; with limits
                            // 1280x720, a 720x1280 format is fitted into 720 wide by 1280 tall.
                            if (params.orientationMayChange && (fWidth > fHeight) != (maxVideoWidth > maxVideoHeight)) {
                                maxWidth = maxVideoHeight
                                maxHeight = maxVideoWidth
                            } else {
                                maxWidth = maxVideoWidth
                                maxHeight = maxVideoHeight
                            }

                            // Largest size with the format's aspect ratio that fits the bounds
                            val widthByMaxHeight = fWidth * maxHeight
                            val heightByMaxWidth = fHeight * maxWidth
                            // Comparing cross products picks the side that binds: for 1920x1080 in
                            // 1280x720 both products are 1382400, so the fit is 1280 by
                            // ceil(1382400 / 1920) = 720.
                            val point: Point = if (widthByMaxHeight >= heightByMaxWidth) {
                                Point(maxWidth, IntMath.divideRoundingUp(heightByMaxWidth, fWidth))
                            } else {
                                Point(IntMath.divideRoundingUp(widthByMaxHeight, fHeight), maxHeight)
                            }

                            // With limits 1280x720, 1920x1080 and 1280x720 both pass the 98% test
                            // against 1254x705, and the smaller, 921600 pixels, is kept; 640x360
                            // fails and does not count.
                            val pixels = fWidth * fHeight

                            // A format counts as filling the fitted size when each side is at
                            // least 98% of it, truncated to an int. maxPixelsToRetain keeps the
                            // smallest pixel count among such formats.
                            if (fWidth >= (point.x * 0.98f)
                                    .toInt() && fHeight >= (point.y * 0.98f)
                                    .toInt() && pixels < maxPixelsToRetain
                            ) {
                                maxPixelsToRetain = pixels
                            }
                        }
                    }
                }

                val result = FrozenList.builder()

                // In that example, formats whose pixelCount is at most 921600 are flagged, so
                // 1280x720 and 640x360 are, and 1920x1080 is not; a pixelCount of -1 is flagged
                // only when no limit was found.
                for (i in 0..<trackGroup.length) {
                    val pixels = trackGroup.formats[i].pixelCount()
                    val formatCompatibility = formatSupport[i]

                    result.add(
                        VideoCandidate(
                            groupIndex,
                            trackGroup,
                            i,
                            params,
                            formatCompatibility,
                            featureSupport,
                            maxPixelsToRetain == Int.MAX_VALUE || (pixels != -1 && pixels <= maxPixelsToRetain)
                        )
                    )
                }
                result.build()
            }

            else -> {
                // Each candidate here gets the same target parameters and payload label, and only
                // the format index and its support value vary.
                val result = FrozenList.builder()

                for (i in 0..<trackGroup.length) {
                    val support = formatSupport[i]

                    result.add(
                        LabelledCandidate(
                            groupIndex,
                            trackGroup,
                            i,
                            target as SelectionParameters,
                            support,
                            payload as String
                        )
                    )
                }
                result.build()
            }
        }

    /**
     * Caches the returned products on the handler, converts the billing result, the product
     * details and the unfetched product ids into payload objects, and delivers one response to the
     * callback held in payload. Null lists from the query become empty lists in the response.
     */
    override fun onProductDetails(billingResult: BillingOutcome, queryResult: ProductQueryResult) {
        val billingHandler = target as BillingHandler
        val list = queryResult.productDetailsList as AbstractCollection<*>?

        if (list != null) {
            // Products are cached by productId, so a later detail with the same id replaces the
            // earlier one.
            for (productDetail in list as List<*>) {
                productDetail as ProductInfo
                billingHandler.cachedProducts.put(productDetail.productId, productDetail)
            }
        }

        val billingResponse = BillingTranslator.fromBillingResult(billingResult)

        // Each product is turned into one payload with its single one-time offer, its list of
        // one-time offers with null entries dropped, and its subscription offers, each of which
        // may be absent.
        val productDetails = list?.map { detail ->
            detail as ProductInfo

            ProductDetailsPayload(
                detail.description,
                detail.name,
                detail.productId,
                BillingTranslator.toProductType(detail.productType),
                detail.title,

                detail.oneTimeOffer()?.let { offer ->
                    OneTimeOfferPayload(offer.priceAmountMicros, offer.formattedPrice, offer.priceCurrencyCode)
                },

                detail.oneTimeOffers?.mapNotNull { offer ->
                    (offer as OneTimeOffer?)?.let { oneTimePod ->
                        OneTimeOfferPayload(
                            oneTimePod.priceAmountMicros,
                            oneTimePod.formattedPrice,
                            oneTimePod.priceCurrencyCode
                        )
                    }
                },

                detail.subscriptionOffers?.map { subscriptionOfferDetails ->
                    subscriptionOfferDetails as SubscriptionOffer

                    // Pricing phases are kept in list order, and the installment plan is added
                    // only when the offer has one.
                    SubscriptionOfferPayload(
                        subscriptionOfferDetails.basePlanId,
                        subscriptionOfferDetails.offerId,
                        subscriptionOfferDetails.offerToken,
                        subscriptionOfferDetails.offerTags,

                        (subscriptionOfferDetails.pricingPhases.pricingPhaseList as ArrayList<*>).map { phase ->
                            phase as PricingPhase

                            PricingPhasePayload(
                                phase.billingCycleCount,

                                when (phase.recurrenceMode) {
                                    // Recurrence codes 1 and 2 map to infinite and finite
                                    // recurrence, and any other code, including unknown ones, maps
                                    // to NON_RECURRING.
                                    1 -> RecurrenceMode.INFINITE_RECURRING
                                    2 -> RecurrenceMode.FINITE_RECURRING
                                    else -> RecurrenceMode.NON_RECURRING
                                },

                                phase.priceAmountMicros,
                                phase.billingPeriod,
                                phase.formattedPrice,
                                phase.priceCurrencyCode
                            )
                        },

                        subscriptionOfferDetails.installmentPlan?.let { plan ->
                            InstallmentPayload(plan.commitmentPaymentsCount, plan.subsequentCommitmentPaymentsCount)
                        }
                    )
                }
            )
        } ?: emptyList()

        // Only the product id of each unfetched product is kept.
        val unfetchedProducts = (queryResult.unfetchedProductList as AbstractCollection<*>?)
            ?.map { unfetchedProduct ->
                unfetchedProduct as UnfetchedProduct
                UnfetchedProductPayload(unfetchedProduct.productId)
            }
            ?: emptyList()

        // Delivery goes through ResultDispatcher rather than a direct call on the callback, with
        // the cache already updated beforehand.
        ResultDispatcher.deliver(
            ProductDetailsResponse(
                billingResponse,
                productDetails,
                unfetchedProducts
            ),
            payload as ProductDetailsCallback
        )
    }
}
