// Stand-in for the maker's commons page director (not served by any registry): an action that the
// application maps to a page.
package org.elbetor.commons.web.wicket.director;

public interface IAction {
}
