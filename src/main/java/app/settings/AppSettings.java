package app.settings;

import lifecycle.Startable;

/**
 * The settings step of start-up (AppModule.configureContainer starts it after every binding is in
 * place). The settings service has already loaded the stored locale, measurement system and push
 * setting when configureContainer called its configure(...), so nothing is left to start here.
 */
public class AppSettings implements Startable {

    @Override
    public void start() {
    }
}
