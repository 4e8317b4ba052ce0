/*
 * When the config editor is configured, it gets DefaultSetting.INSTANCE as its default and
 * Boolean.FALSE for its enabled flag.
 */
package app.startup;

import app.config.ConfigEditor;
import app.config.FlagConfigurer;

import app.settings.DefaultSetting;

public final class FlagsInitializer extends FlagConfigurer {

    @Override
    public final void configure(ConfigEditor configEditor) {
        configEditor.setDefault(DefaultSetting.INSTANCE);
        configEditor.setEnabled(Boolean.FALSE);
    }
}
