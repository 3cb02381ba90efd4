// Stand-in for the es.aragon framework's DTO assembler base (not served by any registry).
package es.aragon.service.dto.assembler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseDTOAssembler<E, D> {

	public abstract D toDTO(E domainObject);

	public List<D> toDTOList(Collection<E> domainObjects) {
		List<D> dtos = new ArrayList<D>();
		for (E domainObject : domainObjects) {
			dtos.add(toDTO(domainObject));
		}
		return dtos;
	}
}
