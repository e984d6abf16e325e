package platform;

import com.dralanor.scratch.core.event.k_2;

import java.util.List;

public interface ContentService {
    /**
     * Both calls return k_2 results rather than values directly.
     */
    k_2<String> fetchContent(String apiEndpoint, String clientLanguage, String scheduledDate);

    k_2<List<app.estimate.PhotoSource>> saveItems(final String fileName, List<app.estimate.PhotoSource> encodableMap);
}
