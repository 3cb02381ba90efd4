// Stand-in for the DESAR application's authorizations (sign-in is not rebuilt).
package es.aragon.dgpc.desar.web.auth;

import es.aragon.auth.Role;
import es.aragon.auth.utils.CRUDRoles;

public class DESARAuthorizations {

	public CRUDRoles getDisposalCRUD() {
		return new CRUDRoles()
				.allow(Role.ADMINISTRADOR, CRUDRoles.CREATE | CRUDRoles.READ | CRUDRoles.UPDATE | CRUDRoles.DELETE)
				.allow(Role.CONSULTA, CRUDRoles.READ);
	}
}
