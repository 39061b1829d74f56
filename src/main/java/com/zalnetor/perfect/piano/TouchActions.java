package com.zalnetor.perfect.piano;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class TouchActions {
	private View ultimaViewPointer[] = new View[4];

	@SuppressLint("NewApi")
	public boolean isOver(View view, View view2, MotionEvent arg1) {

		boolean isOver = false;
		try {
			int index = arg1.getAction();
			int pointerID = arg1.getPointerId(0);
			if (arg1.getPointerCount() > 1) {
				pointerID = arg1.getPointerId((index & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT);
			}

			switch (arg1.getAction()) {
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case 518:
			case 262:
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

				float x = arg1.getX(arg1.findPointerIndex(pointerID))
						+ viewCoords[0];
				float y = arg1.getY(arg1.findPointerIndex(pointerID))
						+ viewCoords[1];

				boolean regiao = left <= x && right >= x && top <= y && bottom >= y;
				if (regiao) {
					switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
					case 261:
					case 517:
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
		} catch (Exception arg) {
			isOver = false;
		}
		return isOver;

	}

}
