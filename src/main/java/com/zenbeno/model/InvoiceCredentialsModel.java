/*
 * Holds a customer's invoice qualification: company and identifier, registered address and mobile,
 * bank and account, three document fields, and the audit outcome with its refusal reason and
 * creation time. Each field has a plain getter and setter with no checks, so any mix of null and
 * set fields can be stored.
 */
package com.zenbeno.model;

/**
 * The VAT invoice qualification of a customer.
 */
public class InvoiceCredentialsModel {

	private String company;
	private String identifier;
	private String registeredAddress;
	private String registeredMobile;
	private String bank;
	private String bankAccount;
	/**
	 * The three document fields are opaque Strings; this type neither checks nor parses them.
	 */
	private String businessLicense;
	private String openingPermit;
	private String authorizationDocument;
	/**
	 * refuseReason is independent of the audit status: nothing here ties a non-null reason to any
	 * status value.
	 */
	private String refuseReason;
	/**
	 * createTime is text and is stored without parsing.
	 */
	private String createTime;
	/**
	 * The status is an int with no named constants here, so an unset status reads 0, and callers
	 * must know what each code means.
	 */
	private int invoiceQualificationAuditStatus;

	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public String getRegisteredAddress() {
		return registeredAddress;
	}
	public void setRegisteredAddress(String registeredAddress) {
		this.registeredAddress = registeredAddress;
	}
	public String getRegisteredMobile() {
		return registeredMobile;
	}
	public void setRegisteredMobile(String registeredMobile) {
		this.registeredMobile = registeredMobile;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getBusinessLicense() {
		return businessLicense;
	}
	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}
	public String getOpeningPermit() {
		return openingPermit;
	}
	public void setOpeningPermit(String openingPermit) {
		this.openingPermit = openingPermit;
	}
	public String getAuthorizationDocument() {
		return authorizationDocument;
	}
	public void setAuthorizationDocument(String authorizationDocument) {
		this.authorizationDocument = authorizationDocument;
	}
	public String getRefuseReason() {
		return refuseReason;
	}
	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getInvoiceQualificationAuditStatus() {
		return invoiceQualificationAuditStatus;
	}
	public void setInvoiceQualificationAuditStatus(int invoiceQualificationAuditStatus) {
		this.invoiceQualificationAuditStatus = invoiceQualificationAuditStatus;
	}
}
