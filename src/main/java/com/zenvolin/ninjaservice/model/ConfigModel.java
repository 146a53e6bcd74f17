/*
 * Holds eighteen configuration values as plain String fields, each exposed through a getter and
 * setter pair that stores or returns the value unchanged, with no parsing, validation or default.
 * Because even the show and is flags are kept as text rather than booleans, any caller that acts
 * on a flag must interpret the string itself. A field that was never set reads back as null.
 */
package com.zenvolin.ninjaservice.model;

/**
 * Plain bean with a public no-argument constructor, so an instance can be created empty and filled
 * field by field through its setters.
 */
public class ConfigModel {
  private String serviceCategoryType;
  private String adminEmail;
  private String adminContact;
  /**
   * Flag values from here on are free text, so the setters accept any string, including null or an
   * empty string.
   */
  private String isKinRequired;
  private String showCategoryFilter;
  private String showHelpIcon;
  private String showBookingFor;
  private String showServiceCharge;
  private String showOtherService;
  private String showChooseNinjaType;
  private String showNinjaDetails;
  private String isAddressVerificationRequired;
  /**
   * Link fields are stored exactly as given and are not checked for form.
   */
  private String faqUrl;
  private String privacyUrl;
  /**
   * Colour is kept as a raw string, and nothing in this class converts it to a colour value.
   */
  private String colorCode;
  private String showTimeSlotInAppointment;
  private String showNinjaCharge;
  private String isNinjaRegistered;

  public String getServiceCategoryType() {
    return serviceCategoryType;
  }

  public void setServiceCategoryType(String serviceCategoryType) {
    this.serviceCategoryType = serviceCategoryType;
  }

  public String getAdminEmail() {
    return adminEmail;
  }

  public void setAdminEmail(String adminEmail) {
    this.adminEmail = adminEmail;
  }

  public String getAdminContact() {
    return adminContact;
  }

  public void setAdminContact(String adminContact) {
    this.adminContact = adminContact;
  }

  /**
   * Getters for fields named with an is prefix keep that prefix after get, so bean-style property
   * lookup sees the property isKinRequired rather than kinRequired.
   */
  public String getIsKinRequired() {
    return isKinRequired;
  }

  public void setIsKinRequired(String isKinRequired) {
    this.isKinRequired = isKinRequired;
  }

  public String getShowCategoryFilter() {
    return showCategoryFilter;
  }

  public void setShowCategoryFilter(String showCategoryFilter) {
    this.showCategoryFilter = showCategoryFilter;
  }

  public String getShowHelpIcon() {
    return showHelpIcon;
  }

  public void setShowHelpIcon(String showHelpIcon) {
    this.showHelpIcon = showHelpIcon;
  }

  public String getShowBookingFor() {
    return showBookingFor;
  }

  public void setShowBookingFor(String showBookingFor) {
    this.showBookingFor = showBookingFor;
  }

  public String getShowServiceCharge() {
    return showServiceCharge;
  }

  public void setShowServiceCharge(String showServiceCharge) {
    this.showServiceCharge = showServiceCharge;
  }

  public String getShowOtherService() {
    return showOtherService;
  }

  public void setShowOtherService(String showOtherService) {
    this.showOtherService = showOtherService;
  }

  public String getShowChooseNinjaType() {
    return showChooseNinjaType;
  }

  public void setShowChooseNinjaType(String showChooseNinjaType) {
    this.showChooseNinjaType = showChooseNinjaType;
  }

  public String getShowNinjaDetails() {
    return showNinjaDetails;
  }

  public void setShowNinjaDetails(String showNinjaDetails) {
    this.showNinjaDetails = showNinjaDetails;
  }

  public String getIsAddressVerificationRequired() {
    return isAddressVerificationRequired;
  }

  public void setIsAddressVerificationRequired(String isAddressVerificationRequired) {
    this.isAddressVerificationRequired = isAddressVerificationRequired;
  }

  public String getFaqUrl() {
    return faqUrl;
  }

  public void setFaqUrl(String faqUrl) {
    this.faqUrl = faqUrl;
  }

  public String getPrivacyUrl() {
    return privacyUrl;
  }

  public void setPrivacyUrl(String privacyUrl) {
    this.privacyUrl = privacyUrl;
  }

  public String getColorCode() {
    return colorCode;
  }

  public void setColorCode(String colorCode) {
    this.colorCode = colorCode;
  }

  public String getShowTimeSlotInAppointment() {
    return showTimeSlotInAppointment;
  }

  public void setShowTimeSlotInAppointment(String showTimeSlotInAppointment) {
    this.showTimeSlotInAppointment = showTimeSlotInAppointment;
  }

  public String getShowNinjaCharge() {
    return showNinjaCharge;
  }

  public void setShowNinjaCharge(String showNinjaCharge) {
    this.showNinjaCharge = showNinjaCharge;
  }

  /**
   * Same get-plus-is naming as the other is fields, returning the stored string or null.
   */
  public String getIsNinjaRegistered() {
    return isNinjaRegistered;
  }

  public void setIsNinjaRegistered(String isNinjaRegistered) {
    this.isNinjaRegistered = isNinjaRegistered;
  }
}
