package app.config;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings({"UnusedReturnValue", "unused"})
public class TitleItem extends BaseModel {

    public String key = "";
    public String value = "";
    /** The key as the list title and the value as its subtitle. */
    public String title = "";
    public String subTitle = "";

    // Stores both arguments as given, nulls included.
    public static TitleItem create(String key, String value) {
        TitleItem item = new TitleItem();
        item.key = key;
        item.value = value;
        item.title = key;
        item.subTitle = value;
        return item;
    }
}
