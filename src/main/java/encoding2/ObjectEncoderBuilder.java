/*
 * Collects encoders per class and turns them into a Formatter that writes objects to a Writer or a
 * String. Object encoders and value encoders live in two maps. Registering a class in one map
 * removes it from the other, so each class has at most one encoder. The constructor preloads value
 * encoders for String, Boolean and Date, and configure lets a Visitor register more. Each
 * formatter write builds a fresh StreamEncoder from the current maps, fallback encoder and
 * null-handling flag.
 */
package encoding2;

import app.observer.Registry;
import app.observer.Visitor;
import encoding.Formatter;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ObjectEncoderBuilder implements Registry<ObjectEncoderBuilder> {
    private static final ObjectEncoder<Object> defaultFallbackEncoder = (o, ctx) -> failMissingEncoder(o, ctx);
    private static final ValueEncoder<String> STRING_ENCODER = (s, ctx) -> encodeString(s, ctx);
    private static final ValueEncoder<Boolean> BOOLEAN_ENCODER = (b, ctx) -> encodeBoolean(b, ctx);
    private static final DateEncoder DATE_ENCODER = new DateEncoder();
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap();
    /**
     * Starts as the failing default, so encoding a class with neither kind of encoder throws
     * EncodingException.
     */
    private ObjectEncoder<Object> fallbackEncoder = defaultFallbackEncoder;
    private boolean ignoreNullValues = false;

    private static final class DateEncoder implements ValueEncoder<Date> {
        private static final DateFormat FORMAT;

        static {
            // Formats in UTC with milliseconds and a literal Z; for example, the epoch instant
            // becomes 1970-01-01T00:00:00.000Z regardless of the device time zone.
            FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Date date, ValueEncoderContext context) throws IOException {
            context.addString(FORMAT.format(date));
        }
    }

    // Used for any type without a registered encoder.
    private static void failMissingEncoder(Object o, ObjectEncoderContext ctx) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    private static void encodeString(String o, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.addString(o);
    }

    private static void encodeBoolean(Boolean b, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.addBooleanValue(b);
    }

    public ObjectEncoderBuilder() {
        registerValueEncoder(String.class, STRING_ENCODER);
        registerValueEncoder(Boolean.class, BOOLEAN_ENCODER);
        registerValueEncoder(Date.class, DATE_ENCODER);
    }

    public Formatter createFormatter() {
        return new Formatter() {
            @Override
            public void write(Object object, Writer writer) throws IOException {
                // Fields are read through ObjectEncoderBuilder.this on each call, so a formatter
                // uses the builder's flag and fallback as they are when write runs, not as they
                // were when the formatter was created.
                StreamEncoder encoder = new StreamEncoder(writer, ObjectEncoderBuilder.this.objectEncoders, ObjectEncoderBuilder.this.valueEncoders, ObjectEncoderBuilder.this.fallbackEncoder, ObjectEncoderBuilder.this.ignoreNullValues);
                encoder.encode(object, false);
                // Runs only after encode returns; if encode throws, close is skipped.
                encoder.close();
            }

            @Override
            public String format(Object object) {
                StringWriter writer = new StringWriter();
                try {
                    write(object, writer);
                } catch (IOException e) {
                }
                // On IOException, whatever was written before the failure is returned.
                return writer.toString();
            }
        };
    }

    public ObjectEncoderBuilder configure(Visitor visitor) {
        visitor.accept(this);
        return this;
    }

    public ObjectEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
        return this;
    }

    @Override
    public <T> ObjectEncoderBuilder register(Class<T> clazz, ObjectEncoder<? super T> encoder) {
        this.objectEncoders.put(clazz, encoder);
        // Example: register(String.class, enc) drops the built-in STRING_ENCODER, leaving enc as
        // the only encoder for String.
        this.valueEncoders.remove(clazz);
        return this;
    }

    public <T> ObjectEncoderBuilder registerValueEncoder(Class<T> clazz, ValueEncoder<? super T> encoder) {
        this.valueEncoders.put(clazz, encoder);
        this.objectEncoders.remove(clazz);
        return this;
    }
}
