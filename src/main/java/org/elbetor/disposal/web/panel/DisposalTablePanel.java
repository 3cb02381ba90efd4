/*
 * Shows the disposals that match a query definition: a feedback area, a collapsible refine form
 * bound to the same model, and a paged entity table. The table's data provider fetches each page
 * through searchDisposals and the total through searchDisposalsCount. Both requests are built from
 * the same title and id terms, so the row count and the rows agree. Edit and view actions wrap the
 * current terms in a DisposalDetailsPageRequest and ask Director for the target page, which lets
 * the details page lead back to the same search. The terms are read once in the constructor and
 * captured by every anonymous class below.
 */
package org.elbetor.disposal.web.panel;

import es.aragon.auth.Role;
import es.aragon.auth.utils.CRUDRoles;
import es.aragon.dgpc.desar.web.auth.DESARAuthorizations;
import es.aragon.service.IEntityService;
import es.aragon.service.dto.IEntityDTO;
import es.aragon.web.wicket.SessionModel;
import es.aragon.web.wicket.components.panel.MessageLevelFeedbackPanels;
import es.aragon.web.wicket.components.table.util.DefaultEntitiesProvider;
import es.aragon.web.wicket.entity.components.BaseEntityTableEditLinkPermissions;
import es.aragon.web.wicket.entity.components.table.EntityTablePanel;
import es.aragon.web.wicket.template.FormMode;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import org.apache.wicket.Page;
import org.apache.wicket.extensions.markup.html.repeater.data.table.IColumn;
import org.apache.wicket.extensions.markup.html.repeater.data.table.ISortableDataProvider;
import org.apache.wicket.extensions.markup.html.repeater.data.table.PropertyColumn;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.ResourceModel;
import org.apache.wicket.spring.injection.annot.SpringBean;
import org.elbetor.commons.web.wicket.director.impl.Director;
import org.elbetor.disposal.service.IDisposalService;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountResponseDTO;
import org.elbetor.disposal.service.search.SearchDisposalRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalResponseDTO;
import org.elbetor.disposal.web.action.DisposalAction;
import org.elbetor.disposal.web.action.request.DisposalDetailsPageRequest;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;
import org.elbetor.disposal.web.panel.refine.RefineDisposalPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisposalTablePanel extends Panel {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory
			.getLogger(DisposalTablePanel.class);

	/**
	 * Injected by Spring and consulted each time the table asks which roles are needed for CRUD
	 * operations.
	 */
	@SpringBean
	DESARAuthorizations desarAuthorizations;

	/**
	 * The single service behind both the row fetches and the count query of the data provider.
	 */
	@SpringBean(name = "disposalService")
	private IDisposalService disposalService;

	public DisposalTablePanel(String id, IModel<DisposalQueryDef> model) {
		super(id, model);

		// If the model later returns a different object, the table keeps using this captured one.
		DisposalQueryDef terms = model.getObject();

		add(new MessageLevelFeedbackPanels("feedback"));
		// Shares the same model, so the filter form opens prefilled with the terms of the current
		// search.
		add(new RefineDisposalPanel("refinedisposal", model));

		// DISPOSALS TABLE

		EntityTablePanel table = new EntityTablePanel("dataTable",
				getEntityTablePanelSettings()) {

			private static final long serialVersionUID = 1L;

			@Override
			public IColumn<?>[] getColumns() {
				// Each column's sort property equals its display property, so clicking a header
				// passes "idEntity" or "title" as orderBy to iterator below.
				return new IColumn<?>[] { new PropertyColumn(new ResourceModel(
						"disposal.id.column"), "idEntity", "idEntity"),
						new PropertyColumn(new ResourceModel(
								"disposal.title.column"), "title", "title") };
			}

			@Override
			public int getCRUDFunctionsImplemented() {
				// All four operation flags are combined with bitwise OR; whether a user may
				// perform them is decided by the roles from getRolesNeededforCRUD.
				return CRUDRoles.CREATE | CRUDRoles.READ | CRUDRoles.UPDATE | CRUDRoles.DELETE;
			}

			@Override
			public CRUDRoles getRolesNeededforCRUD() {
				return desarAuthorizations.getDisposalCRUD();
			}

			@Override
			public String[] getExportProperties() {
				// Exports the same two properties the table shows as columns.
				return new String[] { "idEntity", "title" };
			}

			@Override
			public Page newEditPage(Integer idEntity, FormMode formMode) {
				// Carries the current terms so the details page can rebuild this search when the
				// user goes back.
				DisposalDetailsPageRequest actionRequest = new DisposalDetailsPageRequest(
						terms);
				actionRequest.setFormMode(formMode);
				actionRequest.setIdEntity(idEntity);
				actionRequest.setTitle(getString("disposal.title"));
				// Returns the page instead of setting it, leaving navigation to the caller in
				// EntityTablePanel.
				return Director.get().getResponsePage(
						DisposalAction.SHOW_DISPOSAL_EDIT_DETAILS,
						actionRequest);
			}

			@Override
			public ISortableDataProvider<DisposalDTO> getDataProvider() {
				return new DefaultEntitiesProvider<DisposalDTO>() {

					private static final long serialVersionUID = 1L;

					@Override
					public IEntityService<DisposalDTO> getService() {
						return disposalService;
					}

					@Override
					public Iterator<DisposalDTO> iterator(String orderBy,
							boolean isAscending, int first, int count) {
						// With no column chosen, for example on first load, rows are sorted by
						// title.
						if (orderBy == null || orderBy.length() == 0) {
							orderBy = "title";
						}
						SearchDisposalRequestDTO searchServiceRequest = buildSearchDisposalRequest(
								terms, orderBy, isAscending, first, count);
						SearchDisposalResponseDTO searchServiceResponse = new SearchDisposalResponseDTO();
						disposalService
								.searchDisposals(searchServiceRequest,
										searchServiceResponse);
						// When the service leaves the found list unset, null is returned instead
						// of an iterator.
						if (searchServiceResponse.getFoundDisposals() == null) {
							return null;
						}
						return searchServiceResponse.getFoundDisposals()
								.iterator();
					}

					@Override
					public int size() {
						// Only the title and id filters go into the count, with no paging, so the
						// total matches what iterator pages through.
						SearchDisposalCountResponseDTO searchServiceResponse = new SearchDisposalCountResponseDTO();
						SearchDisposalCountRequestDTO searchServiceRequest = buildSearchDisposalCountRequest(terms);
						disposalService.searchDisposalsCount(
								searchServiceRequest, searchServiceResponse);
						return searchServiceResponse
								.getNumberOfFoundDisposals();
					}
				};
			}

			@Override
			public String getPluralHumanEntityName() {
				return getString("disposal.title");
			}

			@Override
			public void onViewEntity(Integer idEntity) {
				// Always opens in VIEW mode, whatever form mode the table is in.
				DisposalDetailsPageRequest actionRequest = new DisposalDetailsPageRequest(
						terms);
				actionRequest.setFormMode(FormMode.VIEW);
				actionRequest.setIdEntity(idEntity);
				actionRequest.setTitle(getString("disposal.title"));

				// Unlike newEditPage, this sets the response page directly.
				setResponsePage(Director.get().getResponsePage(
						DisposalAction.SHOW_DISPOSAL_DETAILS, actionRequest));
			}
		};
		// Restores the page index stored in the terms, so returning from a details page shows the
		// same table page.
		table.setCurrentPage(terms.getPage());
		// The title is set even though the settings hide the title header.
		table.setTableTitle(table.getPluralHumanEntityName());
		add(table);

	}

	private EntityTablePanel.EntityTablePanelSettings getEntityTablePanelSettings() {
		// The cast assumes the session is a SessionModel; any other session type throws
		// ClassCastException.
		SessionModel baseSession = (SessionModel) getSession();
		EntityTablePanel.EntityTablePanelSettings entityTablePanelSettings = new EntityTablePanel.EntityTablePanelSettings(
				new DisposalTableEditLinkPermissions(), baseSession.getUser());
		entityTablePanelSettings.setTableTitleHeaderVisible(false);
		return entityTablePanelSettings;
	}

	private SearchDisposalRequestDTO buildSearchDisposalRequest(
			DisposalQueryDef queryDef, String orderBy, boolean isAscending,
			int first, int count) {
		// Sort and paging values from the table are copied unchanged next to the two filter terms.
		SearchDisposalRequestDTO request = new SearchDisposalRequestDTO();
		request.setTitle(queryDef.getTitle());
		request.setIdEntity(queryDef.getIdEntity());

		request.setOrderBy(orderBy);
		request.setAscending(isAscending);
		request.setFirst(first);
		request.setCount(count);

		return request;
	}

	private SearchDisposalCountRequestDTO buildSearchDisposalCountRequest(
			DisposalQueryDef queryDef) {
		// A search request is returned as a count request, which compiles only because it is a
		// subtype; only the filters are set and paging fields keep their defaults.
		SearchDisposalRequestDTO request = new SearchDisposalRequestDTO();
		request.setTitle(queryDef.getTitle());
		request.setIdEntity(queryDef.getIdEntity());

		return request;
	}

	/**
	 * Overrides just the view check, which returns true for every user, role set and entity; the
	 * other link checks come from the base class.
	 */
	private class DisposalTableEditLinkPermissions extends
			BaseEntityTableEditLinkPermissions implements Serializable {

		@Override
		public boolean canBeViewed(int crudAllowedOperationsFromRole,
				Set<Role> userRoles, IEntityDTO entity) {
			return true;
		}
	}

}
