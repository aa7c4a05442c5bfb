package app.config;

public class MenuInfo {
}
