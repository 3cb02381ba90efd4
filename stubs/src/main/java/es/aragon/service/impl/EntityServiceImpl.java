// Stand-in for the es.aragon framework's entity service base (not served by any registry).
package es.aragon.service.impl;

import es.aragon.repository.IEntityRepository;
import es.aragon.service.IEntityService;
import es.aragon.service.dto.IEntityDTO;

import java.util.Collection;
import java.util.List;

public abstract class EntityServiceImpl<E, D extends IEntityDTO> implements IEntityService<D> {

	public abstract E getNewEntity();

	public abstract IEntityRepository<E> getRepository();

	public abstract E mergeDTO(E entity, D dto);

	public abstract D toDTO(E entity);

	public abstract List<D> toDTOList(Collection<E> entities);

	public D getEntity(Integer idEntity) {
		E entity = getRepository().findEntityById(idEntity);
		return entity == null ? null : toDTO(entity);
	}

	public D saveEntity(D entityDTO) {
		E entity = entityDTO.getIdEntity() == null ? getNewEntity()
				: getRepository().findEntityById(entityDTO.getIdEntity());
		return toDTO(getRepository().save(mergeDTO(entity, entityDTO)));
	}
}
