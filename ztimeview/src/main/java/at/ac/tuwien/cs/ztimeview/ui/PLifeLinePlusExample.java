package at.ac.tuwien.cs.ztimeview.ui;

import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.test.TaskGenerator;
import at.ac.tuwien.cs.ztimeview.time.Interval;
import at.ac.tuwien.cs.ztimeview.util.PLifeLineFactory;
import at.ac.tuwien.cs.ztimeview.util.PLifeLinePlusFactory;

import edu.umd.cs.piccolo.PCamera;
import edu.umd.cs.piccolo.PCanvas;
import edu.umd.cs.piccolo.PLayer;
import edu.umd.cs.piccolo.activities.PTransformActivity;
import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.event.PInputEventFilter;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolo.nodes.PText;
import edu.umd.cs.piccolo.util.PBounds;
import edu.umd.cs.piccolox.PFrame;
import edu.umd.cs.piccolox.swing.PScrollPane;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Main frame for a task hierarchy. Screen-fixed scale and ruler layers sit on the canvas camera,
 * and a second camera in a separate frame shows the same content with a red box marking the main
 * view.
 */
public class PLifeLinePlusExample extends PFrame {

    // Control parameters
    static final String LIFE_LINE = "lifeline";
    static final String LIFE_LINE_PLUS = "lifelineplus";
    static final String PLANNING_LINE = "planningline";

    // Speed factor for zoomToFit animation
    static final int ANIMATION_SPEED = 1000;

    static final Color DETAIL_RECT_COLOR = Color.red;

    Task topTask;
    String kind = null;

    public PLifeLinePlusExample() {

    }

    public PLifeLinePlusExample(Task task, String kind) {
        topTask = task;
        this.kind = kind;
    }

