package com.zy.fmc.framework.widget.date;

/**
 * Told when the current item of a WheelView changes, by touch or by setCurrentItem.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
