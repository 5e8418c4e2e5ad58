package cylatec.watereffectphotoeditor.Subfile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cylatec.watereffectphotoeditor.R;

/**
 * A sticker that the user places on the photos: a main view inside a border, a delete control at
 * the top left and a handle at the bottom right that scales and turns it. Dragging the sticker
 * moves it, and a tap on it is delivered as a click.
 */
public class DemoStickerView extends FrameLayout {

    /**
     * Handed to every sticker by the screen that adds it.
     */
    public interface StickerListener {
    }

    public final StickerListener listener;
    public final View mainView;
    public final View border;
    public final ImageView deleteControl;
    public final ImageView scaleControl;

    private float lastX;
    private float lastY;
    private boolean dragged;

    public DemoStickerView(Context context, StickerListener listener, View mainView) {
        super(context);
        this.listener = listener;
        this.mainView = mainView;
        float density = getResources().getDisplayMetrics().density;
        int control = (int) (32 * density);
        setLayoutParams(new LayoutParams((int) (160 * density), (int) (160 * density), Gravity.CENTER));

        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inner.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(mainView, inner);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.WHITE);
        border = new View(context);
        border.setBackground(frame);
        addView(border, new LayoutParams(inner));

        deleteControl = new ImageView(context);
        deleteControl.setImageResource(R.drawable.sticker_delete);
        addView(deleteControl, new LayoutParams(control, control, Gravity.TOP | Gravity.START));
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(DemoStickerView.this);
            }
        });

        scaleControl = new ImageView(context);
        scaleControl.setImageResource(R.drawable.sticker_scale);
        addView(scaleControl, new LayoutParams(control, control, Gravity.BOTTOM | Gravity.END));
        scaleControl.setOnTouchListener(new ScaleRotateHandle());
    }

    /**
     * Hides the border and the controls (as in a saved picture) or shows them again.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                if (!dragged && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                dragged = true;
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * Dragging the handle turns the sticker about its centre by the angle the finger moves
     * through, and scales it by how far the finger moves from the centre.
     */
    private class ScaleRotateHandle implements OnTouchListener {
        private double startAngle;
        private double startDistance;
        private float startRotation;
        private float startScale;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int[] parent = new int[2];
            ((View) getParent()).getLocationOnScreen(parent);
            double dx = event.getRawX() - (parent[0] + getX() + getWidth() / 2f);
            double dy = event.getRawY() - (parent[1] + getY() + getHeight() / 2f);
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            double distance = Math.hypot(dx, dy);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startAngle = angle;
                startDistance = distance;
                startRotation = getRotation();
                startScale = getScaleX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                setRotation((float) (startRotation + angle - startAngle));
                setScaleX((float) (startScale * distance / startDistance));
                setScaleY(getScaleX());
            }
            return true;
        }
    }
}
