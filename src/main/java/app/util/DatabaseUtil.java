package app.util;

public class DatabaseUtil {
}
