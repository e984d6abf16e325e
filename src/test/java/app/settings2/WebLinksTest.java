package app.settings2;

import android.app.Application;

import app.platform.AppConstants;
import links.LinksParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The settings screen's About/Terms/Privacy links: a remote-config value (JSON keyed by locale)
 * becomes one address per supported locale, and the built-in links are the value used when remote
 * config has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLinksTest {

    @Test
    public void remoteConfigValueGivesOneAddressPerSupportedLocale() {
        String remote = "{\"en_CA\":\"https://ca.example/en\",\"fr_CA\":\"https://ca.example/fr\","
                + "\"en_US\":\"https://us.example/en\",\"es_US\":\"https://us.example/es\"}";

        Map<Locale, String> links = WebLinks.createLocaleMapper().apply(remote);

        assertEquals("https://ca.example/en", links.get(Locale.CANADA));
        assertEquals("https://ca.example/fr", links.get(Locale.CANADA_FRENCH));
        assertEquals("https://us.example/en", links.get(Locale.US));
        assertEquals("https://us.example/es", links.get(AppConstants.spanishLocale));
        assertNull(links.get(Locale.UK));
    }

    @Test
    public void builtInTermsLinksSurviveTheRemoteConfigDefault() {
        // SettingsPresenter passes the built-in links, encoded, as remote config's default value.
        String defaultValue = LinksParser.encode(WebLinks.getTermsLinks()).toString();

        assertEquals(WebLinks.toLocaleMap(WebLinks.getTermsLinks()),
                WebLinks.createLocaleMapper().apply(defaultValue));
    }
}
