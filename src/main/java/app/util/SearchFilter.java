package app.util;

/**
 * 待执行的列表筛选条件（关键字与状态）。
 */
public class SearchFilter {

    public String keyword = "";
    public int status = -1;

    public SearchFilter() {
    }

    public SearchFilter(String keyword, int status) {
        this.keyword = keyword == null ? "" : keyword;
        this.status = status;
    }

    public boolean isEmpty() {
        return (keyword == null || keyword.isEmpty()) && status < 0;
    }
}
