/*
 * Contract for anything that can show a short text message as a toast.
 */
package ui.toast.core;

/**
 * Shows a short text toast.
 */
public interface Toaster {
    void showText(CharSequence message);
}
