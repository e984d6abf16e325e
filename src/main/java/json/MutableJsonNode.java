/*
 * Single factory able to create both mutable JSON arrays and mutable JSON objects.
 */
package json;

public interface MutableJsonNode extends MutableJsonArray.ArrayFactory, MutableJsonObject.ObjectFactory {
}
