package com.zalnerex.color_combine.controller;

import com.zalnerex.color_combine.model.ColorWheel;

import javax.swing.event.ChangeListener;

/**
 * <p>Controller for ColorWheel model.</p>
 * 
 */
public interface ColorWheelController extends SampleColorProducerController{

	/**
	 * <p>Sets ColorWheel model.</p>
	 * 
	 * @param model
	 */
	public void setModel(ColorWheel model);
		
	/**
	 * <p>Turns wheel on number of hues</p>
	 * 
	 * @param turns
	 */
	public void turn(int turns);

	/**
	 * <p>Rotates wheel at angle.</p>
	 * 
	 * @param angle
	 */
	public void rotate(float angle);
	
	/**
	 * <p>Take wheel to nearest turn with awareness of rotation direction.</p>
	 * 
	 * @param direction
	 */
	public void rectify(int direction);
	
	/**
	 * <p>Returns wheel rotation in degrees.</p>
	 * 
	 * @return rotation
	 */
	public float getRotate();
	
	/**
	 * <p>Samples the color at the given position in the wheel.</p>
	 * @param sector
	 * @param stripe
	 */
	public void sample(int sector, int stripe);


	/**
	 * <p>Adds ChangeListeners to be fired on wheel rotation.</p>
	 * 
	 * @param l listener
	 */
	public void addRotateChangeListener(ChangeListener l);
	
	/**
	 * <p>Removes ChangeListeners to be fired on wheel rotation.</p>
	 * 
	 * @param l listener
	 */
	public void removeRotateChangeListener(ChangeListener l);
}
