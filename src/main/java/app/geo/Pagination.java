/*
 * Read-only view of paged results: current page, page size and totals.
 */
package app.geo;

public interface Pagination {
    int getCurrentPage();

    int getTotalResults();

    int getPageSize();

    int getTotalPages();
}
