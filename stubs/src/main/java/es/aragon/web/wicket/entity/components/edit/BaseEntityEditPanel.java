// Stand-in for the es.aragon web framework's entity form (not served by any registry): loads the
// DTO by id (or a new one), saves it through getEntityService() and goes back to newTablePage();
// a ServiceException is shown as the text of its resource key.
package es.aragon.web.wicket.entity.components.edit;

import es.aragon.service.IEntityService;
import es.aragon.service.ServiceException;
import es.aragon.service.dto.IEntityDTO;
import es.aragon.web.wicket.components.panel.MessageLevelFeedbackPanels;
import es.aragon.web.wicket.template.BasePanelForm;
import es.aragon.web.wicket.template.FormMode;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

import org.apache.wicket.Page;
import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.link.Link;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.apache.wicket.model.StringResourceModel;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class BaseEntityEditPanel<D extends IEntityDTO> extends Panel {

	private static final long serialVersionUID = 1L;

	private final FormMode formMode;

	public BaseEntityEditPanel(String id, Integer idEntity, FormMode formMode, BasePanelForm.Settings settings) {
		super(id);
		this.formMode = formMode;
		final IModel<D> model = new Model((Serializable) (idEntity == null ? newEntityDTO() : getEntityService().getEntity(idEntity)));

		add(new MessageLevelFeedbackPanels("feedback"));

		Form<D> form = new Form<D>("form", model);
		form.add(newFieldsPanel("fields", model));
		form.add(new Button("save") {
			private static final long serialVersionUID = 1L;

			@Override
			public void onSubmit() {
				try {
					getEntityService().saveEntity(model.getObject());
					setResponsePage(newTablePage());
				} catch (ServiceException e) {
					error(new StringResourceModel(e.getResourceKey(), this, null, e.getParameters()).getString());
				}
			}
		}.setVisible(formMode.isEditable()));
		form.add(new Link<Void>("back") {
			private static final long serialVersionUID = 1L;

			@Override
			public void onClick() {
				setResponsePage(newTablePage());
			}
		});
		add(form);
	}

	private D newEntityDTO() {
		try {
			return ((Class<D>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0])
					.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public FormMode getFormMode() {
		return formMode;
	}

	public abstract Panel newFieldsPanel(String id, IModel<D> model);

	public abstract Page newTablePage();

	public abstract Page newEditHelpPage();

	public abstract IEntityService<D> getEntityService();

	public abstract String getHumanEntityName();
}
