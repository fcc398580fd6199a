/*
 * Flattens an ML Kit contact-card barcode into lists of AddressDTO, EmailDTO and PhoneDTO, plus
 * the name, organization, title and URLs. The result is serializable with Gson. Any field whose
 * setter is not called stays null, and Gson leaves null fields out of its JSON by default.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoDTO {
    /**
     * Populated only through the setters; toContactInfoDTO is the one place in this class that
     * calls them.
     */
    private List<AddressDTO> mAddressDTOList;
    private List<EmailDTO> mEmailDTOList;
    private PersonNameDTO mPersonNameDTO;
    private String mOrganization;
    private List<PhoneDTO> mPhoneDTOList;
    private String mTitle;
    private List<String> mUrls;

    public void setAddressDTOList(List<AddressDTO> addressDTOList) {
        mAddressDTOList = addressDTOList;
    }

    public void setEmailDTOList(List<EmailDTO> emailDTOList) {
        mEmailDTOList = emailDTOList;
    }

    public void setPersonNameDTO(PersonNameDTO personNameDTO) {
        mPersonNameDTO = personNameDTO;
    }

    public void setOrganization(String organization) {
        mOrganization = organization;
    }

    public void setPhoneDTOList(List<PhoneDTO> phoneDTOList) {
        mPhoneDTOList = phoneDTOList;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUrls(List<String> urls) {
        mUrls = urls;
    }

    public static String toJsonString(ContactInfoDTO contactInfoDTO) {
        Gson gson = new Gson();
        return gson.toJson(contactInfoDTO);
    }

    public static ContactInfoDTO toContactInfoDTO(Barcode.ContactInfo contactInfo) {
        ContactInfoDTO contactInfoDTO = new ContactInfoDTO();

        // Each list is rebuilt in the source order. A card with no addresses gives an empty list,
        // which Gson writes as [], not as a missing key.
        List<AddressDTO> addressDTOList = new ArrayList<>();
        for (Barcode.Address address : contactInfo.getAddresses()) {
            addressDTOList.add(AddressDTO.toAddressDTO(address));
        }
        contactInfoDTO.setAddressDTOList(addressDTOList);

        List<EmailDTO> emailDTOList = new ArrayList<>();
        for (Barcode.Email email : contactInfo.getEmails()) {
            emailDTOList.add(EmailDTO.toEmailDTO(email));
        }
        contactInfoDTO.setEmailDTOList(emailDTOList);

        // A card with no name leaves the name out: toPersonNameDTO calls its getters directly.
        contactInfoDTO.setPersonNameDTO(contactInfo.getName() == null ? null : PersonNameDTO.toPersonNameDTO(contactInfo.getName()));
        // Organization and title are passed through unchanged; if they are null, they are omitted
        // from the JSON.
        contactInfoDTO.setOrganization(contactInfo.getOrganization());

        List<PhoneDTO> phoneDTOList = new ArrayList<>();
        for (Barcode.Phone phone : contactInfo.getPhones()) {
            phoneDTOList.add(PhoneDTO.toPhoneDTO(phone));
        }
        contactInfoDTO.setPhoneDTOList(phoneDTOList);

        contactInfoDTO.setTitle(contactInfo.getTitle());
        // Unlike the lists above, the URL list is stored as returned rather than rebuilt element
        // by element.
        contactInfoDTO.setUrls(contactInfo.getUrls());

        return contactInfoDTO;
    }
}
