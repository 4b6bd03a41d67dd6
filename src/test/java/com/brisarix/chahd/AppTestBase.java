package com.brisarix.chahd;

import org.junit.After;

/** Utils.isBoosted is static: each test starts from what the app sets. */
public abstract class AppTestBase {

	@After
	public void clearSharedState() {
		Utils.isBoosted = false;
	}
}
