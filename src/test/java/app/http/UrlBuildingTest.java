/*
 * Tests URL building and decoding. ApiPath fills path placeholders from explicit params and from a
 * TemplateEngine bound in a ServiceRegistry. UrlQueryBuilder serialises ordered parameter maps,
 * and UrlDecoder turns percent escapes back into text.
 */
package app.http;

import android.app.Application;

import app.di2.ServiceRegistry;
import app.path.ApiPath;
import app.template.MapTemplate;
import app.template.TemplateEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlBuildingTest {

    /**
     * The anonymous registry's configure() binds a MapTemplate over the given map. This lets
     * build() resolve placeholders that were not passed as params, here countryUrlPath.
     */
    private static ServiceRegistry registryWith(Map<String, Object> values) {
        return new ServiceRegistry() {
            @Override
            protected void configure() {
                bindInstance(TemplateEngine.class, new MapTemplate(values));
            }
        };
    }

    @Test
    public void pathFillsPlaceholdersFromParamsAndConfigurationAndAppendsTheQuery() {
        Map<String, Object> config = new HashMap<>();
        config.put("countryUrlPath", "acme-ca");
        ApiPath path = ApiPath.get("{countryUrlPath}/users/{email}/projects")
                .param("email", "a b@x.ca", UrlComponent.PATH_SEGMENT)
                .query("lang", "fr")
                .query("name", "Salle de bain")
                .build(registryWith(config));

        // In the path segment, the space in the email becomes %20 while @ stays literal. The query
        // keeps insertion order and writes spaces as %20, not +.
        assertEquals("acme-ca/users/a%20b@x.ca/projects?lang=fr&name=Salle%20de%20bain", path.getUrl());
        assertEquals(HttpMethod.GET, path.getMethod());
    }

    @Test
    public void queryStringEncodesArraysAndNulls() {
        // LinkedHashMap keeps insertion order, so the expected string lists the keys in that
        // order.
        Map<String, Object> params = new LinkedHashMap<>();
        List<Object> ids = new ArrayList<>();
        ids.add("1");
        ids.add(null);
        params.put("ids", ids);
        params.put("q", "a&b");
        params.put("flag", null);

        // Each list element is written as ids[]=value. A null element or a null value becomes the
        // bare key, and & inside a value becomes %26.
        assertEquals("ids[]=1&ids[]&q=a%26b&flag", UrlQueryBuilder.toQueryString(params, false));
    }

    @Test
    public void anEmptyArrayAddsNothingWhereverItStands() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("tags", new ArrayList<>());
        params.put("a", "1");
        params.put("none", new ArrayList<>());
        params.put("b", "2");

        // Empty lists add no text and no stray separator, whether they come first or between other
        // keys.
        assertEquals("a=1&b=2", UrlQueryBuilder.toQueryString(params, false));
    }

    @Test
    public void decodingUnderstandsLowercaseEscapesAndKeepsNonAsciiText() {
        UrlDecoder decoder = new UrlDecoder();

        // Upper- and lowercase hex escapes decode to the same UTF-8 text, and non-ASCII characters
        // already present in the input pass through unchanged.
        assertEquals("café", decoder.decodeUrl("caf%C3%A9"));
        assertEquals("café", decoder.decodeUrl("caf%c3%a9"));
        assertEquals("Salle à manger", decoder.decodeUrl("Salle%20à%20manger"));
    }
}
