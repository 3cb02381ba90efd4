// Stand-in for the es.aragon framework's entity events (not served by any registry): the source is
// the DTO about to be saved.
package es.aragon.service.events;

import org.springframework.context.ApplicationEvent;

public class PreUpdateEntityEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	public PreUpdateEntityEvent(Object entityDTO) {
		super(entityDTO);
	}
}