    public void initialize() {

        // set size, location and be sure that redraw is forced
        setSize(800, 600);
        setLocation(0, 0);
        validate();

        PScrollPane scrollPane = new PScrollPane(getCanvas());
        getContentPane().add(scrollPane);

        PTimeLayer taskHierarchy = null;

        // Any kind other than "lifeline" (case-insensitive), including "planningline", takes this
        // branch, and the factory result is cast to PLifeLinePlus before expanding.
        if (kind.equalsIgnoreCase(LIFE_LINE)) {
            taskHierarchy = PLifeLineFactory.getPLifeLineFor(topTask);
        } else {
            taskHierarchy =
                    PLifeLinePlusFactory.getPLifeLinePlusFor(topTask);
            ((PLifeLinePlus)taskHierarchy).expand();
        }

        // The spacer takes its time span from the hierarchy and adds it as child 0, which is the
        // child PSpacer.layoutChildren shifts down.
        PTimeLayer snapshot = new PSpacer(this, taskHierarchy);
        snapshot.setAlwaysUseDefaultHeight(false);
        snapshot.addChild(taskHierarchy);

        getCanvas().getLayer().addChild(snapshot);

        PCamera camera = getCanvas().getCamera();

        // Added to the camera so the tooltip keeps its screen size while zooming. Not pickable, so
        // it never becomes the picked node whose "tooltip" property is read.
        final PText toolTip = new PText();
        toolTip.setPickable(false);
        camera.addChild(toolTip);

        camera.addInputEventListener(new PBasicInputEventHandler() {

            public void mouseMoved(PInputEvent event) {
                updateToolTip(event);
            }

            public void mouseDragged(PInputEvent event) {
                updateToolTip(event);
            }

            public void updateToolTip(PInputEvent event) {
                // Mouse input is read
                String clientProperty = (String) event.getInputManager().getMouseOver().getPickedNode().getClientProperty("tooltip");

                Point2D p = event.getCanvasPosition();
                // The offset below is applied in the camera's local space, where the tooltip node
                // lives.
                event.getPath().canvasToLocal(p, camera);

                toolTip.setText(clientProperty);
                toolTip.setOffset(p.getX() + 8, p.getY() - 8);
            }
        });

        PBasicInputEventHandler zoomToFitHandler = new PBasicInputEventHandler() {

            public void mousePressed(PInputEvent event) {
                // Shift-clicks and clicks on empty space leave the view unchanged.
                if (!event.isShiftDown() && event.getPickedNode() != null) {
                    // if the user presses the mouse a region slightly larger 
                    // than the picked node, given by getGlobalFullBounds,
                    // is taken as the new global view bounds
                    PBounds globalBounds =
                            event.getPickedNode().getGlobalFullBounds();
                    growBounds(globalBounds, 0.1);
                    // The realocation incorporating the computed zoom factor
                    // is defined with an animation.
                    PTransformActivity animation = event.getCamera().animateViewToCenterBounds(globalBounds, true, ANIMATION_SPEED);
                    // The activity is inserted in the scene graph of the camera.
                    event.getCamera().addActivity(animation);
                }
            }
        };
        // Left button only, and never while Alt is held. With Alt down, neither this zoom nor
        // panning reacts.
        zoomToFitHandler.setEventFilter(new PInputEventFilter(
                InputEvent.BUTTON1_MASK, InputEvent.ALT_MASK));
        snapshot.addInputEventListener(zoomToFitHandler);

        // Scaling layer below timeline display layers
        PScaleLayer scaleLayer = new PScaleLayer(getCanvas().getWidth(), 
                snapshot.getStart(), snapshot.getEnd());        
        getCanvas().getCamera().addChild(scaleLayer);

        // Absolute positioned foreground layer
        PRulerLayer fGLayer = new PRulerLayer(getCanvas().getWidth(), getCanvas().getHeight(), snapshot.getStart(), snapshot.getEnd());
        getCanvas().getCamera().addChild(fGLayer);

        // no panning while the ALT key is held down
        getCanvas().getPanEventHandler().setEventFilter(new PInputEventFilter(0, InputEvent.ALT_MASK));

        // inner view with the timeline display layers
        final PCamera overviewCamera = new PCamera();
        // The same snapshot layer is viewed by both cameras, so no content is duplicated.
        overviewCamera.addLayer(snapshot);
        getCanvas().getRoot().addChild(overviewCamera);

        // Overview layer for event-Handling
        PLayer foreground = new PLayer();
        // Matches the snapshot bounds so the swallowing handler covers all visible content.
        foreground.setBounds(snapshot.getBounds());
        PBasicInputEventHandler overviewHandler = new PBasicInputEventHandler() {

            public void mousePressed(PInputEvent event) {
                // override default behavior to prevent zooming when clicking
                // in the overview window, rather capture the event completely
            }
        };
        // only capture events of the left mouse button
        overviewHandler.setEventFilter(new PInputEventFilter(InputEvent.BUTTON1_MASK));
        foreground.addInputEventListener(overviewHandler);
        overviewCamera.addLayer(foreground);

        // new canvas component for rendering the detail view
        PCanvas detailViewCanvas = new PCanvas();
        // register the content
        detailViewCanvas.setCamera(overviewCamera);

        // Open a frame to display the content
        // Visibility is set false
        PFrame detailViewFrame = new PFrame("", false, detailViewCanvas);
        detailViewFrame.setDefaultCloseOperation(
                WindowConstants.DISPOSE_ON_CLOSE);
        detailViewFrame.setSize(200, 200);
        detailViewFrame.setLocation(800, 0);

        // Define the detail view frame
        PPath detailViewRect = PPath.createRectangle(1, 1, 100, 100);
        detailViewRect.setPaint(null);
        detailViewRect.setStrokePaint(DETAIL_RECT_COLOR);
        overviewCamera.addChild(detailViewRect);

        camera.addPropertyChangeListener(PCamera.PROPERTY_VIEW_TRANSFORM, new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Maps the main camera's view bounds into overview-camera space, so the rectangle
                // outlines what the main window shows.
                detailViewRect.setBounds(overviewCamera.viewToLocal(camera.getViewBounds()));
            }
        });

        // reformat components and redraw 
        getContentPane().validate();

        detailViewFrame.validate();

        // .. and move to home position
        // Compute a region slightly larger than scene graph + 10%
        PBounds homeViewBounds = snapshot.getFullBounds();
        growBounds(homeViewBounds, 0.1);
        // define an animation and start it immediately
        overviewCamera.animateViewToCenterBounds(homeViewBounds, true, 0);

        // Zoom to fit whole task display
        doViewAll(getCanvas());
    }

    // zooms to fit the entire tree on the canvas
    public void doViewAll(PCanvas canvas) {
        // Assumes child 0 of the layer is the snapshot. getBounds uses the spacer's own bounds,
        // which setExtent has already stretched vertically.
        PLayer layer = canvas.getLayer();
        PCamera camera = canvas.getCamera();
        PBounds bounds = layer.getChild(0).getBounds();
        growBounds(bounds, 0.1);
        camera.animateViewToCenterBounds(bounds, true, ANIMATION_SPEED);
    }

    /**
     * Grows the bounds in place by percentage on every side. For x=0, width=100, 0.1 the result is
     * x=-10, width=120.
     */
    static void growBounds(PBounds bounds, double percentage) {
        bounds.x = bounds.x - (bounds.width * percentage);
        bounds.y = bounds.y - (bounds.height * percentage);
        bounds.width = bounds.width + (bounds.width * 2 * percentage);
        bounds.height = bounds.height + (bounds.height * 2 * percentage);
    }

    public static void main(String[] args) {

        String usage = "PLifeLinePlusExample (lifeline | lifelineplus | planningline) (*.mpp | *.mpx)";
        // With fewer than two arguments only the usage text is printed. Extra arguments are
        // ignored.
        if (args.length < 2) {
            System.out.println(usage);
        } else {
            // Commands taken from command line input
            String filename = args[1];
            Task task = null;
            try {
                task = TaskGenerator.generateTaskFromMSProjectFile(new File(filename));
                // Random planning tasks are added only for the "planningline" kind.
                if (args[0].equalsIgnoreCase(PLANNING_LINE)) {
                    task = TaskGenerator.addPlanningTasksRandomly(task);
                }
                // Built on the event thread, so that initialize, which PFrame queues there, runs
                // only after this constructor has set the task and the kind.
                final Task shownTask = task;
                SwingUtilities.invokeAndWait(() -> new PLifeLinePlusExample(shownTask, args[0]));
            } catch (Exception ex) {
                // Any failure in loading or building ends with just the message on stderr, and no
                // window is opened.
                System.err.println(ex.getMessage());
            }
        }
    }

    /**
     * Small adjustments for piccolo classes in order to integrate the
     * new layer
     */
    static class PSpacer extends PTimeLayer {

        /**
         * The spacer is 1.5 times its computed height. layoutChildren moves child 0 down by a
         * quarter of the child's height, so a child 100 high gets an offset of 25.
         */
        static final double VERTICAL_SPACE_FACTOR = 1.5d;
        private final PLifeLinePlusExample owner;

        public PSpacer(PLifeLinePlusExample owner, Interval interval) {
            super(interval);
            this.owner = owner;
        }

        public void setExtent() {
            super.setExtent();
            setBounds(getX(), getY(),
                    getWidth(),
                    getHeight() * VERTICAL_SPACE_FACTOR);
        }

        public void layoutChildren() {
            super.layoutChildren();
            if (getChildrenCount() > 0) {
                double offsetY = 0.5 * getChild(0).getHeight() / 2;
                getChild(0).setOffset(0, offsetY);
            }
        }
    }
}
