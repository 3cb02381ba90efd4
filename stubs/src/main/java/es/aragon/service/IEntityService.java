// Stand-in for the es.aragon framework's entity service (not served by any registry).
package es.aragon.service;

public interface IEntityService<D> {

	/** The DTO of the entity with this id, or null when there is none. */
	D getEntity(Integer idEntity);

	D saveEntity(D entityDTO);
}
