package app.config;

/**
 * Mutable key and value pair with no checks.
 */
public class ExportColumn {

    public String key;
    public String value;

    public ExportColumn(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
