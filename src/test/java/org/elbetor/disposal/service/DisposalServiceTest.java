/*
 * Tests the disposal service against a database emptied before each test. They check that the
 * title comes from 400 $a and must be present and unique, that updates keep the 001 id, and how
 * lookups by id and title behave. A search helper returns the count followed by the found ids, so
 * one list compares paging, sorting and counting together.
 */
package org.elbetor.disposal.service;

import static org.elbetor.disposal.TestContext.SERVICE;
import static org.elbetor.disposal.TestContext.record;
import static org.elbetor.disposal.TestContext.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.elbetor.disposal.TestContext;
import org.elbetor.disposal.service.DisposalServiceException.DisposalServiceExceptionKey;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountResponseDTO;
import org.elbetor.disposal.service.search.SearchDisposalRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalResponseDTO;
import org.junit.Before;
import org.junit.Test;
import org.marc4j.marc.ControlField;
import org.marc4j.marc.Record;

public class DisposalServiceTest {

	/**
	 * Resets before every test so that ids start at 1; the search expectations depend on that.
	 */
	@Before
	public void reset() {
		TestContext.reset();
	}

	private static void assertRefused(DisposalServiceExceptionKey key, Record record, Integer idEntity) {
		// The "ignored" title shows that the refusal depends only on the record.
		DisposalDTO dto = new DisposalDTO("ignored");
		dto.setIdEntity(idEntity);
		dto.setMarcRecord(record);
		try {
			SERVICE.saveEntity(dto);
			// fail throws AssertionError, which the catch below does not take, so a save that goes
			// through fails the test.
			fail("saved " + record);
		} catch (DisposalServiceException e) {
			assertEquals(key, e.getDisposalServiceExceptionEnum());
			// The exception must carry its key's own resource key, not just the key.
			assertEquals(key.getResourceKey(), e.getResourceKey());
		}
	}

	@Test
	public void savesANewDisposalWithTheTitleOf400a() {
		DisposalDTO saved = save("Actas");
		DisposalDTO read = SERVICE.getEntity(saved.getIdEntity());
		assertEquals("Actas", read.getTitle());
		assertEquals("Actas", TestContext.text(read.getMarcRecord(), "400", 'a'));
	}

	@Test
	public void refusesAMissingEmptyOrDuplicatedTitle() {
		save("Actas");
		// A null record, a 500 field instead of 400, $b instead of $a, and an empty $a all count
		// as having no title. A new record titled "Actas" is then refused as a duplicate.
		assertRefused(DisposalServiceExceptionKey.DISPOSAL_SERVICE_MUST_HAVE_A_TITLE, null, null);
		assertRefused(DisposalServiceExceptionKey.DISPOSAL_SERVICE_MUST_HAVE_A_TITLE, record("500", "a", "x"), null);
		assertRefused(DisposalServiceExceptionKey.DISPOSAL_SERVICE_MUST_HAVE_A_TITLE, record("400", "b", "x"), null);
		assertRefused(DisposalServiceExceptionKey.DISPOSAL_SERVICE_MUST_HAVE_A_TITLE, record("400", "a", ""), null);
		assertRefused(DisposalServiceExceptionKey.DISPOSAL_SERVICE_ENTITY_EXISTS, record("400", "a", "Actas"), null);
	}

	@Test
	public void updatesADisposal() {
		save("Actas");
		DisposalDTO dto = save("Libros");
		// Resaving with its own title is not a duplicate, even with another subfield added.
		dto.setMarcRecord(record("400", "a", "Libros", "b", "Definicion"));
		SERVICE.saveEntity(dto);
		// Even with an id set, taking another disposal's title is refused.
		assertRefused(DisposalServiceExceptionKey.DISPOSAL_SERVICE_ENTITY_EXISTS, record("400", "a", "Actas"),
				dto.getIdEntity());
		dto.setMarcRecord(record("400", "a", "Libros registro"));
		SERVICE.saveEntity(dto);

		Record saved = SERVICE.getEntity(dto.getIdEntity()).getMarcRecord();
		assertEquals("Libros registro", TestContext.text(saved, "400", 'a'));
		// The stored record gets a 001 control field holding the id as text.
		assertEquals(dto.getIdEntity().toString(), ((ControlField) saved.getVariableField("001")).getData());
	}

	@Test
	public void getsADisposalByIdOrTitle() {
		DisposalDTO saved = save("Actas");
		// A missing id gives null from getEntity. A title lookup needs an exact match, so "Act"
		// finds nothing and returns a DTO with a null id, not null.
		assertNull(SERVICE.getEntity(saved.getIdEntity() + 1));
		assertEquals(saved.getIdEntity(), SERVICE.searchDisposalByTitle("Actas").getIdEntity());
		assertNull(SERVICE.searchDisposalByTitle("Act").getIdEntity());
	}

	private static List<Integer> search(String title, Integer idEntity, String orderBy, boolean ascending, int first,
			int count) {
		SearchDisposalRequestDTO request = new SearchDisposalRequestDTO();
		request.setTitle(title);
		request.setIdEntity(idEntity);
		request.setOrderBy(orderBy);
		request.setAscending(ascending);
		request.setFirst(first);
		request.setCount(count);
		SearchDisposalResponseDTO response = new SearchDisposalResponseDTO();
		SERVICE.searchDisposals(request, response);
		SearchDisposalCountResponseDTO countResponse = new SearchDisposalCountResponseDTO();
		SERVICE.searchDisposalsCount(request, countResponse);
		List<Integer> ids = new ArrayList<Integer>();
		for (DisposalDTO dto : response.getFoundDisposals()) {
			ids.add(dto.getIdEntity());
		}
		// The count goes in first, so every expected list starts with the total, not with a page
		// size.
		ids.add(0, countResponse.getNumberOfFoundDisposals());
		return ids;
	}

	@Test
	public void searchesAndCountsDisposals() {
		for (int i = 1; i <= 31; i++) {
			// Even ids get "Actas " and odd ids "LIBROS ", then the character 'z' minus i. So id 2
			// ends in 'x', id 4 in 'v', and titles fall as ids rise: 15 Actas and 16 LIBROS.
			save((i % 2 == 0 ? "Actas " : "LIBROS ") + (char) ('z' - i));
		}
		// the count first, then the ids found; titles go down as ids go up
		assertEquals(List.of(1, 3), search(null, 3, "idEntity", true, -1, -1));
		// "actas" matches "Actas " regardless of case, 15 of them. Title descending gives ids 2,
		// 4, 6..., and first 1 with count 2 skips id 2.
		assertEquals(List.of(15, 4, 6), search("actas", null, "title", false, 1, 2));
		// The 16 odd ids in descending order, cut to the first two.
		assertEquals(List.of(16, 31, 29), search("Libros", null, "idEntity", false, 0, 2));
		// Id 3 is a LIBROS title, so combining both criteria finds nothing: the criteria must all
		// hold.
		assertEquals(List.of(0), search("actas", 3, "title", true, -1, -1));
	}
}
