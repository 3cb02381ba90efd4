// Stand-in for the maker's core settings (not served by any registry): the values come from a
// properties file whose keys are the NUBASettingProperty names.
package org.elbetor.core.settings;

import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public class NubaSetting {

	private final Properties properties;

	public NubaSetting(Resource settingsFile) throws IOException {
		this.properties = PropertiesLoaderUtils.loadProperties(settingsFile);
	}

	public boolean getValueAsBoolean(NUBASettingProperty property) {
		return Boolean.parseBoolean(properties.getProperty(property.name()));
	}
}
