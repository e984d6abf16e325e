/*
 * Mutable Pagination holding four int counters that default to 0, with setters, a copy constructor
 * and value-based equality. build just returns this, so populating through setters and then
 * calling build yields the same object.
 */
package app.geo;

public class MutablePagination implements Pagination {
    int currentPage;
    int pageSize;
    int totalPages;
    int totalResults;

    public MutablePagination() {
    }

    public MutablePagination(Pagination source) {
        this();
        copyFrom(source);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getTotalResults() {
        return totalResults;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getTotalPages() {
        return totalPages;
    }

    public MutablePagination build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so another Pagination implementation with the same four
        // numbers is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        Pagination that = (Pagination) o;

        if (getCurrentPage() != that.getCurrentPage()) return false;
        if (getPageSize() != that.getPageSize()) return false;
        if (getTotalPages() != that.getTotalPages()) return false;
        return getTotalResults() == that.getTotalResults();
    }

    /**
     * Copies all four counters; source must be non-null.
     */
    public void copyFrom(Pagination source) {
        this.currentPage = source.getCurrentPage();
        this.pageSize = source.getPageSize();
        this.totalPages = source.getTotalPages();
        this.totalResults = source.getTotalResults();
    }

    /**
     * No range checks: any int, including negatives, is stored.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public int hashCode() {
        // Folds the four counters in the order equals checks them, multiplying by 31 at each step;
        // int overflow just wraps.
        int result = getCurrentPage();
        result = 31 * result + getPageSize();
        result = 31 * result + getTotalPages();
        result = 31 * result + getTotalResults();
        return result;
    }

    @Override
    public String toString() {
        return "Pagination{" +
                "currentPage=" + this.currentPage +
                ", pageSize=" + this.pageSize +
                ", totalPages=" + this.totalPages +
                ", totalResults=" + this.totalResults +
                '}';
    }
}
