// Stand-in for the item module's link service type (not served by any registry); this project's
// ItemLinkServiceImpl implements it.
package es.aragon.dgpc.desar.service;

import es.aragon.dgpc.desar.service.dto.ItemDTO;

public interface ItemLinkService {

	void resolve(ItemDTO item);
}
