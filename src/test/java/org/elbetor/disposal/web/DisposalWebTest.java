/*
 * Drives the web pages through DisposalTester on an emptied database. The helpers start a search
 * with given terms and page, check the shown total and the order of titles in the HTML, and fill
 * the filter form, opening it first when needed. The tests cover paging and sorting, showing the
 * filter, filtering, CSV export, create, edit, view with resolved links and dates, and the back
 * link.
 */
package org.elbetor.disposal.web;

import static org.elbetor.disposal.TestContext.SERVICE;
import static org.elbetor.disposal.TestContext.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.apache.wicket.Component;
import org.apache.wicket.MarkupContainer;
import org.apache.wicket.feedback.FeedbackMessage;
import org.apache.wicket.markup.html.form.FormComponent;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.util.tester.FormTester;
import org.elbetor.commons.web.AutoHiddenLabel;
import org.elbetor.disposal.TestContext;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.elbetor.disposal.web.action.request.DisposalQueryDef;
import org.elbetor.disposal.web.action.request.DisposalSearchPageRequest;
import org.junit.Before;
import org.junit.Test;

public class DisposalWebTest {

	private static final String TABLE = "disposals:dataTable:";

	private static final String FILTER = "disposals:refinedisposal:addFilterTerms:";

	private static final String FIELDS = "details:form:fields:";

	private DisposalTester tester;

	@Before
	public void start() {
		TestContext.reset();
		// A new tester per test, so each test starts with its own session.
		tester = new DisposalTester();
	}

	private void search(String title, int page) {
		// A null title adds no term, so the search lists everything. The page index is zero-based:
		// page 1 of 12 shows the last two.
		DisposalQueryDef terms = new DisposalQueryDef().addTitleTermIfValueNotNull(title);
		terms.setPage(page);
		tester.startPage(new DisposalSearchPage(new DisposalSearchPageRequest(terms)));
	}

	private void assertListed(String total, String... titles) {
		tester.assertRenderedPage(DisposalSearchPage.class);
		tester.assertLabel(TABLE + "total", total);
		String document = tester.getServletResponse().getDocument();
		for (int i = 0; i < titles.length; i++) {
			// The angle brackets require the title to be the whole text of an element, not part of
			// a longer title.
			assertTrue(titles[i], document.contains(">" + titles[i] + "<"));
			// Compares first occurrences, so each title must appear after the one before it.
			assertTrue(i == 0 || document.indexOf(titles[i - 1]) < document.indexOf(titles[i]));
		}
	}

	@Test
	public void searchPageListsSortsAndPagesDisposals() {
		// Ids 1 to 12 get titles "Serie 10" to "Serie 21", so ids and titles rise together.
		for (int i = 10; i <= 21; i++) {
			save("Serie " + i);
		}
		tester.startPage(DisposalSearchPage.class);
		// Ten rows per page: the first page runs from Serie 10 to Serie 19, so Serie 20 is
		// missing.
		assertListed("12", "Serie 10", "Serie 19");
		assertFalse(tester.getServletResponse().getDocument().contains("Serie 20"));
		tester.clickLink(TABLE + "table:topToolbars:2:toolbar:headers:1:header:orderByLink", false);
		// A second click on the same header reverses the order. Whichever of id or title that
		// column holds, the first page then runs from Serie 21 down to Serie 12.
		tester.clickLink(TABLE + "table:topToolbars:2:toolbar:headers:1:header:orderByLink", false);
		assertListed("12", "Serie 21", "Serie 12");
		search(null, 1);
		assertListed("12", "Serie 20", "Serie 21");
	}

	@Test
	public void refineLinkShowsAndHidesTheFilter() {
		tester.startPage(DisposalSearchPage.class);
		String link = "disposals:refinedisposal:refineDisposalLink";
		// FILTER without its final colon is the filter container itself, hidden until the link is
		// clicked.
		tester.assertInvisible(FILTER.substring(0, FILTER.length() - 1));
		tester.clickLink(link, true);
		tester.assertVisible(FILTER + "addFilterTermsForm");
		tester.assertLabel(link + ":refineDisposalLabel", "Ocultar filtro");
		tester.clickLink(link, true);
		tester.assertInvisible(FILTER.substring(0, FILTER.length() - 1));
		tester.assertLabel(link + ":refineDisposalLabel", "Mostrar filtro");
	}

