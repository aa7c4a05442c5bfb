package app.util;

public class LogConfig {

    // 日志输出的目录
    public static final String LOG_DIR = AppPaths.filesDir + "/logs";

    public static void initLogger() {
        v3.e_2.c(
                new v3.a_2.a_3().r(Integer.MIN_VALUE).s("LOG").p(),
                new k4.a_2.b_2(LOG_DIR)
                        .d(new n4.a_2("log"))
                        .a(new l4.d_2(1024 * 1024 * 2L, 10))
                        .c(new m4.b_2(1000 * 60 * 60 * 24 * 15L))
                        .f(new w3.a_2())
                        .b()
        );
    }
}
