package org.elbetor.disposal.repository;

import es.aragon.repository.IEntityRepository;

import java.util.List;

import org.elbetor.disposal.domain.Disposal;

/**
 * Repository for Disposal entities. The count and list queries all take the same criterio and
 * archiveId filter arguments.
 */
public interface IDisposalRepository extends IEntityRepository<Disposal> {
	int countAll(String criterio, Integer archiveId);

	List<Disposal> findAll(String criterio, Integer archiveId);

	/**
	 * first and pageSize select one page of the filtered results.
	 */
	List<Disposal> findAll(int first, int pageSize, String criterio, Integer archiveId);

	List<Disposal> findAll(String criterio, boolean ascending, int first, int pageSize, String orderProperty,
			Integer archiveId);

	boolean existTitle(String code);

	Disposal findByTitle(String code);
}
