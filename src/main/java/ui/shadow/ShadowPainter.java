/*
 * Paints soft shadows for rounded shapes from three alpha levels of one base color: drawCorner
 * fills an oval sector with a radial gradient, and drawEdge fills a strip with a vertical linear
 * gradient. The static color and stop arrays are shared by every instance and refilled on each
 * call before a gradient is built. Both draw methods change the RectF they are given.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

    private static final int[] edgeColors = new int[3];

    private static final float[] edgeStops = new float[]{0.0f, 0.5f, 1.0f};

    private static final int[] cornerColors = new int[4];

    private static final float[] cornerStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};

    private final Path cornerPath = new Path();

    private Paint clearPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;

    private int outerColor;
    private int middleColor;
    private int innerColor;

    public ShadowPainter() {
        this(0xFF000000);
    }

    /**
     * fillPaint already exists through its field initializer when setBaseColor runs here.
     * edgePaint copies cornerPaint's dither flag and fill style.
     */
    public ShadowPainter(int baseColor) {
        setBaseColor(baseColor);

        clearPaint.setColor(0);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF oval, int shadowSize, float startAngle, float sweepAngle) {
        // A negative sweep keeps the oval's size and fades from the inner color at the rim to
        // transparent toward the centre. Otherwise the oval grows by shadowSize and the shadow
        // fades outward from the shape's edge.
        final boolean drawInnerCircle = sweepAngle < 0;
        final Path cornerPath = this.cornerPath;
        if (drawInnerCircle) {
            cornerColors[0] = 0;
            cornerColors[1] = outerColor;
            cornerColors[2] = middleColor;
            cornerColors[3] = innerColor;
        } else {
            cornerPath.rewind();
            cornerPath.moveTo(oval.centerX(), oval.centerY());
            cornerPath.arcTo(oval, startAngle, sweepAngle);
            cornerPath.close();

            oval.inset(-shadowSize, -shadowSize);
            cornerColors[0] = 0;
            cornerColors[1] = innerColor;
            cornerColors[2] = middleColor;
            cornerColors[3] = outerColor;
        }

        float radius = oval.width() / 2.0f;
        // Guards the division below; an empty oval draws nothing.
        if (radius <= 0.0f) {
            return;
        }
        // Places the second stop at the original rim. A 20-wide oval with shadowSize 10 grows to
        // radius 20, giving stops 0.5 and 0.75, so the shadow spans the outer half.
        float firstStop = 1.0f - (((float) shadowSize) / radius);
        cornerStops[1] = firstStop;
        cornerStops[2] = firstStop + ((1.0f - firstStop) / 2.0f);
        RadialGradient gradient = new RadialGradient(
                oval.centerX(),
                oval.centerY(),
                radius,
                cornerColors,
                cornerStops,
                Shader.TileMode.CLAMP
        );
        cornerPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);
        // Scales y by height/width, which is 1 for a square oval. save and restore keep the matrix
        // and scale away from later draws.
        canvas.scale(1.0f, oval.height() / oval.width());

        if (!drawInnerCircle) {
            // Excludes the shape's own wedge so the shadow is not painted under it.
            canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerPath, clearPaint);
        }
        canvas.drawArc(oval, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(final Canvas canvas, final Matrix matrix,
                         final RectF rect, final int rad) {
        // Moves the top edge up by rad and keeps the bottom: top 10, bottom 20 and rad 5 become
        // top 5, bottom 20.
        rect.bottom += rad;
        rect.offset(0, -rad);

        edgeColors[0] = outerColor;
        edgeColors[1] = middleColor;
        edgeColors[2] = innerColor;
        final LinearGradient gradient = new LinearGradient(
                rect.left,
                rect.top,
                rect.left,
                rect.bottom,
                edgeColors,
                edgeStops,
                Shader.TileMode.CLAMP
        );
        edgePaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, edgePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setBaseColor(@ColorInt int color) {
        // Alphas are 68, 20 and 0 out of 255, so the default black gives 0x44000000, 0x14000000
        // and fully transparent.
        this.innerColor = ColorUtils.setAlphaComponent(color, 68);
        this.middleColor = ColorUtils.setAlphaComponent(color, 20);
        this.outerColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(innerColor);
    }
}
