package platform;

import com.dralanor.scratch.core.event.Promise;

import java.util.List;

public interface ContentService {
    /**
     * Both calls return Promise results rather than values directly.
     */
    Promise<String> fetchContent(String apiEndpoint, String clientLanguage, String scheduledDate);

    Promise<List<app.estimate.PhotoSource>> saveItems(final String fileName, List<app.estimate.PhotoSource> encodableMap);
}
