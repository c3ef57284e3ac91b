/*
 * Wraps a list of SauceLabJob records; the setter keeps the caller's list reference, not a copy.
 */
package com.Dorvelia.demo.testautomation.DTO;

import java.util.List;

public class SauceLabJobs {
	private List<SauceLabJob> saucelabjoblist;

	public List<SauceLabJob> getSaucelabjoblist() {
		return saucelabjoblist;
	}

	public void setSaucelabjoblist(List<SauceLabJob> saucelabjoblist) {
		this.saucelabjoblist = saucelabjoblist;
	}

}
