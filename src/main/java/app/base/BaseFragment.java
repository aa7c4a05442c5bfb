/*
 * Base for fragments that their host screen can reload: refresh only calls the subclass's
 * reloadData. launchActivity starts pages through the host's transition-aware start when the host
 * is a BaseActivity.
 */
package app.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 可刷新的页面片段：所在界面通过 refresh() 让它重新加载数据。
 */
public abstract class BaseFragment extends Fragment {

    /** Loads the fragment's data again. */
    public abstract void reloadData();

    public void refresh() {
        reloadData();
    }

    /** Starts a page from the hosting screen, with its transition when the host is a BaseActivity. */
    public void launchActivity(Intent intent, int requestCode, int animType) {
        // Without a BaseActivity host there is no transition. requestCode 0 starts the page
        // plainly, and any other code starts it for a result on the fragment.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startActivityWithAnim(intent, requestCode, animType);
        } else if (requestCode == 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    public void startActivityWithAnim(Intent intent, int requestCode, int animType) { launchActivity(intent, requestCode, animType); }
}
