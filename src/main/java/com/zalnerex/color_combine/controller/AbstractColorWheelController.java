/*
 * Turns and rotates a ColorWheel model. Whole-sector steps are written to the model's index0, and
 * the leftover part of a sector is kept locally in rotate. Each change is announced to the rotate
 * listeners. Sampling reads a variation color from the model and publishes it through the
 * inherited color-produce path. The model must be set before turning, rotating, rectifying or
 * sampling, since these read it without a null check.
 */
package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.events.ColorProduceEvent;
import com.zalnerex.color_combine.model.ColorScheme;
import com.zalnerex.color_combine.model.ColorWheel;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class AbstractColorWheelController extends AbstractSampleColorProducerController<ColorWheel>
		implements ColorWheelController {

	/**
	 * Fraction of a sector beyond which rectify snaps a full sector instead of back to zero.
	 */
	private static final float RECTIFY_TRESHOLD = 0.3f;

	/**
	 * Remainder of rotation smaller than one sector extent; the whole sectors live in the model's
	 * index.
	 */
	private float rotate;
	private final ArrayList<ChangeListener> turnListeners;

	protected AbstractColorWheelController() {
		super();
		model = null;
		turnListeners = new ArrayList<>();
		rotate = 0f;
	}

	@Override
	public void setModel(ColorWheel model) {
		// The old remainder was measured in the previous model's sector extent, so it is
		// discarded.
		rotate = 0f;
		super.setModel(model);
	}

	@Override
	public void turn(int turns) {
		int l_count = model.getSectorCount();
		int l_index = model.getIndex0();
		l_index += turns;
		// The index wraps only once, so it stays in range only while the number of turns is at
		// most the sector count. Example: 12 sectors, index 10, turns 3 gives 13, which wraps to
		// 1.
		if (l_index < 0)
			l_index += l_count;
		else if (l_index >= l_count)
			l_index -= l_count;
		model.setIndex0(l_index);
		fireRotateEvent(new ChangeEvent(this));
	}

	@Override
	public void rotate(float angle) {
		setRotate(rotate + angle);
	}

	@Override
	public void rectify(int direction) {
		float l_extent = model.getSectorExtent();
		if (rotate == 0f)
			return;
		// Example: extent 30 and rotate 12 give a fraction of 0.4. With a non-negative direction
		// this calls setRotate(30), which turns one sector and leaves rotate at 0. With rotate 6
		// the fraction is 0.2 and rotate resets to 0. The sign of the snap follows direction, not
		// rotate.
		float l_sectorFraction = Math.abs(rotate / l_extent);
		float l_angle;
		if (direction >= 0)
			l_angle = l_sectorFraction > RECTIFY_TRESHOLD ? l_extent : 0f;
		else
			l_angle = l_sectorFraction > RECTIFY_TRESHOLD ? -l_extent : 0f;
		setRotate(l_angle);
	}

	protected void setRotate(float angle) {
		float l_extent = model.getSectorExtent();
		// The cast truncates toward zero, so the remainder keeps the sign of angle. Example:
		// extent 30 and angle -45 give -1 turn and a rotate of -15. When turns occur, listeners
		// get one event from turn and another below.
		int l_turns = (int) (angle / l_extent);
		if (l_turns != 0)
			turn(l_turns);
		rotate = angle - l_turns * l_extent;
		fireRotateEvent(new ChangeEvent(this));
	}

	@Override
	public void sample(int sector, int stripe) {
		sampledColor = model.getVariationColor(sector, stripe);
		ColorProduceEvent l_event = new ColorProduceEvent(this, sampledColor);
		fireColorProduceEvent(l_event);
	}

	@Override
	public float getRotate() {
		ColorScheme l_colorScheme = model.getColorScheme();
		float l_angleStart = 15f;
		// Example: index 2, extent 30 and rotate 5 give 65, or 80 when a color scheme is set.
		float l_rotate = model.getIndex0() * model.getSectorExtent() + rotate;
		if (l_colorScheme != null)
			l_rotate += l_angleStart;
		return l_rotate;
	}

	@Override
	public void addRotateChangeListener(ChangeListener l) {
		turnListeners.add(l);
	}

	@Override
	public void removeRotateChangeListener(ChangeListener l) {
		turnListeners.remove(l);
	}

	protected void fireRotateEvent(ChangeEvent e) {
		for (ChangeListener l : turnListeners)
			l.stateChanged(e);
	}

}
