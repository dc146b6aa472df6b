package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.color_combine.controller.ColorPreviewController;
import com.zalnerex.color_combine.controller.ColorWheelController;
import com.zalnerex.color_combine.model.ColorWheel;
import com.zalnerex.color_combine.view.ColorWheelView;
import com.zalnerex.color_combine.view.geometry.Pie2D;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.ColorTool;
import com.zalnerex.colorwheel_harmony.ui.swing.components.colorwheel_renderer.AbstractColorWheelSkin;
import com.zalnerex.colorwheel_harmony.ui.swing.components.colorwheel_renderer.ColorWheelSwingRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import javax.swing.event.ChangeListener;

/**
 * The colour wheel tool: paints the wheel through a {@link ColorWheelSwingRenderer}, centred in
 * the component. Dragging turns the wheel (the controller's rotate, then rectify on release); a
 * click on a stripe of an enabled sector samples its colour. The selected colour is shown in the
 * wheel's centre.
 */
public class JxColorWheel extends JxColorComponent implements ColorWheelView, ColorTool {

    public static final String UI_DEFAULTS_FONT = "colorwheel_components.ColorWheel.font";

    /** Edge of the wheel's square, in pixels */
    private static final int WHEEL_SIZE = 340;
    /** Room around the wheel for its shadow */
    private static final int PADDING = 8;

    private final ColorWheelSwingRenderer renderer;
    private final ChangeListener changeListener;
    private final ChangeListener repaintListener;

    private ColorWheel model = null;
    private ColorWheelController controller = null;
    private ColorPreviewController previewController = null;

    /**
     * @param a_skin the wheel's cover
     * @param a_dropTranslate where the cover's shadow falls, null for no shadow
     * @param a_opacity opacity of the shadow
     */
    public JxColorWheel(AbstractColorWheelSkin a_skin, Point2D a_dropTranslate, float a_opacity) {
        installFont(UI_DEFAULTS_FONT);
        renderer = new ColorWheelSwingRenderer(WHEEL_SIZE, WHEEL_SIZE, a_skin, getFont(), a_dropTranslate, a_opacity);
        renderer.setGridlineColor(Color.white);
        renderer.setGridlineWidth(1.5f);
        setPreferredSize(new Dimension(WHEEL_SIZE + PADDING * 2, WHEEL_SIZE + PADDING * 2));

        // A new model or colour scheme changes the cover: rebuild it on the next paint.
        changeListener = e -> {
            renderer.setInvalidated(true);
            repaint();
        };
        repaintListener = e -> repaint();
        WheelMouseAdapter l_mouse = new WheelMouseAdapter();
        addMouseListener(l_mouse);
        addMouseMotionListener(l_mouse);
    }

    @Override
    public void setModel(ColorWheel a_model) {
        this.model = a_model;
        renderer.setColorWheel(a_model);
        renderer.setInvalidated(true);
        repaint();
    }

    @Override
    public ColorWheel getModel() {
        return model;
    }

    /**
     * Sets the controller the mouse turns and samples with; its changes repaint the wheel.
     */
    public void setController(ColorWheelController a_controller) {
        if (controller != null) {
            controller.removeChangeListener(changeListener);
            controller.removeRotateChangeListener(repaintListener);
        }
        if ((controller = a_controller) != null) {
            controller.addChangeListener(changeListener);
            controller.addRotateChangeListener(repaintListener);
        }
        changeListener.stateChanged(null);
    }

    @Override
    public ColorWheelController getController() {
        return controller;
    }

    /**
     * Sets the controller whose colour is shown in the wheel's centre.
     */
    public void setColorPreviewController(ColorPreviewController a_controller) {
        if (previewController != null) {
            previewController.removeChangeListener(repaintListener);
        }
        if ((previewController = a_controller) != null) {
            previewController.addChangeListener(repaintListener);
        }
        repaint();
    }

    /**
     * @return the wheel's geometry as last painted (in wheel coordinates), or null before the
     *         first paint
     */
    public Pie2D getGeometry() {
        return renderer.getGeometry();
    }

