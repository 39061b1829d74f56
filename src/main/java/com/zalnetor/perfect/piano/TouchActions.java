/*
 * Hit-tests piano keys under multitouch. isOver turns the event's pointer into screen coordinates
 * through view2's offset and checks it against view's rectangle. ultimaViewPointer remembers the
 * last key for each pointer id, so a slide fires once when it enters a new key. A release clears
 * that entry, and any exception returns false.
 */
package com.zalnetor.perfect.piano;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class TouchActions {
	/**
	 * Indexed by pointer id; ids above 3 throw, which the catch turns into false.
	 */
	private View ultimaViewPointer[] = new View[4];

	@SuppressLint("NewApi")
	public boolean isOver(View view, View view2, MotionEvent event) {

		boolean isOver = false;
		try {
			int action = event.getAction();
			// With several pointers, the pointer index is taken from the action's high bits.
			// ACTION_MOVE has no index bits, so it resolves to index 0.
			int pointerID = event.getPointerId(0);
			if (event.getPointerCount() > 1) {
				pointerID = event.getPointerId((action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT);
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_3_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
				ultimaViewPointer[pointerID] = null;
				isOver = false;
				break;

			default: {
				int[] lista = new int[2];
				view.getLocationInWindow(lista);
				int left = lista[0];
				int right = left + view.getWidth();
				int top = lista[1];
				int bottom = top + view.getHeight();

				int[] viewCoords = new int[2];
				view2.getLocationOnScreen(viewCoords);

				// Adding view2's screen offset puts the touch point in the same frame as view's
				// edges.
				float x = event.getX(event.findPointerIndex(pointerID))
						+ viewCoords[0];
				float y = event.getY(event.findPointerIndex(pointerID))
						+ viewCoords[1];

				// Edges are inclusive. A touch outside the region leaves the remembered view as it
				// is, so sliding off and back onto the same key does not fire again.
				boolean regiao = left <= x && right >= x && top <= y && bottom >= y;
				if (regiao) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
					case MotionEvent.ACTION_POINTER_2_DOWN:
					case MotionEvent.ACTION_POINTER_3_DOWN:
						ultimaViewPointer[pointerID] = view;
						isOver = true;
						break;
					case MotionEvent.ACTION_MOVE:
						// Only report a hit when the pointer slides onto a different view
						if (ultimaViewPointer[pointerID] != view) {
							isOver = true;
							ultimaViewPointer[pointerID] = view;
						}
						break;

					default:
						isOver = false;
						break;
					}
				}
				break;
			}
			}
		} catch (Exception e) {
			isOver = false;
		}
		return isOver;

	}

}
