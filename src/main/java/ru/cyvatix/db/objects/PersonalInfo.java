package ru.cyvatix.db.objects;

import androidx.annotation.StringRes;

import ru.cyvatix.base.R;

/**
 * A passenger's document as the app stores it. Dates are kept as "dd.MM.yyyy" strings.
 */
public class PersonalInfo {

    public enum DocumentType {
        NAN,
        PASSPORT,
        TRAVEL_PASSPORT,
        BIRTH_CERTIFICATE,
        FAKE_DOCUMENT,
        TRAVEL_DOCUMENT
    }

    public enum Sex {
        MALE,
        FEMALE,
        UNDEFINED
    }

    public int id;
    public DocumentType documentType = DocumentType.NAN;
    public String documentNumber;
    public String firstName;
    public String lastName;
    public String birthday;
    public String expirationDate;
    public String secondName;
    public Sex sex = Sex.UNDEFINED;
    /** The nationality: the country's name and ISO code. */
    public String countryName;
    public String countryCode;

    /**
     * The name of a document type, as the document forms show it.
     */
    @StringRes
    public static int getDocumentStringId(DocumentType documentType) {
        switch (documentType) {
            case PASSPORT:
                return R.string.document_type_passport;
            case TRAVEL_PASSPORT:
                return R.string.document_type_travel_passport;
            case BIRTH_CERTIFICATE:
                return R.string.document_type_birth_certificate;
            case TRAVEL_DOCUMENT:
                return R.string.document_type_travel_document;
            case FAKE_DOCUMENT:
                return R.string.document_type_fake_document;
            default:
                return R.string.document_type_unknown;
        }
    }
}
