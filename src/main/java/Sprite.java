/*
 * Base sprite whose image is a grid of equally sized frames. move applies velocity and, depending
 * on bounceMode, reflects off a horizontal range. render clips to one tile and shifts the sheet so
 * the current frame lands in that tile at the camera-relative position.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
    public int x;
    public int y;
    public int vx;
    public int vy;
    private int rows;
    private int cols;
    private int[] frames;
    private int frame;
    public Image image;
    public int tileWidth;
    public int tileHeight;
    public int boundsMin;
    public int frameCounter;
    public int boundsSize;
    public int kind;
    public int bounceMode;
    public boolean hidden = false;

    
  
    public Sprite() {
    }

    public Sprite(Image image, int kind, int x, int y, int vx, int vy, int boundsmin, int boundsSize, int bounceMode, int w, int h) {
        this.image = image;
        setPosition(x, y);
        this.tileWidth = w;
        this.tileHeight = h;
        setVelocity(vx, vy);
        this.kind = kind;
        this.boundsMin = boundsmin;
        frameCounter = 0;
        this.boundsSize = boundsSize;
        this.bounceMode = bounceMode;
       
        // Image dimensions must divide evenly by the tile size, or an Error is thrown. The frame
        // table maps each index to itself; a 21x7 sheet with 7x7 tiles gives 3 columns, 1 row and
        // frames 0 to 2.
        if ((image.getWidth() % w == 0) &&
                (image.getHeight() % h == 0)) {
            this.cols = image.getWidth() / w;
            this.rows = image.getHeight() / h;
            frames = new int[rows * cols];
            for (int n = 0; n < frames.length; n++) {
                frames[n] = n;
            }
            this.frame = 0;

        } else {
            throw new Error("Image's width or height is error");
        }
    }


    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }


    public void setVelocity(int vx, int vy) {
        this.vx = vx;
        this.vy = vy;
    }


    public void show() {
        hidden = false;
    }

    public void hide() {
        hidden = true;
    }

    /**
     * Only x is bounded, and the returned state is always 0.
     */
    public int move() {
        int state = 0;
        int newX = x + vx;
        int newY = y + vy;
        // Mode 1 keeps the tile inside the range. For example, with boundsMin 10, boundsSize 30,
        // tileWidth 8, x 30 and vx 4, newX 34 overruns 40. x then becomes 32 and vx becomes -4.
        if (bounceMode == 1) {
            boolean bounce = false;
            int vx1 = vx;
            int vy1 = vy;
            if (newX < boundsMin) {
                bounce = true;
                newX = boundsMin;
                vx1 = -vx1;
            } else if ((newX + tileWidth) > (boundsMin + boundsSize)) {
                bounce = true;
                newX = boundsMin + boundsSize - tileWidth;
                vx1 = -vx1;
            }
            if (bounce) {
                setVelocity(vx1, vy1);
            }
        } else if (bounceMode == 2){
            boolean bounce = false;
            int vx1 = vx;
            int vy1 = vy;
            if (newX <= boundsMin - 5) {
                bounce = true;
                newX = boundsMin - 5;
                vx1 = -vx1;
            } else if ((newX + tileWidth) >= (boundsMin + boundsSize + 5)) {
                bounce = true;
                newX = boundsMin + boundsSize - tileWidth + 5;
                vx1 = -vx1;
            }
            if (bounce) {
                setVelocity(vx1, vy1);
            }
        }

        setPosition(newX, newY);
        return state;
    }


    public void render(Graphics g) {
    	if(hidden) return;
        g.setClip(x - GameLevel.cameraX, y - GameLevel.cameraY, tileWidth, tileHeight);
        // The frame index gives column frames[frame]%cols and row frames[frame]/cols. The sheet is
        // offset by those times the tile size, so that tile fills the clip at (x, y).
        g.drawImage(image,
                x - frames[frame] % cols * tileWidth - GameLevel.cameraX,
                y - frames[frame] / cols * tileHeight - GameLevel.cameraY,
                Graphics.LEFT | Graphics.TOP);
        // Restoring the full-screen clip keeps later drawing from being cut to this tile.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * The frame is not range-checked; an index of rows*cols or more fails inside render.
     */
    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getFrame() {
        return frame;
    }
}