	private void filter(String title, String id, String button) {
		if (tester.getComponentFromLastRenderedPage(FILTER + "addFilterTermsForm") == null) {
			tester.clickLink("disposals:refinedisposal:refineDisposalLink", true);
		}
		FormTester form = tester.newFormTester(FILTER + "addFilterTermsForm");
		form.setValue("searchContainer:disposalSearchTitle", title);
		form.setValue("searchContainerId:disposalSearchId", id);
		form.submit(button);
	}

	@Test
	public void filterSearchesByTitleAndIdOrClears() {
		save("Actas de pleno");
		save("Libros de actas");
		save("Padron");
		tester.startPage(DisposalSearchPage.class);
		// Matching ignores case and takes substrings, so "ACTAS" finds two titles and not Padron.
		filter("ACTAS", "", "searchButton");
		assertListed("2", "Actas de pleno", "Libros de actas");
		// An empty title with id 3 finds the third saved disposal.
		filter("", "3", "searchButton");
		assertListed("1", "Padron");

		// A non-numeric id gives one error in the filter's feedback panel, and the listing keeps
		// the last result.
		filter("Padron", "x", "searchButton");
		assertEquals(1, tester.getMessages(FeedbackMessage.ERROR).size());
		assertTrue(((FeedbackPanel) tester.getComponentFromLastRenderedPage(FILTER + "filterFeedBack")).anyErrorMessage());
		assertListed("1", "Padron");

		// Clean empties the title field, and the listing still shows the earlier result.
		filter("Padron", "x", "cleanButton");
		assertEquals("", ((FormComponent<?>) tester.getComponentFromLastRenderedPage(
				FILTER + "addFilterTermsForm:searchContainer:disposalSearchTitle")).getValue());
		assertListed("1", "Padron");
	}

	@Test
	public void exportGivesIdAndTitleOfTheSearch() {
		save("Actas de pleno");
		save("Padron");
		save("Libros de actas");
		search("actas", 0);
		tester.clickLink(TABLE + "export");
		// Quoted values separated by semicolons, CRLF line ends, a header row of property names,
		// then ids 1 and 3, the two titles containing "actas".
		assertEquals("\"idEntity\";\"title\"\r\n\"1\";\"Actas de pleno\"\r\n\"3\";\"Libros de actas\"\r\n",
				tester.getServletResponse().getDocument());
	}

	private static String text(DisposalDTO dto, String tag, char code) {
		return TestContext.text(dto.getMarcRecord(), tag, code);
	}

	@Test
	public void createSavesEveryFieldAndRefusesMissingOrDuplicatedTitles() {
		save("Actas");
		tester.startPage(DisposalSearchPage.class);
		tester.clickLink(TABLE + "new");
		FormTester form = tester.newFormTester("details:form");
		// Saving an empty form gives one error for the missing title.
		form.submit("save");
		assertEquals(1, tester.getMessages(FeedbackMessage.ERROR).size());
		form = tester.newFormTester("details:form");
		form.setValue("fields:area1:denominacion", "Actas");
		form.submit("save");
		// A new disposal with an existing title gets the duplicate message.
		tester.assertErrorMessages(new String[] {
				"La valoraci\u00f3n no puede crearse porque ya existe una con la misma denominaci\u00f3n." });

		final FormTester filled = tester.newFormTester("details:form");
		final List<String> ids = new ArrayList<String>();
		((MarkupContainer) tester.getComponentFromLastRenderedPage("details:form:fields")).visitChildren(FormComponent.class,
				new Component.IVisitor<FormComponent<?>>() {
					public Object component(FormComponent<?> field) {
						ids.add(field.getId());
						// Each field gets its own id as its value, so the saved record and the
						// view can be traced back field by field. The path is cut at "fields:"
						// because FormTester wants paths relative to the form.
						filled.setValue(field.getPath().substring(field.getPath().indexOf("fields:")), field.getId());
						return CONTINUE_TRAVERSAL;
					}
				});
		// This field is a choice, so it takes option 1 instead of its id; that option is saved in
		// 597 $b as "Documentación reservada".
		filled.select("fields:area5:regimenAccess", 1);
		filled.submit("save");
		// The title field took its id, "denominacion", as its value.
		assertListed("2", "Actas", "denominacion");
		DisposalDTO saved = SERVICE.searchDisposalByTitle("denominacion");
		// The field with id "code" is written to 460 $r.
		assertEquals("code", text(saved, "460", 'r'));
		assertEquals("Documentaci\u00f3n reservada", text(saved, "597", 'b'));

		// the view shows each field that the form wrote, from the same subfield
		tester.clickLink(tester.rowLink("denominacion", "view"));
		((MarkupContainer) tester.getComponentFromLastRenderedPage("details:form:fields")).visitChildren(AutoHiddenLabel.class,
				new Component.IVisitor<AutoHiddenLabel>() {
					public Object component(AutoHiddenLabel label) {
						// Every field the view shows is crossed off the list of form field ids.
						ids.remove(label.getId());
						if (!label.getId().equals("regimenAccess")) {
							// Each label ends with its own id, so the view reads the same subfield
							// the form wrote. The choice field shows its option text instead and
							// is skipped.
							assertTrue(label.getId(), label.getDefaultModelObjectAsString().endsWith(label.getId()));
						}
						return CONTINUE_TRAVERSAL;
					}
				});
		// "link" is the only form field that the view does not show.
		assertEquals(List.of("link"), ids);
	}

