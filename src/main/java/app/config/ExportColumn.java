package app.config;

/**
 * Mutable key and value pair with no checks.
 */
public class ExportColumn {

    public String key;
    public String value;
    /** Column title (the key), and the getter that gives the cell value (the value). */
    public String title;
    public String fieldName;

    public ExportColumn(String key, String value) {
        this.key = key;
        this.value = value;
        this.title = key;
        this.fieldName = value;
    }
}
