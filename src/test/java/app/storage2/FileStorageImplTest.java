package app.storage2;

import android.app.Application;

import app.http.BodySerializer;
import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.storage.LocalStorageImpl;
import app.storage.ResourcePath;
import configuration.AppConfiguration;
import json.JsonValue;
import json.MutableJsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileStorageImplTest {

    /** A note kept as {"text": ...}. */
    static final class Note {
        final String text;

        Note(String text) {
            this.text = text;
        }
    }

    private static final BodySerializer<Note> NOTES = new BodySerializer<Note>() {
        @Override
        public String serialize(Note note) {
            MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
            json.putString("text", note.text);
            return json.toString();
        }

        @Override
        public Note parse(JsonValue json) {
            return new Note(json.asObject().getString("text"));
        }
    };

    @Test
    public void savedObjectIsReadBackFromTheAppsFilesFolder() {
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        FilePathFactory paths = new FilePathFactoryImpl(filesDir.getAbsolutePath(), filesDir.getAbsolutePath() + "/tmp");
        FileStorageImpl storage = new FileStorageImpl(
                new di.Resolver() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> BodySerializer<T> resolve(Class<T> clazz) {
                        return (BodySerializer<T>) NOTES;
                    }
                },
                new LocalStorageImpl(), paths, new app.content.StateObserver() {
                    @Override
                    public boolean isSerial() {
                        return true;
                    }

                    @Override
                    public void submit2(PrioritizedRunnable task) {
                        ImmediateQueue.getInstance().submit2(task);
                    }
                });
        ResourcePath path = paths.createDescriptor("projects", "kitchen.json");
        List<Boolean> saved = new ArrayList<>();
        List<FileResult<Note>> loaded = new ArrayList<>();
        List<Boolean> existsAfterDelete = new ArrayList<>();

        storage.saveObject(path, Note.class, new Note("Tile the floor")).subscribe((token, ok) -> saved.add(ok));
        storage.loadObject(path, Note.class).subscribe((token, result) -> loaded.add(result));

        assertEquals(List.of(true), saved);
        assertTrue(new File(filesDir, "projects/kitchen.json").isFile());
        assertEquals("Tile the floor", loaded.get(0).getValue().text);

        storage.delete(path).subscribe((token, ok) -> { });
        storage.exists(path).subscribe((token, exists) -> existsAfterDelete.add(exists));
        assertFalse(existsAfterDelete.get(0));
    }
}
