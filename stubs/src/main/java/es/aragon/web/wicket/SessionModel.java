// Stand-in for the es.aragon web framework's session (sign-in is not rebuilt): it holds the user
// that the application gives it.
package es.aragon.web.wicket;

import es.aragon.auth.User;

import org.apache.wicket.Request;
import org.apache.wicket.protocol.http.WebSession;

public class SessionModel extends WebSession {

	private static final long serialVersionUID = 1L;

	private final User user;

	public SessionModel(Request request, User user) {
		super(request);
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
