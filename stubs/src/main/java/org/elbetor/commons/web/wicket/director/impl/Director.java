// Stand-in for the maker's commons page director (not served by any registry): the application
// registers a page for each action; a page is built with the action's request, or, by class and
// parameters, with a request kept in the session under the "request" parameter.
package org.elbetor.commons.web.wicket.director.impl;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.wicket.MetaDataKey;
import org.apache.wicket.Page;
import org.apache.wicket.PageParameters;
import org.apache.wicket.Session;
import org.elbetor.commons.web.wicket.director.IAction;
import org.elbetor.commons.web.wicket.director.ResponsePageRef;

public class Director {

	private static final Director INSTANCE = new Director();

	private static final String REQUEST = "request";

	private static final MetaDataKey<HashMap<String, Serializable>> REQUESTS = new MetaDataKey<HashMap<String, Serializable>>() {
		private static final long serialVersionUID = 1L;
	};

	private final Map<IAction, Class<? extends Page>> pages = new ConcurrentHashMap<IAction, Class<? extends Page>>();

	public static Director get() {
		return INSTANCE;
	}

	public void register(IAction action, Class<? extends Page> pageClass) {
		pages.put(action, pageClass);
	}

	/** A new page of the action's class, built with its constructor that takes this request. */
	public Page getResponsePage(IAction action, Object request) {
		for (Constructor<?> constructor : pages.get(action).getConstructors()) {
			Class<?>[] types = constructor.getParameterTypes();
			if (types.length == 1 && types[0].isInstance(request)) {
				try {
					return (Page) constructor.newInstance(request);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		throw new IllegalArgumentException("No page of " + action + " takes " + request);
	}

	public ResponsePageRef getResponsePageClassAndSettings(IAction action, Serializable request) {
		HashMap<String, Serializable> requests = Session.get().getMetaData(REQUESTS);
		if (requests == null) {
			requests = new HashMap<String, Serializable>();
		}
		String key = String.valueOf(requests.size());
		requests.put(key, request);
		Session.get().setMetaData(REQUESTS, requests);
		PageParameters parameters = new PageParameters();
		parameters.put(REQUEST, key);
		return new ResponsePageRef(pages.get(action), parameters);
	}

	/** The request that getResponsePageClassAndSettings kept for these parameters, or null. */
	public Object getRequest(PageParameters parameters) {
		HashMap<String, Serializable> requests = Session.get().getMetaData(REQUESTS);
		return requests == null ? null : requests.get(parameters.getString(REQUEST));
	}
}
