// Stand-in for the es.aragon CRUD authorizations (not served by any registry): the operations that
// each role may do, as bit flags.
package es.aragon.auth.utils;

import es.aragon.auth.Role;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

public class CRUDRoles implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int CREATE = 0x800;
	public static final int READ = 0x400;
	public static final int UPDATE = 0x200;
	public static final int DELETE = 0x100;

	private final Map<Role, Integer> operations = new EnumMap<Role, Integer>(Role.class);

	public CRUDRoles allow(Role role, int allowedOperations) {
		operations.put(role, allowedOperations);
		return this;
	}

	public int getAllowedOperations(Set<Role> roles) {
		int allowed = 0;
		for (Role role : roles) {
			Integer roleOperations = operations.get(role);
			allowed |= roleOperations == null ? 0 : roleOperations;
		}
		return allowed;
	}
}
