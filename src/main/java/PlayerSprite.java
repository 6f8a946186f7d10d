/*
 * Drives the player sprite frame by frame from the flags held in its GameLevel. After the base
 * movement it does these steps in order. It toggles a blink flag and plays the death sound once.
 * It runs a fixed blocked sequence and returns early. It switches frames and velocity at set
 * heights of a jump, and stops horizontal speed past the level edges. Finally it starts the dying
 * state when the player is hit or falls below the level.
 */
import javax.microedition.lcdui.Image;

public class PlayerSprite extends Sprite {

    public GameLevel hero;
    public int jumps = 0;
    public int jumpHeight = 18;
    public int animStep = 0;
    public int sequenceStep = 0;
    public int swing = 0;
    public int frameTick;
    public boolean blink;
    public boolean grounded;
    public boolean soundPending;

    public PlayerSprite(Image img, int x, int y, int vx,
            int boundsMin, int boundsSize, GameLevel lvl, int w, int h) {
        super(img, 0, x, y, vx, 0, boundsMin, boundsSize, 2, w, h);
        hero = lvl;
    }

    /**
     * The first call shows frame 6 and the second frame 0. animStep is never reset here, so later
     * calls show frame 2 while vx is 0 and frame 6 otherwise.
     */
    public void advancePose() {
        if (animStep == 0) {
            setFrame(6);
            animStep = 1;
        } else if (animStep == 1) {
            setFrame(0);
            animStep = 2;
        } else if (vx == 0) {
            setFrame(2);
        } else {
            setFrame(6);
        }
    }

    /**
     * Runs over seven calls. Call 0 saves the frame and shows 14, and call 3 shows 17. Call 6
     * clears blocked and restores the saved x and frame. The calls in between only count.
     */
    public void playSequence() {
        if (sequenceStep == 0) {
            hero.savedFrame = getFrame();
            setFrame(14);
            sequenceStep++;
        } else if (sequenceStep == 3) {
            setFrame(17);
            sequenceStep++;
        } else if (sequenceStep == 6) {
            sequenceStep = 0;
            hero.blocked = false;
            x = hero.savedX;
            setFrame(hero.savedFrame);
        } else {
            sequenceStep++;
        }
    }

    public int move() {
        int state = super.move();

        grounded = false;
        // frameTick wraps to 0 after passing 500. Until then blink flips on every fourth tick.
        frameTick++;
        if (frameTick > 500) {
            frameTick = 0;
        } else if (frameTick % 4 == 0) {
            blink = !blink;
        }

        // soundPending is re-armed while alive, so sound 6 plays only on the first move after
        // dying is set.
        if (!hero.dying) {
            if (!soundPending) {
                soundPending = true;
            }
        } else if (soundPending) {
            GameCanvas.soundPlayer.playSound(6, 1);
            soundPending = false;
        }

        if (hero.blocked && !hero.dying) {
            playSequence();
            return state;
        }

        // 16 pixels above jumpY the jump frame 3 is shown. At 48 above, the apex, the jump ends.
        // runSpeed drops by one but not below 2, and the velocity switches to a descent of 4 in
        // the facing direction.
        if (y == hero.jumpY - 16 && hero.jumping) {
            setFrame(3);
        } else if (y == hero.jumpY - 48 && hero.jumping) {
            if (hero.runSpeed > 2) {
                hero.runSpeed--;
            }
            hero.jumping = false;

            if (GameLevel.facingLeft) {
                setVelocity(-hero.runSpeed, 4);
            } else {
                setVelocity(hero.runSpeed, 4);
            }
            setFrame(6);
        } else if (y == hero.jumpY && hero.onGround) {
            hero.jumpY = 0;
            if (hero.onGround) {
                hero.freeze = 1;
            }
        }

        if (hero.freeze == 1 && !hero.airborne && !hero.attacking && hero.onGround) {
            if (hero.ducking) {
                advancePose();
            } else if (!hero.ducking) {
                setFrame(0);
                grounded = true;
            }
        } else if (hero.ducking && !hero.dying) {
            advancePose();
        }

        // The edges allow 5 pixels of slack. Crossing either one while not on the ground sets
        // runSpeed to 0.
        if (x >= boundsMin + boundsSize - tileWidth + 5) {
            if (!hero.onGround) {
                hero.runSpeed = 0;
            }
        } else if (x <= boundsMin - 5 && !hero.onGround) {
            hero.runSpeed = 0;
        }

        if (y < 0 && !hero.jumping) {
            if (GameLevel.facingLeft) {
                setVelocity(-hero.runSpeed, 4);
            } else {
                setVelocity(hero.runSpeed, 4);
            }
        }

        // The early return applies unless the player was hit, or fell more than 100 below the
        // level height without exitReached set.
        if (!(hero.hitByEnemy || y > GameLevel.levelHeight + 100 && !hero.exitReached)) {
            if (getFrame() == 0 || getFrame() == 1) {
                hero.freeze = 1;
            }
            return state;
        }
        // Sound 0 plays only on the move where dying first becomes true. Clearing hitByEnemy
        // afterwards keeps a hit from being handled twice.
        if (!hero.dying) {
            GameCanvas.soundPlayer.playSound(0, 1);
        }
        hero.dying = true;
        hide();
        setVelocity(0, 0);
        hero.hitByEnemy = false;
        if (getFrame() == 0 || getFrame() == 1) {
            hero.freeze = 1;
        }
        return state;
    }
}
