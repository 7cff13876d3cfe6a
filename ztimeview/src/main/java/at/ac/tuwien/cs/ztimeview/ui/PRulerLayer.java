package at.ac.tuwien.cs.ztimeview.ui;

import edu.umd.cs.piccolo.PCamera;
import edu.umd.cs.piccolo.PCanvas;
import edu.umd.cs.piccolo.PLayer;
import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.event.PInputEventFilter;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolo.nodes.PText;
import edu.umd.cs.piccolo.util.PBounds;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JLabel;

/**
 * Screen-fixed layer with a white bottom band and a draggable red ruler. Its label shows the time
 * at the ruler's x position.
 */
public class PRulerLayer extends PLayer {

    private int BACKGROUNDHEIGHT = 25;
    private int AXISTOP = 40;
    private Date scaleStart = new Date();
    private Date scaleEnd = new Date();                 // absolute end of the scaling
    private long currentStart = 0;
    private long currentEnd = 0;
    int canvasWidth;
    int canvasHeight;
    int rulerPos = 0;               // x-coordinate of the ruler
    PPath ruler = new PPath();
    PText label = new PText("");
    PCanvas canvas = null;
    private double PRECISION = 0.000001;

    public PRulerLayer(int width, int height, Date start, Date end) {
        scaleStart = start;
        currentStart = scaleStart.getTime();
        scaleEnd = end;
        // Until the first paint, the span is zero, so the label shows the scale start.
        currentEnd = scaleStart.getTime();
        canvasWidth = width;
        canvasHeight = height;
        rulerPos = canvasWidth / 2;

        // create background
        PPath background = PPath.createRectangle(0, canvasHeight - BACKGROUNDHEIGHT, canvasWidth, canvasHeight);
        background.setPaint(Color.WHITE);
        background.setStroke(null);
        // Kept at index 0 because fullPaint replaces child 0 on every paint.
        addChild(0, background);

        // Create Ruler
        ruler.moveTo(canvasWidth / 2, AXISTOP);
        ruler.lineTo(canvasWidth / 2, canvasHeight - BACKGROUNDHEIGHT);
        ruler.setStrokePaint(Color.red);
        addChild(ruler);
        // make the ruler dragable
        PBasicInputEventHandler rulerMover = new PBasicInputEventHandler() {

            public void mouseDragged(PInputEvent event) {
                // Marking it handled keeps the drag from also reaching handlers further up, such
                // as panning.
                event.setHandled(true);
                super.mouseDragged(event);
                // draw Ruler in the current mouse position
                rulerPos = (int) event.getCanvasPosition().getX();
                drawRuler();
                // write ruler label
                writeLabel();
            }
        };
        // accept events regardless of modifiers
        rulerMover.setEventFilter(new PInputEventFilter(0));
        ruler.addInputEventListener(rulerMover);

        // create small flag for label
        addChild(label);

        // write ruler label
        writeLabel();
    }

    /**
     * Draws a line which marks the current ruler position into the 
     * foreground layer
     */
    final void drawRuler() {
        ruler.reset();
        ruler.moveTo(rulerPos, AXISTOP);
        ruler.lineTo(rulerPos, canvasHeight - BACKGROUNDHEIGHT);
        ruler.updateBoundsFromPath();
        writeLabel();
    }

    /**
     * Writes the time at the current ruler position into the label
     **/
    final void writeLabel() {
        GregorianCalendar currentDate = new GregorianCalendar();
        // GMT keeps the label from shifting with the local time zone.
        currentDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Milliseconds per pixel are truncated before multiplying. A span of 8,000,000 ms over 800
        // px gives 10,000 per pixel, so x=400 maps to start + 4,000,000. canvasWidth must not be
        // 0.
        currentDate.setTimeInMillis(currentStart + ((currentEnd - currentStart) / canvasWidth) * rulerPos);
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        label.setText(df.format(currentDate.getTime()));
        JLabel jRefLabel = new JLabel("");        // used to measure the text width
        jRefLabel.setFont(label.getFont());
        jRefLabel.setText(label.getText());
        int lbLen = (int) jRefLabel.getPreferredSize().getWidth();
        // Centres the text on the ruler by its measured width, 5 px into the bottom band.
        label.setBounds(rulerPos - lbLen / 2, canvasHeight - BACKGROUNDHEIGHT + 5, label.getBounds().getSize().getWidth(), label.getBounds().getSize().getHeight());
    }

    /**
     * updates ruler information on repaint
     *
     * @param paintContext
     **/
    public void fullPaint(PPaintContext paintContext) {
        PCamera camera = paintContext.getCamera();
        PBounds view = camera.getViewBounds();

        // Re-read on every paint so the band and ruler follow resizes.
        canvasWidth = ((PCanvas) paintContext.getCamera().getComponent()).getWidth();
        canvasHeight = ((PCanvas) paintContext.getCamera().getComponent()).getHeight();

        removeChild(0);
        // create background
        PPath background = PPath.createRectangle(0, canvasHeight - BACKGROUNDHEIGHT,
                canvasWidth, canvasHeight);
        background.setPaint(Color.WHITE);
        background.setStroke(null);
        background.updateBoundsFromPath();
        addChild(0, background);

        double sOffset = view.getOrigin().getX();
        double sWindow = view.getSize().getWidth();

        // One view unit counts as 1,000,000 ms (1/PRECISION), so a view x of 2.5 lies 2,500,000 ms
        // after scaleStart.
        long offset = (long) (sOffset / PRECISION);
        long window = (long) (sWindow / PRECISION);
        currentEnd = scaleStart.getTime() + offset + window;
        currentStart = scaleStart.getTime() + offset;

        // draw ruler
        drawRuler();

        // Children paint only after the background and ruler have been updated.
        super.fullPaint(paintContext);
    }

    public void setScaleStart(Date scaleStart) {
        this.scaleStart = scaleStart;
    }

    public void setScaleEnd(Date scaleEnd) {
        this.scaleEnd = scaleEnd;
    }

    /**
     * Absolute scale start in abstract time dimension (from 0 to given scale)
     *
     * @return Date
     */
    public Date getScaleStart() {
        return scaleStart;
    }

    /**
     * Absolute scale end in abstract time dimension (from 0 to given scale)
     *
     * @return Date
     */
    public Date getScaleEnd() {
        return scaleEnd;
    }
}
