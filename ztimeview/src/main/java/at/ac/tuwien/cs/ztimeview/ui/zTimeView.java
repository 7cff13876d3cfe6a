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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class zTimeView extends PFrame implements ActionListener {

  static final String LIFE_LINE = "lifeline";
  static final String LIFE_LINE_PLUS = "lifelineplus";
  static final String PLANNING_LINE = "planningline";

  static final String MENU_OPEN = "Open...";
  static final String MENU_QUIT = "Quit";
  static final String MENU_ENCAPSULATED_LIFELINE = "Encapsulated LifeLine";
  static final String MENU_LIFELINEPLUS = "LifeLine+";
  static final String MENU_PLANNINGLINE = "PlanningLine";
  static final String MENU_FILE = "File";
  static final String MENU_VIEW = "View";
  static final int ANIMATION_SPEED = 1000;
  static final Color DETAIL_RECT_COLOR = Color.red;

  Task topTask;
  String viewType = null; // LIFE_LINE, LIFE_LINE_PLUS or PLANNING_LINE
  File file = null;

  // menu bar
  JMenuBar menuBar;

  JMenu menuFile;

  JMenu menuView;

  JMenuItem menuItemOpen;

  JMenuItem menuItemQuit;

  JRadioButtonMenuItem menuItemEncapsulatedLifeLine;

  JRadioButtonMenuItem menuItemLifeLinePlus;

  JRadioButtonMenuItem menuItemPlanningLine;

  JFileChooser fc;

  // overview window
  PFrame overviewWindow;

  PCamera overviewCamera;

  PLayer blockLayer;

  PTimeLayer lifeLine;

  PText tooltipNode;

  // constructor
  public zTimeView() {
    this.setTitle("zTimeView");
  }

  public void initialize() {
    // Build menu bar
    menuBar = new JMenuBar();
    this.setJMenuBar(menuBar);

    // "File" menu
    menuFile = new JMenu(MENU_FILE);
    menuFile.setMnemonic(KeyEvent.VK_F);
    menuBar.add(menuFile);

    // open file
    menuItemOpen = new JMenuItem(MENU_OPEN, KeyEvent.VK_O);
    // META_MASK binds the shortcut to the Meta (Command) key, not Ctrl.
    menuItemOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
        ActionEvent.META_MASK));
    menuFile.add(menuItemOpen);
    menuItemOpen.addActionListener(this);

    // Quit menu item
    menuItemQuit = new JMenuItem(MENU_QUIT, KeyEvent.VK_Q);
    menuItemQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
        ActionEvent.META_MASK));
    menuFile.add(menuItemQuit);
    menuItemQuit.addActionListener(this);

    // "View" menu
    menuView = new JMenu(MENU_VIEW);
    menuView.setMnemonic(KeyEvent.VK_V);
    menuBar.add(menuView);

    // view formats
    ButtonGroup viewGroup = new ButtonGroup();

    menuItemEncapsulatedLifeLine = new JRadioButtonMenuItem(
        MENU_ENCAPSULATED_LIFELINE);
    menuItemEncapsulatedLifeLine.setSelected(false);
    menuItemEncapsulatedLifeLine.setMnemonic(KeyEvent.VK_E);
    viewGroup.add(menuItemEncapsulatedLifeLine);
    menuItemEncapsulatedLifeLine.addActionListener(this);
    menuView.add(menuItemEncapsulatedLifeLine);

    menuItemLifeLinePlus = new JRadioButtonMenuItem(MENU_LIFELINEPLUS);
    menuItemLifeLinePlus.setSelected(true);
    menuItemLifeLinePlus.setMnemonic(KeyEvent.VK_L);
    viewGroup.add(menuItemLifeLinePlus);
    menuItemLifeLinePlus.addActionListener(this);
    menuView.add(menuItemLifeLinePlus);
    // Must match the radio item selected above; actionPerformed compares against it.
    viewType = LIFE_LINE_PLUS;

    menuItemPlanningLine = new JRadioButtonMenuItem(MENU_PLANNINGLINE);
    menuItemPlanningLine.setSelected(false);
    menuItemPlanningLine.setMnemonic(KeyEvent.VK_P);
    viewGroup.add(menuItemPlanningLine);
    menuItemPlanningLine.addActionListener(this);
    menuView.add(menuItemPlanningLine);

    // file chooser
    fc = new JFileChooser();
    fc.setAcceptAllFileFilterUsed(false);
    // With accept-all turned off, this filter is the only one offered.
    fc.setFileFilter(new MSProjectFilter(this));

    // set frame size and position
    this.setSize(800, 600);
    this.setLocation(0, 0);
    this.validate();

    final PScrollPane sp = new PScrollPane(getCanvas());
    getContentPane().add(sp);
    final PCamera camera = getCanvas().getCamera();

    tooltipNode = new PText();
    tooltipNode.setPickable(false);
    camera.addInputEventListener(new PBasicInputEventHandler() {
      public void mouseMoved(PInputEvent event) {
        updateToolTip(event);
      }

      public void mouseDragged(PInputEvent event) {
        updateToolTip(event);
      }

      public void updateToolTip(PInputEvent event) {
        String toolTip = (String) event.getInputManager().getMouseOver()
            .getPickedNode().getClientProperty("tooltip");
        Point2D pos = event.getCanvasPosition();
        // The tooltip node is a child of the camera, so the position is converted to camera
        // coordinates. The +8/-8 offset puts the text right of and above the cursor.
        event.getPath().canvasToLocal(pos, camera);
        tooltipNode.setText(toolTip);
        tooltipNode.setOffset(pos.getX() + 8, pos.getY() - 8);
      }
    });

    // The overview camera
    overviewCamera = new PCamera();
    getCanvas().getRoot().addChild(overviewCamera);

    // The layer used to block input to the overview window.
    blockLayer = new PLayer();
    PBasicInputEventHandler blockHandler = new PBasicInputEventHandler() {
      // Just consume
      public void mousePressed(PInputEvent e) {
      }
    };
    blockHandler.setEventFilter(new PInputEventFilter(InputEvent.BUTTON1_MASK));
    blockLayer.addInputEventListener(blockHandler);
    overviewCamera.addLayer(blockLayer);

    // The canvas used to display the overview window.
    PCanvas detailCanvas = new PCanvas();
    detailCanvas.setCamera(overviewCamera);

    // The rectangle that is used to show the main camera's current view bounds.
    final PPath detail = PPath.createRectangle(1, 1, 100, 100);
    detail.setPaint(null);
    detail.setStrokePaint(DETAIL_RECT_COLOR);
    overviewCamera.addChild(detail);

    // Register a listener that updates the detail rectangle if the
    // user change the canvas view transform.
    camera.addPropertyChangeListener(PCamera.PROPERTY_VIEW_TRANSFORM,
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            // Maps the main camera's visible area into the overview camera's coordinates, so the
            // red rectangle shows what the main view shows.
            detail.setBounds(overviewCamera.viewToLocal(camera.getViewBounds()));
          }
        });

    overviewWindow = new PFrame("", false, detailCanvas);
    overviewWindow.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    overviewWindow.setSize(200, 200);
    // x = 800 equals the main frame's width, placing the overview just to its right.
    overviewWindow.setLocation(800, 0);
  }

  /**
   * File and View menu listeners
   */
  public void actionPerformed(ActionEvent ae) {
    JMenuItem source = (JMenuItem) (ae.getSource());

    if (source == menuItemOpen) {
      // file >> open
      int returnVal = fc.showOpenDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        // clear the plan view
        clearView();

        file = fc.getSelectedFile();
        loadTasks();

        // show the life line, life line+ or planning line graph
        displayView();
      }
    } else if (source == menuItemQuit) {
      // file >> quit
      System.exit(0);
    } else if (source == menuItemEncapsulatedLifeLine) {
      // view >> Encapsulated LifeLine
      String prevViewType = viewType;
      viewType = LIFE_LINE;
      // With no file opened yet, only the selected view type changes and nothing is drawn.
      // prevViewType is only non-null after initialize has run.
      if (file != null && !prevViewType.equals(viewType)) {
        clearView();

        // load task only if previous view is a planning line graph
        if (prevViewType.equals(PLANNING_LINE)) {
          loadTasks();
        }

        displayView();
      }
    } else if (source == menuItemLifeLinePlus) {
      // view >> LifeLine+
      String prevViewType = viewType;
      viewType = LIFE_LINE_PLUS;
      if (file != null && !prevViewType.equals(viewType)) {
        clearView();

        // load task only if previous view is a planning line graph
        if (prevViewType.equals(PLANNING_LINE)) {
          loadTasks();
        }

        displayView();
      }
    } else if (source == menuItemPlanningLine) {
      // view >> PlanningLine
      String prevViewType = viewType;
      viewType = PLANNING_LINE;
      if (file != null && !prevViewType.equals(viewType)) {
        clearView();

        // Always reloads so that a new set of random planning tasks is added to freshly parsed
        // tasks.
        loadTasks();
        displayView();
      }
    }
  }

  /**
   * Clears task view
   */
  public void clearView() {
    // remove all items from view
    getCanvas().getLayer().removeAllChildren();
    // Removes the scale layer, ruler and tooltip node that displayView attaches to the camera. The
    // tooltip node is added again on each display.
    getCanvas().getCamera().removeAllChildren();
    // lifeLine stays null until the first display.
    if (lifeLine != null) {
      overviewCamera.removeLayer(lifeLine);
    }
  }

  /**
   * Display given task plan
   */
  public void displayView() {
    // When loadTasks could not read the file, the view stays empty.
    if (topTask == null)
      return;

    PTimeLayer lifeView = null;

    // Every type except LIFE_LINE, including PLANNING_LINE, is drawn by the LifeLine+ factory, and
    // the result is cast to PLifeLinePlus.
    if (viewType.equalsIgnoreCase(LIFE_LINE)) {
      lifeView = PLifeLineFactory.getPLifeLineFor(topTask);
    } else {
      lifeView = PLifeLinePlusFactory.getPLifeLinePlusFor(topTask);
      ((PLifeLinePlus) lifeView).expand();
    }

    // The spacer wraps the view with the same interval and becomes the node that clearView later
    // removes from the overview camera.
    lifeLine = new PSpacer(this, lifeView);
    lifeLine.setAlwaysUseDefaultHeight(false);
    lifeLine.addChild(lifeView);
    getCanvas().getLayer().addChild(lifeLine);

    PBasicInputEventHandler animateHandler = new PBasicInputEventHandler() {

      public void mousePressed(PInputEvent e) {
        // Shift-clicks and presses on empty space do not zoom.
        if (e.isShiftDown() || (e.getPickedNode() == null))
          return;
        PBounds b = e.getPickedNode().getGlobalFullBounds();
        growBounds(b, 0.1);
        PTransformActivity animActivity = e.getCamera()
            .animateViewToCenterBounds(b, true, ANIMATION_SPEED);
        e.getCamera().addActivity(animActivity);
      }
    };

    // Left button only, and only while Alt is not held.
    animateHandler.setEventFilter(new PInputEventFilter(InputEvent.BUTTON1_MASK,
        InputEvent.ALT_MASK));
    lifeLine.addInputEventListener(animateHandler);

    // add scale layer
    PScaleLayer scaleLayer = new PScaleLayer(getCanvas().getWidth(),
        lifeLine.getStart(), lifeLine.getEnd());
    getCanvas().getCamera().addChild(scaleLayer);

    // add tooltip node
    getCanvas().getCamera().addChild(tooltipNode);

    // add ruler layer
    PRulerLayer ruler = new PRulerLayer(getCanvas().getWidth(),
        getCanvas().getHeight(), lifeLine.getStart(), lifeLine.getEnd());
    getCanvas().getCamera().addChild(ruler);

    // make the canvas scrollable
    getCanvas().getPanEventHandler().setEventFilter(
        new PInputEventFilter(0, InputEvent.ALT_MASK));

    // add it to the overview pane
    overviewCamera.addLayer(lifeLine);
    // Set the block rectangle to have the same bounds as the
    // scenegraph
    blockLayer.setBounds(lifeLine.getBounds());

    getContentPane().validate();
    overviewWindow.validate();

    // Make the overview show the entire scenegraph

    PBounds compoundBounds = lifeLine.getFullBounds();

    // Add a bit more bounds to make it look good
    growBounds(compoundBounds, 0.1);
    // A duration of 0 moves the overview at once, while doViewAll animates the main view over 1000
    // ms.
    overviewCamera.animateViewToCenterBounds(compoundBounds, true, 0);

    doViewAll(getCanvas());
  }

  public void doViewAll(PCanvas canvas) {
    PLayer layer = canvas.getLayer();
    PCamera camera = canvas.getCamera();
    // Requires the layer to hold at least one child. displayView adds lifeLine to this layer
    // before calling here, and clearView empties it before each new display.
    PBounds compoundBounds = layer.getChild(0).getBounds();
    growBounds(compoundBounds, 0.1);
    camera.animateViewToCenterBounds(compoundBounds, true, ANIMATION_SPEED);
  }

  public void loadTasks() {
    boolean planningLineSelected = viewType.equals(PLANNING_LINE);

    Task parsedTask = null;
    try {
      parsedTask = TaskGenerator.generateTaskFromMSProjectFile(file);
      if (planningLineSelected) {
        parsedTask = TaskGenerator.addPlanningTasksRandomly(parsedTask);
      }
    } catch (Exception e) {
      System.err.println(e.getMessage());
    }
    // On any parse failure topTask becomes null instead of keeping the previous task, and only the
    // message goes to stderr.
    this.topTask = parsedTask;
  }

  /**
   * Widens each side by percent of the current size. For width 200 and percent 0.1, x moves left
   * by 20 and the width becomes 240. x and y must be shifted before width and height change, or
   * the shift would use the grown size.
   */
  static void growBounds(PBounds b, double percent) {
    b.x -= b.width * percent;
    b.y -= b.height * percent;
    b.width += b.width * percent * 2;
    b.height += b.height * percent * 2;
  }

  public static void main(String[] args) {
    // Built on the event thread, so that initialize, which PFrame queues there, runs only after
    // the field initializers have run.
    SwingUtilities.invokeLater(zTimeView::new);
  }

  public static class MSProjectFilter extends FileFilter {

    private final zTimeView view;

    static final String MPP = "mpp";
    static final String MPX = "mpx";

    /**
     * Creates a new instance of MSProjectFilter.
     * 
     * @param frame
     *          the frame that contains the file chooser
     */
    public MSProjectFilter(final zTimeView frame) {
      this.view = frame;
    }

    /**
     * Accepts .mpp and .mpx project files.
     * 
     * @param file
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    @Override
    public boolean accept(File file) {
      // Directories pass so the chooser can still navigate into folders.
      if (file.isDirectory()) {
        return true;
      }

      String extension = getExtension(file);
      if (extension != null) {
        if (extension.equals(MSProjectFilter.MPP)
            || extension.equals(MSProjectFilter.MPX)) {
          return true;
        } else {
          return false;
        }
      }

      return false;
    }

    /**
     * The description of this filter.
     * 
     * @return the description String
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public String getDescription() {
      return "MS Project Files";
    }

    /**
     * Returns the extension portion of the file's name.
     * <p>
     * The last "dot" in the filename is identified as the extension delimiter.
     * Example: given a filename of "image.gif", the extension "gif" will be
     * returned.
     * </p>
     * 
     * @param file
     *          the file
     * @return String
     */
    public String getExtension(File file) {
      String ext = null;
      String fileName = file.getName();
      int dotPosition = fileName.lastIndexOf('.');

      // A leading dot such as ".mpp" or a trailing dot such as "plan." gives null. The result is
      // lower-cased, so "PLAN.MPP" is accepted.
      if ((dotPosition > 0) && (dotPosition < (fileName.length() - 1))) {
        ext = fileName.substring(dotPosition + 1).toLowerCase();
      }

      return ext;
    }

  }

  /**
   * Used to position the child correctly.
   */
  static class PSpacer extends PTimeLayer {

    final static double VERTICAL_SPACE_FACTOR = 1.5;

    private final zTimeView view;

    public PSpacer(zTimeView view, Interval in) {
      super(in);
      this.view = view;
    }

    /**
     * Sets the correct vertical space.
     * 
     * @see PTimeLayer#setExtent()
     */
    @Override
    public void setExtent() {
      super.setExtent();

      // Makes the layer VERTICAL_SPACE_FACTOR times taller than PTimeLayer computed it; a height
      // of 100 becomes 150. layoutChildren relies on this factor to centre the child.
      setBounds(getX(), getY(), getWidth(), getHeight() * VERTICAL_SPACE_FACTOR);
    }

    /**
     * Positions the first child correctly.
     */
    @Override
    public void layoutChildren() {
      super.layoutChildren();

      if (getChildrenCount() > 0) {
        // Centres the first child inside the extra height added by setExtent. With a child 100
        // high the spare space is 100 * 0.5 = 50, so the child is moved down by 25.
        double yOffset = (getChild(0).getHeight() * (VERTICAL_SPACE_FACTOR - 1)) / 2.0;
        getChild(0).setOffset(0, yOffset);
      }
    }
  }

}
