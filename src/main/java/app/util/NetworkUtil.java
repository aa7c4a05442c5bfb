/*
 * Returns true only when the connectivity service exists and reports an active network that is
 * available; otherwise it returns false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkUtil - 网络状态检测工具。
 */

public class NetworkUtil {
    /**
     * 判断当前进程的网络连接是否正常.
     *
     * @return true 网络可用; false 网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // This checks availability, not whether the network is connected.
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
