/*
 * Checks the VAST XML parsers in three stages. Each element parser is fed a small document through
 * a shared helper, then the response parser is fed malformed documents, and finally the media-file
 * comparators are checked by sorting. The helper registers parsers by tag name in a ParseContext.
 * Every result carries a value, which is null when parsing failed, and a list of the errors met
 * along the way.
 */
package com.smaato.sdk.video

import android.util.Xml
import com.smaato.sdk.video.ad.ScreenSize
import com.smaato.sdk.video.vast.build.compare.BitrateComparator
import com.smaato.sdk.video.vast.build.compare.MediaFileComparator
import com.smaato.sdk.video.vast.build.compare.SizeComparator
import com.smaato.sdk.video.vast.build.d0
import com.smaato.sdk.video.vast.build.j
import com.smaato.sdk.video.vast.model.AdParameters
import com.smaato.sdk.video.vast.model.g
import com.smaato.sdk.video.vast.parser.ParseError
import com.smaato.sdk.video.vast.parser.c8
import com.smaato.sdk.video.vast.parser.k8
import com.smaato.sdk.video.vast.model.Ad
import com.smaato.sdk.video.vast.model.AdSystem
import com.smaato.sdk.video.vast.model.CompanionAds
import com.smaato.sdk.video.vast.model.UniversalAdId
import com.smaato.sdk.video.vast.model.Creative
import com.smaato.sdk.video.vast.model.Extension
import com.smaato.sdk.video.vast.model.MediaFile
import com.smaato.sdk.video.vast.model.ResourceFile
import com.smaato.sdk.video.vast.model.TrackingEvent
import com.smaato.sdk.video.vast.parser.AdParametersParser
import com.smaato.sdk.video.vast.parser.AdElementParser
import com.smaato.sdk.video.vast.parser.AdParser
import com.smaato.sdk.video.vast.parser.CompanionAdsParser
import com.smaato.sdk.video.vast.parser.UniversalAdIdParser
import com.smaato.sdk.video.vast.parser.AdSystemParser
import com.smaato.sdk.video.vast.parser.CategoryParser
import com.smaato.sdk.video.vast.parser.ListElementParser
import com.smaato.sdk.video.vast.parser.ParseContext
import com.smaato.sdk.video.vast.parser.VastResponseParser
import com.smaato.sdk.video.vast.model.VastResponse
import com.smaato.sdk.core.log.Logger
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.StaticResourceParser
import com.smaato.sdk.video.vast.parser.TrackingParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VastTest {
    /**
     * Relies on parseTag calling back before it returns; otherwise result would still be null and
     * the !! would fail the test.
     */
    private fun <T> parse(xml: String, tag: String): ParseResult<T> {
        val parsers = mapOf<String, AdParser<*>>("AdSystem" to AdSystemParser(), "Tracking" to TrackingParser(),
            "StaticResource" to StaticResourceParser(), "Category" to CategoryParser(),
            "AdParameters" to AdParametersParser(), "UniversalAdId" to UniversalAdIdParser(), "CompanionAds" to CompanionAdsParser(),
            "TrackingEvents" to ListElementParser<Creative>("TrackingEvents", "Tracking"), "Ad" to AdElementParser())
        val context = ParseContext(Xml.newPullParser(), parsers)
        context.setInput(xml.byteInputStream(), "UTF-8")
        var result: ParseResult<T>? = null
        context.parseTag<T>(tag) { result = it }
        return result!!
    }

    @Test
    fun elementParsersReadTheirElementsFromXml() {
        val system = parse<AdSystem>("<AdSystem version=\"4.1\"> Acme </AdSystem>", "AdSystem").value!!
        assertEquals("Acme", system.name)
        // The spaces around the text are trimmed, and version is taken from the attribute.
        assertEquals("4.1", system.version)

        val tracking = parse<Creative>("<Tracking event=\"firstQuartile\" offset=\"00:00:05\">https://t.example/q1</Tracking>", "Tracking").value!!
        assertEquals(TrackingEvent.FIRST_QUARTILE, tracking.creativeObject)
        assertEquals("https://t.example/q1", tracking.adId)
        // A Tracking element comes back as a Creative: creativeObject holds the event, adId holds
        // the URL text, and offset holds the attribute unchanged.
        assertEquals("00:00:05", tracking.offset)

        val image = parse<ResourceFile>("<StaticResource creativeType=\"image/png\"><![CDATA[https://x.example/a.png]]></StaticResource>", "StaticResource").value!!
        assertEquals(ResourceFile.ResourceType.IMAGE, image.type)
        // The creativeType image/png maps to IMAGE, and the CDATA text becomes the url.
        assertEquals("https://x.example/a.png", image.url)

        val category = parse<Extension>("<Category authority=\"iab\">IAB1</Category>", "Category").value!!
        assertEquals("IAB1", category.type)
    }

    @Test
    fun badChildrenAreReportedAndSkipped() {
        val list = parse<List<Creative>>("<TrackingEvents><Tracking event=\"start\">https://t.example/s</Tracking>" +
            "<Other/><Tracking event=\"bogus\">https://t.example/b</Tracking></TrackingEvents>", "TrackingEvents")
        assertEquals(listOf(TrackingEvent.START), list.value!!.map { it.creativeObject })
        // Of the three children only the start Tracking survives, while the Other element and the
        // bogus event each add one error instead of failing the whole list.
        assertEquals(2, list.errors.size)
        val missing = parse<Creative>("<Tracking event=\"start\"></Tracking>", "Tracking")
        // A Tracking element with no URL text yields no value.
        assertNull(missing.value)

        val parameters = parse<AdParameters>("<AdParameters xmlEncoded=\"true\">a=1</AdParameters>", "AdParameters").value!!
        // xmlEncoded="true" becomes the boolean true, and the text is kept as the parameters.
        assertEquals(listOf<Any>("a=1", true), listOf(parameters.parameters, parameters.xmlEncoded))
        val noParameters = parse<AdParameters>("<AdParameters xmlEncoded=\"maybe\"><p/></AdParameters>", "AdParameters")
        assertNull(noParameters.value)
        // An unreadable flag and a child element where text was expected leave no value and three
        // errors.
        assertEquals(3, noParameters.errors.size)

        val id = parse<UniversalAdId>("<UniversalAdId idRegistry=\"ad-id.org\">CNPA0484000H</UniversalAdId>", "UniversalAdId").value!!
        // A missing idValue attribute becomes "unknown", while the element text goes to value.
        assertEquals(listOf("ad-id.org", "unknown", "CNPA0484000H"), listOf(id.idRegistry, id.idValue, id.value))
        // An empty element returns the shared UNKNOWN instance itself rather than a new one.
        assertSame(UniversalAdId.UNKNOWN, parse<UniversalAdId>("<UniversalAdId/>", "UniversalAdId").value)

        val companions = parse<CompanionAds>("<CompanionAds required=\"sometimes\"><Companion/></CompanionAds>", "CompanionAds")
        assertNull(companions.value)
        // An unreadable required flag and an empty Companion leave no value and three errors.
        assertEquals(3, companions.errors.size)
    }

    /**
     * The timeout fails the test instead of letting it hang if the parser loops on a truncated
     * document.
     */
    @Test(timeout = 20000)
    fun brokenDocumentEndsWithAFailure() {
        val results = ArrayList<ParseResult<VastResponse>>()
        // One document has mismatched closing tags, and the other stops in the middle of an
        // element.
        for (xml in listOf("<VAST version=\"4.0\"><Ad id=\"m\"><InLine><AdTitle>t</InLine></Ad></VAST>",
                "<VAST version=\"4.0\"><Ad id=\"m\"><InLine>")) {
            VastResponseParser(ParseContext(Xml.newPullParser(), emptyMap()))
                .parse(Logger(), xml.byteInputStream(), "UTF-8") { results.add(it) }
        }
        assertEquals(2, results.size)
        // Each document yields exactly one callback, with no value and a single error, rather than
        // several partial results.
        results.forEach { assertNull(it.value); assertEquals(1, it.errors.size) }
        assertNull(parse<Ad>("<Ad id=\"cut\"><InLine><AdTitle>t", "Ad").value)

        // A tree with no ads and parse errors gets one failure and no wrapper resolution.
        val resolved = ArrayList<Any>()
        d0.c(d0(k8(), j()), { resolved.add(it) }, null, null, c8(listOf(ParseError.of("VAST", Exception("bad"))), g()))
        assertEquals(1, resolved.size)
    }

    @Test
    fun mediaFilesOrderBySizeThenBitrate() {
        fun file(w: Float, h: Float, bitrate: Int) = MediaFile.Builder().apply {
            uri = "https://v.example/$w-$bitrate.mp4"; width = w; height = h; this.bitrate = bitrate
        }.build()
        val exact = file(640f, 360f, 800)
        val exactHigh = file(640f, 360f, 2000)
        val large = file(1920f, 1080f, 800)
        val files = mutableListOf(large, exactHigh, exact)
        files.sortWith(MediaFileComparator(SizeComparator(ScreenSize(640, 360)), BitrateComparator(900, true)))
        // Both 640x360 files come before the 1920x1080 one even though it shares the lower
        // bitrate, so size decides first. Between equal sizes, the test expects 800 ahead of 2000
        // for the 900 target.
        assertEquals(listOf(exact, exactHigh, large), files)
        files.sortWith(BitrateComparator(0, false))
        // With a zero target and a false flag, the sort puts the 2000 file after both 800 files.
        assertEquals(2000, files.last().bitrate)
    }
}
