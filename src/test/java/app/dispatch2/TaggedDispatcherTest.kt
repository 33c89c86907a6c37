/*
 * Tests TaggedDispatcher, a single class whose integer tag picks which job it does with the two
 * arguments it holds. Each test builds instances for a few tags and calls whichever interface
 * method those tags serve: billing product results, media analytics listener events,
 * track-selection candidates, window-embedding splits, Bluetooth reads, errors, MTU and scan
 * results, and event-store loads, deletes and drop counts. Each result is checked at the callback,
 * listener, cache or database it should reach.
 */
package app.dispatch2

import android.bluetooth.BluetoothAdapter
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
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import app.bleerrors.BleError
import app.bleerrors.BleErrorCode
import app.routing.TransportTarget
import app.transport.store.Uploader
import billing.ResultCallback
import billingclient.BillingOutcome
import billingclient.OneTimeOffer
import billingclient.PricingPhase
import billingclient.ProductInfo
import billingclient.SubscriptionOffer
import billingclient.UnfetchedProduct
import com.polidea.multiplatformbleadapter.j_2
import com.polidea.multiplatformbleadapter.m_2
import com.polidea.multiplatformbleadapter.n_2
import com.polidea.multiplatformbleadapter.s_2
import events.RecordData
import groups.FormatGroup
import java.lang.reflect.Proxy
import java.util.UUID
import media.MediaFormat
import model.EventRecord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import priority.EventPriority
import queries.ProductQueryResult
import results.SuccessCallback
import scanning.ScanDevice
import scanning.ScanEvent
import scanning.ScanRecordData
import selection.LabelledCandidate
import selection.SelectionParameters
import selection.VideoCandidate
import store.EventStore
import store.StoreConfig
import store.StoredEvent
import translate.BillingResponse
import translate.ProductType

