/*
 * Shows a message in one of six styles: tip, error, warning, success, info or plain.
 */
package ui.emotion;

public interface MessagePresenter {
    void showTip(CharSequence obj);
    void showError(CharSequence obj);
    void showWarning(CharSequence obj);
    void showSuccess(CharSequence obj);
    void showInfo(CharSequence obj);
    void showPlain(CharSequence obj);
}
