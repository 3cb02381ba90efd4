/*
 * Runs the real DisposalApplication in WicketTester. Each mock servlet context gets the userRoles
 * parameter that newSession needs and a Spring root context, which SpringComponentInjector looks
 * up. rowLink finds a table row by title and returns the path of one of its links.
 */
package org.elbetor.disposal.web;

import javax.servlet.ServletContext;

import org.apache.wicket.Component;
import org.apache.wicket.Page;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.protocol.http.MockServletContext;
import org.apache.wicket.util.tester.WicketTester;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

/** The real application, with the program's Spring context and web.xml's userRoles setting. */
public class DisposalTester extends WicketTester {

	/**
	 * Static, so the first tester builds one Spring web context and every later tester reuses it.
	 */
	private static XmlWebApplicationContext spring;

	public DisposalTester() {
		super(new DisposalApplication());
	}

	@Override
	public ServletContext newServletContext(String path) {
		MockServletContext context = (MockServletContext) super.newServletContext(path);
		// Without this parameter, DisposalApplication.newSession would throw on a null string.
		context.addInitParameter("userRoles", "ADMINISTRADOR");
		if (spring == null) {
			spring = new XmlWebApplicationContext();
			spring.setConfigLocation("classpath:applicationContext.xml");
			spring.setServletContext(context);
			spring.refresh();
		}
		// SpringComponentInjector reads the root context from this servlet context attribute.
		context.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, spring);
		return context;
	}

	/** The path of a link ("view" or "edit") in the table row of the disposal with this title. */
	public String rowLink(final String title, String link) {
		Page page = getLastRenderedPage();
		// visitChildren stops at the first row whose title matches and returns its path. If none
		// matches it returns null, which gives a path starting "null:".
		return page.visitChildren(Item.class, new Component.IVisitor<Item<?>>() {
			public Object component(Item<?> row) {
				Object dto = row.getDefaultModelObject();
				// Titles must be equal, so "Libros" does not match "Libros de actas".
				return dto instanceof DisposalDTO && title.equals(((DisposalDTO) dto).getTitle())
						? row.getPageRelativePath() : CONTINUE_TRAVERSAL;
			}
		}) + ":cells:3:cell:" + link;
	}
}
