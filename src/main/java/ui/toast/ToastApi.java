/*
 * Local name for the core Toaster interface, adding no members.
 */
package ui.toast;

public interface ToastApi extends ui.toast.core.Toaster {
}