	@Test
	public void editSavesAChangeAndRefusesAnotherDisposalsTitle() {
		save("Actas");
		save("Libros");
		tester.startPage(DisposalSearchPage.class);
		tester.clickLink(tester.rowLink("Libros", "edit"));
		FormTester form = tester.newFormTester("details:form");
		// The edit form opens filled with the stored title.
		assertEquals("Libros", form.getTextComponentValue("fields:area1:denominacion"));
		form.setValue("fields:area1:denominacion", "Actas");
		form.submit("save");
		// An update taking another disposal's title gets the same message as on create.
		tester.assertErrorMessages(new String[] {
				"La valoraci\u00f3n no puede crearse porque ya existe una con la misma denominaci\u00f3n." });
		form = tester.newFormTester("details:form");
		form.setValue("fields:area1:denominacion", "Libros de actas");
		form.submit("save");
		assertListed("2", "Actas", "Libros de actas");
		tester.clickLink(tester.rowLink("Libros de actas", "view"));
		tester.assertLabel(FIELDS + "area1:denominacion", "Libros de actas");
	}

	@Test
	public void viewShowsFilledFieldsWithTheDateAndTheLinkedText() {
		// After the reset this disposal gets id 1, which the $6 link below points at.
		DisposalDTO linked = new DisposalDTO();
		linked.setMarcRecord(TestContext.record("400", "a", "Actas"));
		TestContext.record(linked.getMarcRecord(), "240", "a", "Serie de actas");
		SERVICE.saveEntity(linked);
		DisposalDTO dto = new DisposalDTO();
		dto.setMarcRecord(TestContext.record("400", "a", "Libros"));
		// 111 $c holds the date as yyyyMMdd.
		TestContext.record(dto.getMarcRecord(), "111", "c", "20150317");
		TestContext.record(dto.getMarcRecord(), "240", "a", "Ver #RECIBE#", "6", "LINK#DISPOSAL#1");
		SERVICE.saveEntity(dto);

		tester.startPage(DisposalSearchPage.class);
		tester.clickLink(tester.rowLink("Libros", "view"));
		tester.assertLabel(FIELDS + "area1:denominacion", "Libros");
		// An empty field is hidden, and so is an area whose fields are all empty.
		tester.assertInvisible(FIELDS + "area1:productor");
		tester.assertInvisible(FIELDS + "area3");
		// 20150317 is shown as 17/03/2015 after its label.
		tester.assertLabel(FIELDS + "area6:dateAprobation", "Fecha de comisi\u00f3n: 17/03/2015");
		// The marker in 240 $a takes the linked disposal's 240 $a, "Serie de actas".
		tester.assertLabel(FIELDS + "area7:isad", "Ver Serie de actas");
		// The view has no save button.
		tester.assertInvisible("details:form:save");

		tester.clickLink("details:form:back");
		tester.clickLink(tester.rowLink("Actas", "view"));
		tester.assertInvisible(FIELDS + "area6");
		// Actas has no date, so its whole area is hidden and "Fecha" appears nowhere in the HTML.
		assertFalse(tester.getServletResponse().getDocument().contains("Fecha"));
	}

	@Test
	public void backReturnsToTheSearchItCameFrom() {
		save("Actas");
		save("Libros");
		// In both modes the search terms travel through the details page, so back lists only
		// "Libros" again.
		for (String link : new String[] { "view", "edit" }) {
			search("Libros", 0);
			tester.clickLink(tester.rowLink("Libros", link));
			tester.assertRenderedPage(DisposalDetailsPage.class);
			tester.clickLink("details:form:back");
			assertListed("1", "Libros");
		}
	}
}
