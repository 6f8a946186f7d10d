/*
 * Moves an enemy sprite back and forth between two horizontal bounds and animates it by picking
 * sprite frames. Each instance registers itself in its level's enemy list when built. After the
 * base sprite has moved, move() turns the direction flag on at the right bound and off at the left
 * bound. Between the bounds it steps a frame counter and shifts the frame into the set of frames
 * for the current direction.
 */
import javax.microedition.lcdui.Image;

public class PatrolSprite extends Sprite {

    public int counter = 0;
    public int span;
    public int origin;
    public int phase = 0;
    public int mode = 0;
    public int stunFrame;
    public boolean reversing = false;
    public int step = 0;
    public int ticks = 0;
    public boolean flipped = false;
    public boolean stunned;
    public int stunTimer;
    public GameLevel owner;

    /**
     * The boundsSize argument is kept as span, the patrol width, and boundsMin as origin; both are
     * also passed on to the base constructor.
     */
    public PatrolSprite(Image img, int x, int y, int vx,
                        int boundsMin, int boundsSize, GameLevel lvl, int patrolMode, int w, int h) {
        super(img, 0, x, y, vx, 0, boundsMin, boundsSize, 1, w, h);
        owner = lvl;
        span = boundsSize;
        origin = boundsMin;
        mode = patrolMode;
        owner.enemies.addElement(this);
    }

    public int move() {
        int state = super.move();

        if (mode == 1) {
            // The right bound is boundsMin + span - tileWidth. It is tested with equality, so the flag
            // turns on only when x lands on it exactly.
            if (x == boundsMin + span - tileWidth) {
                reversing = true;
            } else if (x <= boundsMin) {
                reversing = false;
            } else {
                // step cycles 0, 2, 4, 6, 8, then back to 0 (8 + 2 = 10 resets it), so it is
                // always even.
                step += 2;
                if (step == 10) {
                    step = 0;
                }
                setFrame(step);

                // Reversing moves an even frame up to the next odd one, so step 4 shows frame 5.
                // Moving forward keeps the even frame as it is.
                if (reversing) {
                    if (getFrame() % 2 == 0) {
                        setFrame(getFrame() + 1);
                    }
                } else if (getFrame() % 2 == 1) {
                    setFrame(getFrame() - 1);
                }
            }
        }

        if (mode == 3) {
            if (x == boundsMin + span - tileWidth) {
                reversing = true;
            } else if (x <= boundsMin) {
                reversing = false;
            } else {
                // step toggles between 0 and 1. Reversing adds 2 to give frames 2 or 3, while
                // forward motion stays on frames 0 or 1.
                step++;
                if (step == 2) {
                    step = 0;
                }
                setFrame(step);

                if (reversing) {
                    if (getFrame() <= 1) {
                        setFrame(getFrame() + 2);
                    }
                } else if (getFrame() >= 2) {
                    setFrame(getFrame() - 2);
                }
            }
        }
        return state;
    }
}
