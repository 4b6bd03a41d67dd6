package com.brisarix.chahd;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Utils.isBoosted is static: each test starts from what the app sets. */
public abstract class AppTestBase {

	protected final android.app.Application app = RuntimeEnvironment.getApplication();

	@After
	public void clearSharedState() {
		Utils.isBoosted = false;
	}
}
