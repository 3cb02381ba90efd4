// Stand-in for the es.aragon web framework's entity data provider (not served by any registry):
// the table's sort is handed to iterator(orderBy, ascending, first, count), and each row is
// reloaded by id through getService().
package es.aragon.web.wicket.components.table.util;

import es.aragon.service.IEntityService;
import es.aragon.service.dto.IEntityDTO;

import java.util.Iterator;

import org.apache.wicket.extensions.markup.html.repeater.util.SortParam;
import org.apache.wicket.extensions.markup.html.repeater.util.SortableDataProvider;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.LoadableDetachableModel;

public abstract class DefaultEntitiesProvider<D extends IEntityDTO> extends SortableDataProvider<D> {

	private static final long serialVersionUID = 1L;

	public abstract IEntityService<D> getService();

	public abstract Iterator<D> iterator(String orderBy, boolean isAscending, int first, int count);

	public Iterator<D> iterator(int first, int count) {
		SortParam sort = getSort();
		return sort == null ? iterator(null, true, first, count)
				: iterator(sort.getProperty(), sort.isAscending(), first, count);
	}

	public IModel<D> model(D entity) {
		final Integer idEntity = entity.getIdEntity();
		return new LoadableDetachableModel<D>(entity) {
			private static final long serialVersionUID = 1L;

			@Override
			protected D load() {
				return getService().getEntity(idEntity);
			}
		};
	}
}
