/*
 * Assembles external URLs: it adds a scheme where one is missing, builds asset image locations, a
 * locale-specific vendor site path and video links, and normalises URIs.
 */
package app.content;

import app.settings.SettingsService;
import util.UrlUtils;
import com.dralanor.scratch.core.http.SCRATCHUri;

import java.util.Locale;

public class UrlBuilder {
    public static String withHttpScheme(String url) {
        return UrlUtils.isEmpty(url) || url.startsWith("http") ? url : "http://" + url;
    }

    public static String categoryImageUrl(String imageName) {
        return "https://s3.amazonaws.com/example-assets/app/content/categories/" + imageName + ".jpg";
    }

    public static String materialImageUrl(String imageName) {
        // Unlike categoryImageUrl, this lower-cases the name first, using the default locale.
        return "https://s3.amazonaws.com/example-assets/app/content/materials/" + imageName.toLowerCase() + ".jpg";
    }

    public static String siteUrl(String url, SettingsService locale) {
        Locale currentLocale = locale.getLocale();
        // Example: locale en_CA gives the ca domain, a vendor-ca segment, and en_CA before url.
        // Any other country uses com.
        String siteDomain = currentLocale.getCountry().equals(Locale.CANADA.getCountry()) ? "ca" : "com";
        return "https://www.vendor." + siteDomain + ".example/vendor-" + currentLocale.getCountry().toLowerCase() + "/" + currentLocale.toString() + url;
    }

    public static String youtubePlaylistUrl(String playlistId) {
        // String.format inserts the id without escaping, and a null id becomes the text null.
        return String.format("https://www.youtube.com/playlist?list=%s", playlistId);
    }

    public static String youtubeThumbnailUrl(String videoId) {
        return String.format("https://img.youtube.com/vi/%s/0.jpg", videoId);
    }

    public static String youtubeVideoUrl(String videoId) {
        return String.format("https://www.youtube.com/watch?v=%s", videoId);
    }

    public static String normalizeUri(String productUri) {
        if (UrlUtils.isEmpty(productUri)) {
            return productUri;
        } else {
            // Empty input skips parsing and is returned as it is.
            return SCRATCHUri.parse(productUri).toNormalizedString();
        }
    }
}
