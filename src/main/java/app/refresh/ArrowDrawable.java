/*
 * Draws a filled arrow pointing down, with its tip at the bottom centre of the bounds and its
 * shaft reaching the top edge. The path is rebuilt only when the bounds size differs from the
 * cached width and height, so repeated draws at one size reuse it.
 */
package app.refresh;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smart.drawable.PaintDrawable;

/**
 * 封装Path的drawable
 *
 */
public class ArrowDrawable extends PaintDrawable {

    private Path arrowPath;
    private int lastW = 0;
    private int lastH = 0;

    public ArrowDrawable() {
        arrowPath = new Path();
    }


    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // The cached size starts at zero, so bounds of 0×0 never build a path and an empty path is
        // drawn.
        if (lastW != w || lastH != h) {
            lastW = w;
            lastH = h;

            // The shaft is 30/225 of the width, using integer division; for example, w = 225 gives
            // 30.
            int arrowWidth = lastW * 30 / 225;

            arrowPath.reset();

            double sin45Mul = arrowWidth * Math.sin(Math.PI / 4);

            float dySin45Mul = (float) (sin45Mul);

            // Dividing by sin 45° is the same as multiplying by √2, so a shaft width of 30 gives
            // about 42.4.
            float dxSin45Mul = (float) (arrowWidth / Math.sin(Math.PI / 4));


            arrowPath.moveTo(w / 2, h);

            arrowPath.lineTo(0, h / 2);

            arrowPath.lineTo(dySin45Mul, h / 2 - dySin45Mul);

            arrowPath.lineTo(w / 2 - arrowWidth / 2, h - dxSin45Mul - arrowWidth / 2);

            arrowPath.lineTo(w / 2 - arrowWidth / 2, 0);
            arrowPath.lineTo(w / 2 + arrowWidth / 2, 0);
            arrowPath.lineTo(w / 2 + arrowWidth / 2, h - dxSin45Mul - arrowWidth / 2);

            arrowPath.lineTo(w - dySin45Mul, h / 2 - dySin45Mul);
            arrowPath.lineTo(w, h / 2);

            arrowPath.close();
        }

        canvas.drawPath(arrowPath, mPaint);
    }
}
