/*
 * Keeps a reference color and a sample color matched to it in a target ColorSpace, along with an
 * approval flag. Matching converts the color into CIE XYZ through its own space and then out
 * through the target space. setReferenceColor and replaceSampleColor always clear approval, while
 * setColorSpace clears it only when it recomputes the sample. Each setter then notifies change
 * listeners with one shared ChangeEvent. approve() sets the flag and notifies action listeners
 * with a shared ActionEvent whose command is APPROVE_ACTION.
 */
package com.zalnerex.color_combine.cms;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorMatchingSystem {
	
	public static final String APPROVE_ACTION = "approve";

	/**
	 * Target space for match. While it is null, match returns null, so no sample can be produced.
	 */
	private ColorSpace cs;
	
	private Color referenceColor;
	private Color sampleColor;

	protected final ArrayList<ChangeListener> changeListeners;
	protected final ArrayList<ActionListener> actionListeners;
	protected final ChangeEvent defaultChangeEvent;
	protected final ActionEvent approveActionEvent;
	
	private boolean approved;

	/**
	 * Both events are built once and reused, so listeners always receive the same event object
	 * with this system as its source.
	 */
	public ColorMatchingSystem(ColorSpace targetColorSpace) {
		cs = targetColorSpace;
		
		sampleColor = null;
		referenceColor = null;
		approved = false;
		
		changeListeners = new ArrayList<>();
		defaultChangeEvent = new ChangeEvent(this);
		
		actionListeners = new ArrayList<>();
		approveActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, APPROVE_ACTION);
	}

	public void setColorSpace(ColorSpace cs) {
		this.cs = cs;
		// The sample is recomputed only when both a space and a reference exist. On the other path
		// the sample is set to null and approval is not touched.
		if(cs != null && referenceColor != null) {
			sampleColor = match(referenceColor);
			approved = false;
		} else
			sampleColor = null;
		fireChangeEvent(defaultChangeEvent);
	}

	public ColorSpace getColorSpace() {
		return cs;
	}

	/**
	 * A null color passes through match and leaves the sample null as well.
	 */
	public void setReferenceColor(Color color) {
		referenceColor = color;
		sampleColor = match(color);
		approved = false;
		fireChangeEvent(defaultChangeEvent);
	}

	public Color getReferenceColor() {
		return referenceColor;
	}

	public Color getSampleColor() {
		return sampleColor;
	}
	
	/**
	 * <p>This method allows to replace sample color with an arbitrarily selected.</p>
	 * <p>This method should be used carefully and allows to skip sampling with match()
	 * and then to violate color management workflow.</p>
	 * @param color
	 */
	public void replaceSampleColor(Color color) {
		sampleColor = color;
		approved = false;
		fireChangeEvent(defaultChangeEvent);
	}

	/**
	 * If the color already uses the target space, the same instance is returned. isArmed then sees
	 * referenceColor == sampleColor and reports false. Alpha of the result is fixed at 1, so the
	 * input color's transparency is not carried into the sample.
	 */
	protected Color match(Color color) {
		if(color == null || cs == null)
			return null;
		ColorSpace l_cs = color.getColorSpace();
		if(cs.equals(l_cs))
			return color;
		float[] l_colorComponents = color.getColorComponents(null);
		float[] l_ciexyz = l_cs.toCIEXYZ(l_colorComponents);
		l_colorComponents = cs.fromCIEXYZ(l_ciexyz);
		return l_colorComponents != null ? new Color(cs,l_colorComponents,1f) : null;
	}
	
	public void approve() {
		approved = true;
		fireActionEvent(approveActionEvent);
	}
	
	public boolean isApproved() {
		return approved;
	}
	
	/**
	 * Uses identity, not equals. An equal but separately built sample still counts as armed.
	 */
	public boolean isArmed() {
		return referenceColor != null && sampleColor != null && referenceColor != sampleColor;
	}

	public void addChangeListener(ChangeListener l) {
		changeListeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		changeListeners.remove(l);
	}

	/**
	 * Listeners run in registration order on the caller's thread. Adding or removing a listener
	 * from inside a callback modifies the ArrayList during iteration and throws
	 * ConcurrentModificationException.
	 */
	protected void fireChangeEvent(ChangeEvent e) {
		for(ChangeListener l : changeListeners)
			l.stateChanged(e);
	}
	
	public void addActionListener(ActionListener l) {
		actionListeners.add(l);
	}
	
	public void removeActionListener(ActionListener l) {
		actionListeners.remove(l);
	}
	
	protected void fireActionEvent(ActionEvent e) {
		for(ActionListener l : actionListeners)
			l.actionPerformed(e);
	}
}
