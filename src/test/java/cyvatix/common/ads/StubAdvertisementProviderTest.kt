/*
 * Confirms that the stub advertisement provider's stream completes without emitting any
 * advertisement for an ordinary request.
 */
package cyvatix.common.ads

import cyvatix.common.ads.stub.StubAdvertisementProvider
import org.junit.Test

class StubAdvertisementProviderTest {

    @Test
    fun `the stub provider completes without an advertisement`() {
        StubAdvertisementProvider.getAdvertisement("unit", "template", mapOf("origin" to "MOW"))
            .test()
            .assertComplete()
            .assertNoValues()
    }
}
