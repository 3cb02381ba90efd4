// Stand-in for the es.aragon web framework's row link permissions (not served by any registry).
package es.aragon.web.wicket.entity.components;

import es.aragon.auth.Role;
import es.aragon.auth.utils.CRUDRoles;
import es.aragon.service.dto.IEntityDTO;

import java.io.Serializable;
import java.util.Set;

public abstract class BaseEntityTableEditLinkPermissions implements Serializable {

	private static final long serialVersionUID = 1L;

	/** By default a row can be viewed when the user's roles allow reading. */
	public boolean canBeViewed(int crudAllowedOperationsFromRole, Set<Role> userRoles, IEntityDTO entity) {
		return (crudAllowedOperationsFromRole & CRUDRoles.READ) != 0;
	}
}
