/*
 * Serializable country record with public fields, matching getters and setters, and ordering by
 * FirstLetter.
 */
package com.sysalio.entity;

import java.io.Serializable;

public class Country implements Serializable, Comparable<Country>{
	public String Country_ID;
	public String Country;
	public String Sort;
	public String FirstLetter;
	public String CountryCode;
	public String getCountry_ID() {
		return Country_ID;
	}

	public void setCountry_ID(String country_ID) {
		Country_ID = country_ID;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getFirstLetter() {
		return FirstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		FirstLetter = firstLetter;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	@Override
	public int compareTo(Country another) {
		// Compares only FirstLetter with case-sensitive String ordering, so "A" comes before "B"
		// and countries with the same letter tie. FirstLetter must be non-null on this object, and
		// another.getFirstLetter() must be non-null too.
		return FirstLetter.compareTo(another.getFirstLetter());
	}

}
