/*
 * Tests the link resolver against an empty database holding one saved item "Actas". A $6 value of
 * "LINK#ITEM#id" or "LINK#DISPOSAL#id" makes #RECIBE# in that field take the text of the same tag
 * and subfield in the linked record, following chains. Broken links, self-links and unmatched tags
 * give empty text. Saving an item resolves, unresolve puts the marker back, and the event handler
 * acts only on matching events and when the setting allows it.
 */
package org.elbetor.disposal.service.impl.link;

import static org.elbetor.disposal.TestContext.CONTEXT;
import static org.elbetor.disposal.TestContext.record;
import static org.elbetor.disposal.TestContext.save;
import static org.elbetor.disposal.TestContext.text;
import static org.junit.Assert.assertEquals;

import es.aragon.dgpc.desar.service.ItemService;
import es.aragon.dgpc.desar.service.dto.ItemDTO;
import es.aragon.service.events.PreInsertEntityEvent;

import org.elbetor.core.settings.NubaSetting;
import org.elbetor.disposal.TestContext;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.junit.Before;
import org.junit.Test;
import org.marc4j.marc.Record;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.io.ByteArrayResource;

public class ItemLinkTest {

	private static final ItemService ITEMS = CONTEXT.getBean(ItemService.class);

	private static final ItemLinkServiceImpl LINKS = CONTEXT.getBean(ItemLinkServiceImpl.class);

	private ItemDTO actas;

	@Before
	public void saveLinkedItem() {
		TestContext.reset();
		// Saved after the reset, so every test has an item to link to with a known id.
		actas = ITEMS.saveItem(item(record("400", "a", "Actas")));
	}

	private static ItemDTO item(Record record) {
		ItemDTO item = new ItemDTO();
		item.setMarcRecord(record);
		return item;
	}

	@Test
	public void resolvesRecibeOnInsertAndUpdateThroughLinkedDisposalsAndItems() {
		// The disposal is stored first and then updated with a $6 link to the item.
		DisposalDTO serie = save("Serie #RECIBE#");
		serie.setMarcRecord(record("400", "a", "Serie #RECIBE#", "6", "LINK#ITEM#" + actas.getIdEntity()));
		TestContext.SERVICE.saveEntity(serie);

		ItemDTO copia = ITEMS.saveItem(item(record("400", "a", "Copia: #RECIBE#", "6", "LINK#DISPOSAL#" + serie.getIdEntity())));
		// Resolves down the chain: the disposal's "Serie #RECIBE#" takes the item's 400 $a
		// "Actas", and that whole text replaces the marker here.
		assertEquals("Copia: Serie Actas", text(copia.getMarcRecord(), "400", 'a'));
		// The payload still holds the text with the marker, while getData gives the resolved text.
		assertEquals("Copia: #RECIBE#", copia.getMarcRecord().getDataFields().get(0).getSubfield('a').getPayload());

		// unresolve puts the marker back into $a, and saving again resolves it afresh, so updates
		// resolve as well as inserts.
		LINKS.unresolve(copia);
		assertEquals("Copia: #RECIBE#", text(copia.getMarcRecord(), "400", 'a'));
		ITEMS.saveItem(copia);
		assertEquals("Copia: Serie Actas", text(ITEMS.getItem(copia.getIdEntity()).getMarcRecord(), "400", 'a'));
	}

	@Test
	public void resolvesBrokenAndLoopingLinksAsEmptyText() {
		String item = "LINK#ITEM#" + actas.getIdEntity();
		// In order: no link, no id, an unknown type, a non-numeric id, a wrong prefix, a missing
		// disposal, a missing item, a 500 field and a $b subfield. The last two link to the real
		// item, which has no 500 field and no 400 $b, so their text is empty too.
		Record[] records = { record("400", "a", "#RECIBE#"), record("400", "a", "#RECIBE#", "6", "LINK#ITEM"),
				record("400", "a", "#RECIBE#", "6", "LINK#SERIE#1"), record("400", "a", "#RECIBE#", "6", "LINK#ITEM#x"),
				record("400", "a", "#RECIBE#", "6", "ENLACE#ITEM#" + actas.getIdEntity()),
				record("400", "a", "#RECIBE#", "6", "LINK#DISPOSAL#999"), record("400", "a", "#RECIBE#", "6", "LINK#ITEM#999"),
				record("500", "a", "#RECIBE#", "6", item), record("400", "b", "#RECIBE#", "6", item) };
		for (Record record : records) {
			LINKS.resolve(item(record));
			assertEquals(record.toString(), "", record.getDataFields().get(0).getSubfields().get(0).getData());
		}

		// The disposal links to itself. Its own #RECIBE# comes out empty instead of looping, so
		// the copy gets "Bucle ".
		DisposalDTO loop = save("Bucle #RECIBE#");
		loop.setMarcRecord(record("400", "a", "Bucle #RECIBE#", "6", "LINK#DISPOSAL#" + loop.getIdEntity()));
		TestContext.SERVICE.saveEntity(loop);
		ItemDTO copia = item(record("400", "a", "#RECIBE#", "6", "LINK#DISPOSAL#" + loop.getIdEntity()));
		LINKS.resolve(copia);
		assertEquals("Bucle ", text(copia.getMarcRecord(), "400", 'a'));
	}

	@Test
	public void handlerIgnoresOtherEventsAndSourcesAndObeysTheSetting() {
		ItemDTO item = item(record("400", "a", "#RECIBE#", "6", "LINK#ITEM#" + actas.getIdEntity()));
		// A plain event with the item as its source must not resolve it.
		CONTEXT.publishEvent(new ApplicationEvent(item) {
			private static final long serialVersionUID = 1L;
		});
		// A PreInsertEntityEvent whose source is an array rather than an item is ignored as well.
		CONTEXT.publishEvent(new PreInsertEntityEvent(new ItemDTO[] { item }));
		assertEquals("#RECIBE#", text(item.getMarcRecord(), "400", 'a'));

		GenericXmlApplicationContext disabled = new GenericXmlApplicationContext();
		disabled.load("classpath:applicationContext.xml");
		// Registered before refresh, this bean replaces the XML's nubaSetting of the same name and
		// reads the setting from the given properties text, turning the resolver off.
		disabled.registerBeanDefinition("nubaSetting", BeanDefinitionBuilder.genericBeanDefinition(NubaSetting.class)
				.addConstructorArgValue(new ByteArrayResource("IS_ITEM_LINK_RESOLVER_ENABLED=false".getBytes()))
				.getBeanDefinition());
		disabled.refresh();
		disabled.getBean(ItemService.class).saveItem(item);
		// Closing the second context releases its beans; the shared CONTEXT stays open for the
		// other tests.
		disabled.close();
		assertEquals("#RECIBE#", text(item.getMarcRecord(), "400", 'a'));
	}
}
