package com.Dorvelia.demo.testautomation.Utilities;

import java.util.Random;

public class GetRandomNumbers extends Random {


	public int getSingleDigitRandomNumber() {
		// Creates a single digit number which will not start with 0
		int number = 0;
		while (true) {
			number = nextInt();
			if (number >= 0) {
				break;
			}
		}

		// Only non-negative values reach here, so the remainder is 0 to 9; a 0 becomes 1, giving 1
		// to 9.
		number = number % 10;
		if (number == 0) {
			number = 1;
		}

		return number;
	}

	public int getSingleDigitRandomNumber(int max) {
		// Creates a single digit number which will not start with 0
		int number = 0;

		while (true) {
			number = nextInt(max + 1);
			if (number >= 0 && number <= max) {
				break;
			}
		}

		// With max below 10 the result never exceeds max; with larger max it is 1 to 9.
		number = number % 10;
		if (number == 0) {
			number = 1;
		}

		return number;
	}
}
