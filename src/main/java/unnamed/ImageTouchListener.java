/*
 * One finger drags the touched view by raw-screen deltas, and a second finger scales it by how far
 * the fingers spread. A touch that never leaves touch slop and never uses a second finger clicks
 * the nearest clickable ancestor.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Dragging with one finger moves the touched photo; pinching with two zooms it. A tap that does
 * neither is a tap on the frame that holds the photo.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * NaN means there is no usable previous point. It is NaN at the start, after a lift and during
     * multi-touch, so the next one-finger move does not jump by a stale delta.
     */
    private float lastX = Float.NaN;
    private float lastY;
    private float downX;
    private float downY;
    private boolean tap;
    private float startDistance;
    private float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tap = true;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tap = false;
                // Scaling is measured from the spread and scale at the moment the second finger
                // lands. For example, fingers 100 px apart at scale 1 that spread to 150 px give
                // scale 1.5.
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // This guards the division when both fingers start at the same spot.
                    if (startDistance > 0) {
                        float scale = startScale * distance(view, event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!Float.isNaN(lastX)) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    tap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Climbs from the direct parent and clicks only the first clickable ancestor. The
                // walk ends at a parent that is not a View, such as the view root.
                for (ViewParent parent = view.getParent(); tap && parent instanceof View; parent = parent.getParent()) {
                    if (((View) parent).isClickable()) {
                        ((View) parent).performClick();
                        break;
                    }
                }
                break;
        }
        boolean oneFinger = event.getPointerCount() == 1 && event.getActionMasked() != MotionEvent.ACTION_UP;
        lastX = oneFinger ? event.getRawX() : Float.NaN;
        lastY = event.getRawY();
        return true;
    }

    /** The distance between the first two fingers on the screen. */
    private static float distance(View view, MotionEvent event) {
        // getX is in the view's own scaled coordinates, so multiplying by scaleX turns the finger
        // spread back into screen pixels and keeps the computed scale steady as the view grows.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
