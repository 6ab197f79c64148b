/*
 * Turns a drag on a handle view into scaling and rotation of targetView about its centre. On press
 * it records the handle, target and delete-view layout params, the press point in the parent's
 * coordinates, and the target's size, margins, rotation and centre. Each move scales the target by
 * the ratio of the finger's current distance from the centre to its distance at press, and rotates
 * it by the angle swept around the centre. It then moves the handle onto the rotated corner and
 * the delete view to the target's top-right.
 */
package app.sticker;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ValvoTix.TextStrickers.ClgSingleFingerView;

/**
 * getRotation and setRotation, used below, need this API level.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StickerRotateScaleListener implements View.OnTouchListener {
	// 指定marker的FrameLayout.LayoutParams
	public FrameLayout.LayoutParams layoutParams;

	// 指定target的FrameLayout.LayoutParams
	public FrameLayout.LayoutParams frameParams;

	public FrameLayout.LayoutParams handleLayoutParams;

	// 作用对象
	public View targetView;
	
	// marker起始的宽度
	public int initialWidth;
	// marker起始的高度
	public int initialHeight;
	
	// 上一次计算出的旋转角度
	public double currentAngle;

	// 起始触摸点
	public TouchPoint startTouch;

	// 记录下目标view中心点，作为旋转的基准点
	public TouchPoint centerPoint;

	// target起始的宽度
	public int startWidth;
	// target起始的高度
	public int startHeight;
	// 起始布局的左边距
	public int startLeftMargin;
	// 起始布局的上边距
	public int startTopMargin;

	// 起始旋转角度
	public int startRotation;

	// 上次记录的原始触摸坐标
	public float lastRawX = -1;
	public float lastRawY = -1;

	public StickerRotateScaleListener(View targetView) {
		super();
		this.targetView = targetView;
	}

	// 计算两个触碰点构成的线段长度
	public final float distance(TouchPoint p1, TouchPoint p2) {
		// 保留两位小数（截断）
		return ((float) (int) (Math.sqrt((p1.x - p2.x) * (p1.x - p2.x)
				+ (p1.y - p2.y) * (p1.y - p2.y)) * 100)) / 100;
	}

	/**
	 * Converts a handle-local event point into parent coordinates by adding the handle's margins;
	 * this matches centerPoint only while the handle and the target share one FrameLayout parent.
	 */
	public final TouchPoint toTouchPoint(FrameLayout.LayoutParams params, MotionEvent event) {
		TouchPoint p = new TouchPoint(params.leftMargin + (int) event.getX(), params.topMargin
				+ (int) event.getY());
		return p;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();

			frameParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();
			handleLayoutParams = (FrameLayout.LayoutParams) ((ClgSingleFingerView) v.getParent().getParent()).deleteView.getLayoutParams();

			// 给起始点赋值
			startTouch = toTouchPoint(layoutParams, event);
			startWidth = frameParams.width;
			startHeight = frameParams.height;
			startLeftMargin = frameParams.leftMargin;
			startTopMargin = frameParams.topMargin;
			startRotation = (int) targetView.getRotation();

			// 未使用
			int the_x1 = layoutParams.leftMargin;
			int the_x2 = layoutParams.topMargin;

			// 未使用
			int the_y1 = handleLayoutParams.leftMargin;
			int the_y2 = handleLayoutParams.topMargin;

			initialWidth = layoutParams.width;
			initialHeight = layoutParams.height;

			lastRawX = event.getRawX();
			lastRawY = event.getRawY();

			// 计算中心位置，作为后边缩放和旋转的基准
			int x = targetView.getLeft();
			// Halving uses integer division: a 201-pixel-wide target at left 10 gives centreX 10 +
			// 100 = 110.
			float centerX = x
					+ ((int) (targetView.getWidth() + 0.5d)) / 2;
			int y = targetView.getTop();
			float centerY = y
					+ ((int) (targetView.getHeight() + 0.5d)) / 2;

			centerPoint = new TouchPoint(centerX, centerY);

			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float x = event.getRawX();
			float y = event.getRawY();

			// 忽略很小的移动
			if (lastRawX != -1 && !(Math.abs(x - lastRawX) >= 5)
					&& !(Math.abs(y - lastRawY) >= 5)) {
				// Moves under 5 px on both axes are dropped without updating lastRawX and
				// lastRawY, so small steps add up until one axis reaches 5 px from the last
				// accepted point.
				return false;
			} else {
				lastRawX = x;
				lastRawY = y;
			}

			TouchPoint p1 = centerPoint;
			TouchPoint p2 = startTouch;
			TouchPoint p3 = toTouchPoint(layoutParams, event);

			// 起始点与中心位置的距离
			float disOld = distance(p1, p2);
			// 当前点与中心位置的距离
			float disNew = distance(p1, p3);

			// 计算缩放比例，这个比例将作用与起始宽度和高度的。
			float ratio = disNew / disOld;

			// 计算新的宽度和高度
			int the_x0 = (int) (ratio * startWidth);
			int the_y0 = (int) (ratio * startHeight);

			// 指定新的位置参数，保持中心位置不变
			frameParams.leftMargin = startLeftMargin - (the_x0 - startWidth) / 2;
			frameParams.topMargin = startTopMargin - (the_y0 - startHeight) / 2;

			// 指定新的宽高，通知目标view更新
			frameParams.width = the_x0;
			frameParams.height = the_y0;

			targetView.setLayoutParams(frameParams);

			// 计算旋转
			double angle = Math.acos((((p3.x - p1.x) * (p2.x - p1.x) + (p3.y - p1.y) * (p2.y - p1.y)) / (disOld * disNew))) * 180 / 3.14159265359;

			// 旋转角度可能为NaN
			if (Double.isNaN(angle)) {
				// acos yields NaN when truncated distances push its argument past ±1 or a distance
				// is zero; the angle then snaps to 0 or 180, whichever is nearer the last computed
				// angle.
				if (currentAngle < 90 || currentAngle > 270) {
					angle = 0;
				} else {
					angle = 180;
				}
			} else if ((p2.x - p1.x) * (p3.y - p1.y) < (p3.x - p1.x) * (p2.y - p1.y)) {
				// acos only gives 0 to 180, so when the cross product shows the finger went
				// counter-clockwise on screen, the angle is mirrored into 180 to 360. Example:
				// centre (0,0), press (10,0) and now (0,-10) give 90, mirrored to 270.
				angle = 360 - angle;
			}

			// 记录当前的旋转角度
			currentAngle = angle;

			// 在起始旋转角度的基础上，再偏移一个角度。
			angle = (float) (startRotation + angle) % 360;

			// 真正的处理旋转。传入的是角度，因此里边的参数以及计算会用到弧度，存在一个角度和弧度的转换
			targetView.setRotation((float) angle);

			// 求出矩形斜边的长度，保留两位小数（截断）
			int left = targetView.getLeft();
			// w and h are the target's unrotated right and bottom edges from the last completed
			// layout pass, so hypotenuse is the distance from the centre to the bottom-right
			// corner.
			float w = left + targetView.getWidth();
			int top = targetView.getTop();
			float h = top + targetView.getHeight();
			float hypotenuse = (int) (Math.sqrt((centerPoint.x - w) * (centerPoint.x - w)
					+ (centerPoint.y - h) * (centerPoint.y - h)) * 100) / 100.0F;

			// 下边是保持marker相对target位置不变的处理过程，首先是对该角度转换为弧度，然后利用三角函数关系，将旋转角度加上一个安放marker的弧度。
			angle = angle * 3.14159265359 / 180;

			// 算出根据target旋转角度作同步旋转后marker的中心位置
			float x0 = (int) (centerPoint.x + hypotenuse
					* Math.cos((angle + Math.acos((w - centerPoint.x) / hypotenuse))));
			float y0 = (int) (centerPoint.y + hypotenuse
					* Math.sin((angle + Math.acos((w - centerPoint.x) / hypotenuse))));

			// 指定marker的新位置
			layoutParams.leftMargin = (int) (x0 - initialWidth / 2);
			layoutParams.topMargin = (int) (y0 - initialHeight / 2);

			// The delete view goes to the target's unrotated top-right corner, as read from the
			// last layout.
			handleLayoutParams.leftMargin = targetView.getRight();
			handleLayoutParams.topMargin = targetView.getTop();

			v.setLayoutParams(layoutParams);
			((ClgSingleFingerView) v.getParent().getParent()).deleteView.setLayoutParams(handleLayoutParams);
			break;
		}
		}

		return false;
	}

}
