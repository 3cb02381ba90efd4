// Stand-in for the es.aragon framework's Hibernate repository base (not served by any registry),
// on Spring's HibernateTemplate: the session factory is set as the sessionFactory property.
package es.aragon.repository.impl;

import es.aragon.repository.IEntityRepository;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

public abstract class BaseRepositorySpringImpl<E> extends HibernateDaoSupport implements IEntityRepository<E> {

	public abstract Class<E> getPersistedClass();

	public abstract String getDefaultOrderBy();

	public DetachedCriteria prepareCriteria() {
		return DetachedCriteria.forClass(getPersistedClass());
	}

	public List<E> findByCriteria(DetachedCriteria criteria) {
		return findByCriteria(criteria, getDefaultOrderBy(), true, -1, -1);
	}

	/** first and count -1 mean from the first row and all rows. */
	@SuppressWarnings("unchecked")
	public List<E> findByCriteria(DetachedCriteria criteria, String orderBy, boolean ascending, int first, int count) {
		criteria.addOrder(ascending ? Order.asc(orderBy) : Order.desc(orderBy));
		return (List<E>) getHibernateTemplate().findByCriteria(criteria, first, count);
	}

	public int countByCriteria(DetachedCriteria criteria) {
		criteria.setProjection(Projections.rowCount());
		return ((Number) getHibernateTemplate().findByCriteria(criteria).get(0)).intValue();
	}

	public E findEntityById(Integer idEntity) {
		return getHibernateTemplate().get(getPersistedClass(), idEntity);
	}

	public E save(E entity) {
		getHibernateTemplate().saveOrUpdate(entity);
		return entity;
	}
}
