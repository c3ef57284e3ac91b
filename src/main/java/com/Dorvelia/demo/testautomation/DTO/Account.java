/*
 * Holds one user's registration, contact, birth-date and delivery details as strings, and builds
 * such a record from a test-data table. getAccount copies known keys from a Hashtable into a new
 * Account and caches it in m_default, so later calls return that same object whatever table they
 * pass; setAccount replaces the cached one. getDeliveryAddress fills only the delivery fields into
 * a second cached object. getLogoutText returns a fixed label, and getRandomEmail makes an address
 * from the day of the month and a positive random number.
 */
package com.Dorvelia.demo.testautomation.DTO;

import com.Dorvelia.demo.testautomation.Utilities.GetRandomNumbers;

import java.util.Date;
import java.util.Hashtable;

public class Account {

	private String m_EmailAddress;
	/**
	 * Source of the numbers used by getRandomEmail; each Account creates its own.
	 */
	private GetRandomNumbers m_RandomNumbers = new GetRandomNumbers();

	private String m_Password;
	private String m_title;
	private String m_Name;
	private String m_FirstName;
	private String m_StreetAddress;
	private String m_suite;
	private String m_city;
	private String m_country;
	private String m_Postalcode;
	private String m_fixedline;
	private String m_mobile;
	private String m_Area;
	private String m_BirthDate;
	private String m_BirthMonth;
	private String m_BirthYear;
	private String m_RegEmailLogin;
	private String m_RegisteredEmailPassword;
	/**
	 * Public, but getLogoutText overwrites it with a fixed literal before each read through that
	 * method.
	 */
	public String m_LogoutText;

	private String m_DeliveryFirstName;
	private String m_DeliveryLastName;
	private String m_DeliveryAddress1;
	private String m_DeliveryAddress2;
	private String m_DeliveryZipcode;
	private String m_DeliveryCity;
	private String m_DeliveryHomePhone;
	private String m_DeliveryCellPhone;

	public String getEmailAddress() {
		return m_EmailAddress;
	}

	public void setEmailAddress(String value) {
		m_EmailAddress = value;
	}

	public String getPassword() {
		return m_Password;
	}

