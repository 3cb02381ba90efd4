// Stand-in for the es.aragon framework's transaction utilities (not served by any registry).
package es.aragon.service.utils;

import org.springframework.transaction.support.TransactionSynchronizationManager;

public final class TransactionManagement {

	private TransactionManagement() {
	}

	public static void assertTransactionIsActive() {
		if (!TransactionSynchronizationManager.isActualTransactionActive()) {
			throw new IllegalStateException("No transaction is active");
		}
	}
}
