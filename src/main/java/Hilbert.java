/*
 * Runs an applet, or a standalone frame through main, that shows the Display curve with Previous
 * and Next buttons. actionPerformed keeps Display.level between 0 and MAX_STAGES and updates a
 * label with the segment count and reciprocal segment size, which are tracked apart from the
 * level.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.peltara.gui11.MenuCreator;
import org.peltara.gui11.PeltaraApplicationFrame;
import org.peltara.gui11.PeltaraCopyright;
import org.peltara.layout.StackLayout;

public class Hilbert extends Applet implements ActionListener {
    private final int MAX_STAGES = 6;
  Display disp;
  private Panel buttonPanel;
  private Panel copyRight;
  Label label;
  /**
   * num_segs is 8 to the power of the level and seg_size is 3 to that power, so both must change
   * only together with disp.level.
   */
  int num_segs = 1;
  double seg_size = 1.0;
  Button bPrevious, bNext;
  private static boolean isApplication = false;

    public void init() {
      this.setBackground(Color.white);
      label = new Label("Level 0: 1 line segment of size 1.0", Label.CENTER);

      disp = new Display();
    
      buttonPanel = new Panel();
      buttonPanel.setLayout(new GridLayout(1, 2));

    bPrevious = new Button("Previous Stage");
    bPrevious.addActionListener(this);
    buttonPanel.add(bPrevious);
	
    bNext = new Button("Next Stage");
    bNext.addActionListener(this);
    buttonPanel.add(bNext);

	copyRight = new Panel();
	copyRight.add(new PeltaraCopyright(this));
	
      Panel controlPanel = new Panel();
      controlPanel.setLayout(new StackLayout("North"));
      controlPanel.add("Center", buttonPanel);
	  controlPanel.add("Center", copyRight);

      this.setLayout(new BorderLayout());

      this.add("South", controlPanel);
      disp.setSize(400,400);
      this.add("Center", disp);
      this.add("North", label);

      disp.repaint();
    }
    
    public void actionPerformed(ActionEvent ae) {
	    // In application mode an exit menu event is handled first and nothing else runs.
	    if (isApplication && MenuCreator.processExitEvent(ae))
		    return;
	String str = "";
	if (ae.getSource() == bNext) str = "Next Stage";
	if (ae.getSource() == bPrevious) str = "Previous Stage";

        if (str.equals("Next Stage") && disp.level < MAX_STAGES) {
	    disp.level++;
	    disp.repaint();
	    // Level 2 gives 64 segments and seg_size 9.0, shown as "1 / 9.0"; level 6 gives 262144 and
	    // 729.0.
	    num_segs *= 8;
	    seg_size *= 3;
	}
        else if (str.equals("Previous Stage") && disp.level > 0) {
            disp.level--;
	    disp.repaint();
	    // The division is exact because num_segs stays a power of eight.
	    num_segs /= 8;
	    seg_size /= 3;
	}
	// Level 0 uses fixed text rather than the "1 / seg_size" form.
	if (disp.level != 0)
	    label.setText("Level " + disp.level + ":   " + num_segs + " line segments of size 1 / " + seg_size);
	else
	    label.setText("Level 0: 1 line segment of size 1.0");
    }


	public static void main (String[] args) {
	Hilbert applet = new Hilbert();
	// Set before the frame is built, so the exit check in actionPerformed is active from the
	// start.
	isApplication = true;
	PeltaraApplicationFrame frame = new PeltaraApplicationFrame(applet, MenuCreator.createOnlyExitMenu(applet));
	frame.validate();
	}
}
