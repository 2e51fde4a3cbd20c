package com.wellefen.supportusaprofile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One bitmap that a finger drags; the handle at its bottom right resizes it and the one at its
 * top left deletes it. In edit it draws a frame and both handles, out of it only the bitmap. The
 * view is as large as its parent, so a touch outside the bitmap is left to the views below.
 */
public class StickerView extends View {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerView stickerView);

		void onTop(StickerView stickerView);
	}

	private static final float HANDLE_RADIUS = 30;

	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean inEdit;
	private boolean resizing;
	private float lastX, lastY;
	private OperationListener operationListener;

	public StickerView(Context context) {
		super(context);
		paint.setStrokeWidth(4);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		matrix.reset();
		invalidate();
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	/**
	 * The bitmap's frame in this view.
	 */
	private RectF frame() {
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
		if (inEdit) {
			RectF rect = frame();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawRect(rect, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			canvas.drawCircle(rect.left, rect.top, HANDLE_RADIUS, paint);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(rect.right, rect.bottom, HANDLE_RADIUS, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		RectF rect = frame();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (inEdit && near(x, y, rect.left, rect.top)) {
				operationListener.onDeleteClick();
				return true;
			}
			resizing = inEdit && near(x, y, rect.right, rect.bottom);
			if (!resizing && !rect.contains(x, y)) {
				return false;
			}
			operationListener.onTop(this);
			if (!inEdit) {
				operationListener.onEdit(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (resizing) {
				// Scales about the centre so that the corner follows the finger, never below the
				// handle's own size.
				float now = distance(x, y, rect.centerX(), rect.centerY());
				if (now > HANDLE_RADIUS) {
					float scale = now
							/ distance(rect.right, rect.bottom, rect.centerX(), rect.centerY());
					matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
				}
			} else {
				matrix.postTranslate(x - lastX, y - lastY);
			}
			invalidate();
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	private static boolean near(float x, float y, float px, float py) {
		return distance(x, y, px, py) <= HANDLE_RADIUS;
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x1 - x2, y1 - y2);
	}
}
