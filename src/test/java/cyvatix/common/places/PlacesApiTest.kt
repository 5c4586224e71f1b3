/*
 * Checks that PlacesApi.getPlacesService returns a non-null service when given a fresh OkHttp
 * client builder, under Robolectric's Android environment.
 */
package cyvatix.common.places

import cyvatix.common.places.service.api.PlacesApi
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlacesApiTest {

    @Test
    fun `the places service is built from an OkHttp builder`() {
        assertNotNull(PlacesApi.getPlacesService(OkHttpClient.Builder()))
    }
}
