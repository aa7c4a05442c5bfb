/*
 * Checks the app's small UI helpers under Robolectric: plain and status toasts, also when queued
 * from a worker thread, plus the debounced click listener, the shadow painter, the view property
 * setters, the arrow drawable and the refresh component wrapper. Toast tests init AppInitializer
 * first and read the shown toasts back through Robolectric's shadows. Drawing is checked by
 * reading pixel alphas from bitmaps, which needs native graphics mode on that test.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.nativeapp.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.AppInitializer;
import app.refresh.ArrowDrawable;
import app.refresh.RefreshComponentWrapper;
import app.view.compat.ViewPropertyCompat;
import ui.click.ClickListener;
import ui.emotion.MessageSender;
import ui.shadow.ShadowPainter;
import ui.toast.ToastDisplayer;

@RunWith(RobolectricTestRunner.class)
public class UiLibrariesTest {

    /**
     * The Robolectric application, used as the context for views and toasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void plainAndStatusToastsAreShown() {
        AppInitializer.getInstance().init(app); // as the app's first screen does
        new ToastDisplayer().showText("已保存");
        Toast plain = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) plain.getView().findViewById(R.id.toastText)).getText().toString());
        // The plain toast uses its own layout with toastText and is centred.
        assertEquals(Gravity.CENTER, plain.getGravity());

        new MessageSender().showSuccess("收货成功");
        Toast status = ShadowToast.getLatestToast();
        // The status toast has a different layout, with text and icon views, and its icon is set.
        assertEquals("收货成功", ((TextView) status.getView().findViewById(R.id.text)).getText().toString());
        assertNotNull(((ImageView) status.getView().findViewById(R.id.icon)).getDrawable());
        // Both kinds count in the same record of shown toasts.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Toasts queued from a worker thread are shown later on the main thread, each with the values it was queued with. */
    @Test
    public void workerThreadToastsKeepTheirOwnText() throws Exception {
        AppInitializer.getInstance().init(app);
        ToastDisplayer plain = new ToastDisplayer();
        MessageSender status = new MessageSender();
        Thread worker = new Thread(() -> {
            plain.showText("第 1 批已上传");
            plain.showText("第 2 批已上传");
            status.showError("复核失败");
            status.showSuccess("复核完成");
        });
        worker.start();
        worker.join();
        // The worker's toasts only show once the main looper runs. The order and texts checked
        // below must therefore be the values they were queued with.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            TextView text = toast.getView().findViewById(R.id.toastText);
            // A plain toast has toastText and a status toast has text, so each is read from
            // whichever view is present.
            texts.add((text != null ? text : (TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        }
        assertEquals(Arrays.asList("第 1 批已上传", "第 2 批已上传", "复核失败", "复核完成"), texts);
    }

    @Test
    public void secondTapInsideTheDebounceWindowIsIgnored() {
        // The count is kept in an array so the anonymous listener can change it.
        int[] taps = {0};
        Button button = new Button(app);
        button.setOnClickListener(new ClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                taps[0]++;
            }
        });
        button.performClick();
        // The second click comes at once, inside the window, and is dropped.
        button.performClick();
        assertEquals(1, taps[0]);
        // Idling the main looper ends the window, so the third click counts.
        ShadowLooper.idleMainLooper();
        button.performClick();
        assertEquals(2, taps[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shadowCompatAndRefreshPartsDrawAndSet() {
        Bitmap shadow = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ShadowPainter painter = new ShadowPainter(Color.BLACK);
        // Draws an edge of size 10 on a rect that spans the whole width from y 20 to 30.
        painter.drawEdge(new Canvas(shadow), new Matrix(), new RectF(0, 20, 40, 30), 10);
        assertEquals(0, Color.alpha(shadow.getPixel(20, 9)));            // the rect moved up by the size, no further
        assertTrue(Color.alpha(shadow.getPixel(20, 10)) < Color.alpha(shadow.getPixel(20, 20))); // clear outside ...
        assertTrue(Color.alpha(shadow.getPixel(20, 20)) < Color.alpha(shadow.getPixel(20, 29))); // ... dark inside
        Bitmap corner = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Radius 5 with start 180 and sweep 90 selects the top-left quarter of the corner.
        painter.drawCorner(new Canvas(corner), new Matrix(), new RectF(0, 0, 20, 20), 5, 180, 90);
        assertEquals(0, Color.alpha(corner.getPixel(5, 5)));             // the rounded shape itself stays clear
        assertTrue(Color.alpha(corner.getPixel(2, 2)) > 20);             // its shadow ring, top-left quarter
        assertEquals(0, Color.alpha(corner.getPixel(17, 17)));           // other quarters untouched
        assertEquals(68, Color.alpha(painter.getFillPaint().getColor()));

        View view = new View(app);
        // Each setter is read back through the view's own getter, with delta 0, so the values must
        // match exactly.
        ViewPropertyCompat.setRotation(view, 30);
        ViewPropertyCompat.setRotationY(view, 15);
        ViewPropertyCompat.setTranslationY(view, 12);
        ViewPropertyCompat.setScaleX(view, 2);
        ViewPropertyCompat.setScaleY(view, 0.5f);
        assertEquals(30, view.getRotation(), 0);
        assertEquals(15, view.getRotationY(), 0);
        assertEquals(12, view.getTranslationY(), 0);
        assertEquals(2, view.getScaleX(), 0);
        assertEquals(0.5f, view.getScaleY(), 0);

        Bitmap arrow = Bitmap.createBitmap(45, 45, Bitmap.Config.ARGB_8888);
        // The colour is set before the bounds and the draw, and the checks below read pixels from
        // the drawn bitmap.
        ArrowDrawable drawable = new ArrowDrawable();
        drawable.setColor(Color.RED);
        drawable.setBounds(0, 0, 45, 45);
        drawable.draw(new Canvas(arrow));
        assertEquals(Color.RED, arrow.getPixel(22, 40));                 // tip at the bottom centre
        assertEquals(Color.RED, arrow.getPixel(22, 3));                  // shaft up to the top
        assertEquals(0, arrow.getPixel(3, 3));                           // beside the shaft: empty

        ClassicsHeader header = new ClassicsHeader(app);
        // An empty anonymous subclass, so the wrapper's own behaviour is what gets tested.
        RefreshComponentWrapper wrapper = new RefreshComponentWrapper(header) {
        };
        // Passing the primary colours on sets the header title to the second colour.
        wrapper.setPrimaryColors(Color.BLUE, Color.WHITE);
        assertEquals(Color.WHITE, ((TextView) header.findViewById(ClassicsAbstract.ID_TEXT_TITLE)).getCurrentTextColor());
        // With a refresh component inside, the spinner style and finish delay come from it, and
        // equals matches the wrapped header.
        assertEquals(header.getSpinnerStyle(), wrapper.getSpinnerStyle());
        assertEquals(500, wrapper.onFinish(null, true));
        assertTrue(wrapper.equals(header));
        View plainView = new View(app);
        // A plain view with MATCH_PARENT on both sides gets the Scale spinner style, is returned
        // by getView and finishes with 0.
        plainView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RefreshComponentWrapper plain = new RefreshComponentWrapper(plainView) {
        };
        assertSame(SpinnerStyle.Scale, plain.getSpinnerStyle());
        assertSame(plainView, plain.getView());
        assertEquals(0, plain.onFinish(null, true));

        // A footer wrapper holding a header turns the footer's states into the header's.
        class FooterWrapper extends RefreshComponentWrapper implements RefreshFooter {
            FooterWrapper(View wrapped) {
                super(wrapped);
            }

            @Override
            public boolean setNoMoreData(boolean noMoreData) {
                return false;
            }
        }
        ClassicsHeader wrappedHeader = new ClassicsHeader(app);
        // Footer load states are passed to the header as header states, so ReleaseToLoad makes it
        // show its release text.
        new FooterWrapper(wrappedHeader).onStateChanged(null, RefreshState.PullUpToLoad, RefreshState.ReleaseToLoad);
        assertEquals(app.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_release),
                ((TextView) wrappedHeader.findViewById(ClassicsAbstract.ID_TEXT_TITLE)).getText().toString());
    }
}
