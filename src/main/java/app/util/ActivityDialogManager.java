package app.util;

public class ActivityDialogManager {
}
