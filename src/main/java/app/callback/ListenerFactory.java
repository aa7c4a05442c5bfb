/*
 * Declares a factory that builds a Listener for a DataOrigin, with a flag for checking failures.
 */
package app.callback;

import app.data.DataOrigin;

public interface ListenerFactory<R> {
  Listener<R> create(DataOrigin job, boolean checkFailure);
}
