// Stand-in for the item module of the larger application (not rebuilt): items are kept in memory,
// and saving one publishes PreInsertEntityEvent or PreUpdateEntityEvent first, as the item module does.
package es.aragon.dgpc.desar.service;

import es.aragon.dgpc.desar.service.dto.ItemDTO;
import es.aragon.service.events.PreInsertEntityEvent;
import es.aragon.service.events.PreUpdateEntityEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;

public class ItemService implements ApplicationEventPublisherAware {

	private final Map<Integer, ItemDTO> items = new ConcurrentHashMap<Integer, ItemDTO>();

	private final AtomicInteger lastId = new AtomicInteger();

	private ApplicationEventPublisher publisher;

	public void setApplicationEventPublisher(ApplicationEventPublisher publisher) {
		this.publisher = publisher;
	}

	public ItemDTO getItem(Integer idEntity) {
		return items.get(idEntity);
	}

	public ItemDTO saveItem(ItemDTO item) {
		if (item.getIdEntity() == null) {
			publisher.publishEvent(new PreInsertEntityEvent(item));
			item.setIdEntity(lastId.incrementAndGet());
		} else {
			publisher.publishEvent(new PreUpdateEntityEvent(item));
		}
		items.put(item.getIdEntity(), item);
		return item;
	}
}
