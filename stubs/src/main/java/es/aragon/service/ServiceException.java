// Stand-in for the es.aragon framework's service error (not served by any registry): the message
// is a resource key, its text is looked up by the web layer with the parameters.
package es.aragon.service;

public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final Object[] parameters;

	public ServiceException(String resourceKey, Object... parameters) {
		super(resourceKey);
		this.parameters = parameters;
	}

	public ServiceException(String resourceKey, Throwable cause, Object... parameters) {
		super(resourceKey, cause);
		this.parameters = parameters;
	}

	public String getResourceKey() {
		return getMessage();
	}

	public Object[] getParameters() {
		return parameters;
	}
}
