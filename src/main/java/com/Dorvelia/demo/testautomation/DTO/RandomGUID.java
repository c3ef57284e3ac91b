package com.Dorvelia.demo.testautomation.DTO;

import java.util.UUID;

/**
 * A new random GUID for each instance; toString gives it in the usual 8-4-4-4-12 form.
 */
public class RandomGUID {
	private final String guid = UUID.randomUUID().toString();

	@Override
	public String toString() {
		return guid;
	}
}
