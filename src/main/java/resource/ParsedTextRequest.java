/*
 * Reads and writes JSON resources in local storage as UTF-8 text. load opens the stored stream,
 * reads it fully into a string in fixed-size chunks, and hands the text to the parser returned by
 * AppConfiguration.getLoggerService. write turns a JSON object into text with toString, wraps it
 * as a UTF-8 stream and passes it to the storage's write call.
 */
package resource;

import app.storage.LocalStorage;

import app.storage.ResourcePath;

import app.stream.BufferedStreamSource;
import io.StreamUtils;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class ParsedTextRequest extends ResourceRequest<JsonValue> {
    public ParsedTextRequest(LocalStorage dataSource) {
        super(dataSource);
    }

    /**
     * Reads up to 1024 chars at a time until read returns -1. An IOException is rethrown
     * unchecked, and the reader, along with the stream it wraps, is closed in every case.
     */
    private String readText(Reader reader) {
        final int SOURCE_BLOCK_SIZE = 1024;
        char[] buffer = new char[SOURCE_BLOCK_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            int length;
            while((length = reader.read(buffer, 0, SOURCE_BLOCK_SIZE)) != -1) {
                result.append(buffer, 0, length);
            }
        } catch(IOException e) {
            throw new RuntimeException(e);
        } finally {
            StreamUtils.closeQuietly(reader);
        }
        return result.toString();
    }

    public JsonValue load(ResourcePath resourcePath) throws FileNotFoundException, UnsupportedEncodingException {
        InputStream inputStream = dataSource.read(resourcePath);
        // A missing resource, signalled by a null stream, yields null instead of an exception.
        if(inputStream != null) {
            String result = readText(new InputStreamReader(inputStream, "UTF-8"));
            return AppConfiguration.getLoggerService().parse(result);
        }
        return null;
    }

    public boolean write(JsonObject jsonObject, ResourcePath resourcePath) {
        InputStream source = new BufferedStreamSource(jsonObject.toString(), Charset.forName("UTF-8")).openStream();
        return dataSource.write(resourcePath, source);
    }

    public boolean writeParsed(JsonValue object, ResourcePath resourcePath) {
        // The value must be a JSON object, since asObject is applied before writing.
        return write(object.asObject(), resourcePath);
    }
}
