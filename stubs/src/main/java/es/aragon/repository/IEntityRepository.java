// Stand-in for the es.aragon framework's entity repository (not served by any registry).
package es.aragon.repository;

public interface IEntityRepository<E> {

	/** The entity with this id, or null when there is none. */
	E findEntityById(Integer idEntity);

	/** Inserts or updates the entity. */
	E save(E entity);
}
