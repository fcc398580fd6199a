/*
 * Converts one zxing Result in the constructor: the format through toFormat, a box spanning the
 * result points, and a value type from zxing's ResultParser, with a payload object for the types
 * that have one and null from every other payload getter. Unlike ML Kit, no branch ever sets
 * TYPE_UNKNOWN or TYPE_DRIVER_LICENSE.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ML Kit's Barcode: one barcode decoded by zxing, with its typed payload taken from
 * zxing's result parser. Constants carry ML Kit's documented values.
 */
public class Barcode {

    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    private final String mRawValue;
    private final int mFormat;
    private final int mValueType;
    private final Rect mBoundingBox;
    private ContactInfo mContactInfo;
    private CalendarEvent mCalendarEvent;
    private Email mEmail;
    private GeoPoint mGeoPoint;
    private Phone mPhone;
    private Sms mSms;
    private UrlBookmark mUrl;
    private WiFi mWifi;

    /** The bounding box spans zxing's result points; the value type and payload come from its parser. */
    Barcode(Result result) {
        mRawValue = result.getText();
        mFormat = toFormat(result.getBarcodeFormat());
        Rect box = null;
        // zxing's one-dimensional readers report their points along a single scan line, so for
        // those formats the box is a line of zero height or width, whereas ML Kit's box covers the
        // whole code. With no non-null points the box stays null.
        for (ResultPoint point : result.getResultPoints()) {
            if (point == null) {
                continue;
            }
            int x = Math.round(point.getX());
            int y = Math.round(point.getY());
            if (box == null) {
                box = new Rect(x, y, x, y);
            } else {
                box.union(x, y);
            }
        }
        mBoundingBox = box;

        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                mValueType = TYPE_CONTACT_INFO;
                mContactInfo = new ContactInfo((AddressBookParsedResult) parsed);
                break;
            case EMAIL_ADDRESS:
                mValueType = TYPE_EMAIL;
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                mEmail = new Email(first(email.getTos()), email.getSubject(), email.getBody(), Phone.TYPE_UNKNOWN);
                break;
            case TEL:
                mValueType = TYPE_PHONE;
                mPhone = new Phone(((TelParsedResult) parsed).getNumber(), Phone.TYPE_UNKNOWN);
                break;
            case SMS:
                mValueType = TYPE_SMS;
                SMSParsedResult sms = (SMSParsedResult) parsed;
                mSms = new Sms(sms.getBody(), first(sms.getNumbers()));
                break;
            case URI:
                mValueType = TYPE_URL;
                URIParsedResult uri = (URIParsedResult) parsed;
                mUrl = new UrlBookmark(uri.getTitle(), uri.getURI());
                break;
            case WIFI:
                mValueType = TYPE_WIFI;
                mWifi = new WiFi((WifiParsedResult) parsed);
                break;
            case GEO:
                mValueType = TYPE_GEO;
                GeoParsedResult geo = (GeoParsedResult) parsed;
                mGeoPoint = new GeoPoint(geo.getLatitude(), geo.getLongitude());
                break;
            case CALENDAR:
                mValueType = TYPE_CALENDAR_EVENT;
                mCalendarEvent = new CalendarEvent((CalendarParsedResult) parsed);
                break;
            case PRODUCT:
                mValueType = TYPE_PRODUCT;
                break;
            case ISBN:
                mValueType = TYPE_ISBN;
                break;
            default:
                mValueType = TYPE_TEXT;
                break;
        }
    }

    /**
     * zxing formats outside ML Kit's list, such as MAXICODE, RSS_14, RSS_EXPANDED and
     * UPC_EAN_EXTENSION, fall to the default and come back as FORMAT_UNKNOWN.
     */
    private static int toFormat(BarcodeFormat format) {
        switch (format) {
            case CODE_128:
                return FORMAT_CODE_128;
            case CODE_39:
                return FORMAT_CODE_39;
            case CODE_93:
                return FORMAT_CODE_93;
            case CODABAR:
                return FORMAT_CODABAR;
            case DATA_MATRIX:
                return FORMAT_DATA_MATRIX;
            case EAN_13:
                return FORMAT_EAN_13;
            case EAN_8:
                return FORMAT_EAN_8;
            case ITF:
                return FORMAT_ITF;
            case QR_CODE:
                return FORMAT_QR_CODE;
            case UPC_A:
                return FORMAT_UPC_A;
            case UPC_E:
                return FORMAT_UPC_E;
            case PDF_417:
                return FORMAT_PDF417;
            case AZTEC:
                return FORMAT_AZTEC;
            default:
                return FORMAT_UNKNOWN;
        }
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    private static List<String> list(String[] values) {
        return values == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values));
    }

    /** ML Kit's phone type (also its e-mail and address types) from a vCard TYPE value. */
    private static int typeOf(String[] types, int index) {
        String type = types == null || index >= types.length || types[index] == null
                ? "" : types[index].toUpperCase(Locale.ROOT);
        if (type.contains("FAX")) {
            return Phone.TYPE_FAX;
        } else if (type.contains("CELL") || type.contains("MOBILE")) {
            return Phone.TYPE_MOBILE;
        } else if (type.contains("WORK")) {
            return Phone.TYPE_WORK;
        } else if (type.contains("HOME")) {
            return Phone.TYPE_HOME;
        }
        return Phone.TYPE_UNKNOWN;
    }

    public String getRawValue() {
        return mRawValue;
    }

    public int getFormat() {
        return mFormat;
    }

    public int getValueType() {
        return mValueType;
    }

    public Rect getBoundingBox() {
        return mBoundingBox;
    }

    public ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public CalendarEvent getCalendarEvent() {
        return mCalendarEvent;
    }

    public Email getEmail() {
        return mEmail;
    }

    public GeoPoint getGeoPoint() {
        return mGeoPoint;
    }

    public Phone getPhone() {
        return mPhone;
    }

    public Sms getSms() {
        return mSms;
    }

    public UrlBookmark getUrl() {
        return mUrl;
    }

    public WiFi getWifi() {
        return mWifi;
    }

    /** A postal address, one string per address line. */
    public static class Address {

        private final String[] mAddressLines;
        private final int mType;

        private Address(String[] addressLines, int type) {
            mAddressLines = addressLines;
            mType = type;
        }

        public String[] getAddressLines() {
            return mAddressLines;
        }

        public int getType() {
            return mType;
        }
    }

    public static class Email {

        private final String mAddress;
        private final String mSubject;
        private final String mBody;
        private final int mType;

        private Email(String address, String subject, String body, int type) {
            mAddress = address;
            mSubject = subject;
            mBody = body;
            mType = type;
        }

        public String getAddress() {
            return mAddress;
        }

        public String getBody() {
            return mBody;
        }

        public String getSubject() {
            return mSubject;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * A contact's name. zxing gives the formatted name and its pronunciation only, so the name
     * parts are null.
     */
    public static class PersonName {

        private final String mFormattedName;
        private final String mPronunciation;

        private PersonName(String formattedName, String pronunciation) {
            mFormattedName = formattedName;
            mPronunciation = pronunciation;
        }

        public String getFormattedName() {
            return mFormattedName;
        }

        public String getFirst() {
            return null;
        }

        public String getLast() {
            return null;
        }

        public String getMiddle() {
            return null;
        }

        public String getPrefix() {
            return null;
        }

        public String getPronunciation() {
            return mPronunciation;
        }

        public String getSuffix() {
            return null;
        }
    }

    public static class Phone {

        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_WORK = 1;
        public static final int TYPE_HOME = 2;
        public static final int TYPE_FAX = 3;
        public static final int TYPE_MOBILE = 4;

        private final String mNumber;
        private final int mType;

        private Phone(String number, int type) {
            mNumber = number;
            mType = type;
        }

        public String getNumber() {
            return mNumber;
        }

        public int getType() {
            return mType;
        }
    }

    /** A contact card (vCard or MECARD); the name is null when the card has none, the lists may be empty. */
    public static class ContactInfo {

        private final PersonName mName;
        private final String mOrganization;
        private final String mTitle;
        private final List<Phone> mPhones = new ArrayList<>();
        private final List<Email> mEmails = new ArrayList<>();
        private final List<String> mUrls;
        private final List<Address> mAddresses = new ArrayList<>();

        private ContactInfo(AddressBookParsedResult contact) {
            mName = contact.getNames() == null && contact.getPronunciation() == null
                    ? null : new PersonName(first(contact.getNames()), contact.getPronunciation());
            mOrganization = contact.getOrg();
            mTitle = contact.getTitle();
            List<String> numbers = list(contact.getPhoneNumbers());
            for (int i = 0; i < numbers.size(); i++) {
                mPhones.add(new Phone(numbers.get(i), typeOf(contact.getPhoneTypes(), i)));
            }
            List<String> emails = list(contact.getEmails());
            for (int i = 0; i < emails.size(); i++) {
                mEmails.add(new Email(emails.get(i), null, null, typeOf(contact.getEmailTypes(), i)));
            }
            mUrls = list(contact.getURLs());
            List<String> addresses = list(contact.getAddresses());
            for (int i = 0; i < addresses.size(); i++) {
                mAddresses.add(new Address(addresses.get(i).split("\n"), typeOf(contact.getAddressTypes(), i)));
            }
        }

        public PersonName getName() {
            return mName;
        }

        public String getOrganization() {
            return mOrganization;
        }

        public String getTitle() {
            return mTitle;
        }

        public List<Phone> getPhones() {
            return mPhones;
        }

        public List<Email> getEmails() {
            return mEmails;
        }

        public List<String> getUrls() {
            return mUrls;
        }

        public List<Address> getAddresses() {
            return mAddresses;
        }
    }

    /** A calendar event; zxing reads no status, so it is null, and the end is null when absent. */
    public static class CalendarEvent {

        private final String mSummary;
        private final String mDescription;
        private final String mLocation;
        private final String mOrganizer;
        private final CalendarDateTime mStart;
        private final CalendarDateTime mEnd;

        private CalendarEvent(CalendarParsedResult event) {
            mSummary = event.getSummary();
            mDescription = event.getDescription();
            mLocation = event.getLocation();
            mOrganizer = event.getOrganizer();
            mStart = new CalendarDateTime(event.getStartTimestamp());
            mEnd = event.getEndTimestamp() < 0 ? null : new CalendarDateTime(event.getEndTimestamp());
        }

        public String getSummary() {
            return mSummary;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getLocation() {
            return mLocation;
        }

        public String getOrganizer() {
            return mOrganizer;
        }

        public String getStatus() {
            return null;
        }

        public CalendarDateTime getStart() {
            return mStart;
        }

        public CalendarDateTime getEnd() {
            return mEnd;
        }
    }

    /** A date and time in the default time zone; month 1-12. */
    public static class CalendarDateTime {

        private final Calendar mCalendar = Calendar.getInstance();

        /**
         * zxing's timestamp becomes clock fields in the device's zone, so an event time written in
         * UTC reads as local time, while ML Kit keeps the fields as written and reports UTC
         * through isUtc.
         */
        private CalendarDateTime(long timestamp) {
            mCalendar.setTimeInMillis(timestamp);
        }

        public int getYear() {
            return mCalendar.get(Calendar.YEAR);
        }

        public int getMonth() {
            return mCalendar.get(Calendar.MONTH) + 1;
        }

        public int getDay() {
            return mCalendar.get(Calendar.DAY_OF_MONTH);
        }

        public int getHours() {
            return mCalendar.get(Calendar.HOUR_OF_DAY);
        }

        public int getMinutes() {
            return mCalendar.get(Calendar.MINUTE);
        }

        public int getSeconds() {
            return mCalendar.get(Calendar.SECOND);
        }
    }

    public static class GeoPoint {

        private final double mLat;
        private final double mLng;

        private GeoPoint(double lat, double lng) {
            mLat = lat;
            mLng = lng;
        }

        public double getLat() {
            return mLat;
        }

        public double getLng() {
            return mLng;
        }
    }

    public static class Sms {

        private final String mMessage;
        private final String mPhoneNumber;

        private Sms(String message, String phoneNumber) {
            mMessage = message;
            mPhoneNumber = phoneNumber;
        }

        public String getMessage() {
            return mMessage;
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }
    }

    public static class UrlBookmark {

        private final String mTitle;
        private final String mUrl;

        private UrlBookmark(String title, String url) {
            mTitle = title;
            mUrl = url;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /** A Wi-Fi network; the encryption type is TYPE_OPEN, TYPE_WPA or TYPE_WEP. */
    public static class WiFi {

        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private final String mSsid;
        private final String mPassword;
        private final int mEncryptionType;

        /** zxing's "WEP" is WEP, an empty type or "nopass" is open, anything else (WPA, WPA2, SAE...) WPA. */
        private WiFi(WifiParsedResult wifi) {
            mSsid = wifi.getSsid();
            mPassword = wifi.getPassword();
            String encryption = wifi.getNetworkEncryption() == null ? "" : wifi.getNetworkEncryption();
            if (encryption.equalsIgnoreCase("WEP")) {
                mEncryptionType = TYPE_WEP;
            } else if (encryption.isEmpty() || encryption.equalsIgnoreCase("nopass")) {
                mEncryptionType = TYPE_OPEN;
            } else {
                mEncryptionType = TYPE_WPA;
            }
        }

        public String getSsid() {
            return mSsid;
        }

        public String getPassword() {
            return mPassword;
        }

        public int getEncryptionType() {
            return mEncryptionType;
        }
    }
}
