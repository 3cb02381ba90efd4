// Stand-in for the es.aragon signed-in user (sign-in is not rebuilt): only its roles.
package es.aragon.auth;

import java.io.Serializable;
import java.util.Set;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Set<Role> roles;

	public User(Set<Role> roles) {
		this.roles = roles;
	}

	public Set<Role> getRoles() {
		return roles;
	}
}
