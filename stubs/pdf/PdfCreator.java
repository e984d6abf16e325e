// Stands in for the HTML-to-PDF creator library the app's PdfExporter uses (package pdf): it writes
// the HTML content's text (tags dropped, block elements as line breaks) into a plain one-font PDF
// document <filePath>/<fileName>.pdf and reports that path to the callback, or the failure's message.
package pdf;

import android.content.Context;
import android.print.PrintAttributes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The setters store values that create reads when it runs: it writes into the context's cache
 * directory when no file path was set, creates the folder if needed, and passes the tag-stripped
 * lines to render. render puts 60 lines on each page and always makes at least one page. It
 * numbers the objects as catalog 1, page tree 2 and font 3, then each page and its content stream
 * as 4+2i and 5+2i. It records each object's ISO-8859-1 byte offset for the cross-reference table.
 */
public class PdfCreator {

    public interface Callback {
        void onSuccess(String filePath);

        void onError(String errorMsg);
    }

    private static final int LINES_PER_PAGE = 60;

    private final Context context;
    private String fileName = "document";
    private String filePath;
    private String content = "";
    private PrintAttributes.MediaSize pageSize = PrintAttributes.MediaSize.NA_LETTER;
    private Callback callback;

    public PdfCreator(Context context) {
        this.context = context;
    }

    public PdfCreator setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** No dialog is ever shown here. */
    public PdfCreator setShowPrintDialog(boolean show) {
        return this;
    }

    /** Images and styles are not rendered, so no base URL is needed. */
    public PdfCreator setBaseUrl(String baseUrl) {
        return this;
    }

    public PdfCreator setPageSize(PrintAttributes.MediaSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public PdfCreator setContent(String html) {
        this.content = html == null ? "" : html;
        return this;
    }

    public PdfCreator setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public PdfCreator setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void create() {
        File dir = filePath != null ? new File(filePath) : context.getCacheDir();
        File out = new File(dir, fileName + ".pdf");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                stream.write(render(textLines(content)));
            }
            if (callback != null) callback.onSuccess(out.getAbsolutePath());
        } catch (IOException e) {
            if (callback != null) callback.onError(String.valueOf(e.getMessage()));
        }
    }

    static List<String> textLines(String html) {
        String text = html.replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|tr|h[1-6]|li|table)>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            String trimmed = line.trim().replaceAll("\\s+", " ");
            if (!trimmed.isEmpty()) lines.add(trimmed);
        }
        return lines;
    }

    private byte[] render(List<String> lines) {
        // points: 72 per inch; MediaSize is in mils (1/1000 inch)
        int width = pageSize.getWidthMils() * 72 / 1000;
        int height = pageSize.getHeightMils() * 72 / 1000;
        List<String> pages = new ArrayList<>();
        for (int start = 0; start < Math.max(1, lines.size()); start += LINES_PER_PAGE) {
            StringBuilder stream = new StringBuilder("BT /F1 10 Tf 12 TL 40 " + (height - 50) + " Td\n");
            for (String line : lines.subList(Math.min(start, lines.size()), Math.min(start + LINES_PER_PAGE, lines.size()))) {
                stream.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            pages.add(stream.append("ET").toString());
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            byte[] body = pages.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + body.length + " >>\nstream\n" + pages.get(i) + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
