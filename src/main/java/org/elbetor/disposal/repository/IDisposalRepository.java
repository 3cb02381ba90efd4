package org.elbetor.disposal.repository;

import es.aragon.repository.IEntityRepository;

import java.util.List;

import org.elbetor.disposal.domain.Disposal;

/**
 * Repository for Disposal entities. The count and list queries all take the same title and
 * idEntity filter arguments.
 */
public interface IDisposalRepository extends IEntityRepository<Disposal> {
	int countAll(String title, Integer idEntity);

	List<Disposal> findAll(String title, Integer idEntity);

	/**
	 * first and pageSize select one page of the filtered results.
	 */
	List<Disposal> findAll(int first, int pageSize, String title, Integer idEntity);

	List<Disposal> findAll(String orderBy, boolean ascending, int first, int pageSize, String title,
			Integer idEntity);

	boolean existTitle(String title);

	Disposal findByTitle(String title);
}
