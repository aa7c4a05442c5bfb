/*
 * Supplies a listener that accepts no event and a shared factory that hands out the single shared
 * listener.
 */
package app.callback;

import app.data.DataOrigin;

public class NoOpListener<R> implements Listener<R> {
  static final NoOpListener<?> INSTANCE = new NoOpListener<>();
  private static final ListenerFactory<?> FACTORY = new NoOpListenerFactory<>();

  /**
   * Returns false for every event and job.
   */
  @Override
  public boolean accept(Object event, Listener.ListenerRequest job) {
    return false;
  }

  /**
   * The unchecked cast works because the factory ignores R and returns the same listener for every
   * type.
   */
  public static <R> ListenerFactory<R> emptyFactory() {
    return (ListenerFactory<R>) FACTORY;
  }

  public static class NoOpListenerFactory<R> implements ListenerFactory<R> {
    @Override
    public Listener<R> create(DataOrigin job, boolean checkFailure) {
      return (Listener<R>) NoOpListener.INSTANCE;
    }
  }
}
