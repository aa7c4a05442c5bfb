/*
 * Turns flings and requested scrolls into a stream of integer deltas for a ScrollCallback, driven
 * by a Scroller that is stepped on a Handler message loop. scrollBy and the onFling listener both
 * reset lastScrollY and post msgScroll. When a msgScroll run finishes, onSettle fires and a
 * msgSettle run follows. When the msgSettle run finishes, onStop closes the scrolling state that
 * notifyStart opened. scheduleMessage cancels both message kinds first, so only one loop is active
 * at a time.
 */
package com.hc.nativeapp.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** 处理 Fling 滚动，并通过回调分发滚动偏移 */
public class FlingHelper
{

   private Context context;
   private FlingHelper.ScrollCallback callback;

   private Scroller scroller;
   private GestureDetector gestureDetector;
   private boolean scrolling;
   private int lastScrollY;
   private final int msgScroll = 0;
   private final int msgSettle = 1;

   /**
    * Each message advances the scroller and reports delta = previous Y - current Y, so the sign is
    * reversed: with lastScrollY 0 and currY 12, onScrolled gets -12. The same message kind is
    * reposted until the scroller finishes.
    */
   private Handler scrollHandler = new Handler()
   {
      public void handleMessage(Message msg)
      {
         FlingHelper.this.scroller.computeScrollOffset();
         int current = FlingHelper.this.scroller.getCurrY();
         int delta = FlingHelper.this.lastScrollY - current;
         FlingHelper.this.lastScrollY = current;

         if (delta != 0)
         {
            FlingHelper.this.callback.onScrolled(delta);
         }

         // Once within a pixel of the final position, the scroller is forced to finish, so the
         // loop ends without waiting out the rest of the animation.
         if (Math.abs(current - FlingHelper.this.scroller.getFinalY()) < 1)
         {
            FlingHelper.this.scroller.getFinalY();
            FlingHelper.this.scroller.forceFinished(true);
         }

         if (!FlingHelper.this.scroller.isFinished())
         {
            FlingHelper.this.scrollHandler.sendEmptyMessage(msg.what);
         }
         else if (msg.what == msgScroll)
         {
            FlingHelper.this.onFlingEnd();
         }
         else
         {
            FlingHelper.this.notifyStop();
         }
      }
   };

   private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
   {
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
      {
         FlingHelper.this.lastScrollY = 0;
         // The velocity is negated, and the Y bounds are effectively unlimited, so a fling is
         // never clamped.
         FlingHelper.this.scroller.fling(0, FlingHelper.this.lastScrollY, 0, (int)(-velocityY), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
         FlingHelper.this.scheduleMessage(msgScroll);

         return true;
      }

      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
      {
         return true;
      }
   };

   public FlingHelper(Context context, FlingHelper.ScrollCallback callback)
   {
      gestureDetector = new GestureDetector(context, this.gestureListener);
      gestureDetector.setIsLongpressEnabled(false);
      scroller = new Scroller(context);
      this.callback = callback;
      this.context = context;
   }

   private void cancelMessages()
   {
      this.scrollHandler.removeMessages(msgScroll);
      this.scrollHandler.removeMessages(msgSettle);
   }

   /**
    * If onSettle starts a new scroll through scrollBy, the scheduleMessage call below cancels that
    * scroll's msgScroll. The new scroll then runs as a settle run and ends in onStop rather than
    * another onSettle.
    */
   private void onFlingEnd()
   {
      this.callback.onSettle();
      this.scheduleMessage(msgSettle);
   }

   private void scheduleMessage(int msg)
   {
      this.cancelMessages();
      this.scrollHandler.sendEmptyMessage(msg);
   }

   private void notifyStart()
   {
      if (!this.scrolling)
      {
         this.scrolling = true;
         this.callback.onStart();
      }
   }

   void notifyStop()
   {
      if (this.scrolling)
      {
         this.callback.onStop();
         this.scrolling = false;
      }
   }

   /**
    * Scrolls by val pixels, counted from a fresh origin. A duration of 0 is replaced with 400 ms.
    * notifyStart runs after the loop is scheduled, so onStart fires only on the first call while
    * not already scrolling.
    */
   public void scrollBy(int val, int duration)
   {
      this.scroller.forceFinished(true);
      this.lastScrollY = 0;

      if (duration == 0)
      {
         duration = 400;
      }

      this.scroller.startScroll(0, 0, 0, val, duration);
      this.scheduleMessage(msgScroll);
      this.notifyStart();
   }

   /**
    * Stops the current scroller and swaps in a new one using the interpolator. A pending message
    * then sees a finished scroller and ends its run.
    */
   public void setInterpolator(Interpolator interpolator)
   {
      this.scroller.forceFinished(true);
      this.scroller = new Scroller(this.context, interpolator);
   }

   public void stopScroll()
   {
      this.scroller.forceFinished(true);
   }

   public interface ScrollCallback
   {
      void onScrolled(int delta);

      void onStart();

      void onStop();

      void onSettle();
   }
}
