package app.mime;

/** The mime types of the files the app embeds as data URIs (plan images, photos, export assets). */
public enum MimeType {
    PNG("image/png", "png"),
    JPEG("image/jpeg", "jpg", "jpeg"),
    SVG("image/svg+xml", "svg"),
    CSS("text/css", "css"),
    HTML("text/html", "html", "htm"),
    PDF("application/pdf", "pdf"),
    UNKNOWN("application/octet-stream");

    private final String value;
    private final String[] extensions;

    MimeType(String value, String... extensions) {
        this.value = value;
        this.extensions = extensions;
    }

    public String getValue() {
        return value;
    }

    /** A null or unknown extension gives UNKNOWN; the case of the extension does not matter. */
    public static MimeType fromExtension(String extension) {
        if (extension != null) {
            for (MimeType type : values()) {
                for (String known : type.extensions) {
                    if (known.equalsIgnoreCase(extension)) {
                        return type;
                    }
                }
            }
        }
        return UNKNOWN;
    }
}
