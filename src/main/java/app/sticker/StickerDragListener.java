/*
 * Drags a sticker by rewriting FrameLayout margins on the touched view and moving handleView and
 * otherView by the same offset. On press it hides the buttons of every sticker in
 * AppUtils.stickers, shows the two companion views, and records the raw touch point and all three
 * starting margins. Each move then sets every margin to its start value plus the finger's offset
 * from the press point. Layout params are fetched on the first press and edited in place after
 * that.
 */
package app.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ValvoTix.TextStrickers.ClgSingleFingerView;

import app.ads.AppUtils;

public class StickerDragListener implements View.OnTouchListener {

	public View handleView;
	public View otherView;

	public int handleStartLeftMargin;
	public int handleStartTopMargin;

	public int otherStartLeftMargin;
	public int otherStartTopMargin;

	public FrameLayout.LayoutParams handleLayoutParams;
	public FrameLayout.LayoutParams otherLayoutParams;

	public FrameLayout.LayoutParams layoutParams;
	// 起始触摸点
	public TouchPoint startTouch;

	// 起始布局的左边距
	public int startLeftMargin;
	// 起始布局的上边距
	public int startTopMargin;

	public StickerDragListener(View handleView, View otherView) {
		super();
		this.handleView = handleView;
		this.otherView = otherView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			for (int i = 0; i < AppUtils.stickers.size(); i++) {
				StickerViewIndex stickerViewIndex = AppUtils.stickers.get(i);
				// hide the buttons of every sticker
				stickerViewIndex.view.hideButtons();
			}
			
			// The touched view must sit two levels below a ClgSingleFingerView tagged with a
			// StickerTag, or this cast fails.
			ClgSingleFingerView parentList = (ClgSingleFingerView) v.getParent().getParent();
			StickerTag holder = (StickerTag) parentList.getTag();
			
			int stickerIndex = holder.index;
			String stickerText = holder.text;
			
			handleView.setVisibility(View.VISIBLE);
			otherView.setVisibility(View.VISIBLE);
			
			if(layoutParams == null) {
				layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			}
			
			if(handleLayoutParams == null) {
				handleLayoutParams = 
						(FrameLayout.LayoutParams) handleView.getLayoutParams();
				otherLayoutParams = 
						(FrameLayout.LayoutParams) otherView.getLayoutParams();
			}
			// 每次按下时都要记录一下触摸点的坐标以及起始布局的位置
			startTouch = rawPoint(event);
			startLeftMargin = layoutParams.leftMargin;
			startTopMargin = layoutParams.topMargin;
			
			handleStartLeftMargin = 
					handleLayoutParams.leftMargin;
			handleStartTopMargin = 
					handleLayoutParams.topMargin;
			
			otherStartLeftMargin = 
					otherLayoutParams.leftMargin;
			otherStartTopMargin = 
					otherLayoutParams.topMargin;
			break;
		}
		// Example: press at raw (100, 200) with margins (30, 40); a move to (130, 170) gives
		// offsets 30 and -30 and new margins (60, 10). Raw screen coordinates are used because
		// coordinates local to the view would shift as the view moves.
		case MotionEvent.ACTION_MOVE: {
			// 当前触摸点离起始触摸点向左偏移了多少，那么布局就希望向左移动多少
			float transX = rawPoint(event).x - startTouch.x;
			// 当前触摸点离起始触摸点向上偏移了多少，那么布局就希望向上移动多少
			float transY = rawPoint(event).y - startTouch.y;
			// 在左边位移的基础上，再偏移刚刚计算得到的偏移量，得到一个新的左边位移
			layoutParams.leftMargin = (int) (startLeftMargin + transX);
			// 在上边位移的基础上，再偏移刚刚计算得到的偏移量，得到一个新的上边位移
			layoutParams.topMargin = (int) (startTopMargin + transY);
			
			
			// 最后通知视图按照最新的位移进行更新
			v.setLayoutParams(layoutParams);
			
			
			
			
			handleLayoutParams.leftMargin = (int) (handleStartLeftMargin + transX);
			handleLayoutParams.topMargin = (int) (handleStartTopMargin + transY);
			
			handleView.setLayoutParams(handleLayoutParams);
			
			otherLayoutParams.leftMargin = (int) (otherStartLeftMargin + transX);
			otherLayoutParams.topMargin = (int) (otherStartTopMargin + transY);
			
			otherView.setLayoutParams(otherLayoutParams);
			
			break;
		}
		}
		
		// Returning false leaves the event to the view itself, so move events arrive only if the
		// view handles the press, for example by being clickable.
		return false;
	}

	
	 public final TouchPoint rawPoint(MotionEvent event) {
		 return new TouchPoint((int) event.getRawX(), (int) event.getRawY());
	    }
	
}