	public void setPassword(String password) {
		m_Password = password;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public String getName() {
		return m_Name;
	}

	public void setName(String name) {
		m_Name = name;
	}

	public String getFirstName() {
		return m_FirstName;
	}

	public void setFirstName(String FirstName) {
		m_FirstName = FirstName;
	}

	public String getStreetAddress() {
		return m_StreetAddress;
	}

	public void setStreetAddress(String StreetAddress) {
		m_StreetAddress = StreetAddress;
	}

	public String getSuite() {
		return m_suite;
	}

	public void setSuite(String suite) {
		m_suite = suite;
	}

	public String getCity() {
		return m_city;
	}

	public void setCity(String city) {
		m_city = city;
	}

	public String getCountry() {
		return m_country;
	}

	public void setCountry(String country) {
		m_country = country;
	}

	public String getPostalcode() {
		return m_Postalcode;
	}

	public void setPostalcode(String postalcode) {
		m_Postalcode = postalcode;
	}

	public String getFixedline() {
		return m_fixedline;
	}

	public void setFixedline(String Fixedline) {
		m_fixedline = Fixedline;
	}

	public String getMobile() {
		return m_mobile;
	}

	public void setMobile(String mobile) {
		m_mobile = mobile;
	}

	public String getArea() {
		return m_Area;
	}

	public void setArea(String area) {
		m_Area = area;
	}

	public String getBirthDate() {
		return m_BirthDate;
	}

	public void setBirthDate(String BirthDate) {
		m_BirthDate = BirthDate;
	}

	public String getBirthMonth() {
		return m_BirthMonth;
	}

	public void setBirthMonth(String BirthMonth) {
		m_BirthMonth = BirthMonth;
	}

	public String getBirthYear() {
		return m_BirthYear;
	}

	public void setBirthYear(String BirthYear) {
		m_BirthYear = BirthYear;
	}

	public String getRegEmailLogin() {
		return m_RegEmailLogin;
	}

	public void setRegEmailLogin(String RegisteredEmail) {
		m_RegEmailLogin = RegisteredEmail;
	}

	public String getRegisteredEmailPassword() {
		return m_RegisteredEmailPassword;
	}

	public void setRegisteredEmailPassword(String RegisteredEmailPassword) {
		m_RegisteredEmailPassword = RegisteredEmailPassword;
	}

	public String getLogoutTextProp() {
		return m_LogoutText;
	}

	/**
	 * Takes no argument: it always stores the same literal.
	 */
	public void setLogoutTextProp() {
		m_LogoutText = "M'identifier";
	}

	public String getDeliveryFirstName() {
		return m_DeliveryFirstName;
	}

	public void setDeliveryFirstName(String FirstName) {
		m_DeliveryFirstName = FirstName;
	}

	public String getDeliveryLastName() {
		return m_DeliveryLastName;
	}

	public void setDDeliveryLastName(String LastName) {
		m_DeliveryLastName = LastName;
	}

	public String getDeliveryAddress1() {
		return m_DeliveryAddress1;
	}

	public void setDeliveryAddress1(String Address1) {
		m_DeliveryAddress1 = Address1;
	}

	public String getDeliveryAddress2() {
		return m_DeliveryAddress2;
	}

	public void setDeliveryAddress2(String Address2) {
		m_DeliveryAddress2 = Address2;
	}

	public String getDeliveryZipcode() {
		return m_DeliveryZipcode;
	}

	public void setDeliveryzipcode(String Zipcode) {
		m_DeliveryZipcode = Zipcode;
	}

	public String getDeliveryCity() {
		return m_DeliveryCity;
	}

	public void setDeliveryCity(String City) {
		m_DeliveryCity = City;
	}

	public String getDeliveryHomePhone() {
		return m_DeliveryHomePhone;
	}

	public void setDeliveryHomePhone(String HomePhone) {
		m_DeliveryHomePhone = HomePhone;
	}

	public String getDeliveryCellPhone() {
		return m_DeliveryCellPhone;
	}

	public void setDeliveryCellPhone(String CellPhone) {
		m_DeliveryCellPhone = CellPhone;
	}

	/**
	 * Cache for getAccount; null until the first call or a setAccount call, and it belongs to this
	 * instance, not to the Account it returns.
	 */
	private Account m_default;

	/**
	 * Builds the Account only on the first call; after that the data argument is ignored and the
	 * cached object is returned.
	 */
	public Account getAccount(Object data) {

		// The cast is unchecked: a Hashtable with other type arguments passes here, while data
		// that is not a Hashtable throws ClassCastException.
		@SuppressWarnings("unchecked")
		Hashtable<String, String> testData = (Hashtable<String, String>) data;

		if (m_default == null) {
			Account account = new Account();

			// Each field has its own try, so a missing key (get returns null and toString throws)
			// or a null table leaves just that field null while the rest still load.
			try {
				account.setFirstName(testData.get("FirstName").toString());
			} catch (Exception ex) {
			}
			try {
				account.setName(testData.get("Name").toString());
			} catch (Exception ex) {
			}
			// The email address is read from the UnregisteredEmail key, not from a key named after
			// the field.
			try {
				account.setEmailAddress(testData.get("UnregisteredEmail")
						.toString());

			} catch (Exception ex) {

			}

			try {
				account.setTitle(testData.get("Title").toString());

			} catch (Exception ex) {

			}

			// Reads the key Suit into the suite field.
			try {
				account.setSuite(testData.get("Suit").toString());
			} catch (Exception ex) {

			}

			try {
				account.setStreetAddress(testData.get("StreetAddress")
						.toString());
			} catch (Exception ex) {

			}

			try {
				account.setPostalcode(testData.get("Postalcode").toString());
			} catch (Exception ex) {

			}

			try {
				account.setPassword(testData.get("Password").toString());
			} catch (Exception ex) {

			}

			try {
				account.setCity(testData.get("City").toString());
			} catch (Exception ex) {

			}

			try {
				account.setFixedline(testData.get("Fixedline").toString());
			} catch (Exception ex) {

			}
			try {
				account.setMobile(testData.get("Mobile").toString());
			} catch (Exception ex) {

			}
			try {
				account.setCountry(testData.get("Country").toString());
			} catch (Exception ex) {
			}
			try {
				account.setArea(testData.get("Area").toString());
			} catch (Exception ex) {
			}
			try {
				account.setBirthDate(testData.get("BirthDate").toString());
			} catch (Exception ex) {
			}
			try {
				account.setBirthMonth(testData.get("BirthMonth").toString());
			} catch (Exception ex) {
			}
			try {
				account.setBirthYear(testData.get("BirthYear").toString());
			} catch (Exception ex) {
			}
			try {
				// First source for the login; the RegisteredEmail block near the end can overwrite
				// it.
				account.setRegEmailLogin(testData.get("RegisteredEmailLogin")
						.toString());
			} catch (Exception ex) {
			}

			try {
				account.setRegisteredEmailPassword(testData.get(
						"RegisteredEmailPassword").toString());
			} catch (Exception ex) {
			}
			// FirstName also fills the delivery first name, so both fields get the same value from
			// one key.
			try {
				account.setDeliveryFirstName(testData.get("FirstName")
						.toString());
			} catch (Exception ex) {
			}
			try {
				account.setDDeliveryLastName(testData.get("LastName")
						.toString());
			} catch (Exception ex) {
			}
			try {
				account.setDeliveryAddress1(testData.get("Address1")
						.toString());
			} catch (Exception ex) {
			}
			try {
				account.setDeliveryAddress2(testData.get("Address2")
						.toString());
			} catch (Exception ex) {
			}
			try {
				account.setDeliveryzipcode(testData.get("Zipcode").toString());
			} catch (Exception ex) {
			}
			// City likewise fills both the account city and the delivery city.
			try {
				account.setDeliveryCity(testData.get("City").toString());
			} catch (Exception ex) {
			}
			try {
				account.setDeliveryHomePhone(testData.get("HomePhone")
						.toString());
			} catch (Exception ex) {
			}
			try {
				account.setDeliveryCellPhone(testData.get("CellPhone")
						.toString());
			} catch (Exception ex) {
			}

			// Runs after the RegisteredEmailLogin block, so when both keys exist RegisteredEmail
			// wins; when it is missing, toString throws before the setter and the earlier login is
			// kept. Example: {RegisteredEmailLogin=a, RegisteredEmail=b} gives b,
			// {RegisteredEmailLogin=a} gives a.
			try {
				account.setRegEmailLogin(testData.get("RegisteredEmail")
						.toString());
			} catch (Exception ex) {
			}

			// Cached even when every lookup failed, so an empty or null table leaves an all-null
			// Account that later calls keep returning.
			m_default = account;
		}

		return m_default;
	}

	/**
	 * Separate cache for getDeliveryAddress, independent of m_default.
	 */
	private Account m_DeliveryAddress;

	/**
	 * Returns an Account where only the eight delivery fields are set; all other fields stay null.
	 */
	public Account getDeliveryAddress(Object data) {

		@SuppressWarnings("unchecked")
		Hashtable<String, String> testData = (Hashtable<String, String>) data;

		if (m_DeliveryAddress == null) {
			Account Delvaccount = new Account();
			// No try blocks here: any missing key throws NullPointerException out of the method,
			// nothing is cached, and the next call starts over.
			Delvaccount.setDeliveryFirstName(testData.get("FirstName")
					.toString());
			Delvaccount.setDDeliveryLastName(testData.get("LastName")
					.toString());
			Delvaccount
					.setDeliveryAddress1(testData.get("Address1").toString());
			Delvaccount
					.setDeliveryAddress2(testData.get("Address2").toString());
			Delvaccount.setDeliveryzipcode(testData.get("Zipcode").toString());
			Delvaccount.setDeliveryCity(testData.get("City").toString());
			Delvaccount
					.setDeliveryHomePhone(testData.get("HomePhone").toString());
			Delvaccount
					.setDeliveryCellPhone(testData.get("CellPhone").toString());
			// Stored only once all eight lookups have succeeded.
			m_DeliveryAddress = Delvaccount;

		}

		return m_DeliveryAddress;
	}

	/**
	 * Resets the field to the literal before reading, so direct writes to the public field never
	 * show through this method.
	 */
	public String getLogoutText() {
		this.setLogoutTextProp();
		return this.getLogoutTextProp();
	}

	/**
	 * Replaces the object getAccount returns; passing null makes the next getAccount call build a
	 * new one from its data.
	 */
	public void setAccount(Account account) {
		m_default = account;
	}

	public String getRandomEmail() {
		int random_int = 0;
		// Draws again until the value is above zero, so the number part is never 0 and never has a
		// minus sign.
		do {
			random_int = this.m_RandomNumbers.nextInt();
		} while (random_int <= 0);
		return "Test_" + new Date().getDate() + "_" + random_int
				+ "@shop.example";

	}

}
