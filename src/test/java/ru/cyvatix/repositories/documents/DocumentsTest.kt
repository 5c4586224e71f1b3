/*
 * Groups separate checks on passenger documents. They cover NamesRepository's gender lookup before
 * and after init and the case-insensitive equality of DocumentDetailsViewData. They also cover
 * DocumentTypeAdapter's rows and click callback in a laid-out RecyclerView, the mapping from
 * PersonalInfo to DocumentModel and DocumentsItem.Document, and Region's parcel round trip.
 */
package ru.cyvatix.repositories.documents

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import cyvatix.profile.home.documents.mapper.toDocument
import cyvatix.profile.home.documents.mapper.toDocumentModels
import cyvatix.profile.home.documents.model.DocumentModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.screen.documents.documenttypepicker.DocumentTypeAdapter
import ru.cyvatix.screen.region.domain.entity.Region
import android.os.Parcel

/** Passenger documents: gender from the bundled name lists, document equality, the type picker rows. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `a first name gives the gender once the name lists are read`() {
        val names = NamesRepository(app)
        // Before init the name lists are not loaded, so even a common name gives UNDEFINED.
        assertEquals(Sex.UNDEFINED, names.getGender("Ivan").blockingGet())
        names.init().blockingGet()
        // Surrounding spaces are trimmed, and the next check shows that Cyrillic names are found
        // too.
        assertEquals(Sex.MALE, names.getGender(" Ivan ").blockingGet())
        assertEquals(Sex.FEMALE, names.getGenderSync("Мария"))
        // This name gives UNDEFINED even with the lists loaded.
        assertEquals(Sex.UNDEFINED, names.getGenderSync("Alex"))
    }

    @Test
    fun `documents match ignoring case, and a missing second name equals an empty one`() {
        val doc = DocumentDetailsViewData(documentNumber = "ab123", firstName = "ann", secondName = null, countryCode = "ru")
        val same = DocumentDetailsViewData(documentNumber = "AB123", firstName = "ANN", secondName = "", countryCode = "RU")
        // Number, names and country compare ignoring case, and a null second name equals an empty
        // one; hashCode agrees, as equal objects require.
        assertEquals(doc, same)
        assertEquals(doc.hashCode(), same.hashCode())
        // One differing digit breaks equality; secondName is left out, so it has a default.
        assertNotEquals(doc, DocumentDetailsViewData(documentNumber = "AB124", firstName = "ann", countryCode = "ru"))
    }

    @Test
    fun `the type picker shows each type's name and reports the tapped one`() {
        var picked: DocumentType? = null
        val adapter = DocumentTypeAdapter(listOf(DocumentType.PASSPORT, DocumentType.BIRTH_CERTIFICATE)) { picked = it }
        // Measuring and laying out the RecyclerView creates the child rows, so getChildAt works
        // without a window.
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
            measure(0, 0)
            layout(0, 0, 500, 1000)
        }
        // Child 1 is the second type in the list, and each row view is a TextView.
        val row = list.getChildAt(1) as TextView
        assertEquals(app.getString(PersonalInfo.getDocumentStringId(DocumentType.BIRTH_CERTIFICATE)), row.text.toString())
        // performClick runs the adapter's callback with that row's type.
        row.performClick()
        assertEquals(DocumentType.BIRTH_CERTIFICATE, picked)
    }

    @Test
    fun `a stored document becomes the profile's document row and back`() {
        val info = PersonalInfo().apply {
            id = 3
            documentType = DocumentType.TRAVEL_PASSPORT
            documentNumber = "7512"
            firstName = "Ann"
            lastName = "Lee"
        }
        val model = listOf(info).toDocumentModels().single()
        assertEquals(DocumentModel(3, DocumentModel.Type.TRAVEL_PASSPORT, "7512", "Ann", "Lee"), model)
        assertEquals(DocumentsItem.Document("Ann", "Lee", DocumentType.TRAVEL_PASSPORT, 3, "7512"), model.toDocument())
    }

    @Test
    fun `a region survives a parcel`() {
        // writeToParcel leaves the position at the end, so it is reset to 0 before CREATOR reads.
        val parcel = Parcel.obtain()
        Region("Europe", "DE").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(Region("Europe", "DE"), Region.CREATOR.createFromParcel(parcel))
    }
}
