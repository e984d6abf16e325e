package app.content;

public class StringUtils {
    public static String sanitizeFileName(String fileName) {
        // Runs of other characters collapse to one underscore, so "my file (1).txt" becomes
        // "my_file_1_.txt".
        return fileName.replaceAll("[^a-zA-Z0-9\\._]+", "_");
    }

    public static String slashToPlus(String path) {
        return path.replaceAll("/", "+");
    }

    public static String stripHtml(String html) {
        if (html == null) {
            return null;
        }
        // Only &reg; is decoded, and tags that span a line break remain.
        return html.replaceAll("<.*?>", "").replace("&reg;", "\u00ae");
    }
}
