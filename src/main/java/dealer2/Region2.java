/*
 * Declares a region that is read only through its isocode value.
 */
package dealer2;

public interface Region2 {

    String getIsocode();
}
