// Stand-in for the es.aragon web framework's entity table (not served by any registry): a sortable,
// paged table of getColumns() with the total, new / view / edit links as the user's roles allow,
// and an export of getExportProperties() for every row of the search.
package es.aragon.web.wicket.entity.components.table;

import es.aragon.auth.User;
import es.aragon.auth.utils.CRUDRoles;
import es.aragon.service.dto.IEntityDTO;
import es.aragon.web.wicket.entity.components.BaseEntityTableEditLinkPermissions;
import es.aragon.web.wicket.template.FormMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.wicket.Page;
import org.apache.wicket.extensions.ajax.markup.html.repeater.data.table.AjaxFallbackDefaultDataTable;
import org.apache.wicket.extensions.markup.html.repeater.data.table.AbstractColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.DataTable;
import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.ISortableDataProvider;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.panel.Fragment;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.markup.repeater.data.IDataProvider;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.PropertyModel;
import org.apache.wicket.request.target.resource.ResourceStreamRequestTarget;
import org.apache.wicket.util.lang.PropertyResolver;
import org.apache.wicket.util.resource.StringResourceStream;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class EntityTablePanel extends Panel {

	private static final long serialVersionUID = 1L;

	private final DataTable table;

	private final Label tableTitle = new Label("tableTitle", new Model<String>());

	public EntityTablePanel(String id, final EntityTablePanelSettings settings) {
		super(id);
		final int allowed = getCRUDFunctionsImplemented()
				& getRolesNeededforCRUD().getAllowedOperations(settings.user.getRoles());

		add(tableTitle.setVisible(settings.tableTitleHeaderVisible));
		add(new Link<Void>("new") {
			private static final long serialVersionUID = 1L;

			@Override
			public void onClick() {
				setResponsePage(newEditPage(null, FormMode.CREATE));
			}
		}.setVisible((allowed & CRUDRoles.CREATE) != 0));

		List<IColumn> columns = new ArrayList<IColumn>(Arrays.asList(getColumns()));
		columns.add(new AbstractColumn(new Model<String>()) {
			private static final long serialVersionUID = 1L;

			public void populateItem(Item cellItem, String componentId, IModel rowModel) {
				IEntityDTO entity = (IEntityDTO) rowModel.getObject();
				final Integer idEntity = entity.getIdEntity();
				Fragment links = new Fragment(componentId, "links", EntityTablePanel.this);
				links.add(new Link<Void>("view") {
					private static final long serialVersionUID = 1L;

					@Override
					public void onClick() {
						onViewEntity(idEntity);
					}
				}.setVisible(settings.permissions.canBeViewed(allowed, settings.user.getRoles(), entity)));
				links.add(new Link<Void>("edit") {
					private static final long serialVersionUID = 1L;

					@Override
					public void onClick() {
						setResponsePage(newEditPage(idEntity, FormMode.EDIT));
					}
				}.setVisible((allowed & CRUDRoles.UPDATE) != 0));
				cellItem.add(links);
			}
		});
		table = new AjaxFallbackDefaultDataTable("table", columns, getDataProvider(), 10);
		add(table);
		add(new Label("total", new PropertyModel<Integer>(table, "rowCount")));
		add(new Link<Void>("export") {
			private static final long serialVersionUID = 1L;

			@Override
			public void onClick() {
				getRequestCycle().setRequestTarget(new ResourceStreamRequestTarget(
						new StringResourceStream(export(), "text/csv"), "export.csv"));
			}
		});
	}

	/** A line of the export properties, then a line for each row, as semicolon separated values. */
	private String export() {
		StringBuilder csv = new StringBuilder();
		appendLine(csv, Arrays.asList(getExportProperties()));
		IDataProvider provider = table.getDataProvider();
		for (Iterator rows = provider.iterator(0, provider.size()); rows.hasNext();) {
			Object row = rows.next();
			List<Object> values = new ArrayList<Object>();
			for (String property : getExportProperties()) {
				values.add(PropertyResolver.getValue(property, row));
			}
			appendLine(csv, values);
		}
		return csv.toString();
	}

	private static void appendLine(StringBuilder csv, List<?> values) {
		for (int i = 0; i < values.size(); i++) {
			Object value = values.get(i);
			csv.append(i > 0 ? ";" : "").append('"')
					.append(String.valueOf(value == null ? "" : value).replace("\"", "\"\"")).append('"');
		}
		csv.append("\r\n");
	}

	public void setCurrentPage(int page) {
		table.setCurrentPage(page);
	}

	public void setTableTitle(String title) {
		tableTitle.setDefaultModelObject(title);
	}

	public abstract IColumn<?>[] getColumns();

	/** CRUDRoles flags of the operations this table offers. */
	public abstract int getCRUDFunctionsImplemented();

	public abstract CRUDRoles getRolesNeededforCRUD();

	public abstract String[] getExportProperties();

	public abstract Page newEditPage(Integer idEntity, FormMode formMode);

	public abstract ISortableDataProvider getDataProvider();

	public abstract String getPluralHumanEntityName();

	public abstract void onViewEntity(Integer idEntity);

	public static class EntityTablePanelSettings implements Serializable {

		private static final long serialVersionUID = 1L;

		private final BaseEntityTableEditLinkPermissions permissions;

		private final User user;

		private boolean tableTitleHeaderVisible = true;

		public EntityTablePanelSettings(BaseEntityTableEditLinkPermissions permissions, User user) {
			this.permissions = permissions;
			this.user = user;
		}

		public void setTableTitleHeaderVisible(boolean tableTitleHeaderVisible) {
			this.tableTitleHeaderVisible = tableTitleHeaderVisible;
		}
	}
}
