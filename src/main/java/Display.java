/*
 * Draws a recursive curve in which each segment becomes eight segments a third as long, down to
 * the depth in level, which paint reads on each repaint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

class Display extends Canvas {
    int level = 0;

    void spawn(Graphics g, int lev,
	       double oldopx, double oldopy,
	       double nx, double ny) {

	// At depth zero the segment is drawn, with y flipped so that larger values rise up the canvas.
	if (lev <= 0) {
	    g.drawLine((int)oldopx, this.getSize().height-(int)oldopy, 
		       (int)nx, this.getSize().height-(int)ny);
	} else {
	    double deltax = (nx - oldopx)/3;
	    double deltay = (ny - oldopy)/3;
	    // The middle third gets a square on each side: from (100,130) to (299,130), delta is
	    // (66.3,0), so a1 is (166.3,130), b1 is (166.3,196.3) and b2 is (166.3,63.7).
	    double a1x = oldopx + deltax, a1y = oldopy + deltay,
		b1x = a1x - deltay, b1y = a1y + deltax,
		b2x = a1x + deltay, b2y = a1y - deltax,
		a2x = oldopx + 2*deltax, a2y = oldopy + 2*deltay,
		c1x = b1x + deltax, c1y = b1y + deltay,
		c2x = b2x + deltax, c2y = b2y + deltay;
	    spawn(g, lev-1, oldopx, oldopy, a1x, a1y);
	    spawn(g, lev-1, a1x, a1y, b1x, b1y);
	    spawn(g, lev-1, b1x, b1y, c1x, c1y);
	    spawn(g, lev-1, c1x, c1y, a2x, a2y);
	    spawn(g, lev-1, a2x, a2y, c2x, c2y);
	    spawn(g, lev-1, c2x, c2y, b2x, b2y);
	    spawn(g, lev-1, b2x, b2y, a1x, a1y);
	    spawn(g, lev-1, a2x, a2y, nx, ny);
	}
    }

    public void paint(Graphics g) {
	this.setBackground(Color.white);
	g.setColor(Color.blue);
	spawn(g, level, 100, 130, 299, 130);
    }
}
