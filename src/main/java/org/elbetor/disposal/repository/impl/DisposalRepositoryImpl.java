/*
 * Queries persisted Disposal records with criteria started from prepareCriteria, filtering by a
 * case-insensitive title substring and an exact idEntity. Each findAll overload delegates to the
 * six-argument form, with title ascending as the default order and paging values passed to
 * findByCriteria. existTitle and findByTitle match the title exactly, and countAll applies the
 * findAll filters to return a count.
 */
package org.elbetor.disposal.repository.impl;

import es.aragon.repository.impl.BaseRepositorySpringImpl;
import es.aragon.utils.Strings;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.elbetor.disposal.domain.Disposal;
import org.elbetor.disposal.repository.IDisposalRepository;

public class DisposalRepositoryImpl extends BaseRepositorySpringImpl<Disposal>
		implements IDisposalRepository {

	public Class<Disposal> getPersistedClass() {
		return Disposal.class;
	}

	@Override
	public String getDefaultOrderBy() {
		return "title";
	}
	
    public List<Disposal> findAll(String title, Integer idEntity) {
        return findAll(-1, -1, title, idEntity);
    }

    public List<Disposal> findAll(int first, int count, String title, Integer idEntity) {
        return findAll(getDefaultOrderBy(), true, first, count, title, idEntity);
    }

    public List<Disposal> findAll(final String orderBy, final boolean isAscending, final int first, final int count, String title, Integer idEntity) {
        DetachedCriteria criteria = prepareCriteria();
        if (!Strings.isEmpty(title)) {
            // A title of "bin" becomes "%bin%", so with ignoreCase it also matches "Recycling
            // Bin"; a null or empty title adds no filter.
            criteria.add(Restrictions.like("title", "%" + title + "%").ignoreCase());
        }
        if (idEntity != null) {
            // The filter selects only the disposal with this idEntity.
            criteria.add(Restrictions.eq("idEntity", idEntity));
        }
        return findByCriteria(criteria, orderBy, isAscending, first, count);
    }
    
	@Override
	public boolean existTitle(String title) {
		DetachedCriteria criteria = prepareCriteria();
		// With a null title no restriction is added, so the result is true whenever any disposal
		// exists.
		if (title != null) {
			criteria.add(Restrictions.eq("title", title));	
		}
		return countByCriteria(criteria) > 0;
	}

	@Override
	public Disposal findByTitle(String title) {
		DetachedCriteria criteria = prepareCriteria();
		if (title != null) {
			criteria.add(Restrictions.eq("title", title));	
		}		
		List<Disposal> disposals = findByCriteria(criteria);
		if (disposals.size() > 0) {
			return disposals.get(0);
		} else {
			// No match yields a fresh Disposal rather than null, so callers never get null back.
			return new Disposal();
		}
	}

    public int countAll(String title, Integer idEntity) {
        DetachedCriteria criteria = prepareCriteria();
        // Only null is skipped here; an empty title still adds a like on "%%", which matches every
        // non-null title.
        if (title != null) {
            criteria.add(Restrictions.like("title", "%" + title + "%").ignoreCase());
        }
        if (idEntity != null) {
            criteria.add(Restrictions.eq("idEntity", idEntity));
        }
        return countByCriteria(criteria);
    }
}
