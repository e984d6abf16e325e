/*
 * Parses JSON lazily, from either a string or a Reader, into adapter objects. The parsing happens
 * only when getType or asObject is called. Both entry points prefer the reader over the string,
 * wrap parse failures in SCRATCHJsonParserException and close the reader afterwards. Instances can
 * also be taken from a small shared pool through obtain.
 */
package app.json;

import com.eclipsesource.json.ParseException;
import com.dralanor.scratch.core.json.SCRATCHJsonParserException;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import utils.ObjectPool;
import util.UrlUtils;

public class JsonStreamParser implements JsonValue {

    /**
     * Shared pool from which obtain takes reusable parsers.
     */
    private static final ObjectPool<JsonStreamParser> pool = new ObjectPool<>(4);

    private final com.eclipsesource.json.JsonValue emptyPointer = com.eclipsesource.json.JsonValue.valueOf("");
    private final List<JsonObject> elements = new ArrayList<>(500);

    private String source;
    private Reader reader;

    public JsonStreamParser(String source) {
        this.source = source;
    }

    public JsonStreamParser(Reader reader) {
        this.reader = reader;
    }

    private void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            //Unexpected, just ignore.
        }
    }

    public static JsonStreamParser obtain(Reader reader) {
        // Reuses a pooled parser when one is available and replaces only its reader; otherwise it
        // builds a new one.
        JsonStreamParser obtained = pool.take();
        if (obtained != null) {
            obtained.reader = reader;
        } else {
            obtained = new JsonStreamParser(reader);
        }
        return obtained;
    }

    private com.eclipsesource.json.JsonArray parseJsonArray() throws IOException {
        try {
            // The reader wins when both are set. With no reader and no non-empty source, null is
            // returned, and the caller wraps that null in an adapter as is.
            if (reader != null) {
                return com.eclipsesource.json.JsonArray.readFrom(reader);
            } else if (!UrlUtils.isEmpty(source)) {
                return com.eclipsesource.json.JsonArray.readFrom(source);
            }
        } catch (UnsupportedOperationException | ParseException ex) {
            // Library parse errors are rethrown as SCRATCHJsonParserException, the same type the
            // public methods throw.
            throw new SCRATCHJsonParserException(ex);
        }
        return null;
    }

    private com.eclipsesource.json.JsonObject parseJsonObject() throws IOException {
        try {
            if (reader != null) {
                return com.eclipsesource.json.JsonObject.readFrom(reader);
            } else if (!UrlUtils.isEmpty(source)) {
                return com.eclipsesource.json.JsonObject.readFrom(source);
            }
        } catch (UnsupportedOperationException | ParseException ex) {
            throw new SCRATCHJsonParserException(ex);
        }
        return null;
    }

    @Override
    public JsonArray getType() {
        try {
            // Despite its name, this parses the input as an array; the reader is closed in finally
            // even when parsing fails.
            return new JsonArrayAdapter(parseJsonArray());
        } catch (UnsupportedOperationException | IOException | ParseException ex) {
            throw new SCRATCHJsonParserException(ex);
        } finally {
            closeQuietly(reader);
        }
    }

    @Override
    public JsonObject asObject() {
        try {
            // Parses the input as an object; IO failures are wrapped in the same parser exception.
            return new JsonObjectAdapter(parseJsonObject());
        } catch (UnsupportedOperationException | IOException | ParseException ex) {
            throw new SCRATCHJsonParserException(ex);
        } finally {
            closeQuietly(reader);
        }
    }
}
