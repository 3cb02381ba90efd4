// Stand-in for the maker's commons page director (not served by any registry): a page class with
// the parameters to build it with.
package org.elbetor.commons.web.wicket.director;

import org.apache.wicket.Page;
import org.apache.wicket.PageParameters;

public class ResponsePageRef {

	private final Class<? extends Page> responsePageClass;

	private final PageParameters responseParameters;

	public ResponsePageRef(Class<? extends Page> responsePageClass, PageParameters responseParameters) {
		this.responsePageClass = responsePageClass;
		this.responseParameters = responseParameters;
	}

	public Class<? extends Page> getResponsePageClass() {
		return responsePageClass;
	}

	public PageParameters getResponseParameters() {
		return responseParameters;
	}
}
