/*
 * Draws a vertical column of index characters; on touch or drag it maps the finger's y to one
 * character, shows it in a hint TextView and scrolls a ListView to that section through the
 * adapter's SectionIndexer. Drawing and touch mapping share letterHeight, so row i covers y from
 * i*letterHeight to (i+1)*letterHeight. The list view and hint view must be set before touches
 * arrive.
 */
package com.hx.sobu.ui.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.util.EventTracker;

/***
 * 通讯录右侧的滚动条
 * 
 */
public class SideBar extends View {
	private char[] sectionChars;
	/**
	 * Row height in pixels: 17 scaled by screen density.
	 */
	private final int letterHeight;
	private ListView listView;
	private TextView hintView;
	private SectionIndexer sectionIndexer = null;
	private int textColor;

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetSections();
		letterHeight = (int) (17 * EventTracker.getDensity(context));
		textColor = getResources().getColor(R.color.black_general);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetSections();
		letterHeight = (int) (17 * EventTracker.getDensity(context));
		textColor = getResources().getColor(R.color.black_general);
	}

	public SideBar(Context context) {
		super(context);
		resetSections();
		letterHeight = (int) (17 * EventTracker.getDensity(context));
		textColor = getResources().getColor(R.color.black_general);
	}

	private void resetSections() {
		sectionChars = new char[] {};
	}

	public void setSections(char[] chars) {
		sectionChars = chars;
	}
	
	public void setTextColor(int color) {
		this.textColor = color;
	}

	/**
	 * setLetters, setLetterView and setSelectedColor only forward to setSections, setHintView and
	 * setTextColor.
	 */
	public void setLetters(char[] chars) { setSections(chars); }

	public void setLetterView(TextView view) { setHintView(view); }

	public void setSelectedColor(int color) { setTextColor(color); }

	public void setListView(ListView _list) {
		listView = _list;
		// If the adapter cannot supply an indexer yet, onTouchEvent fetches it again on the first
		// touch.
		sectionIndexer = (SectionIndexer) _list.getAdapter();
	}

	public void setHintView(TextView view) {
		hintView = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int i = (int) event.getY();
		// At density 2 a row is 34 px, so y=100 gives index 2. Points below the last row clamp to
		// the last index and points above the top clamp to 0; an empty array gives -1, which the
		// length check below keeps from being used.
		int idx = i / letterHeight;
		if (idx >= sectionChars.length) {
			idx = sectionChars.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}
		// Only down and move select a section; up, cancel and other actions hide the hint.
		if (sectionChars.length > 0 && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {// 按下或移动
			hintView.setVisibility(View.VISIBLE);
			// The three marker characters set their own hint text instead of the character itself.
			if (sectionChars[idx] == '*') {
				hintView.setText("");
			} else if (sectionChars[idx] == '@') {
				hintView.setText("");
			} else if (sectionChars[idx] == '!') {
				hintView.setText("");
			} else {
				hintView.setText("" + sectionChars[idx]);
			}
			if (sectionIndexer == null) {
				sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			// The char widens to its int code as the section argument; -1 means no matching
			// position, and the list is left where it is.
			int position = sectionIndexer.getPositionForSection(sectionChars[idx]);
			if (position != -1) {
				listView.setSelection(position);
			}
		} else {
			hintView.setVisibility(View.INVISIBLE);
		}
		// Returning true consumes the gesture so move events keep arriving.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize((int) (16 * EventTracker.getDensity(getContext())));
		paint.setTextAlign(Align.CENTER);
		// The width is halved with integer division before it becomes a float.
		float widthCenter = getMeasuredWidth() / 2;
		for (int i = 0; i < sectionChars.length; i++) {
			String curChar = "";
			if (sectionChars[i] == '*') {
				curChar = "";
			} else if (sectionChars[i] == '@') {
				curChar = "";
			} else if (sectionChars[i] == '!') {
				curChar = "";
			} else {
				curChar = String.valueOf(sectionChars[i]);
			}
			// Each baseline sits at the bottom of its row, (i+1)*letterHeight, matching the row
			// bounds used in onTouchEvent.
			canvas.drawText(curChar, widthCenter, letterHeight + (i * letterHeight), paint);
		}
		super.onDraw(canvas);
	}



}