@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    @Test
    fun billingBranchTurnsProductDetailsIntoResponse() {
        val handler = BillingHandler()
        var response: Any? = null
        val callback = ResultCallback { response = it.getOrThrow() }
        // The recurrence input 1 becomes RecurrenceMode.INFINITE_RECURRING in the payload; the
        // other fields are copied unchanged.
        val phase = PricingPhase(0, 1, 990_000, "P1M", "$0.99", "USD")
        val offer = SubscriptionOffer("base", null, "token", listOf("tag"), SubscriptionOffer.PricingPhases(arrayListOf(phase)), null)
        val sub = ProductInfo("sub", "subs", "Sub (App)", "Sub", "monthly", null, listOf(offer))
        val coins = ProductInfo("coins", "inapp", "Coins (App)", "Coins", "100 coins", listOf(OneTimeOffer(1_000_000, "$1.00", "USD")), null)

        TaggedDispatcher(0, handler, callback).onProductDetails(
            BillingOutcome(0, ""),
            ProductQueryResult(arrayListOf(sub, coins), arrayListOf(UnfetchedProduct("gone")))
        )

        val result = response as ProductDetailsResponse
        assertEquals(BillingResponse(0, ""), result.billingResult)
        // Product types are mapped from the strings subs and inapp, and the input order is kept.
        assertEquals(listOf(ProductType.SUBS, ProductType.INAPP), result.productDetails.map { it.productType })
        val phases = result.productDetails[0].subscriptionOffers!![0].pricingPhases
        assertEquals(listOf(PricingPhasePayload(0, RecurrenceMode.INFINITE_RECURRING, 990_000, "P1M", "$0.99", "USD")), phases)
        assertEquals(OneTimeOfferPayload(1_000_000, "$1.00", "USD"), result.productDetails[1].oneTimePurchaseOffer)
        assertEquals(listOf(UnfetchedProductPayload("gone")), result.unfetchedProducts)
        // Fetched products are cached on the handler by product id as the same instances, not
        // copies.
        assertSame(coins, handler.cachedProducts["coins"])

        // Null lists reach Dart as empty lists.
        TaggedDispatcher(0, handler, callback).onProductDetails(BillingOutcome(4, "unavailable"), ProductQueryResult(null, null))
        assertEquals(ProductDetailsResponse(BillingResponse(4, "unavailable"), emptyList(), emptyList()), response)
    }

    @Test
    fun eachAnalyticsTagHandsItsPayloadToItsListenerEvent() {
        val calls = ArrayList<Pair<String, Any?>>()
        // The proxy records each listener method's name with its second argument, the payload that
        // follows the event time, and returns null, which fits these void methods.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsListener::class.java)) { _, m, args ->
            calls.add(m.name to args[1]); null
        } as AnalyticsListener
        val time = AnalyticsListener.EventTime(5)
        val table = listOf(
            8 to (PlaybackParameters() to "onPlaybackParametersChanged"),
            9 to (Player.Commands() to "onAvailableCommandsChanged"),
            11 to (AudioAttributes() to "onAudioAttributesChanged"),
            12 to (Metadata() to "onMetadata"),
            13 to (Tracks() to "onTracksChanged"),
            14 to (listOf("cue") to "onCues"),
            15 to (DeviceInfo() to "onDeviceInfoChanged"),
            16 to (VideoSize() to "onVideoSizeChanged"),
            17 to (CueGroup() to "onCues"),
            10 to (TrackSelectionParameters() to "onTrackSelectionParametersChanged"),
        )
        for ((tag, expected) in table) {
            TaggedDispatcher(tag, time, expected.first).invoke(listener)
        }
        // Calls arrive in table order, not tag order, and tags 14 and 17 both reach onCues, one
        // with a list of cues and one with a CueGroup.
        assertEquals(table.map { it.second.second to it.second.first }, calls)

        // Tag 19 takes the renderers' adaptation support, any other tag the audio language.
        val group = TrackGroup()
        val params = DefaultTrackSelector.Parameters()
        // Both tags yield one entry per element of the support array, here 2.
        assertEquals(2, TaggedDispatcher(19, params, intArrayOf(0)).create(1, group, intArrayOf(4, 4)).size)
        assertEquals(2, TaggedDispatcher(20, params, "en").create(1, group, intArrayOf(4, 4)).size)
    }

    @Test
    fun tagOneMarksFormatsWithinSizeLimitsOtherTagsLabelThem() {
        val group = FormatGroup(MediaFormat(640, 480), MediaFormat(1920, 1080), MediaFormat(2560, 1440))
        // Tag 1 with a 1280x720 limit and flag false; the [7] array supplies the featureSupport
        // that is read back below.
        val candidates = TaggedDispatcher(1, SelectionParameters(1280, 720, false), intArrayOf(7))
            .findCandidates(0, group, intArrayOf(4, 4, 4))
        // 1920x1080 is the smallest format filling 1280x720, so larger ones are out of bounds.
        assertEquals(listOf(true, true, false), candidates.map { (it as VideoCandidate).isWithinMaxConstraints })
        assertEquals(7, (candidates[0] as VideoCandidate).featureSupport)

        // Tag 2 gives labelled candidates: the label is the held string, the support comes from
        // the array at the same position, and trackIndex counts from 0 whatever group index is
        // passed.
        val labelled = TaggedDispatcher(2, SelectionParameters(1280, 720, false), "de")
            .findCandidates(3, group, intArrayOf(4, 3, 0)).map { it as LabelledCandidate }
        assertEquals(listOf("de" to 4, "de" to 3, "de" to 0), labelled.map { it.label to it.formatSupport })
        assertEquals(listOf(0, 1, 2), labelled.map { it.trackIndex })
    }

    @Test
    fun acceptTagsReportSplitsReadsErrorsAndMtu() {
        var splits: List<*>? = null
        TaggedDispatcher(21, EmbeddingInterfaceCompat.EmbeddingCallbackInterface { splits = it }, EmbeddingCompat()).accept(listOf("split"))
        assertEquals(listOf("split"), splits)

        val characteristic = m_2()
        var read: Any? = null
        // Tag 24 writes the read bytes into the characteristic's i and hands that characteristic
        // to the callback.
        TaggedDispatcher(24, characteristic, SuccessCallback { read = it }).accept(byteArrayOf(9, 8))
        assertArrayEquals(byteArrayOf(9, 8), characteristic.i)
        assertArrayEquals(byteArrayOf(9, 8), (read as m_2).i)

        var error: BleError? = null
        // Tag 25 turns a throwable into a BleError; an IllegalStateException comes out as
        // UnknownError.
        TaggedDispatcher(25, j_2(), bridge.ErrorCallback { error = it }).accept(IllegalStateException("lost"))
        assertEquals(BleErrorCode.UnknownError, error!!.errorCode)

        val device = n_2("AA:BB", "band")
        var reported: Any? = null
        // Tag 26 stores the value in the device's c and reports the same device object.
        TaggedDispatcher(26, device, SuccessCallback { reported = it }).accept(185)
        assertEquals(185, device.c)
        assertSame(device, reported)
    }

    @Test
    fun scanTagParsesAdvertisementAndCachesDeviceOnce() {
        val bt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
        // Each advertisement entry is a length byte that covers the type byte and its data, then
        // the type, then length - 1 data bytes, so 5, 9 spans type 9 and four name characters.
        val record = byteArrayOf(
            2, 1, 6,                                  // flags: skipped
            5, 9, 'B'.code.toByte(), 'a'.code.toByte(), 'n'.code.toByte(), 'd'.code.toByte(),
            4, 8, 'O'.code.toByte(), 'l'.code.toByte(), 'd'.code.toByte(), // short name loses to type 9
            2, 10, 0xF4.toByte(),                     // tx power -12
            3, 3, 0x0D, 0x18,                         // 16-bit service 180d
            4, 0x16, 0x0F, 0x18, 0x55,                // service data 180f -> 55
            3, 0xFF.toByte(), 0x4C, 0x00,             // manufacturer data
            9, 9, 'x'.code.toByte()                   // claims more than is left: walk stops
        )
        // Multi-byte UUIDs are little-endian, so 0x0D, 0x18 reads as 0x180D and is expanded with
        // the Bluetooth base UUID, as asserted below; the service-data entry takes its next two
        // bytes as the UUID and the rest as data.
        val module = j_2()
        val results = ArrayList<s_2>()
        TaggedDispatcher(23, module, emitters.ScanEmitter { results.add(it) })
            .accept(ScanEvent(ScanDevice(bt, "first"), -60, ScanRecordData(record)))
        // The first scan caches the device under its address in module.c_2.
        val cached = module.c_2["AA:BB:CC:DD:EE:FF"]!!
        TaggedDispatcher(23, module, emitters.ScanEmitter { results.add(it) })
            .accept(ScanEvent(ScanDevice(bt, "second"), -70, ScanRecordData(byteArrayOf(0))))
        // A second scan of the same address keeps the cached object and its first name, while that
        // scan's own result still reports the new name and signal.
        assertSame(cached, module.c_2["AA:BB:CC:DD:EE:FF"])
        assertEquals("first", cached.b)

        val first = results[0]
        assertEquals(listOf("AA:BB:CC:DD:EE:FF", "first", -60, 23), listOf(first.a, first.b, first.c, first.d))
        val ad = first.e as RecordData
        assertEquals("Band", ad.localName)
        assertEquals(-12, ad.txPowerLevel)
        val base = "-0000-1000-8000-00805f9b34fb"
        assertEquals(listOf(UUID.fromString("0000180d$base")), ad.serviceUuids)
        assertArrayEquals(byteArrayOf(0x55), ad.serviceData[UUID.fromString("0000180f$base")])
        // Manufacturer data keeps both bytes that follow the type byte.
        assertArrayEquals(byteArrayOf(0x4C, 0x00), ad.manufacturerData)
        assertEquals(listOf("second", -70), listOf(results[1].b, results[1].c))
    }

    @Test
    fun storeTagsDeleteEventsRecordDropsAndLoadByPriority() {
        // StoreConfig's 3 gives the batch size of three that the load below fills.
        val store = EventStore(RuntimeEnvironment.getApplication(), null, { 1_000L }, StoreConfig(3, 4_000))
        val uploader = Uploader(store, store, { 1_000L }, { _, _, _ -> })
        val ctx = TransportTarget("cct", EventPriority.DEFAULT, null)
        val high = TransportTarget("cct", EventPriority.HIGHEST, null)
        fun event(millis: Long, meta: Map<String, String> = mapOf()) = EventRecord("t", millis, byteArrayOf(1), meta)
        val ids = listOf(store.persist(ctx, event(1, mapOf("k" to "v"))), store.persist(ctx, event(2)),
            store.persist(high, event(3)), store.persist(high, event(4)))
        // Runs a query and reads the first column of its first row; use closes the cursor.
        fun count(sql: String) = store.database.rawQuery(sql, null).use { it.moveToNext(); it.getLong(0) }

        // The context's own events first, then other priorities fill the batch of 3; metadata is attached.
        val loaded = (store.inTransaction(TaggedDispatcher(5, store, ctx)) as List<*>).map { it as StoredEvent }
        // ids 0 and 1 are the context's own events, ids[2] is the first HIGHEST event and fills
        // the third slot, and ids[3] is left out.
        assertEquals(listOf(ids[0], ids[1], ids[2]), loaded.map { it.id })
        assertEquals(mapOf("k" to "v"), loaded[0].event.metadata)

        // An empty id list deletes nothing.
        TaggedDispatcher(3, uploader, emptyList<Long>()).execute()
        assertEquals(4L, count("SELECT COUNT(*) FROM events"))
        TaggedDispatcher(3, uploader, listOf(ids[0], ids[2])).execute()
        // Deleting ids 0 and 2 leaves exactly the other two rows.
        assertEquals(2L, count("SELECT COUNT(*) FROM events WHERE _id IN (${ids[1]}, ${ids[3]})"))
        assertEquals(2L, count("SELECT COUNT(*) FROM events"))

        TaggedDispatcher(4, uploader, hashMapOf("src" to 3)).execute()
        // Tag 4 records the map's count of 3 for log source src in log_event_dropped, under reason
        // 5.
        assertEquals(3L, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'src' AND reason = 5"))
    }
}