    /**
     * @return where the wheel's frame starts in the component
     */
    public Point getWheelOrigin() {
        return new Point((getWidth() - WHEEL_SIZE) / 2, (getHeight() - WHEEL_SIZE) / 2);
    }

    @Override
    public void activateTool(ColorCombineToolkit a_toolkit) {
        repaint();
    }

    @Override
    public void deactivateTool() {
    }

    @Override
    protected void paintComponent(Graphics a_g) {
        if (model == null || model.getColorScheme() == null) {
            return;
        }
        Graphics2D l_g = (Graphics2D) a_g.create();
        l_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        l_g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Point l_origin = getWheelOrigin();
        // The renderer draws at (0, 0): its shapes and shadow stay in wheel coordinates.
        l_g.translate(l_origin.x, l_origin.y);
        if (controller != null) {
            renderer.setRotate(controller.getRotate());
        }
        renderer.paintIcon(this, l_g, 0, 0);

        Color l_color = (previewController != null) ? previewController.getColor() : null;
        if (l_color != null) {
            // The cover's hole is half the inner area; the preview fills it but a thin ring.
            Ellipse2D l_inner = renderer.getGeometry().getInnerEllipse();
            double l_radius = l_inner.getWidth() / 4 - 3;
            Ellipse2D l_preview = new Ellipse2D.Double(l_inner.getCenterX() - l_radius,
                    l_inner.getCenterY() - l_radius, l_radius * 2, l_radius * 2);
            l_g.setColor(l_color);
            l_g.fill(l_preview);
            l_g.setColor(getOutlineColor());
            l_g.draw(l_preview);
        }
        l_g.dispose();
    }

    private class WheelMouseAdapter extends MouseAdapter {

        private boolean dragging = false;
        private boolean dragged = false;
        private double lastAngle;
        private float pressOffset;

        // The controller's rotation less the whole sectors turned: the part not yet rectified.
        private float offset() {
            return controller.getRotate() - model.getIndex0() * model.getSectorExtent();
        }

        @Override
        public void mousePressed(MouseEvent a_e) {
            Pie2D l_geometry = getGeometry();
            Point l_origin = getWheelOrigin();
            dragged = false;
            dragging = l_geometry != null && controller != null && model != null
                    && l_geometry.contains(a_e.getX() - l_origin.x, a_e.getY() - l_origin.y);
            if (dragging) {
                lastAngle = l_geometry.angleOf(a_e.getX() - l_origin.x, a_e.getY() - l_origin.y);
                pressOffset = offset();
            }
        }

        @Override
        public void mouseDragged(MouseEvent a_e) {
            if (!dragging) {
                return;
            }
            Point l_origin = getWheelOrigin();
            double l_angle = getGeometry().angleOf(a_e.getX() - l_origin.x, a_e.getY() - l_origin.y);
            // The turn since the last event, in (-180; 180].
            double l_delta = l_angle - lastAngle;
            l_delta -= 360 * Math.ceil((l_delta - 180) / 360);
            if (l_delta != 0) {
                controller.rotate((float) l_delta);
                dragged = true;
            }
            lastAngle = l_angle;
        }

        @Override
        public void mouseReleased(MouseEvent a_e) {
            if (dragged) {
                // Snap the way the part of a sector left over points.
                controller.rectify(offset() >= pressOffset ? 1 : -1);
            }
            dragging = false;
        }

        @Override
        public void mouseClicked(MouseEvent a_e) {
            Pie2D l_geometry = getGeometry();
            if (dragged || l_geometry == null || controller == null || !controller.isEnabled()) {
                return;
            }
            Point l_origin = getWheelOrigin();
            Point l_hit = l_geometry.stripeAt(a_e.getX() - l_origin.x, a_e.getY() - l_origin.y);
            if (l_hit != null && model.isSectorEnabled(l_hit.x)) {
                controller.sample(l_hit.x, l_hit.y);
            }
        }
    }
}
