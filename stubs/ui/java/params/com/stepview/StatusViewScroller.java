// Stand-in for the step-view library (not served by any registry), written for this project.
package params.com.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** Scrolls a row of status steps. */
public class StatusViewScroller extends HorizontalScrollView {
    private final StatusView statusView;

    public StatusViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new StatusView(context);
        addView(statusView);
    }

    public StatusView getStatusView() {
        return statusView;
    }

    /** Draws STEPS circles in a row; those up to the current count are filled. */
    public static class StatusView extends View {
        private static final int STEPS = 5;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private int currentCount;

        public StatusView(Context context) {
            super(context);
            size = (int) (32 * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.rgb(63, 81, 181));
            paint.setStrokeWidth(size / 10f);
        }

        public void setCurrentCount(int count) {
            currentCount = count;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            setMeasuredDimension(size * (2 * STEPS - 1), size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = size * 0.4f;
            for (int i = 0; i < STEPS; i++) {
                paint.setStyle(i < currentCount ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(size * (2 * i + 0.5f), size / 2f, r, paint);
            }
        }
    }
}
