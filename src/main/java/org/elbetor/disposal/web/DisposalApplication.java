/*
 * Sets up the web application: the markup encoding, Spring injection into components, and the
 * action-to-page table used by Director. SEARCH_DISPOSAL opens the search page. Both detail
 * actions open the same details page, which then chooses view or edit from the request's form
 * mode. Every new session gets a User whose roles come from the userRoles init parameter.
 */
package org.elbetor.disposal.web;

import es.aragon.auth.Role;
import es.aragon.auth.User;
import es.aragon.web.wicket.SessionModel;

import java.util.EnumSet;
import java.util.Set;

import org.apache.wicket.Request;
import org.apache.wicket.Response;
import org.apache.wicket.Session;
import org.apache.wicket.protocol.http.WebApplication;
import org.apache.wicket.spring.injection.annot.SpringComponentInjector;
import org.elbetor.commons.web.wicket.director.impl.Director;
import org.elbetor.disposal.web.action.DisposalAction;

/**
 * Aplicacion web de valoracion: inyeccion de Spring, paginas de cada accion y sesion con el usuario.
 */
public class DisposalApplication extends WebApplication {

	@Override
	protected void init() {
		super.init();
		getMarkupSettings().setDefaultMarkupEncoding("UTF-8");
		// Without this listener, Wicket would not fill the Spring bean fields of pages and panels.
		addComponentInstantiationListener(new SpringComponentInjector(this));
		Director.get().register(DisposalAction.SEARCH_DISPOSAL, DisposalSearchPage.class);
		Director.get().register(DisposalAction.SHOW_DISPOSAL_EDIT_DETAILS, DisposalDetailsPage.class);
		// Viewing and editing share one page class, and the form mode carried in the request tells
		// them apart.
		Director.get().register(DisposalAction.SHOW_DISPOSAL_DETAILS, DisposalDetailsPage.class);
	}

	@Override
	public Class<DisposalSearchPage> getHomePage() {
		return DisposalSearchPage.class;
	}

	/**
	 * Sign-in is not part of this module: the user's roles come from the userRoles setting of web.xml.
	 */
	@Override
	public Session newSession(Request request, Response response) {
		// An EnumSet, so a role listed twice is kept once.
		Set<Role> roles = EnumSet.noneOf(Role.class);
		// If userRoles is missing, getInitParameter gives null and this throws
		// NullPointerException. trim lets "ADMINISTRADOR, CONSULTA" work, but an unknown or empty
		// name makes Role.valueOf throw IllegalArgumentException.
		for (String role : getServletContext().getInitParameter("userRoles").split(",")) {
			roles.add(Role.valueOf(role.trim()));
		}
		return new SessionModel(request, new User(roles));
	}
}
