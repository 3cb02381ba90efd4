/*
 * Carries a disposal service error tied to one of two fixed cases: a disposal with no title, or a
 * title already in use. Each constructor passes the case's resource key and any message parameters
 * to the ServiceException base, optionally with a cause. It also keeps the enum value, so callers
 * can branch on the case without comparing key strings.
 */
package org.elbetor.disposal.service;

import es.aragon.service.ServiceException;

public class DisposalServiceException extends ServiceException {

	public enum DisposalServiceExceptionKey {
		// la valoracion debe tener un nombre
		DISPOSAL_SERVICE_MUST_HAVE_A_TITLE("disposal.error.title.needs",
				"La valoración debe tener una denominación."),
		// La valoración no puede crearse porque ya existe una con la misma
		// denominacion.
		DISPOSAL_SERVICE_ENTITY_EXISTS("disposal.error.title.duplicated",
				"La valoración no puede crearse porque ya existe una con la misma denominación.");

		private final String resourceKey;

		private DisposalServiceExceptionKey(String resourceKey, String description) {
			this.resourceKey = resourceKey;
		}

		public String getResourceKey() {
			return resourceKey;
		}

	}

	private static final long serialVersionUID = 1L;

	private final DisposalServiceExceptionKey disposalServiceExceptionEnum;

	public DisposalServiceException(
			DisposalServiceExceptionKey disposalServiceExceptionEnum,
			Object... parameters) {
		// A null key throws NullPointerException here, before the base exception is built.
		super(disposalServiceExceptionEnum.getResourceKey(), parameters);
		this.disposalServiceExceptionEnum = disposalServiceExceptionEnum;
	}

	public DisposalServiceException(
			DisposalServiceExceptionKey disposalServiceExceptionEnum,
			Throwable cause, Object... parameters) {
		super(disposalServiceExceptionEnum.getResourceKey(), cause, parameters);
		this.disposalServiceExceptionEnum = disposalServiceExceptionEnum;
	}

	public DisposalServiceExceptionKey getDisposalServiceExceptionEnum() {
		return disposalServiceExceptionEnum;
	}
}
